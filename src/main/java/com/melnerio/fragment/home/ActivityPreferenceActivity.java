/*
 * Hosts two fragments in one container and switches between them with two tab-like text views. The
 * left tab shows PlatformActivityFragment. The right tab shows BusinessActivityFragment only when
 * a user id is stored; otherwise it opens Login_2Activity for a result, and onActivityResult
 * switches to that tab after RESULT_OK. setTabSelection hides whichever fragments exist, then adds
 * or shows the chosen one. Each switch first calls setBusiness or setPlatform to recolor the tabs,
 * so the highlight matches the visible fragment.
 */
package com.melnerio.fragment.home;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.util.PreferencesUtils;

public class ActivityPreferenceActivity extends BaseActivity {

	/**
	 * Request code for the login screen; onActivityResult checks it so that only a login started
	 * from the right tab switches tabs.
	 */
	private static final int business = 1;
	private TextView tv_tab_left ,tv_tab_right;
	private FragmentManager fragmentManager;
	private BusinessActivityFragment businessFragment;
	private PlatformActivityFragment platformFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activitypreference);
		setHeader("活动优惠",true);
		init();
	}
	private void init() {
		tv_tab_left = (TextView) findViewById(R.id.tv_tab_left);
		tv_tab_right = (TextView) findViewById(R.id.tv_tab_right);
		tv_tab_left.setTextColor(getResources().getColor(R.color.header_bg));
		tv_tab_left.setBackgroundResource(R.drawable.activity_select);
		tv_tab_right.setTextColor(Color.BLACK);
		tv_tab_right.setBackgroundResource(R.drawable.beautiful_map_but_no_select);
		
		//设置事件监听
		tv_tab_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBusiness();
				setTabSelection(0);
			}
		});
		tv_tab_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userId = PreferencesUtils.getInstance(
						ActivityPreferenceActivity.this).getUserId();
				// isLogin is true when no user id is stored (null or empty), so the negated test
				// below switches tabs only when an id exists and sends everyone else to login.
				boolean isLogin = userId == null || userId.equals("");
				if (!isLogin) {
					setPlatform();
					setTabSelection(1);
				} else {
					Intent intent = new Intent(ActivityPreferenceActivity.this,
							Login_2Activity.class);
					intent.putExtra("fromActivity", "BusinessActivityFragment");
					startActivityForResult(intent, business);
				}
			}
		});
		fragmentManager = getFragmentManager();// 第一次启动时选中第0个tab
		// Lookups use the same tags that setTabSelection adds with, so fragments the
		// FragmentManager restored after recreation are reused and not added a second time.
		platformFragment = (PlatformActivityFragment) fragmentManager.findFragmentByTag("platform");
		businessFragment = (BusinessActivityFragment) fragmentManager.findFragmentByTag("business");
		// The left tab is selected at startup, with its colors and the platform fragment.
		setBusiness();
		setTabSelection(0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed login returns a different result code, so the left tab stays
		// visible.
		if (resultCode == RESULT_OK && requestCode == business) {
			setPlatform();
			setTabSelection(1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 根据传入的index参数来设置选中的tab页。
	 * 
	 * @param index
	 *            每个tab页对应的下标。0对应PlatformActivityFragment，1对应BusinessActivityFragment。
	 */
	public void setTabSelection(int index) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// Index 0 is the platform fragment and 1 the business fragment; any other index leaves
		// both hidden and shows nothing.
		switch (index) {
		case 0:
			// 如果platformFragment为空，则创建一个并添加到界面上
			if (platformFragment == null) {
				platformFragment = new PlatformActivityFragment();
				transaction.add(R.id.content_frame, platformFragment, "platform");
			} else {
				// 如果platformFragment不为空，则直接将它显示出来
				transaction.show(platformFragment);
			}
			break;
		case 1:
			// 如果businessFragment为空，则创建一个并添加到界面上
			if (businessFragment == null) {
				businessFragment = new BusinessActivityFragment();
				transaction.add(R.id.content_frame, businessFragment, "business");
			} else {
				transaction.show(businessFragment);
			}
			break;
		}
		// commitAllowingStateLoss lets the switch go through even after the activity's state was
		// saved, accepting that the change may be missing when state is restored.
		transaction.commitAllowingStateLoss();
	}
	/**
	 * 将所有的Fragment都置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对Fragment执行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks skip fragments not yet created, so after the transaction at most the chosen
		// fragment is visible.
		if (businessFragment != null) {
			transaction.hide(businessFragment);
		}
		if (platformFragment != null) {
			transaction.hide(platformFragment);
		}
	}
	/**
	 * Highlights the left tab and dims the right; setPlatform below does the mirror image.
	 */
	private void setBusiness() {
		tv_tab_left.setTextColor(getResources().getColor(R.color.header_bg));
		tv_tab_left.setBackgroundResource(R.drawable.activity_select);
		tv_tab_right.setTextColor(Color.BLACK);
		tv_tab_right.setBackgroundResource(R.drawable.beautiful_map_but_no_select);
	}
	private void setPlatform() {
		tv_tab_right.setTextColor(getResources().getColor(R.color.header_bg));
		tv_tab_right.setBackgroundResource(R.drawable.activity_select);
		tv_tab_left.setTextColor(Color.BLACK);
		tv_tab_left.setBackgroundResource(R.drawable.beautiful_map_but_no_select);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;

	}
}
