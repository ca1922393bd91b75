/*
 * Shows a paged, sortable list of merchants, either stores or mobile cars, fetched from the server
 * for a chosen city and optional search text. onCreate builds the views, wires the tab and sort
 * listeners, then makes the first getDate request. Every filter change (city or search result
 * coming back through onActivityResult, tab switch, sort toggle, pull-down refresh) resets
 * pageIndex to 1 and calls getDate again, while pull-up load more increments it. getDate sends the
 * shared fields as request parameters, and its callback either replaces or appends adapter rows
 * depending on pageIndex and shows or hides the footer against totalCount. Tapping a row opens a
 * login screen when no user id is stored, otherwise the merchant page matching the current
 * merchantType.
 */
package com.melnerio.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.activity.mobile_car.BeautifulMobileCarActivity;
import com.melnerio.adapter.BeautifulMapListAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.xlist.XListView;
import com.melnerio.wight.xlist.XListView.IXListViewListener;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 美丽地图列表
 * 
 */
public class BeautifulMapListActivity extends BaseActivity implements
		IXListViewListener {

	/**
	 * Request code for the city picker; onActivityResult accepts its answer only when the result
	 * code is 100.
	 */
	private static final int SELECTCITY = 0;
	/**
	 * Request code for the search screen, whose answer is accepted only with RESULT_OK.
	 */
	private static final int SEARCHNAME = 1;

	private LinearLayout store_layout;
	private TextView store_title;
	private View store_line;
	private LinearLayout car_layout;
	private TextView car_title;
	private View car_line;
	private LinearLayout distance_layout;
	private TextView distance_text;
	private LinearLayout praise_layout;
	private TextView praise_text;
	private LinearLayout score_layout;
	private TextView score_text;
	private LinearLayout ll_no_notice;

	private XListView xListView;
	private BeautifulMapListAdapter adapter;
	private EditText header_map_search;
	private ArrayList<BeautifulMapMerchantBean.MerchantBean> merchantList;
	private TextView selete_city;

	// 地区id
	private String area1Id;
	private String area2Id;
	/*** 页数 */
	private int pageIndex = 1;
	/*** 总页数 */
	private int totalCount = 1;
	// 起点gps坐标
	private double lat = 0;
	/**
	 * Device coordinates, copied once in initView and always sent as given, so a zero position
	 * goes out as "0.0".
	 */
	private double lng = 0;
	// 城市坐标
	private double city_lon = 0;
	/**
	 * City coordinates; zero means unknown, and getDate then sends an empty string instead of the
	 * number.
	 */
	private double city_lat = 0;
	private String city;
	/**
	 * Sort flags: "" means off, "1" and "2" are the two directions; every tab or sort click clears
	 * the other flags, so at most one is set at a time, and the initial state is distance "1".
	 */
	private String praise = "";
	private String score = "";
	private String distance = "1";
	/**
	 * "2" lists stores and "3" lists mobile cars; the item click handler routes only these two
	 * values.
	 */
	private String merchantType = "2";
	/**
	 * Empty means no search filter; it is filled only from the search screen's result.
	 */
	private String searchName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beatifulmap_list);
		setHeader("美丽地图", true);
		initView();
		setListener();
		// Order matters: initView sets city and coordinates and finds xListView before the first
		// request, whose callback uses the list.
		getDate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//选择城市
		if (resultCode == 100 && requestCode == SELECTCITY) {
			String city_name = data.getStringExtra("city_name");
			// Missing extras default to 0, which getDate then sends as empty strings.
			city_lon = data.getDoubleExtra("city_lon", 0);
			city_lat = data.getDoubleExtra("city_lat", 0);

			if (!"".equals(city_name) && city_name != null) {
				AppContext app = AppContext.getInstance();
				// When AppContext's selected city equals its located city, the device GPS position
				// replaces the picker's coordinates.
				if (app.selectcity_city.equals(app.city)) {
					city_lat = app.lat;
					city_lon = app.lng;
				}
				city = city_name;
				// Back to the first page so the callback replaces rows instead of appending them.
				pageIndex = 1;
				selete_city.setText(city);
				getDate();
			}
		}
		//搜索返回
		if (resultCode == Activity.RESULT_OK && requestCode == SEARCHNAME) {
			String search_name = data.getStringExtra("search_name");
			searchName = search_name;
			// The returned text may be null or empty; either way the list restarts from page 1
			// with that value as the filter.
			pageIndex = 1;
			header_map_search.setText(searchName);
			getDate();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initView() {
		AppContext app = AppContext.getInstance();
		city = app.city;
		lat = app.lat;
		lng = app.lng;
		// Same rule as in onActivityResult: the device position is used only when the selected
		// city is the located one, otherwise the stored selection and its coordinates.
		if (app.selectcity_city.equals(app.city)) {
			city = app.city;
			city_lat = app.lat;
			city_lon = app.lng;
		} else {
			city = app.selectcity_city;
			city_lat = app.selectcity_lat;
			city_lon = app.selectcity_lng;
		}
		header_map_search = (EditText) findViewById(R.id.header_map_search);
		header_map_search.setVisibility(View.VISIBLE);
		// TYPE_NULL keeps the soft keyboard from opening, so the field acts as a button that opens
		// the search screen and gets its text back through SEARCHNAME.
		header_map_search.setInputType(InputType.TYPE_NULL);
		header_map_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BeautifulMapListActivity.this,
						BeautifulMapSearchActivity.class);
				intent.putExtra("searchName", searchName);
				intent.putExtra("city", city);
				startActivityForResult(intent, SEARCHNAME);
			}
		});

		selete_city = (TextView) findViewById(R.id.selete_city);
		selete_city.setVisibility(View.VISIBLE);
		// With a null or empty city the label keeps its layout default.
		if (!"".equals(city) && city != null) {
			selete_city.setText(city);
		}
		selete_city.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BeautifulMapListActivity.this,
						BeautifulMapSelectCityActivity.class);
				intent.putExtra("fromActivity", "BeautifulMapListActivity");
				intent.putExtra("city", city);
				startActivityForResult(intent, SELECTCITY);
			}
		});

		ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);

		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("BeautifulMapListActivity");
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The list position is one ahead of the adapter index here, so position 1 reads
				// item 0.
				BeautifulMapMerchantBean.MerchantBean merchantBean = adapter
						.getItem(arg2 - 1);
				PreferencesUtils pre = PreferencesUtils
						.getInstance(BeautifulMapListActivity.this);
				// A null or empty user id counts as logged out; the login screen gets the merchant
				// id plus a fromActivity tag naming the page to open afterwards.
				String userId = pre.getUserId();
				//门店 >>公司简介
				if (merchantType.equals("2")) {
					if (userId == null || "".equals(userId)) {
						Intent intent = new Intent(
								BeautifulMapListActivity.this,
								Login_2Activity.class);
						intent.putExtra("merchantId", merchantBean.getID());
						intent.putExtra("fromActivity",
								"BeautifulMapListActivity_DPSY_gsjjActivity");
						startActivity(intent);
					} else {
						Intent intent = new Intent(
								BeautifulMapListActivity.this,
								DPSY_gsjjActivity.class);
						intent.putExtra("merchantID", merchantBean.getID());
						startActivity(intent);
					}
					//美容车 >>主页
				} else if (merchantType.equals("3")) {
					if (userId == null || "".equals(userId)) {
						Intent intent = new Intent(
								BeautifulMapListActivity.this,
								Login_2Activity.class);
						intent.putExtra("merchantId", merchantBean.getID());
						intent.putExtra("fromActivity",
								"BeautifulMapListActivity_BeautifulMobileCarActivity");
						startActivity(intent);
					} else {
						Intent intent = new Intent(
								BeautifulMapListActivity.this,
								BeautifulMobileCarActivity.class);
						intent.putExtra("merchantID", merchantBean.getID());
						startActivity(intent);
					}
				}
			}
		});

		store_layout = (LinearLayout) findViewById(R.id.store_layout);
		store_title = (TextView) findViewById(R.id.store_title);
		store_line = findViewById(R.id.store_line);
		car_layout = (LinearLayout) findViewById(R.id.car_layout);
		car_title = (TextView) findViewById(R.id.car_title);
		car_line = findViewById(R.id.car_line);
		distance_layout = (LinearLayout) findViewById(R.id.distance_layout);
		distance_text = (TextView) findViewById(R.id.distance_text);
		praise_layout = (LinearLayout) findViewById(R.id.praise_layout);
		praise_text = (TextView) findViewById(R.id.praise_text);
		score_layout = (LinearLayout) findViewById(R.id.score_layout);
		score_text = (TextView) findViewById(R.id.score_text);
	}

	private void setListener() {
		// Switching to stores resets page and sort flags to the default distance "1" order,
		// restyles tabs and sort headers to match, then reloads.
		store_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				merchantType = "2";
				pageIndex = 1;
				score = "";
				distance = "1";
				praise = "";
				Drawable drawable = getResources().getDrawable(
						R.drawable.sort_default);
				// setCompoundDrawables draws nothing useful unless bounds are set, so each
				// drawable is given its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				score_text.setCompoundDrawables(null, null, drawable, null);
				drawable = getResources().getDrawable(R.drawable.sort_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(
						R.color.text_blue));
				praise_text.setTextColor(getResources().getColor(
						R.color.text_333));
				score_text.setTextColor(getResources().getColor(
						R.color.text_333));
				store_title.setTextColor(getResources().getColor(
						R.color.text_blue));
				store_line.setBackgroundColor(getResources().getColor(
						R.color.header_bg));
				car_title.setTextColor(getResources().getColor(
						R.color.text_333));
				car_line.setBackgroundColor(getResources().getColor(
						R.color.transparent));
				getDate();
			}
		});

		// Mirror of the store tab for mobile cars, type "3", with the highlight moved to the car
		// tab.
		car_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				merchantType = "3";
				pageIndex = 1;
				score = "";
				distance = "1";
				praise = "";
				Drawable drawable = getResources().getDrawable(
						R.drawable.sort_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				score_text.setCompoundDrawables(null, null, drawable, null);
				drawable = getResources().getDrawable(R.drawable.sort_down);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(
						R.color.text_blue));
				praise_text.setTextColor(getResources().getColor(
						R.color.text_333));
				score_text.setTextColor(getResources()
						.getColor(R.color.text_333));
				store_title.setTextColor(getResources().getColor(
						R.color.text_333));
				store_line.setBackgroundColor(getResources().getColor(
						R.color.transparent));
				car_title.setTextColor(getResources().getColor(
						R.color.text_blue));
				car_line.setBackgroundColor(getResources().getColor(
						R.color.header_bg));
				getDate();
			}
		});

		distance_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.sort_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				score_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(
						R.color.text_blue));
				praise_text.setTextColor(getResources().getColor(
						R.color.text_333));
				score_text.setTextColor(getResources()
						.getColor(R.color.text_333));
				// Toggles between "1" and "2"; any other value, such as the "" left by a praise or
				// score sort, falls to the else branch, so the first distance tap after those
				// gives "1" with the up arrow.
				if (distance.equals("1")) {
					distance = "2";
					drawable = getResources().getDrawable(R.drawable.sort_down);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					distance_text.setCompoundDrawables(null, null, drawable,
							null);
					pageIndex = 1;
					score = "";
					praise = "";
					getDate();
				} else {
					distance = "1";
					drawable = getResources().getDrawable(R.drawable.sort_up);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					distance_text.setCompoundDrawables(null, null, drawable,
							null);
					pageIndex = 1;
					score = "";
					praise = "";
					getDate();
				}

			}
		});
		praise_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.sort_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				score_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(
						R.color.text_333));
				praise_text.setTextColor(getResources().getColor(
						R.color.text_blue));
				score_text.setTextColor(getResources()
						.getColor(R.color.text_333));
				// Anything but "2", including the initial "", becomes "2" with the down arrow; a
				// second tap flips it to "1" with the up arrow.
				if (praise.equals("2")) {
					praise = "1";
					drawable = getResources().getDrawable(R.drawable.sort_up);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					praise_text.setCompoundDrawables(null, null, drawable, null);
					pageIndex = 1;
					score = "";
					distance = "";
					getDate();
				} else {
					praise = "2";
					drawable = getResources().getDrawable(R.drawable.sort_down);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					praise_text.setCompoundDrawables(null, null, drawable, null);
					pageIndex = 1;
					score = "";
					distance = "";
					getDate();
				}
			}
		});

		score_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.sort_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(
						R.color.text_333));
				praise_text.setTextColor(getResources().getColor(
						R.color.text_333));
				score_text.setTextColor(getResources()
						.getColor(R.color.text_blue));
				// Same toggle as praise: "" or "1" becomes "2" with the down arrow, "2" becomes
				// "1" with the up arrow.
				if (score.equals("2")) {
					score = "1";
					drawable = getResources().getDrawable(R.drawable.sort_up);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					score_text.setCompoundDrawables(null, null, drawable, null);
					pageIndex = 1;
					praise = "";
					distance = "";
					getDate();
				} else {
					score = "2";
					drawable = getResources().getDrawable(R.drawable.sort_down);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					score_text.setCompoundDrawables(null, null, drawable, null);
					pageIndex = 1;
					praise = "";
					distance = "";
					getDate();
				}

			}
		});

	}

	/**
	 * Sends the current fields as strings; zero city coordinates become empty strings, so city_lon
	 * 0 gives "" while 113.5 gives "113.5".
	 */
	private void getDate() {
		String cityLon = "";
		if (city_lon == 0) {
			cityLon = "";
		} else {
			cityLon = String.valueOf(city_lon);
		}

		String cityLat = "";
		if (city_lat == 0) {
			cityLat = "";
		} else {
			cityLat = String.valueOf(city_lat);
		}

		RequstClient.customerAllMerchantList(String.valueOf(pageIndex),
				merchantType, area1Id, area2Id, String.valueOf(lng),
				String.valueOf(lat), cityLon, cityLat, city, praise, score,
				distance, searchName, new CustomResponseHandler(this, true) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							String status = obj.getString("status");
							// Only status "100" counts as success; the whole body is then mapped
							// by Gson.
							if (status.equals("100")) {
								BeautifulMapMerchantBean merchantBean = new Gson()
										.fromJson(content,
												BeautifulMapMerchantBean.class);

								// Total page count, compared with pageIndex here for the footer
								// and in onLoadMore to stop paging.
								totalCount = merchantBean.getTotalPageNum();
								merchantList = merchantBean.getData();

								// A null or empty data array hides the list and shows the empty
								// notice, whichever page it arrives on.
								if (merchantList == null || merchantList.size() <= 0) {
									xListView.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.VISIBLE);
								} else {
									xListView.setVisibility(View.VISIBLE);
									ll_no_notice.setVisibility(View.GONE);
									// The adapter is created once, on the first non-empty
									// response, and reused afterwards.
									if (adapter == null) {
										adapter = new BeautifulMapListAdapter(
												BeautifulMapListActivity.this);
										xListView.setAdapter(adapter);
									}
									// Page 1 (refresh or new filter) replaces the rows; later
									// pages append to them.
									if (pageIndex == 1) {
										adapter.refresh(merchantList);
									} else {
										adapter.add(merchantList);
									}
									// With totalCount 1 the footer is hidden on the first load;
									// with 3 pages it stays for pages 1 and 2 and hides on page 3.
									if (pageIndex == totalCount) {
										xListView.hideFooter();
									} else {
										xListView.showFooter();
									}
								}
								// Stops both the pull-down and pull-up spinners; an error status
								// stops them too, but after a parse exception they are left
								// running.
								endUpData();
							} else {
								// Undoes onLoadMore's increment so the next pull-up asks for the
								// same page again; page 1 stays 1.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
								// The server's own message is shown to the user.
								String msg = obj.getString("msg");
								Toast.makeText(BeautifulMapListActivity.this,
										msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
						// Same rollback on a network failure: if page 3 fails, pageIndex returns
						// to 2 and the next pull-up requests 3 again.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
					}

				});
	}

	/**
	 * Stops both spinners because the code does not track whether a pull-down or a pull-up started
	 * the request.
	 */
	private void endUpData() {

		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Pull-down restarts at page 1 so the callback replaces the rows.
		pageIndex = 1;
		getDate();
	}

	@Override
	public void onLoadMore() {
		// Increments first, then checks: with totalCount 3 and pageIndex 3, pageIndex becomes 4,
		// no request is sent and the spinners stop.
		pageIndex++;
		if (pageIndex > totalCount) {
			endUpData();
			return;
		}
		getDate();
	}
}
