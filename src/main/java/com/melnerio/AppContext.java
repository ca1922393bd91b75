/*
 * onCreate keeps the single instance for getInstance and passes the value Utils.getMetaValue
 * returns for "server_url" to URLs.setServer, so getInstance returns null until
 * Application.onCreate has run. The static flags and the city and coordinate fields are plain
 * public fields that screens read and write directly, with no locking. locate() fills the located
 * city and copies it into the selected city only while that is still empty.
 */
package com.melnerio;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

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

	/**
	 * 定位：取手机最后已知的位置及其所在城市；还没有选择城市时，选择的城市即定位城市。
	 * 手机不知道位置（或没有定位权限）时什么也不改
	 */
	public void locate() {
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		try {
			// getProviders(true) lists only enabled providers; the first one with a last known fix
			// is used and the method returns right after it.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					lat = location.getLatitude();
					lng = location.getLongitude();
					// Geocoder throws IOException when its lookup fails; the catch then leaves
					// city as it was, though lat and lng have already been updated.
					List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(lat, lng, 1);
					if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
						city = addresses.get(0).getLocality();
					}
					// For example, on the first call selectcity_city is "" and takes city, lat and
					// lng; later calls leave a city the user picked alone. If no locality was
					// found, city stays "" and so does the selected city.
					if ("".equals(selectcity_city)) {
						selectcity_city = city;
						selectcity_lat = lat;
						selectcity_lng = lng;
					}
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static AppContext getInstance() {
		return instance;
	}
}
