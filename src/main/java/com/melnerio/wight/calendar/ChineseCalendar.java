package com.melnerio.wight.calendar;

import java.util.GregorianCalendar;

/**
 * 公历日期对应的农历，如 "甲辰年正月初一"、"癸卯年闰二月十五"
 */
public class ChineseCalendar {
	private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
	private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
	private static final String[] MONTHS = { "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
			"九月", "十月", "冬月", "腊月" };
	private static final String[] TENS = { "初", "十", "廿", "三" };
	private static final String DIGITS = "一二三四五六七八九十";

	private int lunarYear; // 六十甲子中的第几年，1为甲子
	private int lunarMonth; // 0为正月
	private boolean leapMonth;
	private int lunarDay;

	/** @param month 公历月份，从1起 */
	public ChineseCalendar(int year, int month, int day) {
		android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(
				new GregorianCalendar(year, month - 1, day).getTime());
		lunarYear = chinese.get(android.icu.util.ChineseCalendar.YEAR);
		lunarMonth = chinese.get(android.icu.util.ChineseCalendar.MONTH);
		leapMonth = chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
		lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
	}

	/** 农历年月日，最后两个字是日，之前两个字是月 */
	public String getChineseDateString() {
		String year = "" + GAN.charAt((lunarYear - 1) % 10) + ZHI.charAt((lunarYear - 1) % 12) + "年";
		String day;
		if (lunarDay == 10) {
			day = "初十";
		} else if (lunarDay == 20) {
			day = "二十";
		} else if (lunarDay == 30) {
			day = "三十";
		} else {
			day = TENS[lunarDay / 10] + DIGITS.charAt(lunarDay % 10 - 1);
		}
		return year + (leapMonth ? "闰" : "") + MONTHS[lunarMonth] + day;
	}
}
