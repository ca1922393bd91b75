/*
 * Lets the user pick a city from a list the server sends, either by tapping a hot city in the grid
 * or an entry in the alphabetical list, narrowed by whatever is typed in the header search box.
 * onCreate reads the intent extras, wires the views in initView, then calls getDate. getDate
 * requests cities for the current cityName and type and rebuilds both adapters from the response.
 * Every text change runs getDate again. A tapped city is written into AppContext and, unless the
 * caller tag is "IndexHomeFragment_1", also returned with result code 100 before the screen
 * closes.
 */
package com.melnerio.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.CityListBean;
import com.melnerio.adapter.HotCityGridViewAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.MyLetterListView;
import com.melnerio.wight.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.Header;
import org.json.JSONObject;

public class BeautifulMapSelectCityActivity extends BaseActivity {

	private TextView location_city;

	private TextView dialog;

	private MyLetterListView letterListView;

	// 根据拼音来排列ListView里面的数据类
	private PinyinComparator pinyinComparator;

	/**
	 * City passed in by the caller; it is handed to HotCityGridViewAdapter each time the hot-city
	 * grid is rebuilt.
	 */
	private String city;

	// listView中要现实的城市全局变量
	private ListView city_listView;

	// 热门城市的gridView
	private GridView gv_hot_city;

	private HotCityGridViewAdapter gridViewAdapter;

	/**
	 * Caller tag from the intent; when it equals "IndexHomeFragment_1" a selection is stored only
	 * in AppContext and no result intent is set.
	 */
	private String fromActivity;

	private EditText header_map_select_city;

	// 默认搜索城市为空
	private String cityName = "";

	/**
	 * Sent with every city request alongside cityName.
	 */
	private String type;

