/*
 * Shows a list of provinces, or of the cities in one province, fetched from the server and chosen
 * by the "typeValue" extra. The title "选择省份" selects provinces; any other title selects cities for
 * the "provinceId" extra. Both loaders parse the response into CityListBean, put a "全部" entry with
 * an empty ID at the top and bind the list to Province_CityListAdpter. A tap calls back(), and
 * when the caller is BeautifulPlanActivity it first sets the picked ID and name as the result.
 */
package com.melnerio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.bean.CityListBean;
import com.melnerio.adapter.Province_CityListAdpter;
import com.melnerio.fragment.home.BeautifulPlanActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 选择省份和城市为了搜地址
 */
public class Province_CityListActivity extends BaseActivity {

	/**
	 * typeValue serves as both the header title and the mode switch. provinceId is used only in
	 * city mode, and fromActivity is checked when an item is tapped.
	 */
	private ListView province_list;
	private String typeValue;
	private String provinceId;
	private Province_CityListAdpter adapter;
	private String fromActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province_citylist);
		Intent intent = getIntent();
		typeValue = intent.getStringExtra("typeValue");
		provinceId = intent.getStringExtra("provinceId");
		fromActivity=intent.getStringExtra("fromActivity");
		setHeader(typeValue, true);
		province_list = (ListView) findViewById(R.id.province_list);
		// The typeValue extra is required, since equals is called on it.
		if (typeValue.equals("选择省份")) {
			customerProvinceList();
		} else {
			customerCityList();
		}
	}

	/**
	 * 获取省列表
	 */
	private void customerProvinceList() {
		// The province request needs no parameters.
		RequstClient.customerProvinceList(new CustomResponseHandler(this, true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// Only status "100" fills the list; any other status shows the server's msg as
					// a long toast.
					if (obj.getString("status").equals("100")) {
						CityListBean cityList = (new Gson()).fromJson(content,
								CityListBean.class);
						final ArrayList<CityListBean.CityInfo> cityInfoList = cityList
								.getData();
						// A null or empty list leaves the ListView without an adapter, so nothing
						// can be tapped.
						if (cityInfoList != null && cityInfoList.size() > 0) {
							// CityInfo is an inner class, so it is created through a CityListBean
							// instance. Inserting it at index 0 shifts the server entries down,
							// and picking it returns an empty seleteId.
							CityListBean.CityInfo cityInfo=new CityListBean().new CityInfo();
							cityInfo.setID("");
							cityInfo.setNAME("全部");
							cityInfoList.add(0, cityInfo);
							adapter = new Province_CityListAdpter(
									Province_CityListActivity.this, cityInfoList);
							province_list.setAdapter(adapter);
							province_list
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> arg0, View arg1,
												int position, long arg3) {
											CityListBean.CityInfo cityInfo=adapter.getItem(position);
											
											// fromActivity must be non-null here. For any caller
											// other than BeautifulPlanActivity, no result is set,
											// but back() still runs.
											if (fromActivity.equals("BeautifulPlanActivity")) {
												Intent intent=new Intent(Province_CityListActivity.this,BeautifulPlanActivity.class);
												intent.putExtra("seleteId", cityInfo.getID());
												intent.putExtra("seleteName", cityInfo.getNAME());
												Province_CityListActivity.this.setResult(Activity.RESULT_OK, intent);
											}
											back();
										}
									});
						}
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(Province_CityListActivity.this, msg, Toast.LENGTH_LONG)
								.show();
					}
				} catch (Exception e) {
					// Any parse or JSON failure is caught here and the list stays as it was.
					e.getMessage();
				}
			}
		});
	}

	// 获取市列表
	private void customerCityList() {
		// City mode sends provinceId from the intent.
		RequstClient.customerCityList(provinceId,
				new CustomResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);

							if (obj.getString("status").equals("100")) {
								CityListBean cityList = (new Gson()).fromJson(
										content, CityListBean.class);
								final ArrayList<CityListBean.CityInfo> cityInfoList = cityList
										.getData();
								if (cityInfoList != null
										&& cityInfoList.size() > 0) {
									// Same "全部" entry as in province mode, so position 0 always
									// means "all".
									CityListBean.CityInfo cityInfo=new CityListBean().new CityInfo();
									cityInfo.setID("");
									cityInfo.setNAME("全部");
									cityInfoList.add(0, cityInfo);
									adapter = new Province_CityListAdpter(
											Province_CityListActivity.this,
											cityInfoList);
									province_list.setAdapter(adapter);
									province_list
											.setOnItemClickListener(new AdapterView.OnItemClickListener() {
												@Override
												public void onItemClick(
														AdapterView<?> arg0,
														View arg1, int position,
														long arg3) {
													CityListBean.CityInfo cityInfo = adapter
															.getItem(position);
													// Returns seleteId and seleteName to the caller only
													// for BeautifulPlanActivity, matching province mode.
													if (fromActivity.equals("BeautifulPlanActivity")) {
														Intent intent=new Intent(Province_CityListActivity.this,BeautifulPlanActivity.class);
														intent.putExtra("seleteId", cityInfo.getID());
														intent.putExtra("seleteName", cityInfo.getNAME());
														Province_CityListActivity.this.setResult(Activity.RESULT_OK, intent);
													}
													back();
													
												}
											});
								}
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(Province_CityListActivity.this,
										msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							// Failures here are swallowed in the same way as in province mode.
							e.getMessage();
						}
					}
				});
	}


}
