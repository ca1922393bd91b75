package com.melnerio;

import java.util.ArrayList;

import android.app.Application;

import com.melnerio.http.URLs;
import com.melnerio.util.Utils;

/**
 * 全局应用程序类：保存定位与选择的城市，以及各页面之间传递的状态标志
 */
public class AppContext extends Application {

	private static AppContext instance;

	/** 页面之间的状态标志 */
	public static boolean isAboutIt, isCancelOrder, isExchangeRecord, isGetCouponLogin, isLogout,
			isNoticeStatus, isReturnMain, isSelectCity, isStartBeauty, isUpdateAddress, isUpdateName;
	/** 隐私设置 */
	public static boolean setHomePage, setNickSerach, setPhoneSerach;
	/** 当前选择的解决方案 */
	public static String solveSchemeId;

	/** 定位所在城市及经纬度 */
	public String city = "";
	public double lat, lng;
	/** 用户选择的城市及经纬度 */
	public String selectcity_city = "";
	public double selectcity_lat, selectcity_lng;
	/** 美丽方案中选择的项目 */
	public ArrayList<String> projects = new ArrayList<String>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		URLs.setServer(Utils.getMetaValue(this, "server_url"));
	}

	public static AppContext getInstance() {
		return instance;
	}
}
