/*
 * Draws a horizontal time ruler: a baseline with eleven red dots half an hour apart and an hour
 * label over every second dot, counting up from the startTime attribute. The layout constructor
 * reads startTime and hour from XML, and onDraw hands off to drawTriangle. drawTriangle scales
 * minutes to pixels so that hour hours span the width between the two margins, and asks
 * getTimeBefore for each label text.
 */
package com.melnerio.wight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.melnerio.activity.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间轴
 * 
 */
public class TimeView extends View {
	private String startTime;
	private int hour;
	/**
	 * Pixel gap on each side; the ruler spans getWidth() minus twice this value.
	 */
	private final int MARGINS_WIDTH = 30;// 左右各一个边距

	public TimeView(Context context) {
		super(context, null);
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read with a null namespace, so the layout must write them without a
		// prefix; a missing hour gives 0.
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
		// Pixels per minute, e.g. width 660 and hour 5 give (660 - 60) / 300 = 2. The cast makes
		// this a float division, so hour 0 yields infinity rather than an exception.
		Float minuteWidth = new Float((float) (getWidth() - MARGINS_WIDTH * 2)
				/ (hour * 60));

		// Eleven dots 30 minutes apart cover 300 minutes; with the numbers above dot i sits at 30
		// + 60 * i and the last at 630, exactly the right margin, so only hour 5 fills the width
		// exactly.
		for (int i = 0; i < 11; i++) {
			Paint p = new Paint();
			p.setColor(getResources().getColor(R.color.text_red));
			canvas.drawCircle(MARGINS_WIDTH + 30 * minuteWidth * i, 35, 2, p);

			// Even dots fall on whole hours, so i / 2 is the label's hour offset; the text starts
			// 26.25 px left of its dot.
			if (i % 2 == 0) {
				Paint p1 = new Paint();
				p1.setColor(getResources().getColor(R.color.text_666));
				p1.setTextSize(22);
				canvas.drawText(getTimeBefore(startTime, i / 2), 3.75f
						+ 30 * minuteWidth * i, 20, p1);
			}

		}
		Paint p = new Paint();
		p.setColor(getResources().getColor(R.color.line_bg));
		canvas.drawLine(MARGINS_WIDTH, 35, getWidth() - MARGINS_WIDTH, 35, p);

	}

	/**
	 * Parses an HH:mm string, adds hour to the Calendar HOUR field and formats back as HH:mm, e.g.
	 * "08:00" with 2 gives "10:00"; any parse failure gives an empty label.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getTimeBefore(String time, int hour) {

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.HOUR, now.get(Calendar.HOUR) + hour);

		return sdf.format(now.getTime());

	}

	@SuppressLint("SimpleDateFormat")
	private String getTimeBefore1(String time, int hour) {

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.YEAR, now.get(Calendar.YEAR) + hour);

		return sdf.format(now.getTime());

	}
}
