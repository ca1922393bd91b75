/*
 * Shows one event's details for an event id and name taken from the intent. The name becomes the
 * title right away, and the rest is fetched by id. Comma-separated picture and introduction URL
 * lists from the reply are turned into image-only HTML for two web views. The description and an
 * optional video thumbnail are filled from the same reply.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.MyInitVideo;
import com.melnerio.wight.MyWebView;

import org.apache.http.Header;
import org.json.JSONObject;

public class HDYHDetailActivity extends BaseActivity {

	private MyWebView web1;
	private TextView title,title1;
	/**
	 * Both come from the launching intent; EVENT_NAME is shown directly and EVENT_ID drives the
	 * request.
	 */
	private String EVENT_ID;
	private String EVENT_NAME;
	private MyWebView web;
	private MyInitVideo videoImg;
	private TextView tv_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_hdyh_detail);
		setHeader(getResources().getString(R.string.activity_detail), true);
		Intent intent=getIntent();
		EVENT_ID = intent.getStringExtra("EVENT_ID");
		EVENT_NAME = intent.getStringExtra("EVENT_NAME");
		init();
	}

	private void init() {
		tv_content = (TextView)findViewById(R.id.content);
		web=(MyWebView) findViewById(R.id.web);
		title=(TextView)findViewById(R.id.title);
		// The title comes from the intent, not from the server reply.
		title.setText(EVENT_NAME);
		title1=(TextView)findViewById(R.id.title1);
		web1=(MyWebView) findViewById(R.id.web1);
		videoImg = (MyInitVideo) findViewById(R.id.videoImg);
		
		pageQueryMobileEventDetail(EVENT_ID);

	}
	
	/**
	 * Builds one img tag per comma-separated URL; for example, "a.png,b.png" gives two tags. Null
	 * or empty input returns early and leaves the view's visibility unchanged.
	 */
	private void initWebData(String htmlData){
		String data="";
		String[] img;
		if (htmlData == null || "".equals(htmlData)) 
			return;
		img = htmlData.split(",");
		for(int i=0;i<img.length;i++){
			data += "<img src='" + img[i] +"'/>"; 
		}
		web.setVisibility(View.VISIBLE);
		web.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}
	/**
	 * Same as initWebData but fills web1, which holds the introduction images.
	 */
	private void initWebData1(String htmlData){
		String data="";
		String[] img;
		if (htmlData == null || "".equals(htmlData) ) 
			return;
		img = htmlData.split(",");
		for(int i=0;i<img.length;i++){
			data += "<img src='" + img[i] +"'/>"; 
		}
		web1.setVisibility(View.VISIBLE);
		web1.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void pageQueryMobileEventDetail(String eventid) {
		RequstClient.getCustomerGetMerchantEventById(eventid,
				new CustomResponseHandler(this, true) {

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try{
							JSONObject obj = new JSONObject(content);
							if(obj.getString("status").equals("100")){
								// org.json getString throws when a key is absent, so a missing
								// field ends the handling in the catch block and the later fields
								// stay unset.
								if(obj.getString("eventpicurl")!=null&&!obj.getString("eventpicurl").equals("")){
									initWebData(obj.getString("eventpicurl"));
								}
								if(obj.getString("eventintroduceurl")!=null&&!obj.getString("eventintroduceurl").equals("")){
									// The second heading is revealed only together with the
									// introduction images.
									title1.setVisibility(View.VISIBLE);
									initWebData1(obj.getString("eventintroduceurl"));
								}
								tv_content.setText(obj.getString("description"));
								
								// A non-empty video URL shows the thumbnail view; otherwise the
								// view is hidden.
								if(obj.getString("eventvideourl")!=null&&!obj.getString("eventvideourl").equals("")){
									videoImg.setVisibility(View.VISIBLE);
									videoImg.setThumbnail(obj.getString("eventvideourl"));
								}else{
									videoImg.setVisibility(View.GONE);
								}
							}else{
								String msg = obj.getString("msg");
								Toast.makeText(mContext, msg, Toast.LENGTH_LONG)
								.show();
							}
						}catch (Exception e){
							e.getMessage();
						}
					}
				});
	}

}
