/*
 * Shows a plan screen that fetches one record from the server, with two start-up requests chosen
 * by an intent extra, and displays it under three tabs. Each successful response is parsed with
 * Gson into the fields beautyRecord, solveSchemeCfgs, zhuanye_project and jiaju_project. The tab
 * handler and the scheme list's click listener later read those fields. Each tab shows a video
 * thumbnail and HTML from its own pair of record fields in one shared video view. The second and
 * third tabs also build a row per product or project into root. Picking a scheme in the horizontal
 * list stores its id in AppContext.solveSchemeId, and the "more" link later reads it from there.
 * That pick re-requests the record and both lists.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanBean;
import com.melnerio.activity.bean.BeautifulPlanBean.ProjectList;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.activity.project.ProjectDetails_2Activity;
import com.melnerio.adapter.HscViewAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.HorizontialListView;
import com.melnerio.wight.MyInitVideo;
import com.melnerio.wight.MyWebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/***
 * 
 * 美丽方案
 * 
 */
public class BeautifulPlanActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Each tab click restyles all three buttons; initViews gives tab1 the selected look before any
	 * data arrives.
	 */
	private Button tab1, tab2, tab3;
	/**
	 * Item positions here index into solveSchemeCfgs, so the adapter and that list must describe
	 * the same entries.
	 */
	private HorizontialListView horizontal;

	/**
	 * Created only on the first successful response with a non-empty scheme list; later responses
	 * assign a new solveSchemeCfgs but only call refresh on this adapter, never pass it the new
	 * list.
	 */
	private HscViewAdapter hscViewAdapter;
	
	/**
	 * One web view per tab; the tab handlers keep exactly one of the three visible.
	 */
	private MyWebView web_1, web_2, web_3;
	/**
	 * Made visible only together with the "more" link, when the open tab's list has five or more
	 * entries.
	 */
	private LinearLayout xiaomei_tip;
	private LinearLayout root;// 添加项目的父容器
	/**
	 * Its click listener is replaced each time tab 2 or tab 3 shows five or more entries, so it
	 * opens the list for whichever tab set it last.
	 */
	private TextView more_projext;
	/**
	 * merchantId and symptomIds come from the launching intent; diagnosisRepartId is assigned from
	 * each start-up response.
	 */
	private String merchantId, symptomIds, diagnosisRepartId;
	/**
	 * Null until a response parses; its video/content pairs 2, 3 and 5 feed tab1, tab2 and tab3.
	 */
	private BeautifulPlanBean.BeautyRecord beautyRecord;
	/**
	 * Replaced by each start-up response; its first entry's id becomes AppContext.solveSchemeId.
	 */
	private ArrayList<BeautifulPlanBean.SolveSchemeCfgs> solveSchemeCfgs;
	/**
	 * Parsed from "productList" and shown under tab2; starting empty means opening tab2 before any
	 * response adds no rows.
	 */
	private ArrayList<BeautifulPlanBean.ProjectList> jiaju_project = new ArrayList<BeautifulPlanBean.ProjectList>();
	/**
	 * Parsed from "projectList" and shown under tab3.
	 */
	private ArrayList<BeautifulPlanBean.ProjectList> zhuanye_project = new ArrayList<BeautifulPlanBean.ProjectList>();
	/**
	 * A single video view shared by all tabs, so each initDatas call overwrites whatever the
	 * previous tab set.
	 */
	private MyInitVideo contentvideo;
	/**
	 * Null until a scheme is picked in the horizontal list; then sent with every
	 * beautyRecordInfoById request.
	 */
	private String solveSchemeId;
	private String recommendId = "";
	/**
	 * Read from preferences in onCreate before either start-up request uses it.
	 */
	private String userId = "";
	private String cityId = "";

	/**
	 * Request codes matched in onActivityResult.
	 */
	private static final int SELETEPROVINCE = 0;
	private static final int SELETECITY = 1;

	/**
	 * Views and listeners are set up before the request, because the response handlers write
	 * straight into those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beautiful_plan);
		// Empties the app-wide projects list each time this screen is created.
		AppContext.getInstance().projects.clear();
		setHeader("美丽方案", true);

		merchantId = getIntent().getStringExtra("merchantID");
		symptomIds = getIntent().getStringExtra("symptomIds");

		PreferencesUtils preferences = PreferencesUtils.getInstance(this);
		userId = preferences.getUserId();
		
		initViews();
		setListener();
		String ActivityType = getIntent().getStringExtra("ActivityType");
		// Any non-null value of the extra, even an empty string, selects the request keyed by
		// customer and merchant.
		if (ActivityType != null) {
			getBeautyRecordInfoByCustomerIdForApp();
		} else
			getBeautyRecordInfoByIdForApp();
	}

	/**
	 * Looks up every view the handlers use and puts the tabs in their tab1-selected state.
	 */
	private void initViews() {
		ImageView header_right_home_Img = (ImageView) findViewById(R.id.header_right_home_Img);
		header_right_home_Img.setVisibility(View.VISIBLE);
		// The header home icon opens MainActivity.
		header_right_home_Img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(BeautifulPlanActivity.this,
						MainActivity.class));
			}
		});

		horizontal = (HorizontialListView) findViewById(R.id.horizontal);

		tab1 = (Button) findViewById(R.id.tab1);
		tab2 = (Button) findViewById(R.id.tab2);
		tab3 = (Button) findViewById(R.id.tab3);

		tab1.setBackgroundResource(R.drawable.activity_select);
		tab1.setTextColor(getResources().getColor(R.color.header_bg));
		tab2.setTextColor(getResources().getColor(R.color.shophome_text_normal));
		tab3.setTextColor(getResources().getColor(R.color.shophome_text_normal));

		contentvideo = (MyInitVideo) findViewById(R.id.contentvideo);

		web_1 = (MyWebView) findViewById(R.id.web_1);
		web_2 = (MyWebView) findViewById(R.id.web_2);
		web_3 = (MyWebView) findViewById(R.id.web_3);

		xiaomei_tip = (LinearLayout) findViewById(R.id.xiaomei_tip);
		xiaomei_tip.setVisibility(View.GONE);

		root = (LinearLayout) findViewById(R.id.root);
		more_projext = (TextView) findViewById(R.id.more_projext);
	}

	/**
	 * Extras are read only when the result is RESULT_OK, so a cancelled result whose data is null
	 * never reaches getStringExtra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == SELETEPROVINCE) {
			String id = data.getStringExtra("seleteId");
			String name = data.getStringExtra("seleteName");
			if (!"".equals(id)) {
			}
		}
		if (resultCode == RESULT_OK && requestCode == SELETECITY) {
			String id = data.getStringExtra("seleteId");
			String name = data.getStringExtra("seleteName");
			if (!"".equals(id)) {
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * A null or empty URL hides the shared video view, otherwise its thumbnail is set from that
	 * URL; null or empty content hides the given web view, otherwise the text is rendered as UTF-8
	 * HTML.
	 */
	private void initDatas(String vdeoURL,String content,MyWebView myWebView) {
		// 初始化视频
		if (vdeoURL != null && !vdeoURL.equals("")) {
			contentvideo.setVisibility(View.VISIBLE);
			contentvideo.setThumbnail(vdeoURL);
		} else {
			contentvideo.setVisibility(View.GONE);
		}

		// 初始化内容详情文本(webview)
		if (content != null && !content.equals("")) {
			myWebView.setVisibility(View.VISIBLE);
			myWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8",
					null);
			
		} else {
			myWebView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends symptom, user, merchant, scheme and city values. On success it fills the four data
	 * fields, shows tab1's content and selects the first scheme.
	 */
	private void getBeautyRecordInfoByIdForApp() {

		RequstClient.beautyRecordInfoById(symptomIds, recommendId, userId,
				merchantId, solveSchemeId, cityId,
				new CustomResponseHandler(this, true) {

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {

							JSONObject obj = new JSONObject(content);
							// Any status other than "100" shows the server's "msg" text as a long
							// toast and leaves the fields unchanged.
							if (obj.getString("status").equals("100")) {

								diagnosisRepartId = obj
										.getString("diagnosisRepartId");
								// Each parse assigns its field at once, so if a later key such as
								// "productList" is missing the catch below leaves the earlier
								// fields already replaced.
								beautyRecord = new Gson().fromJson(
										obj.getString("beautyRecord"),
										BeautifulPlanBean.BeautyRecord.class);

								solveSchemeCfgs = new Gson()
										.fromJson(
												obj.getString("solveSchemeCfgs"),
												new TypeToken<List<BeautifulPlanBean.SolveSchemeCfgs>>() {
												}.getType());
								// "projectList" goes to tab3's list and "productList" to tab2's
								// list.
								zhuanye_project = new Gson()
										.fromJson(
												obj.getString("projectList"),
												new TypeToken<List<BeautifulPlanBean.ProjectList>>() {
												}.getType());
								jiaju_project = new Gson()
										.fromJson(
												obj.getString("productList"),
												new TypeToken<List<BeautifulPlanBean.ProjectList>>() {
												}.getType());
								
								// Puts the screen on tab1 whenever a record arrives, whichever tab
								// was open.
								if (beautyRecord != null ) {
									web_1.setVisibility(View.VISIBLE);
									web_2.setVisibility(View.GONE);
									web_3.setVisibility(View.GONE);
									initDatas(beautyRecord.getVIDEO_URL_2(),beautyRecord.getCONTENT_2(),web_1);
									tab1.setBackgroundResource(R.drawable.activity_select);
									tab2.setBackgroundResource(R.drawable.butiful_plan_middle);
									tab3.setBackgroundResource(R.drawable.butiful_plan_right);
								}

								// An empty or null scheme list leaves AppContext.solveSchemeId and
								// the adapter as they were.
								if (solveSchemeCfgs != null
										&& solveSchemeCfgs.size() > 0) {
									AppContext.solveSchemeId = solveSchemeCfgs
											.get(0).getId();
									if (hscViewAdapter == null) {
										hscViewAdapter = new HscViewAdapter(
												BeautifulPlanActivity.this,
												solveSchemeCfgs);
										horizontal.setAdapter(hscViewAdapter);
									}
									// Index 0 is the same entry whose id was just stored in
									// AppContext.solveSchemeId.
									hscViewAdapter.refresh(0);
									more_projext.setVisibility(View.GONE);
									// Drops product or project rows left from tab2 or tab3, since
									// tab1 is now the one shown.
									root.removeAllViews();
								}
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(BeautifulPlanActivity.this,
										msg, Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
							// Any exception from JSON access or Gson parsing ends here, with no
							// message shown to the user.
							e.getMessage();
						}
					}
				});

	}

	/**
	 * Same parsing and display as getBeautyRecordInfoByIdForApp, but the request carries only
	 * userId and merchantId.
	 */
	private void getBeautyRecordInfoByCustomerIdForApp() {
		RequstClient.getBeautyRecordLists(userId, merchantId,
				new CustomResponseHandler(this, true) {

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {

							JSONObject obj = new JSONObject(content);
							if (obj.getString("status").equals("100")) {

								diagnosisRepartId = obj
										.getString("diagnosisRepartId");
								beautyRecord = new Gson().fromJson(
										obj.getString("beautyRecord"),
										BeautifulPlanBean.BeautyRecord.class);

								solveSchemeCfgs = new Gson()
										.fromJson(
												obj.getString("solveSchemeCfgs"),
												new TypeToken<List<BeautifulPlanBean.SolveSchemeCfgs>>() {
												}.getType());
								zhuanye_project = new Gson()
										.fromJson(
												obj.getString("projectList"),
												new TypeToken<List<BeautifulPlanBean.ProjectList>>() {
												}.getType());
								jiaju_project = new Gson()
										.fromJson(
												obj.getString("productList"),
												new TypeToken<List<BeautifulPlanBean.ProjectList>>() {
												}.getType());

								// 初始化默认显示内容
								if (beautyRecord != null ) {
									web_1.setVisibility(View.VISIBLE);
									web_2.setVisibility(View.GONE);
									web_3.setVisibility(View.GONE);
									initDatas(beautyRecord.getVIDEO_URL_2(),beautyRecord.getCONTENT_2(),web_1);
									tab1.setBackgroundResource(R.drawable.activity_select);
									tab2.setBackgroundResource(R.drawable.butiful_plan_middle);
									tab3.setBackgroundResource(R.drawable.butiful_plan_right);
								}

								// 初始化tab部分内容
								if (solveSchemeCfgs != null
										&& solveSchemeCfgs.size() > 0) {
									AppContext.solveSchemeId = solveSchemeCfgs
											.get(0).getId();
									if (hscViewAdapter == null) {
										hscViewAdapter = new HscViewAdapter(
												BeautifulPlanActivity.this,
												solveSchemeCfgs);
										horizontal.setAdapter(hscViewAdapter);
									}
									hscViewAdapter.refresh(0);
									root.removeAllViews();
									more_projext.setVisibility(View.GONE);
								}

							} else {
								String msg = obj.getString("msg");
								Toast.makeText(BeautifulPlanActivity.this,
										msg, Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
							e.getMessage();
						}
					}
				});

	}

	/**
	 * Used after a scheme is picked. Re-sends the request with the new solveSchemeId and replaces
	 * the record and both lists. It does not replace solveSchemeCfgs or diagnosisRepartId, so the
	 * horizontal list keeps the current scheme set.
	 */
	private void getBeautyRecordInfoByIdForApp1() {

		RequstClient.beautyRecordInfoById(symptomIds, recommendId, userId,
				merchantId, solveSchemeId, cityId,
				new CustomResponseHandler(this, true) {

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {

							JSONObject obj = new JSONObject(content);
							if (obj.getString("status").equals("100")) {

								beautyRecord = new Gson().fromJson(
										obj.getString("beautyRecord"),
										BeautifulPlanBean.BeautyRecord.class);

								zhuanye_project = new Gson()
										.fromJson(obj.getString("projectList"),
												new TypeToken<List<BeautifulPlanBean.ProjectList>>() {
												}.getType());
								jiaju_project = new Gson()
										.fromJson(
												obj.getString("productList"),
												new TypeToken<List<BeautifulPlanBean.ProjectList>>() {
												}.getType());

								if (beautyRecord != null ) {
									// Resets all tab backgrounds, then tab1 is marked selected
									// again just below.
									showNormal();
									tab1.setBackgroundResource(R.drawable.activity_select);
									tab2.setBackgroundResource(R.drawable.butiful_plan_middle);
									tab3.setBackgroundResource(R.drawable.butiful_plan_right);
									web_1.setVisibility(View.VISIBLE);
									web_2.setVisibility(View.GONE);
									web_3.setVisibility(View.GONE);
									initDatas(beautyRecord.getVIDEO_URL_2(),beautyRecord.getCONTENT_2(),web_1);
								}

								// Runs even when beautyRecord is null, so rows from the old scheme
								// never stay on screen.
								root.removeAllViews();
								more_projext.setVisibility(View.GONE);
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(BeautifulPlanActivity.this,
										msg, Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}

	/**
	 * Scheme clicks are only possible once a response has set the adapter, so hscViewAdapter and
	 * solveSchemeCfgs are non-null by then.
	 */
	private void setListener() {

		horizontal.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				hscViewAdapter.refresh(position);
				// The picked id is kept both here and in AppContext before the reload request goes
				// out.
				solveSchemeId = solveSchemeCfgs.get(position).getId();

				AppContext.solveSchemeId = solveSchemeId;
				getBeautyRecordInfoByIdForApp1();
			}
		});

		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);

	}

	/**
	 * Builds one product row. With CURRENT_PRICE "80" and COST_PRICE "100" it shows "￥80" and a
	 * struck-through "￥100"; with a null or empty current price it shows "￥100" alone.
	 */
	private View addProduct_jiaju( final ProjectList beautifulProgram) {
		View view = View.inflate(mContext,R.layout.layout_beautifulplan_item,null);
		RelativeLayout project_item = (RelativeLayout)view.findViewById(R.id.project_item);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		TextView project_company = (TextView) view.findViewById(R.id.project_company);
		TextView project_name = (TextView) view.findViewById(R.id.project_name);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.time_layout);
		TextView project_time = (TextView) view.findViewById(R.id.project_time);

		TextView price1 = (TextView) view.findViewById(R.id.price1);
		TextView price2 = (TextView) view.findViewById(R.id.price2);
		TextView price3 = (TextView) view.findViewById(R.id.price3);
		project_company.setText(beautifulProgram.getMERCHANTNAME());
		ImageManager.LoadProject(beautifulProgram.getPICTURE_URL(), img);
		project_name.setText(beautifulProgram.getNAME());
			// INVISIBLE keeps the time field's space in the row while hiding it.
			project_time.setVisibility(View.INVISIBLE);
		// A null current price passes the empty-string check but fails the null check, so it takes
		// the cost-price branch.
		if(!"".equals(beautifulProgram.getCURRENT_PRICE())&&beautifulProgram.getCURRENT_PRICE()!=null){
			price1.setText("￥"+beautifulProgram.getCURRENT_PRICE());
			price2.setText("￥"+beautifulProgram.getCOST_PRICE());
		}else{
			price1.setText("￥"+beautifulProgram.getCOST_PRICE());
			price2.setText("");
		}
		// The strike-through flag is set even when price2 is blank, where it has no visible
		// effect.
		price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中间带横线
		price3.setText("");

		// Opens a details screen for this item, passing its ID and merchant ID.
		project_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null type id is treated like any type other than "5".
				if ("5".equals(beautifulProgram.getPROJECT_TYPE_ID())) {
					Intent intent = new Intent(mContext,
							ProjectDetails_2Activity.class);
					intent.putExtra("projectId", beautifulProgram.getID());
					intent.putExtra("merchantId", beautifulProgram.getMERCHANT_ID());
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,
							ProjectDetailsActivity.class);
					intent.putExtra("projectId", beautifulProgram.getID());
					intent.putExtra("merchantId", beautifulProgram.getMERCHANT_ID());
					startActivity(intent);
				}
			}
		});
		
		return view;
	}
	/**
	 * Builds one project row from the same layout, adding a duration and a fixed label in price3;
	 * prices follow the same current/cost rule as product rows.
	 */
	private View addProduct_zhuanye(final ProjectList beautifulProgram) {
		View view = View.inflate(mContext,R.layout.layout_beautifulplan_item,null);
		RelativeLayout project_item = (RelativeLayout)view.findViewById(R.id.project_item);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		TextView project_company = (TextView) view.findViewById(R.id.project_company);
		TextView project_name = (TextView) view.findViewById(R.id.project_name);
		TextView project_time = (TextView) view.findViewById(R.id.project_time);

		TextView price1 = (TextView) view.findViewById(R.id.price1);
		TextView price2 = (TextView) view.findViewById(R.id.price2);
		TextView price3 = (TextView) view.findViewById(R.id.price3);
		project_company.setText(beautifulProgram.getMERCHANTNAME());
		ImageManager.LoadProject(beautifulProgram.getPICTURE_URL(), img);
		project_name.setText(beautifulProgram.getNAME());
		// A null or empty duration leaves the time blank;
		// "30" is shown as "30分钟".
		if(beautifulProgram.getOPERA_DATE()!=null&&!beautifulProgram.getOPERA_DATE().equals("")){
			project_time.setText(beautifulProgram.getOPERA_DATE()+"分钟");
		}else{
			project_time.setText("");
		}
		if(!"".equals(beautifulProgram.getCURRENT_PRICE())&&beautifulProgram.getCURRENT_PRICE()!=null){
			price1.setText("￥"+beautifulProgram.getCURRENT_PRICE());
			price2.setText("￥"+beautifulProgram.getCOST_PRICE());
		}else{
			price1.setText("￥"+beautifulProgram.getCOST_PRICE());
			price2.setText("");
		}
			price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中间带横线
			price3.setText("八折");

		// Project rows always open ProjectDetailsActivity, whatever their type id.
		project_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext,
							ProjectDetailsActivity.class);
					intent.putExtra("projectId", beautifulProgram.getID());
					intent.putExtra("merchantId", beautifulProgram.getMERCHANT_ID());
					startActivity(intent);
				
			}
		});
		
		return view;

	}

	/**
	 * Resets backgrounds only; text colours are set separately by each tab case.
	 */
	private void showNormal() {
		tab1.setBackgroundResource(R.drawable.butiful_plan_left);
		tab2.setBackgroundResource(R.drawable.butiful_plan_middle);
		tab3.setBackgroundResource(R.drawable.butiful_plan_right);
	}

	/**
	 * Each case shows its own web view and refills the shared video and content from its pair of
	 * record fields. It then marks its tab and clears root. Tab2 and tab3 then add one row per
	 * list entry.
	 */
	@Override
	public void onClick(View v) {
		showNormal();
		switch (v.getId()) {
		case R.id.tab1:
			web_1.setVisibility(View.VISIBLE);
			web_2.setVisibility(View.GONE);
			web_3.setVisibility(View.GONE);
			// Before any response the record is null, so the views keep whatever state they
			// already had.
			if (beautyRecord != null ) {
				initDatas(beautyRecord.getVIDEO_URL_2(),beautyRecord.getCONTENT_2(),web_1);
			}
			
			tab1.setBackgroundResource(R.drawable.activity_select);
			tab2.setBackgroundResource(R.drawable.butiful_plan_middle);
			tab3.setBackgroundResource(R.drawable.butiful_plan_right);

			tab1.setTextColor(getResources().getColor(R.color.header_bg));
			tab2.setTextColor(getResources().getColor(R.color.shophome_text_normal));
			tab3.setTextColor(getResources().getColor(R.color.shophome_text_normal));
			root.removeAllViews();
			more_projext.setVisibility(View.GONE);
			xiaomei_tip.setVisibility(View.GONE);
			break;
		case R.id.tab2:
			web_1.setVisibility(View.GONE);
			web_2.setVisibility(View.VISIBLE);
			web_3.setVisibility(View.GONE);
			if (beautyRecord != null ) {
				initDatas(beautyRecord.getVIDEO_URL_3(),beautyRecord.getCONTENT_3(),web_2);
			}
			
			tab1.setBackgroundResource(R.drawable.butiful_plan_left);
			tab2.setBackgroundResource(R.drawable.activity_select);
			tab3.setBackgroundResource(R.drawable.butiful_plan_right);

			tab1.setTextColor(getResources().getColor(R.color.shophome_text_normal));
			tab2.setTextColor(getResources().getColor(R.color.header_bg));
			tab3.setTextColor(getResources().getColor(R.color.shophome_text_normal));
			root.removeAllViews();
			more_projext.setVisibility(View.GONE);
			xiaomei_tip.setVisibility(View.GONE);
			// Example: four products give four rows and no link; five give five rows plus the link
			// and tip.
			if (jiaju_project != null && jiaju_project.size() > 0) {
				if (jiaju_project.size()  >= 5) {
					more_projext.setVisibility(View.VISIBLE);
					xiaomei_tip.setVisibility(View.VISIBLE);
					more_projext.setText("查看更多产品");
					// The listener is set again on each visit; the scheme id is read from
					// AppContext when the link is clicked, not when it is set.
					more_projext.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									BeautifulPlanActivity.this,
									BeautifulPlan_ProjectListActivity.class);
							intent.putExtra("merchantId", merchantId);
							intent.putExtra("solveSchemeId",
									AppContext.solveSchemeId);
							// Type "2" goes with the product list; tab3 sends "1" for projects.
							intent.putExtra("type", "2");
							startActivity(intent);
						}
					});
				} else {
					more_projext.setVisibility(View.GONE);
				}
				// Every entry gets a row; the five-entry threshold only controls the link, not how
				// many rows are added.
				for (int i = 0; i < jiaju_project.size(); i++) {
					root.addView(addProduct_jiaju(jiaju_project.get(i)));
				}
			}
			break;
		case R.id.tab3:
			web_1.setVisibility(View.GONE);
			web_2.setVisibility(View.GONE);
			web_3.setVisibility(View.VISIBLE);
			if (beautyRecord != null ) {
				initDatas(beautyRecord.getVIDEO_URL_5(),beautyRecord.getCONTENT_5(),web_3);
			}
			
			tab1.setBackgroundResource(R.drawable.butiful_plan_left);
			tab2.setBackgroundResource(R.drawable.butiful_plan_middle);
			tab3.setBackgroundResource(R.drawable.activity_select);

			tab1.setTextColor(getResources().getColor(R.color.shophome_text_normal));
			tab2.setTextColor(getResources().getColor(R.color.shophome_text_normal));
			tab3.setTextColor(getResources().getColor(R.color.header_bg));

			root.removeAllViews();
			more_projext.setVisibility(View.GONE);
			xiaomei_tip.setVisibility(View.GONE);
			// Same flow as tab2, using the project list and project rows.
			if (zhuanye_project != null && zhuanye_project.size() > 0) {
				if (zhuanye_project.size() >= 5) {
					more_projext.setVisibility(View.VISIBLE);
					xiaomei_tip.setVisibility(View.VISIBLE);
					more_projext.setText("查看更多项目");
					more_projext.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									BeautifulPlanActivity.this,
									BeautifulPlan_ProjectListActivity.class);
							intent.putExtra("merchantId", merchantId);
							intent.putExtra("solveSchemeId",
									AppContext.solveSchemeId);
							intent.putExtra("type", "1");
							startActivity(intent);
						}
					});
				} else {
					more_projext.setVisibility(View.GONE);
				}
				// Rows are appended to root, which was emptied just above, so repeated tab3 clicks
				// do not duplicate them.
				for (int i = 0; i < zhuanye_project.size(); i++) {
					root.addView(addProduct_zhuanye(zhuanye_project.get(i)));
				}

			}
			break;
		}
	}

}
