/*
 * Shows one message whose id comes from the "id" intent extra: a title, an optional video
 * thumbnail and an optional HTML body. With no network it shows the no-network panel and sends
 * nothing. Otherwise one request fills the views on status "100", and any other status swaps to
 * the no-notice panel.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;
import com.melnerio.wight.MyInitVideo;
import com.melnerio.wight.MyWebView;

import org.apache.http.Header;
import org.json.JSONObject;

/*
 * 消息详情
 */
public class AdvisoryDetailsActivity extends BaseActivity {
	
	private MyInitVideo videoImg;
	private String id;
	private TextView title;
	private MyWebView web;
	private LinearLayout ll_no_notice,ll_no_network;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advisorydetails);
		//获取消息id
		Intent intent=getIntent();
		id = intent.getStringExtra("id");
		setHeader("消息详情", true);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews(){
		ll_no_notice = (LinearLayout)findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout)findViewById(R.id.ll_no_network);
		title = (TextView)findViewById(R.id.title);
		videoImg = (MyInitVideo) findViewById(R.id.videoImg);
		web = (MyWebView)findViewById(R.id.web);
		if (Utils.isNetworkConnected(this)) {
			mobileNewsDetail();
		}else{
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 消息详情
	 */
	private void mobileNewsDetail() {
		RequstClient.getMobileNewsDetail(id, new CustomResponseHandler(AdvisoryDetailsActivity.this,true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("100")) {
						// The video and body keys are optional: a missing "VIDEO" hides the
						// thumbnail and a missing "CONTENT" leaves the web view untouched. A
						// missing "TITLE" throws and ends in the catch, leaving the views as they
						// were.
						if(obj.has("VIDEO")){
							videoImg.setVisibility(View.VISIBLE);
							videoImg.setThumbnail(obj.getString("VIDEO"));
						}else{
							videoImg.setVisibility(View.GONE);
						}
						title.setText(obj.getString("TITLE"));
						if(obj.has("CONTENT")){
							initWebData(obj.getString("CONTENT"));
						}
					}else{
						ll_no_network.setVisibility(View.GONE);
						ll_no_notice.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}

		});
	}

	/**
	 * 解析处理web界面
	 */
	private void initWebData(String htmlContentData) {
		web.setVisibility(View.VISIBLE);
	    // The HTML string is loaded with a null base URL, a text/html mime type and utf-8
	    // encoding, so the page content comes entirely from the response field.
	    web.loadDataWithBaseURL(null, htmlContentData, "text/html", "utf-8", null);
	}

}
