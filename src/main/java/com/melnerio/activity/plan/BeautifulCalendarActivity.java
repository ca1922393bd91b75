/*
 * Shows a month calendar that the user pages through with a ViewPager, marks days that have notes
 * loaded from the server for the stored user, and lets the user jump to a chosen year and month
 * through a wheel popup. The pager has only four CalenderView pages, and position mCurrIndex maps
 * to calendarViews[mCurrIndex % 4]. Each move forward calls rightSilde on the target view and each
 * move back calls leftSilde. Each CalenderView reports its shown month back through changeDate,
 * which fills the header text and the year and month fields that the popup later reads. Tapping a
 * day opens the diary screen for that date, and the three bottom entries open the plan,
 * finished-project and timeline screens.
 */
package com.melnerio.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.CalendarNoteListBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.calendar.CalenderView;
import com.melnerio.wight.calendar.CustomDate;
import com.melnerio.wight.calendar.CustomViewPagerAdapter;
import com.melnerio.wight.wheelview.OnWheelScrollListener;
import com.melnerio.wight.wheelview.WheelView;
import com.melnerio.wight.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class BeautifulCalendarActivity extends BaseActivity implements CalenderView.CallBack,
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private LinearLayout ll_treatment_plan;
	private LinearLayout ll_finish_project;
	private LinearLayout ll_my_diary;
	private ViewPager viewpager;
	/**
	 * Four views are reused for every page, so any index is reduced modulo the array length before
	 * a view is picked.
	 */
	private CalenderView[] calendarViews;
	private TextView beautiful_diary_year;
	private TextView beautiful_diary_year2;
	private ImageView up_month;
	private ImageView next_month;
	private PopupWindow selectDatePopWindow;
	private WheelView year_wheel;
	private WheelView month_wheel;
	/**
	 * Holds the month last reported by changeDate or last picked on a wheel, and the popup's
	 * confirm button reads it.
	 */
	private int year;
	private int month;

	private static final int JUMP = 0;
	/**
	 * Current pager position, which starts at 498 and can only decrease to 0 (the date picker
	 * clamps at 0). For example, 498 % 4 = 2, so the first page shown uses calendarViews[2].
	 */
	int mCurrIndex = 498;
	int count = 4;

	/**
	 * mYear and mMonth seed the wheels once in initSelectDatePopWindow and are then overwritten
	 * from the header text each time the popup opens. They are the baseline that the confirm
	 * button subtracts from.
	 */
	private int mYear = 1996;
	private int mMonth = 0;
	private TextView selectdate_date;
	/**
	 * The same map instance is handed to every view, keyed by note date with the tag as value.
	 * Entries are kept across reloads, and a repeated date overwrites its earlier tag.
	 */
	HashMap<String, String> noteMap = new LinkedHashMap<String, String>();
	private String userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beatiful_calendar);
		setHeader("美丽行事历", true);
		initUI();
		initData();
	}

	@Override
	protected void onRestart() {
		// Reloads the notes each time the activity comes back from another screen, so marks from
		// the diary screen show up.
		initData();
		super.onRestart();
	}

	private void initData() {
		userid = PreferencesUtils.getInstance(this).getUserId();
		RequstClient.mobilemobileNoteList(userid, new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// The server's status "100" is treated as success; any other status shows the
					// server's "msg" text.
					if (obj.getString("status").equals("100")) {
						CalendarNoteListBean calendarNoteList = new Gson().fromJson(content,
								CalendarNoteListBean.class);
						ArrayList<CalendarNoteListBean.NoteBean> noteList = calendarNoteList.getData();
						for (int i = 0; i < noteList.size(); i++) {
							noteMap.put(noteList.get(i).getNOTEDATE(), noteList.get(i).getTAG());
						}
						// initUI runs before initData, so the views normally exist here.
						if (calendarViews != null) {
							for (int i = 0; i < calendarViews.length; i++) {
								calendarViews[i].setNoteMap(noteMap);
							}
						}
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(BeautifulCalendarActivity.this, msg, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});

	}

	private void initUI() {
		ll_treatment_plan = (LinearLayout) findViewById(R.id.ll_treatment_plan);
		ll_finish_project = (LinearLayout) findViewById(R.id.ll_finish_project);
		ll_my_diary = (LinearLayout) findViewById(R.id.ll_my_diary);

		up_month = (ImageView) findViewById(R.id.up_month);
		next_month = (ImageView) findViewById(R.id.next_month);

		beautiful_diary_year2 = (TextView) findViewById(R.id.beautiful_diary_year2);
		beautiful_diary_year = (TextView) findViewById(R.id.beautiful_diary_year);

		beautiful_diary_year.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The header holds text written by changeDate, such as a year, a dash and a
				// zero-padded month. "03" parses to 3, so mMonth is 1-based here.
				String[] str_year = beautiful_diary_year2.getText().toString().trim().split("-");
				mYear = Integer.valueOf(str_year[0]);
				mMonth = Integer.valueOf(str_year[1]);
				selectdate_date.setText(new StringBuilder().append(mYear).append("年").append(mMonth).append("月"));
				// 设置年份的初始值为当前显示的年
				year_wheel.setCurrentItem(mYear - 1950);
				// Wheel items are 0-based, so month 1 is item 0 and the year wheel starts at 1950.
				month_wheel.setCurrentItem(mMonth - 1);
				if (selectDatePopWindow.isShowing()) {
					selectDatePopWindow.dismiss();
				} else {
					// Opens 120 px to the left of the header and dims the window; a second tap
					// closes the popup instead.
					selectDatePopWindow.showAsDropDown(beautiful_diary_year, -120, 0);
					backgroundAlpha(0.5f);
				}
			}
		});

		calendarViews = new CalenderView[count];
		for (int i = 0; i < count; i++) {
			calendarViews[i] = new CalenderView(this, this);
		}
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		CustomViewPagerAdapter<CalenderView> viewPagerAdapter = new CustomViewPagerAdapter<CalenderView>(calendarViews);
		viewpager.setAdapter(viewPagerAdapter);
		viewpager.setCurrentItem(mCurrIndex);
		viewpager.setOnPageChangeListener(this);

		up_month.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mCurrIndex is updated before setCurrentItem, so onPageSelected then sees an
				// equal position and does not slide a second time.
				mCurrIndex--;
				calendarViews[mCurrIndex % calendarViews.length].leftSilde();
				viewpager.setCurrentItem(mCurrIndex);
			}
		});

		next_month.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCurrIndex++;
				calendarViews[mCurrIndex % calendarViews.length].rightSilde();
				viewpager.setCurrentItem(mCurrIndex);
			}
		});
		ll_treatment_plan.setOnClickListener(this);
		ll_finish_project.setOnClickListener(this);
		ll_my_diary.setOnClickListener(this);
		initSelectDatePopWindow();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_treatment_plan:
			startActivity(new Intent(this, TreatmentPlanActivity.class));
			break;
		case R.id.ll_finish_project:
			startActivity(new Intent(this, BeatifulOverProjecrActivity.class));
			break;
		case R.id.ll_my_diary:
			Intent intent = new Intent(this, BeatifulPlanTimeLineActivity.class);
			intent.putExtra("diaryType", "diary");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Compares the new position with the previous one, for example 498 to 499, which calls
		// calendarViews[3].rightSilde(). A swipe back from 498 to 497 calls
		// calendarViews[1].leftSilde().
		if (position > mCurrIndex) {
			calendarViews[position % calendarViews.length].rightSilde();

		} else if (position < mCurrIndex) {
			calendarViews[position % calendarViews.length].leftSilde();
		}
		mCurrIndex = position;
	}

	@Override
	public void clickDate(CustomDate date) {
		// The date's toString() is passed as "notedate" together with the user id loaded in
		// initData.
		Intent intent = new Intent(this, BeatifulPlanDiaryActivity.class);
		intent.putExtra("notedate", date.toString());
		intent.putExtra("userid", userid);
		startActivity(intent);
	}

	@Override
	public void changeDate(CustomDate date) {
		// Zero-pads single-digit months: month 3 gives "-03" and month 10 gives "-10", matching
		// the split in the header click handler.
		if (date.month > 9) {
			beautiful_diary_year2.setText(String.valueOf(date.year) + "-" + date.month);
		} else {
			beautiful_diary_year2.setText(String.valueOf(date.year) + "-0" + date.month);
		}
		year = date.year;
		month = date.month;
	}

	/**
	 * 刷新界面
	 *
	 * @param year
	 * @param month
	 */
	public void todateCalendarViews(int year, int month) {
		// Moves all four views to the same year and month.
		if (calendarViews != null) {
			for (int i = 0; i < calendarViews.length; i++) {
				calendarViews[i].todate(year, month);
			}
		}

	}

	/**
	 * Built once from initUI. The year wheel covers 1950 to 2100, so an item index is always year
	 * minus 1950.
	 */
	private void initSelectDatePopWindow() {
		DisplayMetrics disPlay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disPlay);
		LayoutInflater layoutinflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout2 = layoutinflater2.inflate(R.layout.popupwindow_selectdate, null);
		selectDatePopWindow = new PopupWindow(layout2);
		TextView selectdate_date_confirm = (TextView) layout2.findViewById(R.id.selectdate_date_confirm);
		TextView selectdate_date_cancel = (TextView) layout2.findViewById(R.id.selectdate_date_cancel);
		selectdate_date = (TextView) layout2.findViewById(R.id.selectdate_date);
		year_wheel = (WheelView) layout2.findViewById(R.id.selectdate_date_year);
		month_wheel = (WheelView) layout2.findViewById(R.id.selectdate_date_month);

		int curYear = mYear;
		// mMonth is still 0 at this point, so the month wheel starts on item 0, which is month 1.
		int curMonth = mMonth + 1;

		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, 2100);
		numericWheelAdapter1.setLabel("");
		year_wheel.setViewAdapter(numericWheelAdapter1);
		year_wheel.setCyclic(true);// 是否可循环滑动
		year_wheel.setVisibleItems(3);

		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("");
		month_wheel.setViewAdapter(numericWheelAdapter2);
		month_wheel.setCyclic(true);
		month_wheel.setVisibleItems(3);

		year_wheel.setCurrentItem(curYear - 1950);
		month_wheel.setCurrentItem(curMonth - 1);

		// The year and month fields change only when a scroll ends. If a wheel is not touched,
		// confirm uses the value last set by changeDate.
		year_wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				year = year_wheel.getCurrentItem() + 1950;// 年
			}
		});

		month_wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			public void onScrollingFinished(WheelView wheel) {
				month = month_wheel.getCurrentItem() + 1;// 月
			}
		});

		selectdate_date_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDatePopWindow.dismiss();

				// 根据所选年月与当前年月的差值决定滑动方向和页数
				int sub_year = year - mYear;
				int sub_month = month - mMonth;

				System.out.println("sub_year===" + sub_year);
				System.out.println("sub_month===" + sub_month);

				// The page moves by the month difference. For example, in the same year, going
				// from month 3 to month 7 gives sub_month 4, so 498 becomes 502 and
				// calendarViews[2].rightSilde(year, month) runs.
				if (sub_year == 0) {
					if (sub_month >= 0) {

						System.out.println("mCurrIndex======right0000=======" + mCurrIndex);
						mCurrIndex = mCurrIndex + sub_month;
						System.out.println("mCurrIndex======right11111=======" + mCurrIndex);
						System.out.println("sub_month======right=======" + sub_month);

						System.out.println("mCurrIndex % calendarViews.length======right=======" + mCurrIndex
								% calendarViews.length);

						// 调用右划
						calendarViews[mCurrIndex % calendarViews.length].rightSilde(year, month);
						viewpager.setCurrentItem(mCurrIndex);
					} else {

						// The index is clamped at 0, so a backward jump larger than the current
						// index stops at page 0.
						mCurrIndex = Math.max(0, mCurrIndex - Math.abs(sub_month));

						System.out.println("sub_month======left=======" + sub_month);

						// 调用左划
						calendarViews[mCurrIndex % calendarViews.length].leftSilde(year, month);
						viewpager.setCurrentItem(mCurrIndex);

					}
				} else if (sub_year > 0) {
					// sub_month may be negative here. For example, from month 11 to month 2 of the
					// next year gives 1*12 - 9 = 3 pages forward.
					mCurrIndex = mCurrIndex + sub_year * 12 + sub_month;

					System.out.println("sub_year*12+sub_month======right=======" + (sub_year * 12 + sub_month));

					// 调用右划
					calendarViews[mCurrIndex % calendarViews.length].rightSilde(year, month);
					viewpager.setCurrentItem(mCurrIndex);
				}

				else {
					// The total difference is negative here, for example -1*12 + 2 = -10, so the
					// index moves back 10 pages (not below 0).
					mCurrIndex = Math.max(0, mCurrIndex - Math.abs((sub_year * 12 + sub_month)));

					System.out.println("sub_year*12+sub_month======left=======" + (sub_year * 12 + sub_month));

					// 调用左划
					calendarViews[mCurrIndex % calendarViews.length].leftSilde(year, month);
					viewpager.setCurrentItem(mCurrIndex);
				}

				Toast.makeText(BeautifulCalendarActivity.this, year + "年" + month + "月", Toast.LENGTH_SHORT).show();
			}
		});

		selectdate_date_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDatePopWindow.dismiss();
			}
		});
		// Focus, a background drawable and outside touch together let a tap outside the popup
		// dismiss it, and onDismiss then restores full opacity.
		selectDatePopWindow.setFocusable(true);
		// The popup is 70% of the screen width, for example 1080 px gives 756 px.
		selectDatePopWindow.setWidth(disPlay.widthPixels * 7 / 10);
		selectDatePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		selectDatePopWindow.setBackgroundDrawable(new BitmapDrawable());
		selectDatePopWindow.setOutsideTouchable(true);
		selectDatePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the whole window's alpha: 0.5 while the date popup is open and 1 after it is
		// dismissed.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
}
