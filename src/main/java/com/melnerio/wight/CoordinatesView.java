/*
 * Draws a horizontal time bar whose width inside 30-pixel side margins maps linearly to hour*60
 * minutes counted from startTime, both read from unnamespaced XML attributes. Callers set the
 * selection length with setTime, booked ranges with setTiems as "HH:mm-HH:mm" strings, and the
 * selected start offset with setMinute or setExceedTime; each setter calls invalidate, and onDraw
 * repaints from these fields. The selection fills green, bookings fill red, and a gray outline is
 * drawn over them. While isPop is set, a bubble with the selection's start and end times is drawn,
 * and a background thread clears it through the Handler five seconds later.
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
import android.view.MotionEvent;
import android.view.View;

import com.melnerio.activity.R;
import com.melnerio.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class CoordinatesView extends View {

	/**
	 * Selection length in minutes; it drives itemWidth.
	 */
	private int time = 0;//分钟

	/**
	 * Cached pixel width of a selection; 0 means recompute on the next draw, which setTime forces.
	 */
	private int itemWidth = 0;//每个导航间隔的宽度

	private List<String> times;

	private boolean isPop = false;
	private final int MARGINS_WIDTH = 30;//距屏幕左右间距
	/**
	 * Top offset of the bar; the strip above it holds the pop-up bubble.
	 */
	private final int hight = 50;//距顶部间距
	private Context context;
	private Float minuteWidth = 0f;
	private String startTime;
	/**
	 * Selected start in minutes after startTime; -1 means no selection.
	 */
	private int minute = -1;//分钟
	private int hour = 0; //小时
	private boolean isReserve = false;
	
	public CoordinatesView(Context context) {
		super(context, null);
		this.context = context;
	}

	public CoordinatesView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		startTime = attrs.getAttributeValue(null, "startTime");
		// hour must be positive, since hour*60 is the divisor of every pixels-per-minute scale
		// below.
		hour = attrs.getAttributeIntValue(null, "hour", 0);
	}

	int x0 = 30;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTriangle(canvas); // 绘制
	}

	@SuppressLint("UseValueOf")
	private void drawTriangle(Canvas canvas) {
		// 抗锯齿
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));

		if (itemWidth == 0) {
			// Example: width 660 and hour 10 give 600 px over 600 minutes, 1 px per minute, so
			// time 30 makes itemWidth 30.
			itemWidth = new Float((float)(getWidth() -MARGINS_WIDTH * 2) / (hour * 60) * time).intValue();
		}

		//选择状态
		minuteWidth = new Float((float)(getWidth() - MARGINS_WIDTH * 2)/(hour * 60)* minute);
		if (minute > -1) {
			// Clips the fill at the right margin: with the scale above, minute 580 ends at
			// 30+580+30 = 640, past 630, so the rect stops at 630; minute 570 ends exactly at 630
			// and takes the unclipped branch.
			if (minuteWidth.intValue()+MARGINS_WIDTH+itemWidth > getWidth()-MARGINS_WIDTH) {
				Paint paint = new Paint();
				paint.setColor(context.getResources().getColor(R.color.coordinatesview_green));
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(new Rect(minuteWidth.intValue()+MARGINS_WIDTH, hight, getWidth()-MARGINS_WIDTH, getHeight() - 1),
						paint);
			}else {
				Paint paint = new Paint();
				paint.setColor(context.getResources().getColor(R.color.coordinatesview_green));
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(new Rect(minuteWidth.intValue()+MARGINS_WIDTH, hight, minuteWidth.intValue()+MARGINS_WIDTH+itemWidth, getHeight() - 1),
						paint);
			}

		}else if (isReserve) {
			// Exceeded mode: minute + time is the end of the booking, and the fill runs from the
			// left edge to that point. The flag stays set until the next selection or refresh.
			minuteWidth = new Float((float)(getWidth() - MARGINS_WIDTH * 2)/(hour * 60)* (minute + time));
			Paint paint = new Paint();
			paint.setColor(context.getResources().getColor(R.color.coordinatesview_green));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(new Rect(MARGINS_WIDTH, hight, minuteWidth.intValue()+MARGINS_WIDTH, getHeight() - 1),
					paint);
		}



		// 绘制已经预定过
		if (times != null && times.size() > 0) {
			for (int i = 0; i < times.size(); i++) {
				// Each booking is split on '-' into start and end, and each part is turned into
				// minutes from startTime, then into pixels.
				Float startMinuteWidth = new Float((float)(getWidth() - MARGINS_WIDTH * 2)/(hour * 60)*getMinuteBefore(startTime,times.get(i).split("-")[0]));
				Float endMinuteWidth = new Float((float)(getWidth() - MARGINS_WIDTH * 2)/(hour * 60)* getMinuteBefore(startTime,times.get(i).split("-")[1]));
				Paint paint = new Paint();
				paint.setColor(context.getResources().getColor(R.color.coordinatesview_red));
				paint.setStyle(Paint.Style.FILL);
				// Bookings are clamped to the bar: an end past the right margin stops there, and a
				// start before startTime gives a negative offset, so the fill begins at the left
				// margin; the right-edge check runs first.
				if (endMinuteWidth.intValue() + MARGINS_WIDTH > getWidth()-MARGINS_WIDTH) {
					canvas.drawRect(new Rect(startMinuteWidth.intValue()+MARGINS_WIDTH, hight, getWidth() - MARGINS_WIDTH, getHeight()),
							paint);
				}else if (startMinuteWidth < 0) {
					canvas.drawRect(new Rect(MARGINS_WIDTH, hight, endMinuteWidth.intValue() + MARGINS_WIDTH, getHeight()),
							paint);
				}else {
					canvas.drawRect(new Rect(startMinuteWidth.intValue()+MARGINS_WIDTH, hight, endMinuteWidth.intValue() + MARGINS_WIDTH, getHeight()),
							paint);
				}

			}

		}

		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.gray_bg));
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		// The outline is drawn after the fills, so it sits on top of them.
		canvas.drawRect(MARGINS_WIDTH,hight ,getWidth()-MARGINS_WIDTH ,getHeight()-1, paint);

		//画结束时间提示
		if (isPop) {

			paint = new Paint();
			paint.setTextSize(DensityUtil.dip2px(context, 11));
			Bitmap timeBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.pop_time);

			// Centres the bubble bitmap over the selection by shifting it half its width left of
			// the selection's midpoint.
			canvas.drawBitmap(timeBitmap, -((timeBitmap.getWidth()/2))+(itemWidth/2)+minuteWidth.intValue()+MARGINS_WIDTH, 0, paint);

			String texts= getMinuteBefore(startTime,minute)+"";

			// The label is the start time and the start plus time: startTime 09:00, minute 30 and
			// time 60 give 09:30-10:30.
			canvas.drawText(texts+"-"+getHalfMinuteBefore(startTime, minute,time),-(timeBitmap.getWidth()/2)+(itemWidth/2)+10+minuteWidth.intValue()+MARGINS_WIDTH,35,paint);

			// 5秒后隐藏提示
			new Thread(){

				@Override
				public void run() {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The message carries nothing; its arrival alone makes the Handler hide the
					// bubble.
					Message message = Message.obtain();
					handler.sendMessage(message);
				}

			}.start();

		}

	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view, so
	 * handleMessage and its invalidate run there rather than on the sleeping thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isPop = false;
			invalidate();
		};
	};

	/**
	 * Consumes every touch event; no case changes any state.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_UP:
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Adds the second argument as minutes to an HH:mm time; Calendar carries the overflow into the
	 * hour, so 09:00 plus 90 gives 10:30.
	 */
	public String getMinuteBefore(String time, int hour){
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
	 * Returns time shifted by minute + reserve minutes, which is the end of the selection in the
	 * bubble label.
	 */
	public String getHalfMinuteBefore(String time, int minute, int reserve){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.MINUTE, now.get(Calendar.MINUTE) + minute+reserve);
		return sdf.format(now.getTime());
	}

	/**
	 * Minutes from statrTime to endTime, negative when the end is earlier: 09:00 to 10:30 gives
	 * 90.
	 */
	public static int getMinuteBefore(String statrTime,String endTime){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm"); 
		Date statrd = null;
		Date endd = null;
		try {
			statrd = sdf.parse(statrTime);
			endd = sdf.parse(endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		long diff = endd.getTime() - statrd.getTime();
		int minutes = (int) (diff/1000/60);

		return minutes;
	}

	/**
	 * Selects a start offset, shows the bubble and leaves exceeded mode.
	 */
	public void setMinute(int minute){
		this.minute = minute;
		isPop = true;
		isReserve = false;
		invalidate();
	}

	/**
	 * Stores minute and turns on exceeded mode without the bubble.
	 */
	public void setExceedTime(int minute) {
		this.minute = minute;
		isPop = false;
		isReserve = true;
		invalidate();
	}

	/**
	 * Drops the selection and both display modes; bookings and time are kept.
	 */
	public void refresh(){
		minute = -1;
		isPop = false;
		isReserve = false;
		invalidate();
	}

	public void setTiems(List<String> times){
		this.times = times;
		invalidate();
	}

	/**
	 * Resetting itemWidth makes the next draw recompute it from the new length.
	 */
	public void setTime(int time) {
		this.time = time;
		itemWidth = 0;
		invalidate();
	}

}
