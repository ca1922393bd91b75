/*
 * Static helpers for form input and display: regex checks on phone numbers, postal codes and
 * emails, fixed-position masking of phone and ID numbers, relative-time and percentage text,
 * px-to-sp conversion and a double-click guard. The methods don't call each other, and the only
 * shared state is the static last-click time used by isFastDoubleClick.
 */
package com.melnerio.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringUtils {
	private final static Pattern emailer = Pattern
			.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	 private  final static String  PHONE= "^1[3-9]\\d{9}$";
	 private  final static String  PHONE1= "^[5,6,9]\\d{7}$";

	/**
	 * 验证输入的手机号码是否为合法
	 * @param phonenumber 电话
	 * @return <code>true</code>: 合法<br>
	 *         <code>false</code>: 不合法
	 */
	public static boolean isPhoneNumber(String phonenumber) {
		// Input over 10 characters must be 11 digits starting with 1 then 3–9; shorter input is
		// checked against the 8-character pattern. A null argument throws NullPointerException
		// here.
		if(phonenumber.length()>10){
			return phonenumber.matches(PHONE);
		}
		return phonenumber.matches(PHONE1);
	}

	
	
	/**
	 * 验证输入的邮编是否合法
	 * 
	 * @param postid 邮编
	 * @return <code>true</code>: 合法<br>
	 *         <code>false</code>: 不合法
	 */
	public static boolean isPost(String postid) {
		String postValidate = "[1-9]\\d{5}(?!\\d)";
		// matches() requires the whole string to fit, so only exactly six digits with a non-zero
		// first digit pass.
		return postid.matches(postValidate);
	}

	/**
	 * 验证输入的Email地址是否合法
	 * 
	 * @param email 邮箱
	 * @return <code>true</code>: 合法<br>
	 *         <code>false</code>: 不合法
	 */
	public static boolean isEmail(String email) {
		if (null == email || "".equals(email.trim()))
			return false;
		return emailer.matcher(email).matches();
	}
	/**
	 * 电话号码显示方式改变 ****
	 * 
	 * @param str
	 *            传入的电话号码
	 * @return 规则之后的字符串
	 */
	public static String replacePhoneStar(String str) {
		String newStr = str;
		// str1 is the first three characters and str2 everything from index 7, so four stars take
		// the place of characters 3–6: 12345678901 gives 123****8901. Input shorter than 7
		// characters throws StringIndexOutOfBoundsException.
		String str1 = str.substring(0, str.length() - str.substring(3).length());
		String str2 = str.substring(7);
		String param = "****";
		newStr = str1 + param + str2;
		return newStr;
	}
	/**
	 * 证件号码显示方式改变 *********
	 * 
	 * @param str
	 *            传入的证件号码
	 * @return 规则之后的字符串
	 */
	public static String replaceIdStar(String str) {
		String newStr = str;
		// Keeps the first six characters and everything from index 15, so an 18-character ID keeps
		// its last three; input shorter than 15 characters throws.
		String str1 = str.substring(0, str.length() - str.substring(6).length());
		String str2 = str.substring(15);
		String param = "*********";
		newStr = str1 + param + str2;
		return newStr;
	}
	
	
	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// True within 500 ms of the last call that returned false; true results leave
		// lastClickTime unchanged, so the window counts from the last accepted tap.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	
	/**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to nearest: 45 px at scaledDensity 2.0 gives 22.5 +
        // 0.5, so 23.
        return (int) (pxValue / fontScale + 0.5f);
    }
	/** 
	 * 获取标准时间的间隔，如XXX前
	 * @return 间隔文字，时间无法解析时为 null
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTimeFormatText(String date) {
		String formatText = null;
		final long minute = 60 * 1000;// 1分钟
		final long hour = 60 * minute;// 1小时
		final long day = 24 * hour;// 1天
		final long month = 31 * day;// 月
		final long year = 12 * month;// 年
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date mDate = null;
		try {
			mDate = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (mDate == null) {
			return null;
		}
		long diff = new Date().getTime() - mDate.getTime();
		long r = 0;
		// A month is 31 days and a year 372 days; comparisons are strict, so exactly one hour
		// reads 60分钟前, while 90 minutes gives 1个小时前 by integer division. Future times give a
		// negative diff and read 刚刚.
		if (diff > year) {
			r = (diff / year);
			formatText = r + "年前";
		} else if (diff > month) {
			r = (diff / month);
			formatText = r + "个月前";
		} else if (diff > day) {
			r = (diff / day);
			formatText = r + "天前";
		} else if (diff > hour) {
			r = (diff / hour);
			formatText = r + "个小时前";
		} else if (diff > minute) {
			r = (diff / minute);
			formatText = r + "分钟前";
		} else {
			formatText = "刚刚";
		}
		return formatText;
	}

	//根据%进行转化
		public static String getPercent(int y,int total){
			double baiy = y*1.0;
			double baiz = total*1.0;
			double fen = baiy/baiz;
			// Rounds to a whole percent: 1 of 3 gives 0.333, shown as 33%. A total of 0 doesn't
			// throw, since double division yields infinity or NaN.
			DecimalFormat df1 = new DecimalFormat("##%");
			return df1.format(fen);
		}

	public static String getStringForDefault(String value){
		// Null, empty and the literal text null are all shown as 0.
		if(value==null||value.equals("")||value.equals("null")){
			return "0";
		}else {
			return value;
		}
	}
}