	private TextView no_city_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beatifulmap_selectcity);
		setHeader("", true);
		Intent intent = getIntent();
		city = intent.getStringExtra("city");
		type = intent.getStringExtra("type");
		fromActivity = intent.getStringExtra("fromActivity");
		// initView must run first, because getDate's callback writes into the list, grid and
		// placeholder views and sorts with pinyinComparator, all of which are assigned there.
		initView();
		getDate();
	}

	/**
	 * 初始化控件
	 */

	private void initView() {
		pinyinComparator = new PinyinComparator();
		header_map_select_city = (EditText) findViewById(R.id.header_map_select_city);
		header_map_select_city.setVisibility(View.VISIBLE);
		header_map_select_city.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, deletions included, trims the text and issues a new request;
				// clearing the box sends an empty cityName again, the same as on first load.
				cityName = header_map_select_city.getText().toString().trim();
				getDate();
			}
		});
		AppContext app = AppContext.getInstance();
		location_city = (TextView) findViewById(R.id.location_city);
		// Shows the city held in AppContext, which does not depend on the "city" extra.
		location_city.setText(app.city);
        city_listView = (ListView) findViewById(R.id.city_list);
		no_city_layout = (TextView) findViewById(R.id.no_city_layout);
		dialog = (TextView) findViewById(R.id.dialog);
		// The handler and the overlay runnable must exist before the letter bar can report a
		// touch, since its listener posts overlayThread.
		handler = new Handler();
		overlayThread = new OverlayThread();

		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
				/*
				 * 为gridView设置adapter
				 */
		gv_hot_city = (GridView) findViewById(R.id.gv_hot_city);
		gv_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection goes into AppContext for every caller; for example, tapping a hot
				// city sets selectcity_city, selectcity_lng and selectcity_lat from that grid
				// item.
				AppContext.isSelectCity = true;
				AppContext app = AppContext.getInstance();
				app.selectcity_city = ((CityListBean.CityInfo) gridViewAdapter.getItem(position)).getNAME();
				;
				app.selectcity_lng = ((CityListBean.CityInfo) gridViewAdapter.getItem(position)).getLONGITUDE();
				;
				app.selectcity_lat = ((CityListBean.CityInfo) gridViewAdapter.getItem(position)).getLATITUDE();
				;
				// Other callers also receive the city through the activity result: code 100 with
				// extras city_name, city_lon and city_lat.
				if (!fromActivity.equals("IndexHomeFragment_1")) {
					Intent intent = new Intent();
					intent.putExtra("city_name", ((CityListBean.CityInfo) gridViewAdapter.getItem(position)).getNAME());
					intent.putExtra("city_lon",
							((CityListBean.CityInfo) gridViewAdapter.getItem(position)).getLONGITUDE());
					intent.putExtra("city_lat",
							((CityListBean.CityInfo) gridViewAdapter.getItem(position)).getLATITUDE());
					setResult(100, intent);
				}
				back();
			}
		});

		city_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppContext.isSelectCity = true;
				AppContext app = AppContext.getInstance();
				// Same flow as the grid, but the item comes from the list adapter that the latest
				// getDate response installed, so position indexes the current filtered and sorted
				// list.
				app.selectcity_city = ((CityListBean.CityInfo) adapter.getItem(position)).getNAME();
				;
				app.selectcity_lng = ((CityListBean.CityInfo) adapter.getItem(position)).getLONGITUDE();
				;
				app.selectcity_lat = ((CityListBean.CityInfo) adapter.getItem(position)).getLATITUDE();
				;

				if (!fromActivity.equals("IndexHomeFragment_1")) {
					Intent intent = new Intent();
					intent.putExtra("city_name", ((CityListBean.CityInfo) adapter.getItem(position)).getNAME());
					intent.putExtra("city_lon",
							((CityListBean.CityInfo) adapter.getItem(position)).getLONGITUDE());
					intent.putExtra("city_lat",
							((CityListBean.CityInfo) adapter.getItem(position)).getLATITUDE());
					setResult(100, intent);
				}
				back();
			}
		});
	}

	/**
	 * 从网络中获取城市列表
	 */

	private void getDate() {
		RequstClient.customerCityAllList(cityName,type, new CustomResponseHandler(this, false) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
				    JSONObject obj = new JSONObject(content);
				    // Only a status of "100" is parsed into a CityListBean; any other status shows
				    // the server's msg as a toast and leaves the current lists as they were.
				    if (obj.getString("status").equals("100")) {
					CityListBean cityListBean = new Gson().fromJson(content, CityListBean.class);
					ArrayList<CityListBean.CityInfo> cityInfoList = cityListBean.getData();
						ArrayList<CityListBean.CityInfo> hotCityList = cityListBean.getHotCity();
						/**
						 * 这部分用来处理热门城市
						 */
					if(hotCityList != null && hotCityList.size() > 0) {
							gv_hot_city.setVisibility(View.VISIBLE);
							gridViewAdapter = new HotCityGridViewAdapter(hotCityList, city, BeautifulMapSelectCityActivity.this);
							gv_hot_city.setAdapter(gridViewAdapter);
						}else {
							// INVISIBLE rather than GONE keeps the grid's space in the layout when
							// no hot cities come back.
							gv_hot_city.setVisibility(View.INVISIBLE);
						}
						/**
						 * 这部分处理城市列表
						 */
							if ( cityInfoList != null  && cityInfoList.size() > 0) {
								// Normalizes each index letter before sorting: a FIRSTSTR of "*"
								// becomes "#", and a lowercase one is upper-cased, for example "s"
								// becomes "S"; entries whose FIRSTSTR is null or empty are skipped
								// and keep that value.
								for (int i = 0; i < cityInfoList.size(); i++) {
									if(cityInfoList.get(i).getFIRSTSTR() != null && !"".equals(cityInfoList.get(i).getFIRSTSTR())) {
										if (cityInfoList.get(i).getFIRSTSTR() == null||cityInfoList.get(i).getFIRSTSTR().equals("*")||cityInfoList.get(i).getFIRSTSTR().equals("")){
											//如果数据为空，给其赋值#号
											cityInfoList.get(i).setFIRSTSTR("#");
										}
										//取出首字母
										char c = cityInfoList.get(i).getFIRSTSTR().charAt(0);
										if(Character.isLowerCase(c)) {
											//如果首字母为小写，把其转为大写
											cityInfoList.get(i).setFIRSTSTR(cityInfoList.get(i).getFIRSTSTR().toUpperCase());
										}
									}
								}
								//对城市列表进行排列
								Collections.sort(cityInfoList, pinyinComparator);
								city_listView.setVisibility(View.VISIBLE);
								no_city_layout.setVisibility(View.GONE);
								// The sorted list gets a new adapter; LetterListViewListener reads
								// section positions from this same adapter field.
								adapter = new CityListAdapter(BeautifulMapSelectCityActivity.this, cityInfoList);
								city_listView.setAdapter(adapter);
							}else {
								// No cities, for example a search with no match, swaps the list
								// for the no_city_layout message; the previous adapter is not
								// cleared from the field.
								city_listView.setVisibility(View.GONE);
								no_city_layout.setVisibility(View.VISIBLE);
							}
						}else {
							String msg = obj.getString("msg");
							Toast.makeText(BeautifulMapSelectCityActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					}catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}
	/**
	 *  用来处理adapter和dialog之间的交互事件
	 */
	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			// Before any list has loaded, adapter is null and only the letter overlay appears; a
			// position of -1 means no city falls under that letter, so the list keeps its scroll
			// position.
			if(adapter != null) {
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					city_listView.setSelection(position);
				}
			}
			dialog.setText(s);
			dialog.setVisibility(View.VISIBLE);
			// Removing the pending hide first means the overlay disappears one second after the
			// last letter touched, not after the first.
			handler.removeCallbacks(overlayThread);
			//延迟一秒后执行，让overlay为不可见
			handler.postDelayed(overlayThread, 1000);
		}
	}

    //设置overlay不可见
	private class OverlayThread implements Runnable{
		@Override
		public void run() {
			// Runs through the handler created in initView, so it changes the view on that
			// handler's looper.
			dialog.setVisibility(View.GONE);
		}
	}

	private CityListAdapter adapter;
	private Handler handler;
	private OverlayThread overlayThread;
}
