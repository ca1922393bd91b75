/*
 * Shows the evaluations posted for one project. onCreate reads the merchant and project IDs from
 * the intent extras and, when the network is up, requests the list through RequstClient. A reply
 * with status "100" has its "data" array parsed into BeautifulDiaryBean items, which a new adapter
 * binds to the XListView; any other status shows the server's "msg" in a toast. ll_no_network and
 * ll_no_notice cover the offline case and the empty-list case. Pull-to-refresh starts a fresh list
 * and repeats the same request.
 */
package com.melnerio.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulDiaryBean;
import com.melnerio.adapter.BeatifulPlanEvaluationAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectBeenEvaluatedActivity extends BaseActivity implements XListView.IXListViewListener{

	private XListView lv_beatiful_evaluation;
	private List<BeautifulDiaryBean> beanList;
	private BeatifulPlanEvaluationAdapter beenAdapter;
	private LinearLayout ll_no_notice, ll_no_network;
	/**
	 * These defaults are overwritten in initData by the "merchantID" and "projectID" extras before
	 * any request is sent.
	 */
	private String merchantId = "658", projectID = "3806";
	private int pIndex = 1,totalCount=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_evaluation);
		setHeader("评价", true);
		initUI();
		initData();
	}

	/**
	 * Enables both pull directions and registers this activity as the XListView listener, so
	 * onRefresh and onLoadMore are called back here.
	 */
	private void initUI() {

		lv_beatiful_evaluation = (XListView) findViewById(R.id.lv_beatiful_evaluation);
		lv_beatiful_evaluation.setPullLoadEnable(true);
		lv_beatiful_evaluation.setPullRefreshEnable(true);
		lv_beatiful_evaluation.setTheOnlyMark("ProjectBeenEvaluatedActivity");
		lv_beatiful_evaluation.setXListViewListener(this);
		ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);
	}

	private void initData() {
		merchantId = getIntent().getExtras().getString("merchantID");
		projectID = getIntent().getExtras().getString("projectID");
		// Must exist before the request, because onSuccess appends to it rather than assigning it.
		beanList = new ArrayList<BeautifulDiaryBean>();
		if (Utils.isNetworkConnected(this)) {
			getBeenEvaluatgedLists();
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	/**
	 * Each successful reply builds a new adapter over beanList and sets it, rebinding the whole
	 * list; a non-"100" status or a JSON error leaves beanList and the views as they were.
	 */
	private void getBeenEvaluatgedLists() {

		RequstClient.getBeenEvaluatedList(projectID, merchantId,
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
							if (!obj.getString("status").equals("100")) {
								Toast.makeText(ProjectBeenEvaluatedActivity.this, msg,
										Toast.LENGTH_LONG).show();
								
							} else {
								// addAll appends, so onRefresh swaps in an empty list first;
								// otherwise three items loaded twice would show as six.
								beanList.addAll(getBeenEvaluatedInfos("data",content));
								if (beanList.size() == 0) {
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.VISIBLE);
								} else {
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.GONE);

								}
								beenAdapter = new BeatifulPlanEvaluationAdapter(ProjectBeenEvaluatedActivity.this,beanList);
								lv_beatiful_evaluation.setAdapter(beenAdapter);
								lv_beatiful_evaluation.hideFooter();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	
	}

	/**
	 * Reads six string keys from each element of the array under jsonKey. A missing key makes
	 * getString throw, which ends the loop, and the items built so far are returned: in a
	 * five-element array whose third element lacks "SCORE", two beans come back. A missing jsonKey
	 * or bad JSON gives an empty list.
	 */
	private List<BeautifulDiaryBean> getBeenEvaluatedInfos(String jsonKey,String jsonString){
		List<BeautifulDiaryBean> list = new ArrayList<BeautifulDiaryBean>();
		try {
			JSONObject object = new JSONObject(jsonString);
			JSONArray array = object.getJSONArray(jsonKey);
			BeautifulDiaryBean beans;
			for (int i = 0; i < array.length(); i++) {
				beans = new BeautifulDiaryBean();
				JSONObject jsonObject = array.getJSONObject(i);
				beans.setDiaryContent(jsonObject.getString("CONTENT"));
				beans.setCreateDate(jsonObject.getString("CREATE_DATE"));
				beans.setImageUrl(jsonObject.getString("PICTURE_URL"));
				beans.setName(jsonObject.getString("NAME"));
				beans.setScore(jsonObject.getString("SCORE"));
				beans.setBedName(jsonObject.getString("BEDNAME"));
				list.add(beans);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	@Override
	public void onRefresh() {
		// Re-binds the items already in memory until the list comes again; until a successful load
		// has created beenAdapter there is nothing to re-bind.
		if (beenAdapter != null) {
			beenAdapter.refresh(beanList);
		}
		// A new list is assigned rather than clearing the old one, so the list object just passed
		// to refresh stays untouched; onSuccess fills this new one and binds it through a new
		// adapter.
		beanList = new ArrayList<BeautifulDiaryBean>();
		getBeenEvaluatgedLists();
		// Runs right after the request is sent, not in its callback, so the refresh indicator
		// stops before the reply arrives.
		lv_beatiful_evaluation.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		pIndex++;
		lv_beatiful_evaluation.stopLoadMore();
	}

}
