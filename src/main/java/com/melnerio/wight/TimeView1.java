/*
 * Draws the same kind of time ruler as TimeView on a different scale: nine black ticks 105 minutes
 * apart on a baseline at y 40, with a label on every second tick. The layout constructor reads
 * startTime and hour, onDraw calls drawTriangle, and drawTriangle fits hour hours between the
 * 35-px margins. Labels come from getTimeBefore1, which adds a minute offset to startTime.
 */
package com.melnerio.wight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间轴
 * 
 */
public class TimeView1 extends View {
	private String startTime;
	private int hour;
	private final int MARGINS_WIDTH = 35;// 左右各一个边距

	public TimeView1(Context context) {
		super(context, null);
	}

	public TimeView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		startTime = attrs.getAttributeValue(null, "startTime");
		hour = attrs.getAttributeIntValue(null, "hour", 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTriangle(canvas);

	}

	@SuppressLint("UseValueOf")
	private void drawTriangle(Canvas canvas) {
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// Pixels per minute, e.g. width 910 and hour 14 give (910 - 70) / 840 = 1.
		Float minuteWidth = new Float((float) (getWidth() - MARGINS_WIDTH * 2)
				/ (hour * 60));

		// Nine ticks span 8 * 105 = 840 minutes, so hour 14 puts the last tick at 35 + 840 = 875,
		// the right margin of a 910-px view.
		for (int i = 0; i < 9; i++) {
			Paint p = new Paint();
			p.setColor(Color.BLACK);
			canvas.drawLine(MARGINS_WIDTH + 105 * minuteWidth * i, 30,  MARGINS_WIDTH + 105 * minuteWidth * i, 40, p);

			// Every second tick is labelled with an offset of i * 105 minutes, e.g. i = 2 with
			// startTime "08:00" gives "11:30".
			if (i % 2 == 0) {
				Paint p1 = new Paint();
				p1.setColor(Color.BLACK);
				p1.setTextSize(24);
				canvas.drawText(getTimeBefore1(startTime, i * 105), 7.5f
						+ 105* minuteWidth * i, 25, p1);
			}

		}
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		canvas.drawLine(MARGINS_WIDTH, 40, getWidth() - MARGINS_WIDTH, 40, p);

	}

	@SuppressLint("SimpleDateFormat")
	private String getTimeBefore(String time, int hour) {

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.HOUR, now.get(Calendar.HOUR) + hour);

		return sdf.format(now.getTime());

	}

	/**
	 * Adds the offset to the MINUTE field; the lenient Calendar carries overflow into hours and
	 * days, and only HH:mm is printed, so "20:00" plus 840 gives "10:00".
	 */
	@SuppressLint("SimpleDateFormat")
	private String getTimeBefore1(String time, int hour) {

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns an empty label when parsing failed, before setTime would dereference the missing
		// Date.
		if (d == null) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.MINUTE, now.get(Calendar.MINUTE) + hour);

		return sdf.format(now.getTime());

	}
}
