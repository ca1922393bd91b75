/*
 * Shows a paged list of merchant activities for the user id stored in preferences, with
 * pull-to-refresh and load-more. The view is built once in onCreateView. The first request goes
 * out only if the network is connected; otherwise the no-network panel shows. Each response either
 * replaces or appends adapter rows by page, and tapping a row opens the activity detail screen
 * with its id and type. onResume and onPause report page start and end to StatService under one
 * label.
 */
package com.melnerio.fragment.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BusinessBean;
import com.melnerio.adapter.BusinessListAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 商家活动
 */
@SuppressLint("NewApi")
public class BusinessActivityFragment extends Fragment implements
		XListView.IXListViewListener {
	private XListView xListView;
	private View rootView;
	/**
	 * pageIndex is the 1-based page last requested, and totalCount is the server's page count.
	 * totalCount starts at 1, so a load-more before any response sends nothing.
	 */
	private int pageIndex = 1;
	private int totalCount = 1;
	private BusinessListAdapter businessAdapter;
	private LinearLayout ll_no_notice, ll_no_network;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_platform, null);
		initViews();
		return rootView;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		ll_no_notice = (LinearLayout) rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) rootView
				.findViewById(R.id.ll_no_network);
		xListView = (XListView) rootView.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("BusinessFragment");
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions run one ahead of the adapter, so position 1 maps to adapter item
				// 0. businessAdapter is only created after a non-empty response, so rows exist to
				// tap only once it is set.
				BusinessBean.ActivityInfo activityInfo = businessAdapter
						.getItem(position - 1);
				Intent intent = new Intent(getActivity(),
						ActivityPreferenceDetailActivity.class);
				intent.putExtra("commeId", activityInfo.getID());
				intent.putExtra("mType", activityInfo.getMTYPE());
				startActivity(intent);
			}
		});
		if(Utils.isNetworkConnected(getActivity())){
			getDate();
		}else{
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求网络数据
	 */
	private void getDate() {
		PreferencesUtils preferences = PreferencesUtils.getInstance(getActivity());
		String customerId = preferences.getUserId();
		RequstClient.queryMerchantEvent(String.valueOf(pageIndex), customerId,
				new CustomResponseHandler(getActivity(), true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							if (obj.getString("status").equals("100")) {
								BusinessBean businessBean = new Gson()
										.fromJson(content, BusinessBean.class);
								// totalCount is taken from every successful response, so a changed
								// page count applies to the next load-more.
								totalCount = businessBean.getTotalPageNum();
								ArrayList<BusinessBean.ActivityInfo> list = businessBean
										.getTotalList();
								if (list != null && list.size() > 0) {
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.GONE);
									// The adapter is created and attached on the first non-empty
									// page only; later responses reuse it.
									if (businessAdapter == null) {
										businessAdapter = new BusinessListAdapter(
												getActivity());
										xListView.setAdapter(businessAdapter);
									}
									if (pageIndex == 1) {
										businessAdapter.refresh(list);
									} else {
										businessAdapter.add(list);
									}
									// The footer hides when the loaded page is the last one. For
									// example, with 2 pages, page 2 hides it, and the next pull
									// makes pageIndex 3, which sends no request.
									if (pageIndex == totalCount) {
										xListView.hideFooter();
									} else {
										xListView.showFooter();
									}
								} else {
									// An empty page shows the no-notice panel but keeps the list
									// visible, along with any rows already loaded.
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.VISIBLE);
								}
								// Stops the pull spinners on both the empty and non-empty success
								// paths, and on an error status, but not on an exception.
								endUpData();
							}else{
								// An error status and a network failure both roll pageIndex back
								// by one, never below 1, so the next load-more retries the same
								// page.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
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
		pageIndex = 1;
		getDate();
	}

	@Override
	public void onLoadMore() {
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
		StatService.onPageStart(getActivity(),"商家活动");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(),"商家活动");
	}

}
