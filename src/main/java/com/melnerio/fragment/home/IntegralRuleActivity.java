/*
 * Shows the points rules. When the device is online it requests them from the server, puts the
 * UNIT field in the title view and renders the NAME field as HTML in a WebView. Offline, it shows
 * a no-network layout instead, and an empty rule set switches to the no-data layout.
 */
package com.melnerio.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class IntegralRuleActivity extends  BaseActivity {
	private TextView text_title ,text_content;
	private WebView myWeb;
	private RelativeLayout no_data_layout, no_net_layout;
	private LinearLayout  shaixuan_linear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_rule);
		setHeader(getResources().getString(R.string.integral_rule), true);
		init();
		shaixuan_linear = (LinearLayout) findViewById(R.id.shaixuan_linear);
		no_data_layout = (RelativeLayout) findViewById(R.id.no_data_layout);
		no_net_layout = (RelativeLayout) findViewById(R.id.no_net_layout);
		myWeb = (WebView) findViewById(R.id.myWeb);
		// JavaScript is enabled before any HTML is loaded into the view.
		myWeb.getSettings().setJavaScriptEnabled(true);
		
		// Offline, the request is never sent, so the content area stays hidden behind the
		// no-network layout.
		if (!Utils.isNetworkConnected(this)) {
			no_net_layout.setVisibility(View.VISIBLE);
			shaixuan_linear.setVisibility(View.GONE);
		} else {
			no_net_layout.setVisibility(View.GONE);
			shaixuan_linear.setVisibility(View.VISIBLE);
			getdate();
		}	
	}

	/**
	 *  初始化
	 */
	private void init() {
		text_title = (TextView) findViewById(R.id.title);
		text_content = (TextView) findViewById(R.id.content);
	}

	/**
	 * 获取积分规则内容。
	 */
	private void getdate() {
		RequstClient.mallRule(new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (!obj.getString("status").equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(IntegralRuleActivity.this, msg,
								Toast.LENGTH_LONG).show();
					} else {
						// 解析返回的data对象
						JSONObject data = new JSONObject(obj.getString("data"));
						// The data field is read as a string and parsed as its own object. Only
						// when both UNIT and NAME are empty does the no-data layout replace the
						// content.
						if (TextUtils.isEmpty(data.getString("UNIT"))
								&& TextUtils.isEmpty(data.getString("NAME"))) {
							shaixuan_linear.setVisibility(View.GONE);
							no_data_layout.setVisibility(View.VISIBLE);
						} else {
							shaixuan_linear.setVisibility(View.VISIBLE);
							no_data_layout.setVisibility(View.GONE);
							text_title.setText(data.getString("UNIT"));
							// The regex strips point widths from inline styles: "width:432.5pt;"
							// and "width:12pt;" are removed, while "width:5pt;" stays because the
							// pattern needs at least two digits. The HTML is loaded with a null
							// base URL as text/html in utf-8.
							myWeb.loadDataWithBaseURL(null,data.getString("NAME").replaceAll("width:(\\d+\\.?\\d+)pt;", ""), "text/html","utf-8",null);		
						}
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}
}
