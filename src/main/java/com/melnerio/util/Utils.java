/*
 * Static helpers for manifest meta-data, the version name, connectivity, toasts, today's date as a
 * number, cutting the time out of a date-time string and writing a bitmap to external storage.
 * Each method works on its own and keeps no state.
 */
package com.melnerio.util;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 通用工具类
 */
public class Utils {

	/** 读取 AndroidManifest.xml 中 application 的 meta-data */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns null when the application has no meta-data or the package lookup fails.
			// Bundle.getString also gives null when the key is absent or its value is not a
			// string.
			return ai.metaData == null ? null : ai.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 当前版本名 */
	public static String getVersionName(Context context) throws Exception {
		// Throws when the package cannot be found, so callers must catch.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/** 网络是否可用 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A null active network means there is no connection at all.
		return ni != null && ni.isConnected();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 今天的日期，如 20150612 */
	public static int getdayTime() {
		// yyyyMMdd is eight digits and well inside int range, so a later day is also a larger
		// number.
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
	}

	/** 床位时间 "yyyy-MM-dd HH:mm:ss" 取 "HH:mm" */
	public static String getbedTime(String date) {
		// Takes everything after the first space, then at most five characters, so "08:30:00"
		// after the space gives "08:30". Without a space indexOf gives -1, and the whole string is
		// used.
		String time = date.substring(date.indexOf(' ') + 1);
		return time.length() > 5 ? time.substring(0, 5) : time;
	}

	/** 把分享用的图标存到存储卡，返回其路径 */
	public static String saveLogoToSD(Bitmap bmp) {
		// The file name is fixed, so each call overwrites the previous logo.
		File file = new File(android.os.Environment.getExternalStorageDirectory(), "share_logo.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The path is returned whether or not the write succeeded.
		return file.getAbsolutePath();
	}
}
