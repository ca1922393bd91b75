package com.melnerio.wight.calendar;

import java.util.Calendar;

/**
 * 日历里的一天。月份从1起；构造时月份为0或13会折到上一年12月或下一年1月。
 */
public class CustomDate {
	public int year;
	public int month;
	public int day;

	/** 今天 */
	public CustomDate() {
		Calendar c = Calendar.getInstance();
		this.year = c.get(Calendar.YEAR);
		this.month = c.get(Calendar.MONTH) + 1;
		this.day = c.get(Calendar.DAY_OF_MONTH);
	}

	public CustomDate(int year, int month, int day) {
		if (month < 1) {
			year--;
			month += 12;
		} else if (month > 12) {
			year++;
			month -= 12;
		}
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/** 同年同月的另一天 */
	public static CustomDate modifiDayForObject(CustomDate date, int day) {
		return new CustomDate(date.year, date.month, day);
	}

	/** yyyy-MM-dd，与记事日期(NOTEDATE)的写法一致 */
	@Override
	public String toString() {
		return String.format("%04d-%02d-%02d", year, month, day);
	}
}
