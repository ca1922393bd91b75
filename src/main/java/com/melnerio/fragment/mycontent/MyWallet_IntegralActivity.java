/*
 * Shows the user's points totals (total, usable, used) above a paged list of point records, both
 * from the response to RequstClient.scorerecordList for the stored user ID. pageIndex is the page
 * being asked for: onLoadMore raises it before the request, and a non-"100" status or a network
 * failure lowers it again, so the next load-more retries the same page. totalCount, from each
 * successful response, bounds onLoadMore. endUpData stops both list indicators, whichever gesture
 * started the request.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.IntegralListBean;
import com.melnerio.adapter.MyIntegralListAdapter;
import com.melnerio.fragment.home.IntegralMallActivity;
import com.melnerio.fragment.home.IntegralRuleActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyWallet_IntegralActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private TextView mywallet_integral_all, mywallet_integral_usable,mywallet_integral_used;
	private XListView xListView;
	/**
	 * Page sent with the next or pending request; it can run ahead of the loaded data until a
	 * failure rolls it back.
	 */
	private int pageIndex = 1;
	private LinearLayout mywallet_integral_mall;
	private MyIntegralListAdapter myIntegralListAdapter;
	/**
	 * Starts at 1 and is replaced by the server's page count on each successful response.
	 */
	private int totalCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywallet_integral);
		
		setHeader(getResources().getString(R.string.mywallet_integral), true);
		initView();
		getData();
	}
	
	private void initView(){
		TextView header_right = (TextView) findViewById(R.id.header_right);
		// The header's right-hand view is reused as the link to the points rules.
		header_right.setVisibility(View.VISIBLE);
		header_right.setText("积分规则");
		header_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyWallet_IntegralActivity.this,IntegralRuleActivity.class);
				startActivity(intent);
			}
		});
		// 总积分
		mywallet_integral_all = (TextView) findViewById(R.id.mywallet_integral_all);

		// 可用积分
		mywallet_integral_usable = (TextView) findViewById(R.id.mywallet_integral_usable);
		
		// 已用积分
		mywallet_integral_used = (TextView) findViewById(R.id.mywallet_integral_used);

		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("MyWallet_IntegralActivity");
		xListView.setXListViewListener(this);

		// 积分商城
		mywallet_integral_mall = (LinearLayout) findViewById(R.id.mywallet_integral_mall);
		mywallet_integral_mall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyWallet_IntegralActivity.this, IntegralMallActivity.class);
				startActivity(intent);
			}
		});
	}

	private void getData() {
		String userID = PreferencesUtils.getInstance(this).getUserId();
		// pageIndex is read when the request is built, so onLoadMore must change it before calling
		// getData.
		RequstClient.scorerecordList(userID, pageIndex + "", new CustomResponseHandler(this, true){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// On a rejected page the cursor goes back, e.g. a load-more from 1 to 2
					// returns to 1, and the server's message is shown.
					if (!obj.getString("status").equals("100")) {
						if (pageIndex > 1) {
							pageIndex--;
						}
						String msg = obj.getString("msg");
						Toast.makeText(MyWallet_IntegralActivity.this, msg, Toast.LENGTH_LONG).show();
						endUpData();
					} else {
						IntegralListBean integralList = new Gson().fromJson(content, IntegralListBean.class);
						// 显示总积分
						mywallet_integral_all.setText(integralList.getHIS_COUNT_SCORE()+ "");
						// 显示可用积分
						mywallet_integral_usable.setText(integralList.getREST_SCORE() + "");
						// 显示已用积分
						mywallet_integral_used.setText(integralList.getCONSUME_SCORE()+"");
						
						// 获取分页总数
						totalCount = integralList.getTotalPageNum();
						
						// 显示积分列表
						ArrayList<IntegralListBean.Scoreinfo> scoreinfoList = integralList.getData();

						// An empty page leaves the list as it is; the adapter is created once, on
						// the first non-empty page.
						if (scoreinfoList != null && scoreinfoList.size() > 0) {
							if (myIntegralListAdapter == null) {
								myIntegralListAdapter = new MyIntegralListAdapter(MyWallet_IntegralActivity.this);
								xListView.setAdapter(myIntegralListAdapter);
							}
							// Page 1 replaces the rows, so a refresh shows no stale records; later
							// pages are appended.
							if (pageIndex == 1) {
								myIntegralListAdapter.refresh(scoreinfoList);
							} else {
								myIntegralListAdapter.add(scoreinfoList);
							}
							// The footer hides once the last page has loaded, e.g. pageIndex 3
							// with totalCount 3.
							if (pageIndex == totalCount) {
								xListView.hideFooter();
							} else {
								xListView.showFooter();
							}
						}
						// Stops both indicators whichever gesture started the request; on an
						// exception they are left running.
						endUpData();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			
											
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// A network failure rolls the cursor back the same way as a rejected status.
				if (pageIndex > 1) {
					pageIndex--;
				}
				endUpData();
			}
			
		});
	}

	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Refresh always asks for page 1, and the success handler then replaces the rows.
		pageIndex = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the check: with pageIndex 2 and totalCount 2 it becomes 3, no
		// request is sent and the indicators stop.
		pageIndex++;
		if (pageIndex <= totalCount) {
			getData();
		} else {
			endUpData();
		}
	}
}
