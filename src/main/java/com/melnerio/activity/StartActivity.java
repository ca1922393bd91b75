package com.melnerio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnerio.AppContext;
import com.melnerio.util.PreferencesUtils;

/**
 * 启动页：先定位，第一次启动进入引导页，以后直接进入主页面
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		// locate runs on the main thread before the next screen opens, so a slow geocoder delays
		// startup.
		AppContext.getInstance().locate();
		boolean firstSet = PreferencesUtils.getInstance(this).isFirstSet();
		startActivity(new Intent(this, firstSet ? WelcomeActivity.class : MainActivity.class));
		// finish removes the start page, so Back from the next screen does not return here.
		finish();
	}
}
