/*
 * Wraps one private SharedPreferences file that holds the logged-in user's data, the daily login
 * flag and day, the first-start flag, the chosen merchant and the mall delivery address. Every
 * getInstance call builds a new wrapper, but they all read and write the same file, so a value set
 * through one is seen by the others. Getters return defaults for keys never written: empty
 * strings, false, 0, and true for the first-start flag.
 */
package com.melnerio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录用户信息及首次启动标志
 */
public class PreferencesUtils {

	private static final String NAME = "melnerio";
	private SharedPreferences sp;

	private PreferencesUtils(Context context) {
		// The application context is used so that the wrapper holds no activity.
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static PreferencesUtils getInstance(Context context) {
		return new PreferencesUtils(context);
	}

	/** 保存登录数据 */
	public void saveLoginData(String token, String userId, String phone, String nickName,
			String headUrl, String name, String password) {
		// apply updates memory at once and writes to disk in the background. All seven values go
		// in one edit, so they are saved together.
		sp.edit().putString("token", token).putString("userId", userId).putString("phone", phone)
				.putString("nickName", nickName).putString("headUrl", headUrl)
				.putString("name", name).putString("password", password).apply();
	}

	/** 退出登录：清除登录数据 */
	public void removeLogin() {
		// Clears the seven login values and the daily flag in one edit. loginDayTime, firstSet,
		// merchantId and the mall address are kept.
		sp.edit().remove("token").remove("userId").remove("phone").remove("nickName")
				.remove("headUrl").remove("name").remove("password").remove("loginStaue").apply();
	}

	public String getToken() {
		return sp.getString("token", "");
	}

	public String getUserId() {
		return sp.getString("userId", "");
	}

	public String getPhone() {
		return sp.getString("phone", "");
	}

	public String getNickName() {
		return sp.getString("nickName", "");
	}

	public String getHeadUrl() {
		return sp.getString("headUrl", "");
	}

	public String getName() {
		return sp.getString("name", "");
	}

	public String getPassword() {
		return sp.getString("password", "");
	}

	/** 今日是否已登录加过积分 */
	public boolean getLoginStaue() {
		return sp.getBoolean("loginStaue", false);
	}

	public void setLoginStaue(boolean loginStaue) {
		sp.edit().putBoolean("loginStaue", loginStaue).apply();
	}

	public int getLoginDayTime() {
		return sp.getInt("loginDayTime", 0);
	}

	public void setLoginDayTime(int dayTime) {
		sp.edit().putInt("loginDayTime", dayTime).apply();
	}

	/** 是否第一次启动 */
	public boolean isFirstSet() {
		// Defaults to true, so a fresh install counts as a first start until setFirstSet(false) is
		// called.
		return sp.getBoolean("firstSet", true);
	}

	public void setFirstSet(boolean firstSet) {
		sp.edit().putBoolean("firstSet", firstSet).apply();
	}

	/** 选择的商家 */
	public void setMerchantId(String merchantId) {
		sp.edit().putString("merchantId", merchantId).apply();
	}

	/** 积分商城选择的收货地址 */
	public void setMallAddress(String id, String name, String phone, String address) {
		// The four address parts are written in one edit, so readers never see a mix of two
		// addresses.
		sp.edit().putString("mallId", id).putString("mallName", name).putString("mallPhone", phone)
				.putString("mallAddress", address).apply();
	}

	public String getMallId() {
		return sp.getString("mallId", "");
	}

	public String getMallName() {
		return sp.getString("mallName", "");
	}

	public String getMallPhone() {
		return sp.getString("mallPhone", "");
	}

	public String getMallAddress() {
		return sp.getString("mallAddress", "");
	}
}
