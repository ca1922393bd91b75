/*
 * Shows one month as a grid of six week rows by seven day cells, taken from an inflated layout and
 * wrapped in Week and Day holders. Navigation and setters change the shared mShowDate or display
 * options, then go through update, fillDate and fillMonthDate, which give each of the 42 cells a
 * date before changeDate is fired and the view invalidated. Day.setDate hides cells of adjacent
 * months, shows up to three marker views from a per-date tag in noteMap, and highlights today.
 */
package com.melnerio.wight.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CalenderView extends LinearLayout {
	private static final int TOTAL_COL = 7;
	private static final int TOTAL_ROW = 6;
	/**
	 * Static, so every CalenderView shares one displayed month; constructing another instance
	 * replaces it via initDate, and navigating one changes what any other fills on its next
	 * update.
	 */
	private static CustomDate mShowDate;
	private CallBack mCallBack;
	private ArrayList<Week> week;
	/**
	 * Keyed by CustomDate.toString() of a cell; a value's first three characters switch the three
	 * marker views, e.g. "1010" shows view1 and view3. Values need at least three characters or
	 * substring throws.
	 */
	private HashMap<String, String> noteMap = new LinkedHashMap<String, String>();//显示记事小红点
	/**
	 * Each flag can hide its marker view in every cell even when the tag asks for it; all start
	 * true in init.
	 */
	private boolean view1_flag;
	private boolean view2_flag;
	private boolean view3_flag;
	private boolean view4_flag;
	public CalenderView(Context context) {
		super(context);
		init(context);
	}

	public CalenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Only this constructor sets mCallBack; init calls fillDate, which calls mCallBack.changeDate
	 * only when a callback is set.
	 */
	public CalenderView(Context context, CallBack mCallBack) {
		super(context);
		this.mCallBack = mCallBack;
		init(context);
	}

	/**
	 * Builds the six Week holders in row order so week.get(j).day.get(i) is row j, column i, and
	 * only then fills them through initDate.
	 */
	private void init(Context context) {

		LayoutInflater.from(context).inflate(R.layout.calendar_month_view, this,
				true);

		LinearLayout week_one=(LinearLayout) findViewById(R.id.week_one);
		LinearLayout week_two=(LinearLayout) findViewById(R.id.week_two);
		LinearLayout week_three=(LinearLayout) findViewById(R.id.week_three);
		LinearLayout week_four=(LinearLayout) findViewById(R.id.week_four);
		LinearLayout week_five=(LinearLayout) findViewById(R.id.week_five);
		LinearLayout week_six=(LinearLayout) findViewById(R.id.week_six);

		week=new ArrayList<CalenderView.Week>();
		week.add(new Week(week_one));
		week.add(new Week(week_two));
		week.add(new Week(week_three));
		week.add(new Week(week_four));
		week.add(new Week(week_five));
		week.add(new Week(week_six));
		view1_flag=true;
		view2_flag=true;
		view3_flag=true;
		view4_flag=true;
		initDate();
	}

	/**
	 * Replaces the shared mShowDate with a new CustomDate and refills; backToday relies on this.
	 */
	private void initDate() {
		mShowDate = new CustomDate();
		fillDate();
	}

	/**
	 * Cells are filled before changeDate fires, so the listener sees the finished grid.
	 */
	private void fillDate() {
		fillMonthDate();
		if (mCallBack != null) {
			mCallBack.changeDate(mShowDate);
		}

	}

	/**
	 * 填充月
	 */
	private void fillMonthDate() {
		int monthDay = DateUtil.getCurrentMonthDay(); // 今日日期
		int lastMonthDays = DateUtil.getMonthDays(mShowDate.year,
				mShowDate.month - 1); // 上个月的天数
		int currentMonthDays = DateUtil.getMonthDays(mShowDate.year,
				mShowDate.month); // 当前月天数
		// Used as the grid column of the 1st; column 0 is the Sunday cell, since holders are added
		// Sunday first.
		int firstDayWeek = DateUtil.getWeekDayFromDate(mShowDate.year,
				mShowDate.month);//本月1号星期几
		boolean isCurrentMonth = false;
		if (DateUtil.isCurrentMonth(mShowDate)) {
			isCurrentMonth = true;
		}
		int day = 0;
		for (int j = 0; j < TOTAL_ROW; j++) {
			for (int i = 0; i < TOTAL_COL; i++) {
				// position runs 0 to 41: below firstDayWeek is the previous month, the next
				// currentMonthDays cells are this month numbered from 1 with flag 0, the rest the
				// next month.
				int postion = i + j * TOTAL_COL;
				// 这一个月
				if (postion >= firstDayWeek
						&& postion < firstDayWeek + currentMonthDays) {
					day++;	
					if (isCurrentMonth && day == monthDay) {
						CustomDate date=CustomDate.modifiDayForObject(mShowDate, day);
						week.get(j).day.get(i).setDate(date,0);
					} else {
						week.get(j).day.get(i).setDate(CustomDate.modifiDayForObject(
								mShowDate, day) ,0);
					}
				}
				// 上一个月
				else if (postion < firstDayWeek) {

					// Counts back from the previous month's last day: firstDayWeek 3 and
					// lastMonthDays 30 give positions 0, 1, 2 the days 28, 29, 30.
					week.get(j).day.get(i).setDate(new CustomDate(mShowDate.year,
							mShowDate.month - 1, lastMonthDays
							- (firstDayWeek - postion - 1)) ,1);

				}
				// 下一个月
				else if (postion >= firstDayWeek + currentMonthDays) {

					// Numbers the next month from 1: firstDayWeek 3 and 31 days give position 34
					// day 1 and position 41 day 8.
					week.get(j).day.get(i).setDate(new CustomDate(mShowDate.year,
							mShowDate.month + 1, postion - firstDayWeek
							- currentMonthDays + 1)  ,1); 
				}

			}
		}
	}

	//刷新
	public void update(){        
		// Every setter and navigation method ends here: refill all cells from mShowDate, fire
		// changeDate, then invalidate.
		fillDate();
		invalidate();
	}

	//回到今天
	public void backToday() {
		initDate();
		invalidate();
	}

	//跳转到哪一天
	public void todate(int year,int month) {
		// Month is 1-based, as in rightSilde and leftSilde; both values are used as given.
		mShowDate.year=year;
		mShowDate.month=month;
		update();
	}


	/**
	 * Holder for one grid cell; it is reused for every month shown, so setDate rewrites each
	 * property it touches.
	 */
	class Day{
		public CustomDate date;
		public String Tag="0000";
		public LinearLayout day_view;
		public LinearLayout day_layout;
		public TextView gregorian;
		public View view1;
		public View view2;
		public View view3;
		public int flag;
		public Day(LinearLayout day_view){
			this.day_view=day_view;
			day_layout =(LinearLayout)day_view.findViewById(R.id.day_layout);
			gregorian =(TextView)day_view.findViewById(R.id.gregorian);
			view1 = day_view.findViewById(R.id.view1);
			view2 = day_view.findViewById(R.id.view2);
			view3 = day_view.findViewById(R.id.view3);
		}

		/**
		 * flag 1 marks a cell of the previous or next month.
		 */
		public void setDate(final CustomDate date,int flag){
			this.date = date;
			String content =date.day+"";

			// Dates without an entry fall back to "0000", clearing markers left from the previous
			// fill.
			if(noteMap.get(date.toString())!=null){
				this.Tag = noteMap.get(date.toString());
			}else{
				this.Tag = "0000";
			}
			gregorian.setText(content);

			ChineseCalendar luna = new ChineseCalendar(date.year, date.month, date.day);
			String chinese_day = luna.getChineseDateString();//农历
			// Takes the last two characters of the lunar string as its day and the two before as
			// its month, so the string needs at least four characters.
			int position = chinese_day.length() - 2;
			String chinese_month = chinese_day.substring(position - 2, position);
			String chinese_date = chinese_day.substring(position);


			if(chinese_date.equals("初一")){
			}
			// INVISIBLE rather than GONE keeps adjacent-month cells in their column, so the grid
			// keeps its seven-column shape.
			if(flag==1){
				day_view.setVisibility(View.INVISIBLE);
			}else{
				day_view.setVisibility(View.VISIBLE);
			}

			if(this.Tag.substring(0, 1).equals("1")&&view1_flag){
				view1.setVisibility(View.VISIBLE);
			}else{
				view1.setVisibility(View.GONE);
			}

			if(this.Tag.substring(1, 2).equals("1")&&view2_flag){
				view2.setVisibility(View.VISIBLE);
			}else{
				view2.setVisibility(View.GONE);
			}

			if(this.Tag.substring(2, 3).equals("1")&&view3_flag){
				view3.setVisibility(View.VISIBLE);
			}else{
				view3.setVisibility(View.GONE);
			}
			
			// The else branch is needed because holders are reused; without it the highlight would
			// stay on a cell after moving to another month.
			if (DateUtil.isToday(date)) {//当天背景
				day_layout.setBackgroundResource(R.drawable.calendar_date_select);
				gregorian.setSelected(true);
			} else {
				day_layout.setBackgroundResource(0);
				gregorian.setSelected(false);
			}
			

			// Replaced on each fill so it captures this fill's date; forwards to mCallBack, which
			// only the CallBack constructor sets.
			day_view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					mCallBack.clickDate(date);		
				}
			});

		}
	}


	/**
	 * Holder for one grid row; its day list runs Sunday to Saturday, matching the column index.
	 */
	class Week{
		public LinearLayout week_view;
		public ArrayList<Day> day;
		public Week( LinearLayout week_view){
			this.week_view=week_view;
			day=new ArrayList<CalenderView.Day>();

			LinearLayout sunday=(LinearLayout) week_view.findViewById(R.id.sunday);
			LinearLayout monday=(LinearLayout) week_view.findViewById(R.id.monday);
			LinearLayout tuesday=(LinearLayout) week_view.findViewById(R.id.tuesday);
			LinearLayout wednesday=(LinearLayout) week_view.findViewById(R.id.wednesday);
			LinearLayout thursday=(LinearLayout) week_view.findViewById(R.id.thursday);
			LinearLayout friday=(LinearLayout) week_view.findViewById(R.id.friday);
			LinearLayout saturday=(LinearLayout) week_view.findViewById(R.id.saturday);
			day.add(new Day(sunday));
			day.add(new Day(monday));
			day.add(new Day(tuesday));
			day.add(new Day(wednesday));
			day.add(new Day(thursday));
			day.add(new Day(friday));
			day.add(new Day(saturday));
		}

	}
	/**
	 * A null or empty map is ignored and the old notes stay; otherwise its entries replace the
	 * previous ones in this view's own map and the grid is refilled.
	 */
	public void setNoteMap(HashMap<String, String> note) {
		if(note!=null&&note.size()>0){
			this.noteMap.clear();
			this.noteMap.putAll(note);
			update();
		}
	}
	/**
	 * Each flag setter refills the whole grid so marker visibility takes effect at once.
	 */
	public void setView1Flag(boolean flag) {
		this.view1_flag = flag;
		update();
	}
	public void setView2Flag(boolean flag) {
		this.view2_flag = flag;
		update();
	}
	public void setView3Flag(boolean flag) {
		this.view3_flag = flag;
		update();
	}
	public void setView4Flag(boolean flag) {
		this.view4_flag = flag;
		update();
	}

	/**
	 * Advances one month, wrapping month 12 of year Y to month 1 of Y + 1.
	 */
	public void rightSilde() {
		if(mShowDate.month==12){
			mShowDate.month=1;
			mShowDate.year++;
		}else{
			mShowDate.month++;
		}
		update();
	}

	/**
	 * Jumps straight to the given month, the same as todate.
	 */
	public void rightSilde(int year,int month) {
		mShowDate.year=year;
		mShowDate.month=month;
		update();
	}
	
	/**
	 * Goes back one month, wrapping month 1 of year Y to month 12 of Y - 1.
	 */
	public void leftSilde() {
		if(mShowDate.month==1){
			mShowDate.month=12;
			mShowDate.year--;
		}else{
			mShowDate.month--;
		}
		update();
	}

	public void leftSilde(int year,int month) {
		mShowDate.year=year;
		mShowDate.month=month;
		update();
	}


	/**
	 * clickDate gets a tapped cell's date; changeDate gets the shared mShowDate object itself
	 * after each fill, so changing it also changes this view's month.
	 */
	public interface CallBack {

		public void clickDate(CustomDate date);			//回调点击的日期        
		public void changeDate(CustomDate date);		//回调改变的日期

	} 

}
