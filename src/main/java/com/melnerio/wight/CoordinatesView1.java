/*
 * Draws a horizontal time axis that maps minutes after startTime onto the width between two 35 px
 * margins, covering hour hours. Each draw paints layers in order: the selected block or a reserve
 * fill, then one block per booked range in times, then the gray outline, and, if isPop is set, a
 * popup bitmap labelled with the selected range. Callers change state through setTime, setMinute,
 * setExceedTime, setTiems and refresh, and each of these calls invalidate. The popup is cleared
 * five seconds later through handler.
 */
package com.melnerio.wight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.melnerio.activity.R;
import com.melnerio.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class CoordinatesView1 extends View {

	/**
	 * Booked ranges, each written as "HH:mm-HH:mm" and drawn in the reserve1 color.
	 */
	private List<String> times;

	/**
	 * Length in minutes of the selected block; it is also added to minute to give the popup's end
	 * time.
	 */
	private int time = 0;
	/**
	 * Pixel width of the selected block; 0 means it has not been computed yet.
	 */
	private int itemWidth = 0;
	private boolean isPop = false;

	/**
	 * 坐标框左右边距
	 */
	private final int MARGINS_WIDTH = 35;
	private Float minuteWidth = 0.0f;
	/**
	 * Offset in minutes of the selection from startTime; -1 means nothing is selected.
	 */
	private int minute = -1;
	/**
	 * Span of the axis in hours; the scale is (width - 70) / (hour * 60) pixels per minute.
	 */
	private int hour = 0;
	private boolean isReserve = false;
	/**
	 * Time of the left border, as HH:mm; every offset is measured from it.
	 */
	private String startTime;

	int x0 = MARGINS_WIDTH;

	private Context context;

	public CoordinatesView1(Context context) {
		super(context, null);
		this.context = context;
	}

	/**
	 * Reads startTime and hour from layout attributes that have no namespace; the one-argument
	 * constructor leaves startTime null and hour 0.
	 */
	public CoordinatesView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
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
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));

		// 预约的赛道
		if (itemWidth == 0) {
			// Computed on the first draw with a nonzero result. Example: width 670, margins
			// 35, hour 10, time 30 gives 600/600*30 = 30 px. A later setTime recomputes it.
			Float f = new Float((getWidth() - 2 * MARGINS_WIDTH)
					/ (float) (hour * 60) * time);
			itemWidth = f.intValue();
		}

		// Selection offset in pixels. Example: width 670, hour 10 and minute 120 give 120 px, so
		// the block starts at x = 155.
		Float f = new Float((getWidth() - 2 * MARGINS_WIDTH)
				/ (float) (hour * 60) * minute);
		minuteWidth = f;

		// Only a selection of 0 or more draws a block; a negative minute falls through to the
		// reserve fill.
		if (minute > -1) {
			// 超出了边界 只画一半的方块
			if (minuteWidth.intValue() + MARGINS_WIDTH + itemWidth > getWidth()
					- MARGINS_WIDTH) {
				Paint p = new Paint();
				p.setColor(context.getResources().getColor(R.color.reserve));
				p.setStyle(Paint.Style.FILL);
				Rect rect = new Rect(minuteWidth.intValue() + MARGINS_WIDTH, 5,
						getWidth() - MARGINS_WIDTH, getHeight() - 1);
				canvas.drawRect(rect, p);
			} else {
				Paint p = new Paint();
				p.setColor(context.getResources().getColor(R.color.reserve));
				p.setStyle(Paint.Style.FILL);
				Rect rect = new Rect(minuteWidth.intValue() + MARGINS_WIDTH, 5,
						minuteWidth.intValue() + MARGINS_WIDTH + itemWidth,
						getHeight() - 1);
				canvas.drawRect(rect, p);
			}

		} else if (isReserve) {
			// This fills up to minute + time without changing minute itself; isReserve stays set
			// until the next setMinute or refresh, so every redraw keeps the fill.
			Float f1 = new Float((getWidth() - 2 * MARGINS_WIDTH)
					/ (float) (hour * 60) * (minute + time));
			minuteWidth = f1;
			Paint p = new Paint();
			p.setColor(context.getResources().getColor(R.color.reserve));
			p.setStyle(Paint.Style.FILL);
			// Reached only when minute is below zero; the fill runs from the left border to minute
			// + time minutes along the axis.
			Rect rect = new Rect(MARGINS_WIDTH, 5, minuteWidth.intValue()
					+ MARGINS_WIDTH, getHeight() - 1);
			canvas.drawRect(rect, p);
		}

		// Each entry is split on "-", and both halves are turned into minutes after startTime,
		// scaled the same way as the selection.
		for (int i = 0; times != null && times.size() > 0 && i < times.size(); i++) {
			Float f2 = new Float((getWidth() - 2 * MARGINS_WIDTH)
					/ (float) (hour * 60)
					* getMinuteBefore(startTime, times.get(i).split("-")[0]));
			Float f3 = new Float((getWidth() - 2 * MARGINS_WIDTH)
					/ (float) (hour * 60)
					* getMinuteBefore(startTime, times.get(i).split("-")[1]));

			Paint p1 = new Paint();
			p1.setColor(context.getResources().getColor(R.color.reserve1));
			p1.setStyle(Paint.Style.FILL);

			// A range ending past the right border is clipped there, and one starting before
			// startTime is clipped to the left border. Example at 1 px per minute with startTime
			// 08:00: the entry 07:30-09:00 gives f2 = -30 and f3 = 60, so it is drawn from x = 35
			// to 95.
			if (f3.intValue() + MARGINS_WIDTH > getWidth() - MARGINS_WIDTH) {
				Rect rect1 = new Rect(f2.intValue() + MARGINS_WIDTH, 5,
						getWidth() - MARGINS_WIDTH, getHeight() - 1);
				canvas.drawRect(rect1, p1);
			} else if (f2 < 0) {
				Rect rect1 = new Rect(MARGINS_WIDTH, 5, f3.intValue()
						+ MARGINS_WIDTH, getHeight() - 1);
				canvas.drawRect(rect1, p1);
			} else {
				Rect rect1 = new Rect(f2.intValue() + MARGINS_WIDTH, 5,
						f3.intValue() + MARGINS_WIDTH, getHeight() - 1);
				canvas.drawRect(rect1, p1);
			}
		}

		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.gray));
		paint.setStrokeWidth(1.0f);
		paint.setStyle(Paint.Style.STROKE);
		// 画坐标系
		canvas.drawRect(MARGINS_WIDTH, 5, getWidth() - MARGINS_WIDTH,
				getHeight() - 1, paint);
		if (isPop) {
			final Paint paintPop = new Paint();
			paintPop.setTextSize(DensityUtil.dip2px(context, 11));

			Bitmap popBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.pop_time);
			// The bitmap is centred over the selected block: x = minuteWidth + 35 + itemWidth / 2
			// - bitmap width / 2.
			canvas.drawBitmap(
					popBitmap,
					-popBitmap.getWidth() / 2 + itemWidth / 2
							+ minuteWidth.intValue() + MARGINS_WIDTH, 0,
					paintPop);
			// The label runs from startTime + minute to startTime + minute + time. Example: 08:00,
			// 120 and 30 give 10:00-10:30.
			String s = getMinuteBefore(startTime, minute) + "";
			canvas.drawText(
					s + "-" + getHalfMinuteBefore(startTime, minute, time) + "",
					-popBitmap.getWidth() / 2 + itemWidth / 2 + 10
							+ minuteWidth.intValue() + MARGINS_WIDTH,
					MARGINS_WIDTH, paintPop);

			// A background thread waits five seconds and then messages handler, which hides the
			// popup. The redraw that follows has isPop false, so it starts no new thread.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(5000);

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message message = Message.obtain();
					handler.sendMessage(message);
				}
			}.start();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isPop = false;
			invalidate();
		}
	};

	/**
	 * Parses time as HH:mm and adds the second argument as minutes. Calendar carries any overflow
	 * into the hours, so 08:00 plus 90 gives 09:30.
	 */
	public String getMinuteBefore(String time, int hour) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.MINUTE, now.get(Calendar.MINUTE) + hour);
		return sdf.format(now.getTime());
	}

	/**
	 * Works like getMinuteBefore but adds minute and reserve together, which gives the end of the
	 * selection.
	 */
	public String getHalfMinuteBefore(String time, int minute, int reserve) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.MINUTE, now.get(Calendar.MINUTE) + minute + reserve);
		return sdf.format(now.getTime());
	}

	/**
	 * Returns the minutes from statrTime to endTime on the same day, truncated toward zero. It is
	 * negative when endTime is earlier, so 08:00 to 07:30 gives -30.
	 */
	public static int getMinuteBefore(String statrTime, String endTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		Date statrd = null;
		Date endd = null;
		try {
			statrd = sdf.parse(statrTime);
			endd = sdf.parse(endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 获得两个时间的毫秒时间差异
		long betweenTime = endd.getTime() - statrd.getTime();
		System.out.println(betweenTime);
		return (int) (betweenTime / 1000 / 60);
	}

	/**
	 * Selects a block and shows the popup, replacing any reserve fill.
	 */
	public void setMinute(int minute) {
		this.minute = minute;
		isPop = true;
		isReserve = false;
		invalidate();
	}

	/**
	 * Sets the offset and switches to the reserve fill, with no popup.
	 */
	public void setExceedTime(int minute) {
		this.minute = minute;
		isPop = false;
		isReserve = true;
		invalidate();
	}

	/**
	 * Clears the selection, popup and fill. itemWidth and the booked times stay.
	 */
	public void refresh() {
		this.minute = -1;
		isPop = false;
		isReserve = false;
		invalidate();
	}

	/**
	 * Replaces the booked ranges; the given list is kept, not copied.
	 */
	public void setTiems(List<String> times) {
		this.times = times;
		invalidate();
	}

	/**
	 * Setting itemWidth to zero makes the next draw recompute the block width from the new time.
	 */
	public void setTime(int time) {
		this.time = time;
		itemWidth = 0;
		invalidate();
	}

}
