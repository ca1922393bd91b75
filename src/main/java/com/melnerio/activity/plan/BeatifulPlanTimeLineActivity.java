/*
 * Shows one user's diary entries page by page in a pull-to-refresh list, where the entries are the
 * timeline, photos or diary chosen by the launching intent. onCreate reads the user id and diary
 * type, then initData requests page 1 through getBeautyDiaryLists. Rows from each successful
 * response are parsed by getBeautyDiaryInfos and appended to the shared diaryBeanList. The adapter
 * is bound to that list on page 1 and notified on later pages. onLoadMore moves pIndex forward
 * before requesting, and onRefresh resets pIndex and the list; both answer handlers step pIndex
 * back when a later page fails.
 */
package com.melnerio.activity.plan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulDiaryBean;
import com.melnerio.adapter.BeatifulPlanTimeLineAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;
import com.melnerio.wight.xlist.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatifulPlanTimeLineActivity extends BaseActivity implements
		IXListViewListener {

	private LinearLayout ll_no_notice;
	private BeatifulPlanTimeLineAdapter mAdapter;
	private LinearLayout ll_no_network;
	/**
	 * Default id, replaced in onCreate by the id stored in preferences.
	 */
	private String customerId = "4585";
	private int pIndex = 1;
	/**
	 * Page count from the last successful response's totalPageNum; onLoadMore compares pIndex
	 * against it.
	 */
	private int totalCount= 1;
	private String type;
	private String diaryType;
	private XListView lv_betifulplan_timeline;
	private List<BeautifulDiaryBean> diaryBeanList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beatifulplan_timeline);
		customerId = PreferencesUtils.getInstance(BeatifulPlanTimeLineActivity.this).getUserId();
		// The launching intent must carry a "diaryType" extra. It picks the header and request
		// type here and is also handed to the adapter.
		diaryType = getIntent().getExtras().getString("diaryType");
		if (diaryType.equals("time")) {
			setHeader("时间线", true);
			// "time" and "diary" both request type "1" and differ only in header and adapter mode;
			// "photo" requests type "2".
			this.type = "1";
		} else if (diaryType.equals("photo")) {
			setHeader("照片", true);
			this.type = "2";
		} else if (diaryType.equals("diary")) {
			setHeader("我的日记", true);
			this.type = "1";
		}
		initUI();
		initData();
	}

	private void initUI() {
		ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);
		lv_betifulplan_timeline = (XListView) findViewById(R.id.lv_betifulplan_timeline);
		lv_betifulplan_timeline.setPullLoadEnable(true);
		lv_betifulplan_timeline.setPullRefreshEnable(true);
		lv_betifulplan_timeline.setTheOnlyMark("BeatifulPlanTimeLineActivity");
		lv_betifulplan_timeline.setXListViewListener(this);
	}

	private void initData() {
		diaryBeanList = new ArrayList<BeautifulDiaryBean>();
		// Without a connection no request is made, and the no-network layout stays up until a
		// refresh.
		if (Utils.isNetworkConnected(BeatifulPlanTimeLineActivity.this)) {
			getBeautyDiaryLists(type, "" + pIndex);
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	private void getBeautyDiaryLists(String type, String pageIndex) {
		RequstClient
				.getBeautyDiaryList(
						customerId,
						type,
						pageIndex,
						new CustomResponseHandler(
								BeatifulPlanTimeLineActivity.this, true) {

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
									String msg = obj.getString("msg");
									if (obj.getString("status").equals("100")) {
										// totalPageNum arrives as a string, so it is parsed here;
										// a non-numeric value throws NumberFormatException, which
										// the JSONException catch does not handle.
										totalCount = Integer.valueOf(obj.getString("totalPageNum"));
										diaryBeanList.addAll(getBeautyDiaryInfos("projectList", content));
										if (diaryBeanList.size() == 0) {
											ll_no_network.setVisibility(View.GONE);
											ll_no_notice.setVisibility(View.VISIBLE);
										} else {
											ll_no_network.setVisibility(View.GONE);
											ll_no_notice.setVisibility(View.GONE);
										}
										// Page 1 builds a new adapter over the current
										// diaryBeanList object. Later pages append to that same
										// list, so notifyDataSetChanged is enough to show them.
										if (pIndex == 1) {
									        mAdapter = new BeatifulPlanTimeLineAdapter(
													BeatifulPlanTimeLineActivity.this,
													diaryBeanList, diaryType);
											lv_betifulplan_timeline.setAdapter(mAdapter);
										}else {
											mAdapter.notifyDataSetChanged();
										}
										// With totalPageNum 3, loading page 3 hides the footer,
										// and page 2 keeps it. A zero count, meaning nothing to
										// page through, also hides it.
										if (pIndex == totalCount || totalCount==0) {
											lv_betifulplan_timeline.hideFooter();
										}else {
											lv_betifulplan_timeline.showFooter();
										}
										lv_betifulplan_timeline.stopLoadMore();
									}else {
										// onLoadMore already advanced pIndex for this request, so
										// stepping back makes the next pull ask for the same page
										// again. Page 1 is never stepped below 1.
										if (pIndex > 1) {
											pIndex--;
										}
										lv_betifulplan_timeline.stopLoadMore();
										Toast.makeText(BeatifulPlanTimeLineActivity.this, msg, Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
								super.onFailure(statusCode, headers, responseBody, error);
								if (pIndex > 1) {
									pIndex--;
								}
								lv_betifulplan_timeline.stopLoadMore();
							}
						});
	}

	/**
	 * Each element of the array under jsonKey becomes one bean. If a field is missing, the
	 * JSONException ends the loop, and the rows parsed before it are still returned.
	 */
	private List<BeautifulDiaryBean> getBeautyDiaryInfos(String jsonKey,
			String jsonString) {
		List<BeautifulDiaryBean> list = new ArrayList<BeautifulDiaryBean>();
		try {
			JSONObject object = new JSONObject(jsonString);
			JSONArray array = object.getJSONArray(jsonKey);
			for (int i = 0; i < array.length(); i++) {
				BeautifulDiaryBean beans=new BeautifulDiaryBean();
				JSONObject jsonObject = array.getJSONObject(i);
				beans.setDiaryContent(jsonObject.getString("ACTIONCONTENT"));
				beans.setCreateDate(jsonObject.getString("CREATE_DATE"));
				beans.setImageUrl(jsonObject.getString("RES_URL"));
				beans.setDiaryId(jsonObject.getString("ID"));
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
		// adapter is only created after the first page has loaded; it shows the rows loaded so far
		// until page 1 comes again
		if (mAdapter != null) {
			mAdapter.refresh(diaryBeanList);
		}
		pIndex = 1;
		// A fresh list is used so page 1 does not append to the old rows. The next page-1 success
		// builds an adapter over this new list.
		diaryBeanList = new ArrayList<BeautifulDiaryBean>();
		getBeautyDiaryLists(type, "" + pIndex);
		// The refresh indicator is stopped right after the request is issued, not when its answer
		// arrives.
		lv_betifulplan_timeline.stopRefresh();
	}
	@Override
	public void onLoadMore() {
		// pIndex keeps growing even past totalCount, so extra pulls past the last page send no
		// request and only call stopLoadMore.
		pIndex++;
		if (pIndex<=totalCount) {
			getBeautyDiaryLists(type, ""+pIndex);
		} else {
			lv_betifulplan_timeline.stopLoadMore();
		}
	}
}
