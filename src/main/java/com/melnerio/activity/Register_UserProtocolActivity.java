/*
 * Shows the user agreement by loading a bundled HTML asset into a WebView, with JavaScript enabled
 * so that scripts in that page can run.
 */
package com.melnerio.activity;

import android.os.Bundle;
import android.webkit.WebView;

public class Register_UserProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_userprotocol);
		setHeader("用户协议", true);
		init();
	}

	private void init() {
		WebView myWeb;
		myWeb = (WebView) findViewById(R.id.myWeb);
		myWeb.getSettings().setJavaScriptEnabled(true);// 允许网页执行JavaScript脚本
		myWeb.loadUrl("file:///android_asset/register_userprotocol.html");// 加载本地H5文件
	}
}
