package com.melnerio.wight.calendar;

import java.util.Calendar;

/**
 * 日历用到的日期计算。月份从1起，0和13表示上一年12月和下一年1月。
 */
public class DateUtil {

	/** 今天是几号 */
	public static int getCurrentMonthDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/** 某月的天数 */
	public static int getMonthDays(int year, int month) {
		return monthStart(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 某月1号是星期几，星期日为0 */
	public static int getWeekDayFromDate(int year, int month) {
		return monthStart(year, month).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	public static boolean isCurrentMonth(CustomDate date) {
		CustomDate today = new CustomDate();
		return date.year == today.year && date.month == today.month;
	}

	public static boolean isToday(CustomDate date) {
		return isCurrentMonth(date) && date.day == getCurrentMonthDay();
	}

	private static Calendar monthStart(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar 会把月份-1、12折到相邻的年
		c.set(year, month - 1, 1);
		return c;
	}
}
