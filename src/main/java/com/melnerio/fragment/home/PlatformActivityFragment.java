/*
 * Shows a paged list of platform activities loaded from the server, with a fixed type value sent
 * on every request. Tapping a row opens ActivityPreferenceDetailActivity with that item's ID and
 * MTYPE. Paging follows one pattern: pageIndex and totalCount are shared by onRefresh, onLoadMore
 * and the response handler. Refresh resets to page 1, load-more advances, and a failed or rejected
 * request steps the page back so it is retried. If there is no network at creation, ll_no_network
 * is shown and no request is made.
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
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PlatformActivityFragment extends Fragment implements
		XListView.IXListViewListener {
	private View rootView;
	
	private  XListView  xListView ;
	/**
	 * One-based page requested next; the handler reads it when the response arrives to decide
	 * whether to replace or append rows.
	 */
	private int pageIndex = 1;
	/**
	 * Starts at 1, so load-more sends nothing until a response supplies the real page count.
	 */
	private int totalCount = 1;
	private BusinessListAdapter businessAdapter;
	private LinearLayout ll_no_notice;
    private LinearLayout ll_no_network;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_platform, null);
		  initViews() ;
		return rootView;
	}

	private void initViews() {
		ll_no_notice = (LinearLayout) rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) rootView.findViewById(R.id.ll_no_network);
		xListView = (XListView) rootView.findViewById(R.id.xListView) ;
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("PlatformFragment");
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The clicked position minus one is used as the adapter index, so list position 1
				// maps to the first item.
				BusinessBean.ActivityInfo info = businessAdapter.getItem(arg2 - 1);
				Intent intent = new Intent(getActivity(),
						ActivityPreferenceDetailActivity.class);
				// The item's ID and MTYPE travel to the detail screen as extras under these keys.
				intent.putExtra("commeId", info.getID());
				intent.putExtra("mType", info.getMTYPE());
  				startActivity(intent);
			}
		});
		// The list's own visibility is not changed here; only the two placeholder layouts are
		// toggled.
		if(Utils.isNetworkConnected(getActivity())){
			getDate();
		}else{
			ll_no_network.setVisibility(View.VISIBLE) ;
			ll_no_notice.setVisibility(View.GONE) ;
		}
	}

	private void getDate() {
		// This type value accompanies the page number on every request.
		final String COMMETYPE = "2";
		RequstClient.queryPlatformEvent(pageIndex + "", COMMETYPE,
				new CustomResponseHandler(getActivity(), true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							String status = obj.getString("status");
							// Only status "100" is treated as success; other statuses show the
							// server's msg in a toast.
							if (status.equals("100")) {
								BusinessBean businessBean = new Gson().fromJson(
										content, BusinessBean.class);
								
								totalCount = businessBean.getTotalPageNum();
                                ArrayList<BusinessBean.ActivityInfo> infoList = businessBean.getTotalList() ;
								if(infoList != null && infoList.size() > 0){
									ll_no_network.setVisibility(View.GONE) ;
									ll_no_notice.setVisibility(View.GONE) ;
									// The adapter is created on the first non-empty page and
									// reused afterwards.
									if(businessAdapter == null){
										businessAdapter = new BusinessListAdapter(
												getActivity());
										xListView.setAdapter(businessAdapter);
									}
									// Page 1 replaces all rows, so a refresh drops previously
									// appended pages.
									if (pageIndex == 1) {
										businessAdapter.refresh(infoList);
									} else {
										businessAdapter.add(infoList);
									}
									// With totalCount 4, the footer stays visible through page 3
									// and is hidden after page 4.
									if(pageIndex == totalCount){
										xListView.hideFooter();
									}else{
										xListView.showFooter() ;
									}
								}else{
									// An empty result shows ll_no_notice but leaves existing rows
									// in the adapter.
									ll_no_network.setVisibility(View.GONE) ;
									ll_no_notice.setVisibility(View.VISIBLE) ; 
								}
								// The refresh and load-more indicators are stopped on a
								// successful status as well as on a failed one.
								endUpData();
							} else {
								// Rolls back the load-more increment so the same page is requested
								// on the next pull; page 1 stays at 1.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {e.getMessage();}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
						// Same rollback for transport failures, after which both indicators are
						// stopped.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
					}
				});
	}

	/**
	 * 刷新数据 下拉刷新 和 加载更多
	 */
	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Reset so the response replaces the list from the first page.
		pageIndex = 1;
		getDate();
	}
	@Override
	public void onLoadMore() {
		pageIndex++;
		// With totalCount 2 and page 2 loaded, a pull makes pageIndex 3 and only stops the
		// indicators.
		if (pageIndex <= totalCount) {
			getDate();
		} else {
			endUpData();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same label for analytics page timing.
		StatService.onPageStart(getActivity(), "平台活动");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "平台活动");
	}
}
