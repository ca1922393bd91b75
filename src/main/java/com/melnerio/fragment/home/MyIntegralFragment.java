/*
 * Shows the user's point totals and a paged list of point records fetched from the server. When
 * the view is created it checks the network: offline shows no_net_layout, online requests page 1.
 * getData sends the user id and the current pageIndex, and its handler fills the three totals,
 * stores totalCount, and replaces or appends adapter rows. Pull-to-refresh resets pageIndex to 1,
 * load-more advances it, and a failed or rejected request steps it back. Analytics page tracking
 * is started in onResume and ended in onPause.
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
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.IntegralListBean;
import com.melnerio.adapter.MyIntegralListAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MyIntegralFragment extends Fragment implements
		XListView.IXListViewListener {
	private View rootView;
	private TextView mywallet_integral_all ; 
	private TextView mywallet_integral_usable ;
	private TextView mywallet_integral_used ;
	private XListView xListView ;
    private MyIntegralListAdapter myIntegralListAdapter ;
    private LinearLayout myintegral_layout ;
    private RelativeLayout no_net_layout;
    private RelativeLayout no_data_layout;
    /**
     * One-based page counter shared by onRefresh, onLoadMore and the response handler, which reads
     * it when the response arrives to choose between replacing and appending rows.
     */
    private int pageIndex = 1 ;
    /**
     * Starts at 1, so a load-more before any response sends no request until the server reports
     * the real page count.
     */
    private int totalCount = 1 ;//总页数

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_myintegral,
				null);
		// Must run before the branch below, because that branch sets the visibility of xListView,
		// which initView assigns.
		initView();
		myintegral_layout = (LinearLayout) rootView.findViewById(R.id.myintegral_layout) ;
		no_data_layout = (RelativeLayout) rootView.findViewById(R.id.no_data_layout) ;
		no_net_layout = (RelativeLayout) rootView.findViewById(R.id.no_net_layout);
		// Only the connected branch requests data; nothing here retries once the network returns.
		if (!Utils.isNetworkConnected(getActivity())) {
			no_net_layout.setVisibility(View.VISIBLE);
			xListView.setVisibility(View.GONE);
			myintegral_layout.setVisibility(View.GONE) ;
		}else{
			no_net_layout.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
			myintegral_layout.setVisibility(View.VISIBLE) ;
			getData();
		}
		return rootView;
	}

	private void initView() {
		mywallet_integral_all = (TextView) rootView
				.findViewById(R.id.mywallet_integral_all);
		mywallet_integral_usable = (TextView) rootView
				.findViewById(R.id.mywallet_integral_usable);
		mywallet_integral_used = (TextView) rootView
				.findViewById(R.id.mywallet_integral_used);
		xListView = (XListView) rootView.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("MyWallet_IntegralActivity");
		// This fragment receives the list's pull-to-refresh and load-more callbacks.
		xListView.setXListViewListener(this);
	}
	private void getData(){
		PreferencesUtils pre = PreferencesUtils.getInstance(getActivity());
		String userID = pre.getUserId();
		RequstClient.scorerecordList(userID,pageIndex+"", new CustomResponseHandler(getActivity(), true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");
					// Only status "100" counts as success; any other status shows the server's msg
					// field.
					if (status.equals("100")) {
						IntegralListBean integralBean = new Gson().fromJson(content,IntegralListBean.class);
						//总积分
						mywallet_integral_all.setText(integralBean.getHIS_COUNT_SCORE()+"");
							//可用积分
							mywallet_integral_usable.setText(integralBean.getREST_SCORE()+"");
							//已用积分
							mywallet_integral_used.setText(integralBean.getCONSUME_SCORE()+"");
							totalCount =integralBean.getTotalPageNum() ;
							ArrayList<IntegralListBean.Scoreinfo> scoreList  = integralBean.getData() ;
							if(scoreList != null && scoreList.size() > 0){
								myintegral_layout.setVisibility(View.VISIBLE) ;
								xListView.setVisibility(View.VISIBLE) ;
								no_data_layout.setVisibility(View.GONE) ;
								// The adapter is created on the first non-empty page and reused
								// for later pages.
								if(myIntegralListAdapter ==  null){
									myIntegralListAdapter = new MyIntegralListAdapter(getActivity()) ;
									xListView.setAdapter(myIntegralListAdapter);
								}
								// Page 1 (first load or refresh) replaces the rows; later pages
								// are appended.
								if(pageIndex == 1){
									myIntegralListAdapter.refresh(scoreList);
								}else{
									myIntegralListAdapter.add(scoreList);
								}
								// With totalCount 3, the footer is shown after pages 1 and 2 and
								// hidden after page 3.
								if(pageIndex == totalCount){
									xListView.hideFooter() ;
								}else{
									xListView.showFooter() ;
								}
							}else{
								// An empty page hides the totals layout and the list even when
								// earlier pages are loaded.
								myintegral_layout.setVisibility(View.GONE) ;
								xListView.setVisibility(View.GONE) ;
								no_data_layout.setVisibility(View.VISIBLE) ;
							}
							// Both loading indicators are cleared here. The other-status branch
							// below clears them too.
							endUpData();
					} else {
						// Undoes the increment from onLoadMore so the next pull asks for the same
						// page again; page 1 is never decremented.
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
				// Same rollback for a transport failure: if loading page 3 fails, pageIndex
				// returns to 2 and the next load-more requests page 3 again.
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
		// One helper serves both gestures, so both indicators are stopped whichever one started
		// the request.
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}
	@Override
	public void onRefresh() {
		// Resetting to 1 makes the response handler replace the adapter contents instead of
		// appending.
		pageIndex = 1 ;
		getData() ;
	}
	@Override
	public void onLoadMore() {
		// The page number is advanced before the check. When it passes totalCount, no request is
		// sent and the loading state is stopped.
		pageIndex ++;
		// With totalCount 2 and page 2 loaded, a pull makes pageIndex 3, which fails this check,
		// so no request is made.
		if(pageIndex <= totalCount){
			getData() ;
		} else {
			endUpData();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page label, so the analytics service
		// records the time spent on this screen.
		StatService.onPageStart(getActivity(), "我的积分");
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "我的积分");
	}
}
