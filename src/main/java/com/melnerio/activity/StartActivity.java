/*
 * Launcher screen: it shows the start layout and runs AppContext's locate on a worker thread. Back
 * on the UI thread it opens WelcomeActivity while isFirstSet holds and MainActivity otherwise,
 * then finishes itself.
 */
package com.melnerio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnerio.AppContext;
import com.melnerio.util.PreferencesUtils;

/**
 * 启动页：先定位（查城市要等网络，放在后台线程），第一次启动进入引导页，以后直接进入主页面
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		new Thread(new Runnable() {
			@Override
			public void run() {
				AppContext.getInstance().locate();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						boolean firstSet = PreferencesUtils.getInstance(StartActivity.this).isFirstSet();
						startActivity(new Intent(StartActivity.this, firstSet ? WelcomeActivity.class : MainActivity.class));
						// Finishing drops the start screen from the back stack, so back from the
						// next screen does not return here.
						finish();
					}
				});
			}
		}).start();
	}
}
