/*
 * Shows a paged, pull-to-refresh list of the current user's done projects loaded from the server,
 * with controls to sort by count or price, filter by a date range picked on wheel pickers, and
 * filter by type or merchant. Each control resets pIndex to 1, swaps in an empty beanList and
 * calls getCosutmerDoneProjectList, which records its filter arguments in lastQuery so refresh and
 * load-more repeat the same query. The response handler appends rows, rebuilds the type and
 * merchant lists used by the popups, and switches the footer and empty views. pIndex and
 * totalCount are shared by the handler, onLoadMore and onRefresh, and the date popup shares the
 * year, month and day fields with the wheel scroll listener and its confirm button.
 */
package com.melnerio.activity.plan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.adapter.BeatifulPlanOverProjectAdapter;
import com.melnerio.adapter.ProjectTypeDialogAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.wheelview.OnWheelScrollListener;
import com.melnerio.wight.wheelview.WheelView;
import com.melnerio.wight.wheelview.adapter.NumericWheelAdapter;
import com.melnerio.wight.xlist.XListView;
import com.melnerio.wight.xlist.XListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已做项目
 */
@SuppressLint("NewApi")
public class BeatifulOverProjecrActivity extends BaseActivity implements OnClickListener,
		IXListViewListener {

	private ImageView iv_count_right, iv_price_right;
	private LinearLayout ll_project_count, ll_project_price;
	/**
	 * shaixuan is a header text view that opens the merchant popup; the other three text views
	 * open the type popup and the date picker.
	 */
	private TextView tv_project_type, tv_project_start, tv_project_end,shaixuan;

	private Button btn_sure;

	private XListView lv_over_project;
	private BeatifulPlanOverProjectAdapter adapter;
	/**
	 * beanList holds the rows shown in the list; typeList and merchantList are rebuilt from
	 * NAME/ID pairs on each successful response and feed the popups.
	 */
	private List<DoneProjectBean> beanList, typeList, merchantList;

	/**
	 * Set to 1 when the date popup is opened from the start field and 2 from the end field; the
	 * confirm button uses it to pick which field receives the date.
	 */
	private int onclickStaue = 0;
	private String countOrder = "", priceOrder = "";
	/**
	 * Each flag records the last sort tap: true means "1" was sent and the up_to icon is shown.
	 */
	private boolean countFlag = false, priceFlag = false;
	/**
	 * pIndex is the 1-based page being requested; totalCount is the totalPageNum from the last
	 * successful response and starts at 1.
	 */
	private int pIndex = 1,totalCount=1;
	/**
	 * Filter arguments of the last request, in the order count, price, minDate, maxDate,
	 * projectName, type, merchantId; onRefresh and onLoadMore replay them.
	 */
	private String[] lastQuery = {"", "", "", "", "", "", ""};

	// 安卓控件
	private PopupWindow birthdayDatePopWindow, typePopWindow;

	private LinearLayout ll_no_notice, ll_no_network;

	/**
	 * Replaced in onCreate by the user id from preferences before any request is sent.
	 */
	private String custormId = "1002";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_over_project);
		custormId = PreferencesUtils.getInstance(this).getUserId();
		setHeader("已做项目", true);
		initUI();
		initBirthdayDatePopWindow();
		// The first page is fetched only when a network is connected; otherwise the no-network
		// view is shown and the list stays without an adapter until the user refreshes or sets a
		// filter.
		if(Utils.isNetworkConnected(this)){
			getCosutmerDoneProjectList("", "", "", "", "", "", "",pIndex+"");
		}else{
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	private void initUI() {
		beanList = new ArrayList<DoneProjectBean>();
		ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);
		shaixuan = (TextView) findViewById(R.id.shaixuan);
		shaixuan.setVisibility(View.VISIBLE);
		ll_project_count = (LinearLayout) findViewById(R.id.ll_project_count);
		ll_project_price = (LinearLayout) findViewById(R.id.ll_project_price);

		iv_count_right = (ImageView) findViewById(R.id.iv_count_right);
		iv_price_right = (ImageView) findViewById(R.id.iv_prive_right);

		tv_project_type = (TextView) findViewById(R.id.tv_project_type);
		tv_project_start = (TextView) findViewById(R.id.tv_project_start);
		tv_project_end = (TextView) findViewById(R.id.tv_project_end);

		btn_sure = (Button) findViewById(R.id.btn_commit);

		lv_over_project = (XListView) findViewById(R.id.lv_beatiful_over_project);
		lv_over_project.setPullLoadEnable(true);
		lv_over_project.setPullRefreshEnable(true);
		lv_over_project.setTheOnlyMark("BeatifulOverProjecrActivity");
		// Routes the list's pull gestures to onRefresh and onLoadMore below.
		lv_over_project.setXListViewListener(this);
		lv_over_project.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is shifted down by one before indexing beanList, so list row 1 maps
				// to beanList element 0.
				position = position-1;
				Intent intent = new Intent(BeatifulOverProjecrActivity.this,
						BeatifulProjectInfoActivity.class);
				intent.putExtra("projectName",
						beanList.get(position).getProjcetName());
				intent.putExtra("projectId",
						beanList.get(position).getProjectId());
				startActivity(intent);
			}
		});

		shaixuan.setOnClickListener(this);
		ll_project_count.setOnClickListener(this);
		ll_project_price.setOnClickListener(this);

		tv_project_type.setOnClickListener(this);
		tv_project_start.setOnClickListener(this);
		tv_project_end.setOnClickListener(this);

		btn_sure.setOnClickListener(this);

		// Both date fields start at today's date in yyyy-MM-dd form, which the date click handlers
		// split on "-" into three integers.
		tv_project_start.setText(getData());
		tv_project_end.setText(getData());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tap flips the order between "1" with the up_to icon and "2" with the down_to icon;
		// the first tap sends "1" because countFlag starts false. Only the count argument is
		// passed, so any earlier date, type or merchant filter is dropped from lastQuery.
		case R.id.ll_project_count:
			if (countFlag) {
				iv_count_right.setBackgroundResource(R.drawable.down_to);
				countFlag = false;
				countOrder = "2";
			} else {
				iv_count_right.setBackgroundResource(R.drawable.up_to);
				countFlag = true;
				countOrder = "1";
			}
			// A fresh empty list lets the success handler's addAll start over, and pIndex 1 makes
			// it build a new adapter.
			pIndex = 1;
			beanList = new ArrayList<DoneProjectBean>();
			getCosutmerDoneProjectList(countOrder, "", "", "", "", "", "",
					pIndex + "");
			break;
		case R.id.ll_project_price:
			if (priceFlag) {
				iv_price_right.setBackgroundResource(R.drawable.down_to);
				priceFlag = false;
				priceOrder = "2";
			} else {
				iv_price_right.setBackgroundResource(R.drawable.up_to);
				priceFlag = true;
				priceOrder = "1";
			}
			pIndex = 1;
			beanList = new ArrayList<DoneProjectBean>();
			getCosutmerDoneProjectList("", priceOrder, "", "", "", "", "",
					pIndex + "");
			break;
		case R.id.tv_project_type:
			// typeList is only filled by a successful response, so the popup cannot open before
			// the first page has loaded.
			if (typeList == null || typeList.size() == 0) {
				Toast.makeText(this, "暂无类别！", Toast.LENGTH_LONG).show();
			} else {
				showTypeWindow("type");
			}
			break;
		case R.id.tv_project_start:
			onclickStaue = 1;
			String[] arr_birthday = tv_project_start.getText().toString()
					.split("-");
			// The field text is parsed back so the wheels open on the shown date; each item index
			// is the value minus the adapter start, so the fifth day of a month selects day item
			// 4.
			year = Integer.valueOf(arr_birthday[0]);
			month = Integer.valueOf(arr_birthday[1]);
			day = Integer.valueOf(arr_birthday[2]);
			year_wheel.setCurrentItem(year - 1950);
			month_wheel.setCurrentItem(month - 1);
			day_wheel.setCurrentItem(day - 1);
			// Tapping while the popup is open closes it; otherwise it is centered and the window
			// dimmed to half alpha, which the dismiss listener restores to full.
			if (birthdayDatePopWindow.isShowing()) {
				birthdayDatePopWindow.dismiss();
			} else {
				birthdayDatePopWindow.showAtLocation(tv_project_start, Gravity.CENTER, 0,
						0);
				backgroundAlpha(0.5f);
			}
			break;
		case R.id.tv_project_end:
			onclickStaue = 2;
			String[] arr_birthday_end = tv_project_end.getText().toString()
					.split("-");
			year = Integer.valueOf(arr_birthday_end[0]);
			month = Integer.valueOf(arr_birthday_end[1]);
			day = Integer.valueOf(arr_birthday_end[2]);
			year_wheel.setCurrentItem(year - 1950);
			month_wheel.setCurrentItem(month - 1);
			day_wheel.setCurrentItem(day - 1);
			if (birthdayDatePopWindow.isShowing()) {
				birthdayDatePopWindow.dismiss();
			} else {
				birthdayDatePopWindow.showAtLocation(tv_project_end, Gravity.CENTER, 0, 0);
				backgroundAlpha(0.5f);
			}
			break;
		case R.id.btn_commit:
			// The date filter sends only the two date strings; sort order, type and merchant
			// choices are not carried over.
			pIndex = 1;
			beanList = new ArrayList<DoneProjectBean>();
			getCosutmerDoneProjectList("", "",
					tv_project_start.getText().toString(), tv_project_end
							.getText().toString(), "", "", "", "" + pIndex);
			break;
		case R.id.shaixuan:
			if(merchantList==null||merchantList.size()==0){
				Toast.makeText(this, "暂无商家！", Toast.LENGTH_LONG).show();
			}else{
				showTypeWindow("merchant");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores its seven filter arguments in lastQuery, then requests page pageIndex for custormId.
	 * The handler reads pIndex and appends to beanList rather than using pageIndex, so callers
	 * must set pIndex and beanList before calling.
	 */
	private void getCosutmerDoneProjectList(String count, String price,
			String minDate, String maxDate, String projectName, String type,
			String merchantId, String pageIndex) {
		lastQuery = new String[] {count, price, minDate, maxDate, projectName, type, merchantId};
		RequstClient.getDonePrejectList(custormId, count, price, minDate,
				maxDate, projectName, type, merchantId, pageIndex,
				new CustomResponseHandler(this, true) {

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						JSONObject obj;
						try {
							obj = new JSONObject(content);

							String msg = obj.getString("msg");
							String status = obj.getString("status");
							// Only status "100" is treated as success; any other status shows msg
							// as a toast and rolls pIndex back so the next load-more asks for the
							// same page again.
							if (status.equals("100")) {
								totalCount = Integer.valueOf(obj.getString("totalPageNum"));
								// Type and merchant lists are rebuilt from every successful
								// response, so the popups reflect the latest query.
								typeList = new ArrayList<DoneProjectBean>();
								merchantList = new ArrayList<DoneProjectBean>();
								typeList.addAll(getProjectListType(
										"beautyTypeList", content));
								merchantList.addAll(getProjectListType(
										"merchantList", content));
								// Rows are appended, not replaced; a fresh result depends on the
								// caller having swapped beanList for an empty list first.
								beanList.addAll(getProjectListInfos(
										"projectList", content));
								// An empty beanList after appending means no rows came back at
								// all, so the no-data notice replaces the list.
								if(beanList.size()==0){
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.VISIBLE);
								}else{
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.GONE);
								}
								// Page 1 builds a new adapter on the current beanList because
								// callers replace the list object; later pages only notify the
								// adapter built for page 1.
								if (pIndex == 1) {
									adapter = new BeatifulPlanOverProjectAdapter(
											BeatifulOverProjecrActivity.this,
											beanList);
									lv_over_project.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}
								// The footer is hidden on the last page or when the server reports
								// zero pages; with totalCount 3 it stays visible on pages 1 and 2.
								if(pIndex == totalCount || totalCount==0){
									lv_over_project.hideFooter();
								}else{
									lv_over_project.showFooter();
								}
								lv_over_project.stopLoadMore();
							} else {
								if (pIndex > 1) {
									pIndex--;
								}
								lv_over_project.stopLoadMore();
								Toast.makeText(
										BeatifulOverProjecrActivity.this, msg,
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
						// Undoes the increment made by onLoadMore so the failed page can be
						// retried; page 1 is never decremented below 1.
						if (pIndex > 1) {
							pIndex--;
						}
						lv_over_project.stopLoadMore();
					}
				});
	}
	/**
	 * Reads the array under typeKey from the full response and maps each element's NAME and ID
	 * into typeName and typeId; merchant ids are stored in typeId too. If a key or field is
	 * missing, the elements parsed before it are returned and the rest dropped.
	 */
	private List<DoneProjectBean> getProjectListType(String typeKey,
			String jsonString) {
		List<DoneProjectBean> list = new ArrayList<DoneProjectBean>();
		try {
			JSONObject object = new JSONObject(jsonString);
			JSONArray array = object.getJSONArray(typeKey);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				DoneProjectBean doneBean = new DoneProjectBean();
				doneBean.setTypeName(jsonObject.getString("NAME"));
				doneBean.setTypeId(jsonObject.getString("ID"));
				list.add(doneBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses the response again and maps seven fields of each element of the jsonKey array into a
	 * bean; on a missing field the elements parsed so far are returned.
	 */
	private List<DoneProjectBean> getProjectListInfos(String jsonKey,
			String jsonString) {
		List<DoneProjectBean> list = new ArrayList<DoneProjectBean>();
		try {
			JSONObject object = new JSONObject(jsonString);
			JSONArray array = object.getJSONArray(jsonKey);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				DoneProjectBean doneBean = new DoneProjectBean();
				doneBean.setAppUrl(jsonObject.getString("APP_PICTURE_URL"));
				doneBean.setPictureUrl(jsonObject.getString("PICTURE_URL"));
				doneBean.setProjcetName(jsonObject.getString("PROJECT_NAME"));
				doneBean.setProjectId(jsonObject.getString("PROJECT_ID"));
				doneBean.settCount(jsonObject.getString("T_COUNT"));
				doneBean.setNum(jsonObject.getString("NUM"));
				doneBean.setSumPrice(jsonObject.getString("SUM_PRICE"));
				list.add(doneBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Builds a new popup on every call, anchored under the type field or the merchant text;
	 * picking an item resets paging and queries with only that type id or merchant id.
	 */
	private void showTypeWindow(final String kind) {

		DisplayMetrics disPlay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disPlay);
		View view = LayoutInflater.from(this).inflate(
				R.layout.project_type_dialog, null);
		typePopWindow = new PopupWindow(view);

		typePopWindow.setFocusable(true);
		typePopWindow.setOutsideTouchable(true);
		// The popup is 80% of the screen width; a 1080 px wide screen gives 864 px.
		typePopWindow.setWidth(disPlay.widthPixels * 8 / 10);
		typePopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		typePopWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.fx_bg));

		ListView listView = (ListView) view.findViewById(R.id.lv_project_type);
		ProjectTypeDialogAdapter adapter = null;
		if (kind.equals("type") && typeList != null) {
			typePopWindow.showAsDropDown(tv_project_type);
			adapter = new ProjectTypeDialogAdapter(this, typeList);
		} else if (kind.equals("merchant") && typeList != null) {
			typePopWindow.showAsDropDown(shaixuan);
			adapter = new ProjectTypeDialogAdapter(this, merchantList);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				pIndex = 1;
				typePopWindow.dismiss();
				beanList = new ArrayList<DoneProjectBean>();
				if (kind.equals("type")) {
					getCosutmerDoneProjectList("", "", "", "", "",
							typeList.get(position).getTypeId(), "", "" + pIndex);
				} else if (kind.equals("merchant")) {
					getCosutmerDoneProjectList("", "", "", "", "", "",
							merchantList.get(position).getTypeId(), "" + pIndex);
				}
			}
		});
	}

	/**
	 * Returns today's date as yyyy-MM-dd in the device's default locale and time zone.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getData() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	/********************************************* 时间选择器 ***********************************************/

	private int year, month, day;
	private WheelView year_wheel;
	private WheelView month_wheel;
	private WheelView day_wheel;

	/**
	 * Builds the date popup once from onCreate; each later opening reuses it, with the wheels
	 * repositioned from the field text in onClick.
	 */
	private void initBirthdayDatePopWindow() {

		DisplayMetrics disPlay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disPlay);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(
				R.layout.popupwindow_birthdaydate, null);
		this.birthdayDatePopWindow = new PopupWindow(layout);
		TextView selectdate_date_confirm = (TextView) layout
				.findViewById(R.id.selectdate_date_confirm);
		TextView selectdate_date_cancel = (TextView) layout
				.findViewById(R.id.selectdate_date_cancel);

		/** 日期 */
		year_wheel = (WheelView) layout.findViewById(R.id.selectdate_date_year);
		month_wheel = (WheelView) layout
				.findViewById(R.id.selectdate_date_month);
		day_wheel = (WheelView) layout.findViewById(R.id.selectdate_date_day);
		int curYear = year;
		int curMonth = month - 1;
		int curDate = day - 1;
		/** 年 */
		int norYear = Calendar.getInstance().get(Calendar.YEAR);
		// Years run from 1950 to the current year, so a year's item index is the year minus 1950.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				this, 1950, norYear);
		numericWheelAdapter1.setLabel("");
		year_wheel.setViewAdapter(numericWheelAdapter1);
		// Cyclic wheels wrap from the last item back to the first when scrolled past the end.
		year_wheel.setCyclic(true);
		year_wheel.setVisibleItems(3);
		year_wheel.addScrollingListener(scrollListener);

		/** 月 */
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				this, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("");
		month_wheel.setViewAdapter(numericWheelAdapter2);
		month_wheel.setCyclic(true);
		month_wheel.setVisibleItems(3);
		month_wheel.addScrollingListener(scrollListener);

		/** 日 */
		initDay(curYear, curMonth);

		day_wheel.setCyclic(true);
		day_wheel.setVisibleItems(3);
		day_wheel.addScrollingListener(scrollListener);

		year_wheel.setCurrentItem(curYear - 1950);
		month_wheel.setCurrentItem(curMonth);
		day_wheel.setCurrentItem(curDate);

		// Confirm writes year, month and day into the field chosen by onclickStaue; onClick
		// already loaded the field's date into them, so confirming without scrolling keeps the
		// shown date.
		selectdate_date_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				birthdayDatePopWindow.dismiss();
				if (onclickStaue == 1) {
					tv_project_start.setText(initDate(year, month, day));

				}
				if (onclickStaue == 2) {
					tv_project_end.setText(initDate(year, month, day));
				}
			}
		});
		selectdate_date_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				birthdayDatePopWindow.dismiss();

			}
		});
		birthdayDatePopWindow.setFocusable(true);
		birthdayDatePopWindow.setWidth(disPlay.widthPixels * 7 / 10);
		birthdayDatePopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		birthdayDatePopWindow.setBackgroundDrawable(new BitmapDrawable());
		birthdayDatePopWindow.setOutsideTouchable(true);

		birthdayDatePopWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);

			}
		});

	}

	/**
	 * Month and day are zero-padded to two digits so the result splits back cleanly in onClick;
	 * initDate(y, 3, 7) gives y followed by "-03-07".
	 */
	private String initDate(int year, int month, int day) {
		String date = "";
		if (month > 9) {
			date = year + "-" + month;
		} else {
			date = year + "-0" + month;
		}

		if (day > 9) {
			date += "-" + day;
		} else {
			date += "-0" + day;
		}
		return date;
	}

	/**
	 * 计算当前月有多少天
	 */
	private int getDay(int year, int month) {
		// A year divisible by four gets 29 days in month 2, otherwise 28; months 4, 6, 9 and 11
		// fall through to the default of 30.
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * Replaces the day wheel adapter with the range 1 to the month's length; the current item is
	 * not adjusted here, so callers set it afterwards.
	 */
	private void initDay(int year, int month) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				this, 1, getDay(year, month), "%02d");
		numericWheelAdapter.setLabel("");
		day_wheel.setViewAdapter(numericWheelAdapter);
	}

	/** 滚动监听 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Wheel indexes are converted back to values: year plus 1950, month and day plus 1.
			year = year_wheel.getCurrentItem() + 1950;
			month = month_wheel.getCurrentItem() + 1;
			day = day_wheel.getCurrentItem() + 1;
			// The day wheel is rebuilt after every scroll so its length follows the chosen year
			// and month; the current day is clamped to the last day of that month.
			int maxDay = getDay(year, month);
			if (day > maxDay) {
				day = maxDay;
			}
			initDay(year, month);
			day_wheel.setCurrentItem(day - 1);
		}
	};
	/** 设置屏幕透明度 */
	public void backgroundAlpha(float bgAlpha) {
		// An alpha of 0.5 dims the activity window behind an open popup; 1 restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	@Override
	public void onRefresh() {
		// Pull-to-refresh rebinds the list that is already loaded, then loads page 1 of the last
		// query again.
		if (adapter != null) {
			// The adapter is handed the list currently loaded before it is replaced by an empty
			// one for the new page 1.
			adapter.refresh(beanList);
		}
		pIndex = 1;
		beanList = new ArrayList<DoneProjectBean>();
		getCosutmerDoneProjectList(lastQuery[0], lastQuery[1], lastQuery[2],
				lastQuery[3], lastQuery[4], lastQuery[5], lastQuery[6], "" + pIndex);
		// stopRefresh runs right after the request is started, so the refresh indicator closes
		// before the new data arrives.
		lv_over_project.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// pIndex is advanced before the request; the response handler rolls it back on failure or
		// a non-success status.
		pIndex++;
		if (pIndex <=totalCount) {
			getCosutmerDoneProjectList(lastQuery[0], lastQuery[1], lastQuery[2],
					lastQuery[3], lastQuery[4], lastQuery[5], lastQuery[6], ""
					+ pIndex);
		} else {
			// Past the last page no request is sent; the footer is hidden and the loading state
			// ended at once.
			lv_over_project.hideFooter();
			lv_over_project.stopLoadMore();
		}
	}

}
