/*
 * Shows a merchant's reviews in a paged list with pull-to-refresh. Pulling down reloads page 1,
 * and load-more asks for the next page until it would pass totalCount, the page count from the
 * last reply. The list callbacks and the reply handler share pageIndex. The handler rolls it back
 * when a later page fails, so the same page is asked for again.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ShopPingJiaBean;
import com.melnerio.adapter.MyPingJiaAdaPter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.xlist.XListView;

import org.apache.http.Header;
import org.json.JSONObject;

public class ShopEvaluationMoreActivity extends BaseActivity implements XListView.IXListViewListener{
	//点评 评价
		private MyPingJiaAdaPter projectAssessAdapter;
		/**
		 * Holds the 1-based page being requested. totalCount stays 1 until the first successful
		 * reply sets it.
		 */
		private int pageIndex = 1;
		private int totalCount = 1;//总页数
		private XListView shop_main_pingjia_Content_More;
		
		private String merchantId;
		private String TotalNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopevaluation_more);
		Intent intent=getIntent();
		merchantId=intent.getStringExtra("merchantId");
		TotalNum=intent.getStringExtra("TotalNum");
		// TotalNum comes from the intent and is shown in the title, e.g. "评价(12条)" for 12.
		setHeader("评价"+"("+TotalNum+"条)", true);
		shop_main_pingjia_Content_More = (XListView) findViewById(R.id.shop_main_pingjia_Content_More);
		shop_main_pingjia_Content_More.setPullLoadEnable(true);
		shop_main_pingjia_Content_More.setPullRefreshEnable(true);
		shop_main_pingjia_Content_More.setTheOnlyMark("DPSY_ShopPingJia_Fragment"); 
		shop_main_pingjia_Content_More.setXListViewListener(this);
		initPingJiaData();
		
	}
	@Override
	public void onRefresh() {
		pageIndex=1;
		initPingJiaData();
	}
	@Override
	public void onLoadMore() {
		// Example: with totalCount 3 and page 3 loaded, pageIndex becomes 4, which exceeds 3, so
		// only the loading indicators are stopped.
		pageIndex++;
		if(pageIndex>totalCount){
			endUpData();
			return;
		}
		initPingJiaData();
	}
	
	/**
	 * 获取评价信息
	 */
	private void initPingJiaData(){
		RequstClient.getCustomerMerchantAssess(merchantId, pageIndex+"", new CustomResponseHandler(this, false) {
			@Override
			public void onFinish() {
				super.onFinish();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (!obj.getString("status").equals("100")) {
						// Rolls back so the next load-more retries the failed page; page 1 is
						// never lowered below 1.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
						String msg = obj.getString("msg");
						Toast.makeText(ShopEvaluationMoreActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						ShopPingJiaBean data=new Gson().fromJson(content, ShopPingJiaBean.class);
						// Integer.valueOf throws on a non-numeric page count; the catch below
						// absorbs the exception.
						totalCount = Integer.valueOf(data.getTotalPageNum());
						if(data.getData()!=null&&data.getData().size()>0){
							// The adapter is created with the first non-empty page. Page 1
							// replaces its rows and later pages append to them. The footer is
							// hidden exactly when the last page has been loaded.
							if(projectAssessAdapter==null){
								projectAssessAdapter=new MyPingJiaAdaPter(ShopEvaluationMoreActivity.this);
								shop_main_pingjia_Content_More.setAdapter(projectAssessAdapter);
							}
							if(pageIndex==1){
								projectAssessAdapter.refresh(data.getData());
							}else{
								projectAssessAdapter.add(data.getData());
							}
							if(pageIndex==totalCount){
								shop_main_pingjia_Content_More.hideFooter();
							}else{
								shop_main_pingjia_Content_More.showFooter();
							}
						}
						// Runs on the success path even when the data is empty, so the pull
						// indicators stop.
						endUpData();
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
	 * Stops both indicators, since either a refresh or a load-more may be running.
	 */
	private void endUpData(){
		shop_main_pingjia_Content_More.stopLoadMore();
		shop_main_pingjia_Content_More.stopRefresh();
	}
}
