/*
 * Lists more projects or products for a beauty plan, paged and filterable by province and city.
 * The "type" extra picks the mode: "1" means projects and anything else means products, and the
 * same flag goes to the adapter. Each getDate call sends the current page, merchant, stored user
 * id, region filters, plan id and type. onRefresh, onLoadMore and region picks change pageIndex or
 * the filters first. The response then replaces or appends adapter rows, depending on whether the
 * page is 1.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.Province_CityListActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanProjectListBean;
import com.melnerio.adapter.BeautifulPlan_ProjectListAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/*
 * 美丽方案项目更多列表
 */
public class BeautifulPlan_ProjectListActivity extends BaseActivity implements
		XListView.IXListViewListener {
	/**
	 * Request codes for the picker screen; onActivityResult tells the two picks apart by them.
	 */
	private static final int SELETEPROVINCE = 0;
	private static final int SELETECITY = 1;
	private String provinceId = "";// 省份Id
	private String cityId = ""; // 城市Id
	private XListView xListView;
	private BeautifulPlan_ProjectListAdapter adapter;
	private String merchantId, userId, type;
	/**
	 * pageIndex is the 1-based page last requested, and totalCount is the server's page count.
	 * totalCount starts at 1, so a load-more before any response has arrived sends no request.
	 */
	private int pageIndex = 1;
	private int totalCount = 1;
	private LinearLayout province_list, city_list;
	private TextView province_name, city_name, no_projectlist;
	private String solveSchemeId;
	private boolean isProject = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beautifulplan_projectlist);
		// Empties the app-wide projects list held by AppContext each time this screen is created.
		AppContext.getInstance().projects.clear();
		Intent intent = getIntent();
		merchantId = intent.getStringExtra("merchantId");
		solveSchemeId = intent.getStringExtra("solveSchemeId");
		type = intent.getStringExtra("type");
		// type is used without a null check, so the launching intent must carry the "type" extra.
		if (type.equals("1")) {
			isProject = true;
			setHeader("更多项目", true);
		} else {
			isProject = false;
			setHeader("更多产品", true);
		}
		initViews();
		getDate();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		province_list = (LinearLayout) findViewById(R.id.province_list);
		city_list = (LinearLayout) findViewById(R.id.city_list);
		province_name = (TextView) findViewById(R.id.province_name);
		city_name = (TextView) findViewById(R.id.city_name);
		no_projectlist = (TextView) findViewById(R.id.no_projectlist);

		province_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BeautifulPlan_ProjectListActivity.this,
						Province_CityListActivity.class);
				intent.putExtra("fromActivity", "BeautifulPlanActivity");
				intent.putExtra("typeValue", "选择省份");
				startActivityForResult(intent, SELETEPROVINCE);
			}
		});
		city_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A city can only be picked once a province is chosen, and the chosen province id
				// is passed along to the city picker.
				if("".equals(provinceId) || provinceId == null){
					Toast.makeText(BeautifulPlan_ProjectListActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent(BeautifulPlan_ProjectListActivity.this,
							Province_CityListActivity.class);
					intent.putExtra("fromActivity", "BeautifulPlanActivity");
					intent.putExtra("typeValue", "选择城市");
					intent.putExtra("provinceId", provinceId);
					startActivityForResult(intent, SELETECITY);
				}
			}
		});
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("CommodityListFragment");
		xListView.setXListViewListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picking a province clears the city filter and resets its label, so the next request
		// filters by the new province alone. It then reloads from page 1.
		if (resultCode == RESULT_OK && requestCode == SELETEPROVINCE) {
			String seleteId = data.getStringExtra("seleteId");
			String seleteName = data.getStringExtra("seleteName");
			// Results with a null or empty name are ignored, leaving the filters and the list as
			// they were.
			if (!"".equals(seleteName) && seleteName != null) {
				provinceId = seleteId;
				province_name.setText(seleteName);
				cityId = "";
				city_name.setText("选择城市");
				pageIndex = 1;
				getDate();
			}
		}
		if (resultCode == RESULT_OK && requestCode == SELETECITY) {
			String seleteId = data.getStringExtra("seleteId");
			String seleteName = data.getStringExtra("seleteName");
			if (!"".equals(seleteName) && seleteName != null) {
				cityId = seleteId;
				city_name.setText(seleteName);
				pageIndex = 1;
				getDate();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 请求网络数据
	 */
	private void getDate() {
		PreferencesUtils preferences = PreferencesUtils
				.getInstance(BeautifulPlan_ProjectListActivity.this);
		userId = preferences.getUserId();
		// userId is read fresh from preferences on every request, so a change to the stored user
		// shows on the next page or refresh.
		RequstClient
				.getBeautyRecodeProjectProduct(String.valueOf(pageIndex),
						merchantId, userId, provinceId, cityId, solveSchemeId,type,
						new CustomResponseHandler(
								BeautifulPlan_ProjectListActivity.this,true) {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, String content) {
								super.onSuccess(statusCode, headers, content);
								try {
									JSONObject obj = new JSONObject(content);
									if (obj.getString("status").equals("100")) {
										BeautifulPlanProjectListBean beautifulPlanProjectList = new Gson()
												.fromJson(content,
														BeautifulPlanProjectListBean.class);
										ArrayList<BeautifulPlanProjectListBean.ProjectList> projectList = beautifulPlanProjectList
												.getProjectList();
										totalCount = beautifulPlanProjectList
												.getTotalPageNum();
										if (projectList != null
												&& projectList.size() > 0) {
											no_projectlist
													.setVisibility(View.GONE);
											xListView
													.setVisibility(View.VISIBLE);
											if (adapter == null) {
												adapter = new BeautifulPlan_ProjectListAdapter(
														BeautifulPlan_ProjectListActivity.this,isProject);
												xListView.setAdapter(adapter);
											}
											// Page 1 replaces the adapter rows and later pages
											// append. For example, with 3 pages the footer hides
											// once page 3 loads. A further pull raises pageIndex
											// to 4, which exceeds totalCount, so no request goes
											// out.
											if (pageIndex == 1) {
												adapter.refresh(projectList);
											} else {
												adapter.add(projectList);
											}
											if (pageIndex == totalCount) {
												xListView.hideFooter();
											} else {
												xListView.showFooter();
											}
										} else {
											// An empty page hides the whole list and shows the
											// no-projects text, even when earlier pages were
											// already loaded.
											no_projectlist
													.setVisibility(View.VISIBLE);
											xListView.setVisibility(View.GONE);
										}
										// Stops the pull spinners; an error status stops them
										// too, but after an exception they stay in the loading
										// state.
										endUpData();
									}else{
										// On an error status the page counter steps back, so the
										// next load-more asks for the same page again. Page 1 is
										// never decremented.
										if (pageIndex > 1) {
											pageIndex--;
										}
										endUpData();
										String msg = obj.getString("msg");
										Toast.makeText(BeautifulPlan_ProjectListActivity.this, msg, Toast.LENGTH_LONG).show();
									}
								} catch (Exception e) {
									e.getMessage();
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
								super.onFailure(statusCode, headers, responseBody, error);
								// A network failure rolls back the page counter the same way, then
								// stops the spinners.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
							}
						});
	}

	/**
	 * 刷新
	 */
	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts from page 1 and keeps the current region filters.
		pageIndex = 1;
		getDate();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is advanced before the check; an error status rolls it back. Once it passes
		// totalCount no request is sent, and the pull only ends the loading state.
		pageIndex++;
		if (pageIndex <= totalCount) {
			getDate();
		} else {
			endUpData();
		}
	}
}
