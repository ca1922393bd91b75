/*
 * Lists the finished items of one project, named and identified by the launching intent's extras.
 * Each successful answer replaces the list and the adapter as a whole, so nothing is paged or
 * appended. The list is requested from initView during onCreate, again on every onResume, and on
 * pull-to-refresh. Pull-to-load-more only stops the load indicator. The back button opens
 * BeatifulPlanActivity and finishes this screen.
 */
package com.melnerio.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.adapter.BeatifulPlanProjectInfoAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.xlist.XListView;
import com.melnerio.wight.xlist.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatifulProjectInfoActivity extends BaseActivity implements
		IXListViewListener {

	private Button btn_back_plan;
	private XListView lv_project_info;
	private List<DoneProjectBean> beanList;
	private String projectName;
	private BeatifulPlanProjectInfoAdapter adapter;
	/**
	 * Default id, overwritten in initView by the "projectId" extra.
	 */
	private String projectId = "2937";
	/**
	 * Default id, replaced in onCreate by the stored user id.
	 */
	private String custormId = "1234";
	private int pIndex = 1;
	private int totalCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_info);
		custormId = PreferencesUtils.getInstance(
				BeatifulProjectInfoActivity.this).getUserId();
		initView();
	}

	private void initView() {
		btn_back_plan = (Button) findViewById(R.id.btn_back_plan);
		btn_back_plan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Starts the plan screen as a new activity instead of only finishing, then removes
				// this one from the stack.
				BeatifulProjectInfoActivity.this
						.startActivity(new Intent(
								BeatifulProjectInfoActivity.this,
								BeatifulPlanActivity.class));
				BeatifulProjectInfoActivity.this.finish();
			}
		});
		lv_project_info = (XListView) findViewById(R.id.lv_beatiful_project_info);
		lv_project_info.setPullLoadEnable(true);
		lv_project_info.setPullRefreshEnable(true);
		lv_project_info.setTheOnlyMark("BeatifulProjectInfoActivity");
		lv_project_info.setXListViewListener(this);
		// The launching intent must supply "projectName" for the header and "projectId" for the
		// request.
		projectName = getIntent().getExtras().getString("projectName");
		projectId = getIntent().getExtras().getString("projectId");
		setHeader(projectName, true);
		getDoneProjectItemList();
	}

	private void getDoneProjectItemList() {
		RequstClient
				.getDonePrejectListItem(
						custormId,
						projectId,
						"",
						"",
						new CustomResponseHandler(
								BeatifulProjectInfoActivity.this, true) {
							@Override
							public void onFinish() {
								super.onFinish();
							}

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, String content) {
								super.onSuccess(statusCode, headers, content);
								try {
									JSONObject obj = new JSONObject(content);
									if (obj.getString("status").equals("100")) {
										// A new list and adapter are made on every success, so a
										// refresh or resume shows only the latest answer with no
										// duplicates.
										beanList = new ArrayList<DoneProjectBean>();
										beanList.addAll(getProjectItemList(
												"projectList", content));
										adapter = new BeatifulPlanProjectInfoAdapter(
												BeatifulProjectInfoActivity.this,
												beanList);
										lv_project_info.setAdapter(adapter);
										lv_project_info.stopRefresh();
										// The whole list arrives in one answer, so the load-more
										// footer is hidden after each load.
										lv_project_info.hideFooter();
									}else {
										// msg is read only when status is not "100", so a
										// successful answer need not carry it.
										String msg = obj.getString("msg");
										Toast.makeText(BeatifulProjectInfoActivity.this, msg,
												Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});

	}

	/**
	 * Each element under jsonKey becomes one bean; MERCHANT_ID is stored through setTypeId. A
	 * JSONException stops the loop and returns the rows parsed so far.
	 */
	private List<DoneProjectBean> getProjectItemList(String jsonKey,
			String jsonString) {
		List<DoneProjectBean> list = new ArrayList<DoneProjectBean>();
		try {
			JSONObject object = new JSONObject(jsonString);
			JSONArray array = object.getJSONArray(jsonKey);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				DoneProjectBean doneBean = new DoneProjectBean();
				doneBean.setOrderId(jsonObject.getString("ORDER_ID"));
				doneBean.setAppUrl(jsonObject.getString("APP_PICTURE_URL"));
				doneBean.setPictureUrl(jsonObject.getString("PICTURE_URL"));
				doneBean.setProjcetName(jsonObject.getString("PROJECT_NAME"));
				doneBean.setProjectId(jsonObject.getString("PROJECT_ID"));
				doneBean.setScheduleDate(jsonObject.getString("SCHEDULE_DATE"));
				doneBean.setScheduleEndDate(jsonObject
						.getString("SCHEDULE_END_DATE"));
				doneBean.setStatus(jsonObject.getString("STATUS"));
				doneBean.setCommentStatu(jsonObject.getString("COMMENT_STATUS"));
				doneBean.setTypeId(jsonObject.getString("MERCHANT_ID"));
				doneBean.setPid(jsonObject.getString("PID"));
				list.add(doneBean);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the list is requested again on first display
		// and each time the screen comes back to the front.
		getDoneProjectItemList();
	}

	@Override
	public void onRefresh() {
		// A refresh repeats the full request; the success handler stops the refresh indicator.
		getDoneProjectItemList();
	}

	@Override
	public void onLoadMore() {
		// There are no further pages to fetch, so the load request is only acknowledged.
		lv_project_info.stopLoadMore();
	}
}
