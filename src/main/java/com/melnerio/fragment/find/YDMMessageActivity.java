/*
 * Shows a paged, pull-to-refresh list of messages fetched from the server. onCreate makes this
 * activity the XListView's listener and loads page 1 when the network is up; otherwise it shows
 * the no-network panel. onRefresh and onLoadMore set pageIndex and call initYouHuiData. Its
 * callback parses the response, then replaces or appends to the adapter's data, and calls
 * endUpData to stop the list's spinners. pageIndex is the state the pull gestures and the response
 * handler share.
 */
package com.melnerio.fragment.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.YDMMessageBean;
import com.melnerio.activity.plan.HistorySearchProjectActivity;
import com.melnerio.adapter.YDMMessageFindAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import org.apache.http.Header;
import org.json.JSONObject;

public class YDMMessageActivity extends BaseActivity implements XListView.IXListViewListener{
	private LinearLayout ll_no_notice,ll_no_network;
	private ImageView header_right_Img;
	private XListView lv_ydm_message_find;
	private YDMMessageFindAdapter adapter;
	private YDMMessageBean messageBean;
	/**
	 * Page to request next; starts at 1, onRefresh resets it to 1, and a failed or rejected
	 * load-more moves it back by one.
	 */
	private int pageIndex=1;
	/**
	 * Compared with pageIndex to choose between hiding and showing the footer; every accepted
	 * response sets it to 1.
	 */
	private int totalCount = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ymd_message);
		setHeader("引导美消息",true);
		ll_no_notice=(LinearLayout) findViewById(R.id.ll_no_notice);
		ll_no_network=(LinearLayout) findViewById(R.id.ll_no_network);
		header_right_Img=(ImageView) findViewById(R.id.header_right_Img);
		header_right_Img.setVisibility(View.GONE);
		lv_ydm_message_find = (XListView) findViewById(R.id.lv_ydm_message_find);
		lv_ydm_message_find.setPullLoadEnable(true);
		lv_ydm_message_find.setPullRefreshEnable(true);
		lv_ydm_message_find.setXListViewListener(this);
		lv_ydm_message_find.setTheOnlyMark("YDMMessageActivity");// 初始化ListView
		// Without a connection no request is made, so the list stays empty and only the no-network
		// panel is visible.
		if (Utils.isNetworkConnected(YDMMessageActivity.this)) {
			initYouHuiData();
		}else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
		
		onClick();
	}
	private void onClick() {
		header_right_Img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(YDMMessageActivity.this,HistorySearchProjectActivity.class));
			}
		});
	}
	// 刷新数据的收尾工作
			private void endUpData() {
				lv_ydm_message_find.stopLoadMore();
				lv_ydm_message_find.stopRefresh();
			}
			/** 必须实现的两个接口方法 */
			@Override
			public void onRefresh() {
				pageIndex = 1;
				initYouHuiData();
			}
			@Override
			public void onLoadMore() {
				// The page is advanced before the request; a rejected response moves it back, so the
				// next load-more asks for the same page again.
				pageIndex++;
				initYouHuiData();
			}
	private void initYouHuiData() {
		// The page number is sent as a string, so page 2 goes out as "2".
		RequstClient.getMobileNewsList(pageIndex+"",new CustomResponseHandler(this,false) {
			@SuppressLint("NewApi")
			public void onSuccess(int statusCode, Header[] headers,String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");
					// Status "100" marks an accepted response; any other status carries text under
					// "msg", which is shown in a toast.
					if (status.equals("100")) {
						messageBean = new Gson().fromJson(content, YDMMessageBean.class);
						totalCount = 1;
						if(messageBean.getData()!=null){
							// An empty data list shows the no-notice panel instead of the list; in
							// both branches the no-network panel is hidden because a response did
							// arrive.
							if(messageBean.getData().size()==0){
								ll_no_network.setVisibility(View.GONE);
								ll_no_notice.setVisibility(View.VISIBLE);
							}else{
								ll_no_network.setVisibility(View.GONE);
								ll_no_notice.setVisibility(View.GONE);
							}
							// The adapter is created on the first accepted response and kept for
							// every later page.
							if(adapter==null){
								adapter = new YDMMessageFindAdapter(YDMMessageActivity.this);
								lv_ydm_message_find.setAdapter(adapter);
							}
						    // Page 1 (first load or refresh) replaces the adapter's contents;
						    // later pages are appended to it.
						    if(pageIndex==1){
						    	adapter.refresh(messageBean.getData());
						    }else{
						    	adapter.add(messageBean.getData());
						    }
						    // Because totalCount was just set to 1, this hides the footer only
						    // after page 1 and shows it after any later page.
						    if (pageIndex==totalCount) {
								lv_ydm_message_find.hideFooter();
							}else{
								lv_ydm_message_find.showFooter();
							}
						}
						// Runs on status "100"; for any other status the else branch stops the
						// refresh or load-more spinner.
						endUpData();
					}else{
						// Only pages above 1 are moved back, so pageIndex never drops below 1.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
						String msg = obj.getString("msg");
						Toast.makeText(YDMMessageActivity.this, msg, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// A transport failure undoes the load-more page advance in the same way as a
				// rejected status and still stops the spinners.
				if (pageIndex > 1) {
					pageIndex--;
				}
				endUpData();
			}
		});
	}
}
