/*
 * Lists the user's collected items of collect type "2", page by page, with pull-to-refresh,
 * load-more and a merchant filter in a popup owned by the host screen. The first request is sent
 * from initViews when the network is up. Every later request goes through getDate, which sends
 * customerId, collectType, merchantId and pageIndex, then in its callbacks fills or extends the
 * adapter, switches the empty and offline panels, and rebuilds the merchant picker. Refresh and
 * merchant picks reset pageIndex to 1, and load-more raises it, so pageIndex and merchantId carry
 * the state between calls.
 */
package com.melnerio.fragment.mycontent;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MerchantInfo;
import com.melnerio.activity.bean.MyCollectionProjectBean;
import com.melnerio.adapter.MyCollectionProjectListAdapter;
import com.melnerio.adapter.SelectMerchantAdpter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "ValidFragment" })
public class MyCollectionProjectFragment extends Fragment implements XListView.IXListViewListener {

	private XListView xListView;
	private View rootView;
	// 1-based page number; raised by onLoadMore before sending and lowered again when that page
	// fails.
	private int pageIndex = 1;
	// Last page count from the server; 1 until a reply arrives, which blocks load-more beyond page
	// 1.
	private int totalCount = 1;

	private LinearLayout ll_no_network;
	private LinearLayout ll_no_notice;
	// Collect type sent with every request from this fragment.
	private String collectType ="2";
	
	private MyCollectionProjectListAdapter adapter;
	private String customerId;
	
	
	private ListView merchant_list;
	private PopupWindow seleteMerchantPopWindow;
	private TextView shaixuan;
	// Null until the user picks a merchant from the popup.
	private String merchantId;
	private TextView no_merchant;
	
	
	// Keeps the host's merchant list, popup, filter label and no-merchant text so replies can fill
	// and show or hide them.
	public MyCollectionProjectFragment(ListView listView, PopupWindow seleteMerchantPopWindow, TextView shaixuan, TextView no_merchant) {
		this.merchant_list =listView;
		this.seleteMerchantPopWindow = seleteMerchantPopWindow;
		this.shaixuan = shaixuan;
		this.no_merchant = no_merchant;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_projectcollection, null);
		
		// Read before initViews, which may call getDate at once.
		customerId = PreferencesUtils.getInstance(getActivity()).getUserId();
		initViews();
		return rootView;
		
	}

	private void initViews() {
		ll_no_notice = (LinearLayout) rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) rootView.findViewById(R.id.ll_no_network);
		// The host's filter label becomes visible as soon as this view is built.
		shaixuan.setVisibility(View.VISIBLE);
		xListView = (XListView) rootView.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("MyCollectionProjectFragment");
		xListView.setXListViewListener(this);
		if (Utils.isNetworkConnected(getActivity())) {
			getDate();
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	private void getDate() {
		RequstClient.getCollectionProject(customerId, collectType, merchantId,
				String.valueOf(pageIndex), new CustomResponseHandler(getActivity(), true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							String statuString = obj.getString("status");
							// Any status other than "100" skips parsing and shows the reply's msg
							// as a toast.
							if (statuString.equals("100")) {
								MyCollectionProjectBean myPreferential = new Gson().fromJson(content,
										MyCollectionProjectBean.class);
								// Page count is refreshed on every successful reply, so a changed
								// filter also changes where load-more stops.
								totalCount = myPreferential.getTotalPageNum();
								final ArrayList<MyCollectionProjectBean.ProjectInfo> projectInfoList = myPreferential.getData();
								if (projectInfoList != null && projectInfoList.size() > 0) {
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.GONE);
									// Created once, on the first non-empty page, then reused.
									if (adapter == null) {
										adapter = new MyCollectionProjectListAdapter(getActivity(),true);
										xListView.setAdapter(adapter);
									}
									// Page 1 resets the rows; later pages are added after them.
									if (pageIndex == 1) {
										adapter.refresh(projectInfoList);
									}  else {
										adapter.add(projectInfoList);
									}
									// Footer hides only when pageIndex equals totalCount: page 4
									// of 4 hides it, page 2 of 4 shows it.
									if (pageIndex == totalCount) {
										xListView.hideFooter();
									} else {
										xListView.showFooter();
									}
								} else {
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.VISIBLE);
									// An empty first page clears rows left from an earlier filter;
									// an empty later page keeps them.
									if (pageIndex == 1 && adapter != null) {
										adapter.refresh(new ArrayList<MyCollectionProjectBean.ProjectInfo>());
									}
								}
								// Called after the rows are updated and before the picker is
								// rebuilt.
								endUpData();
								
								
								
								// The picker list comes from each successful reply, so it is
								// replaced on every page.
								final ArrayList<MerchantInfo> projectInfoMerchantList = myPreferential.getMerchantList();
								if (projectInfoMerchantList != null && projectInfoMerchantList.size() > 0) {
									no_merchant.setVisibility(View.GONE);
									merchant_list.setVisibility(View.VISIBLE);
									// An entry with an empty ID is put at position 0, so choosing
									// it sets merchantId to an empty string.
									MerchantInfo quanMerchantInfo = new MerchantInfo();
									quanMerchantInfo.setID("");
									quanMerchantInfo.setNAME("全部");
									projectInfoMerchantList.add(0, quanMerchantInfo);
									SelectMerchantAdpter activityEvaluateListAdpter = new SelectMerchantAdpter(getActivity(),projectInfoMerchantList);
									merchant_list.setAdapter(activityEvaluateListAdpter);
									merchant_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
											seleteMerchantPopWindow.dismiss();
											// Bounds must be set because setCompoundDrawables uses
											// them as given.
											Drawable drawable = getResources().getDrawable(R.drawable.shuaxuan_down);
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											shaixuan.setCompoundDrawables(null, null, drawable, null);
											MerchantInfo info = (MerchantInfo) arg0.getAdapter().getItem(arg2);
											merchantId = info.getID();
											// Reset to page 1 so the filtered reply replaces the
											// list.
											pageIndex = 1;
											getDate();
										}
									});
								} else {
									no_merchant.setVisibility(View.VISIBLE);
									merchant_list.setVisibility(View.GONE);
								}
							
							} else {
								// Rolls back the load-more step: if page 3 is rejected, pageIndex
								// returns to 2 and the next pull retries page 3.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
								String msgString = obj.getString("msg");
								Toast.makeText(getActivity(), msgString, Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
							e.getMessage();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
						// Same rollback for a transport or HTTP failure.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
					}
				});
	}

	// Both indicators are stopped, since either refresh or load-more may have started the request.
	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
			pageIndex = 1;
			getDate();
	}

	@Override
	public void onLoadMore() {
		// If pageIndex was already totalCount, it now exceeds it, so no request is sent and the
		// spinner just stops.
		pageIndex++;
		if (pageIndex <= totalCount) {
			getDate();
		} else {
			endUpData();
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Page name matches the one in onPause, so the stats library pairs start and end into one
		// visit.
		StatService.onPageStart(getActivity(), "项目收藏");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "项目收藏");
	}
	
}
