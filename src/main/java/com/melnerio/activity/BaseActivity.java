/*
 * Each instance registers with AppManager in onCreate and leaves it in onDestroy, so subclasses
 * that override either must call super. setHeader finds the header views by id, so it works only
 * after the subclass has set a content view that contains header_title and header_back.
 */
package com.melnerio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.util.AppManager;

/**
 * 所有页面的基类：标题栏（header）与返回
 */
public class BaseActivity extends Activity {

	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 设置标题栏的标题，showBack 为 true 时显示返回按钮
	 */
	public void setHeader(String title, boolean showBack) {
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(title);
		// "header_tab"、"header_input"：标题栏中间显示页签或输入框代替标题
		int replacement = "header_tab".equals(title) ? R.id.header_tab
				: "header_input".equals(title) ? R.id.header_input : 0;
		// The title text is still set first; for either key the title view is then hidden. A later
		// call with a normal title does not make header_title visible again.
		if (replacement != 0) {
			headerTitle.setVisibility(View.GONE);
			findViewById(replacement).setVisibility(View.VISIBLE);
		}
		ImageView headerBack = (ImageView) findViewById(R.id.header_back);
		if (showBack) {
			headerBack.setVisibility(View.VISIBLE);
			// The click goes through back(), so a subclass that overrides back() changes what the
			// header arrow does.
			headerBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
		} else {
			headerBack.setVisibility(View.GONE);
		}
	}

	/** 返回上一页 */
	public void back() {
		finish();
	}
}
