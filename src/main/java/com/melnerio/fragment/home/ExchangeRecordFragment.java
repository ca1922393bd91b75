/*
 * Lists the user's exchange records page by page in a pull-to-refresh list. getDate requests the
 * current pageIndex, records the total page count from the reply, and replaces or extends the
 * adapter's rows. onRefresh, onLoadMore and a shared flag checked in onResume all start requests.
 * pageIndex and totalCount are state shared across these calls. When the network is down at
 * creation, the list is never requested.
 */
package com.melnerio.fragment.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ExchangeRecordBean;
import com.melnerio.adapter.ExchangeRecordAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ExchangeRecordFragment extends Fragment implements XListView.IXListViewListener{
	/**
	 * One-based page number sent to the server; onLoadMore raises it before a request and a failed
	 * request lowers it again.
	 */
	private int pageIndex = 1;
	/**
	 * Total page count from the last successful reply; starting at 1 means load-more does nothing
	 * before the first reply.
	 */
	private int totalCount = 1;
	private XListView xListView;
	private View rootView;
	private ExchangeRecordAdapter exchangeRecordAdapter;
	private RelativeLayout no_data_layout;
	private RelativeLayout no_net_layout;
	private LinearLayout shaixuan_linear;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_exchangerecord, null);
		initViews();
		shaixuan_linear = (LinearLayout) rootView.findViewById(R.id.shaixuan_linear);
		no_data_layout = (RelativeLayout)rootView.findViewById(R.id.no_data_layout);
		no_net_layout = (RelativeLayout)rootView.findViewById(R.id.no_net_layout);
		// Without a network the no-network layout replaces the list and filter bar, and no request
		// is made.
		if (!Utils.isNetworkConnected(getActivity())) {
			no_net_layout.setVisibility(View.VISIBLE);
			xListView.setVisibility(View.GONE);
			shaixuan_linear.setVisibility(View.GONE);
		}else {
			no_net_layout.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
			shaixuan_linear.setVisibility(View.VISIBLE);
			getDate();
		}
		return rootView;
	}

	private void initViews() {
		xListView = (XListView) rootView
				.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("ExchangeRecordFragment");
		xListView.setXListViewListener(this);

	}


	private void getDate() {
		final PreferencesUtils pre = PreferencesUtils
				.getInstance(getActivity());
		String userID = pre.getUserId();
		RequstClient.exchangeRecordList(userID, pageIndex+"", new CustomResponseHandler(getActivity(), true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try{
					JSONObject obj = new JSONObject(content);
					if(obj.getString("status").equals("100")){
						Gson gson = new Gson();
						ExchangeRecordBean exchangeRecord = gson.fromJson(content, ExchangeRecordBean.class);
						// Updated on every successful reply, so onLoadMore always compares against
						// the latest total.
						totalCount = exchangeRecord.getTotalPageNum();
						ArrayList<ExchangeRecordBean.RecordInfo> list = exchangeRecord.getData();
						if (list != null && list.size() > 0) {
							shaixuan_linear.setVisibility(View.VISIBLE);
							xListView.setVisibility(View.VISIBLE);
							no_data_layout.setVisibility(View.GONE);
							// The adapter is created lazily on the first non-empty page and kept
							// for later pages.
							if (exchangeRecordAdapter == null) {
								exchangeRecordAdapter = new ExchangeRecordAdapter(getActivity());
								xListView.setAdapter(exchangeRecordAdapter);
							}
							// Page 1, whether from the first load or a refresh, replaces the rows;
							// later pages are appended.
							if (pageIndex == 1) {
								exchangeRecordAdapter.refresh(list);
							}else {
								exchangeRecordAdapter.add(list);
							}
							// The footer is hidden once the page just shown is the last one; for
							// example, with totalCount 3, loading page 3 hides it and page 2 shows
							// it.
							if (pageIndex == totalCount) {
								xListView.hideFooter();
							}else {
								xListView.showFooter();
							}
						}else {
							// An empty or null data list, on any page, hides the list and filter
							// bar and shows the no-data layout.
							shaixuan_linear.setVisibility(View.GONE);
							xListView.setVisibility(View.GONE);
							no_data_layout.setVisibility(View.VISIBLE);
						}
						// Ends both spinners whichever action started the request; on an
						// exception it is skipped and the spinner keeps running.
						endUpData();
					}else{
						// Undoes the increment made by onLoadMore, so the next load-more asks for
						// the same page again.
						if (pageIndex > 1) {
							pageIndex--;
						}
						String msg = obj.getString("msg");
						Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
						endUpData();
					}
				}catch (Exception e){
					e.getMessage();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// Same rollback as for an error status, so a failed page can be retried.
				if (pageIndex > 1) {
					pageIndex--;
				}
				endUpData();
			}
		});
	}
	

	private void endUpData(){
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the reply replace the adapter contents instead of appending.
		pageIndex = 1;
		getDate();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is raised only while a further page exists; otherwise the load-more spinner
		// is stopped.
		if(pageIndex < totalCount){
			pageIndex++;
			getDate();
		}else{
			endUpData();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When the shared flag is set, this reloads the current pageIndex and clears the flag so
		// it triggers only once.
		if (AppContext.isExchangeRecord) {
			getDate();
			AppContext.isExchangeRecord = false;
		}
		// Paired with onPageEnd in onPause under the same page name.
		StatService.onPageStart(getActivity(), "兑换记录");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "兑换记录");
	}
}
