/*
 * Switches between a detection-report fragment and a history-needs fragment in content_frame,
 * using two header tab labels, with the left tab shown first. Each fragment is created the first
 * time its tab is chosen and added with a tag. That lets init recover fragments the system
 * restored after recreation instead of stacking new copies. Every switch hides both fragments,
 * then shows or adds the chosen one in one transaction.
 */
package com.melnerio.activity.plan;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.fragment.plan.BeatifulPlanDiaryFragment;
import com.melnerio.fragment.plan.BeatifulPlanHistoryFragment;

public class BeatifulPlanCheckAndNeedActivity extends BaseActivity{
	private LinearLayout ll_header_tab;
	private TextView haeder_tab_left,haeder_tab_right;
	private TextView header_right;
	private FragmentManager fragmentManager;
	private BeatifulPlanDiaryFragment diaryFragment;	//检测报告
	private BeatifulPlanHistoryFragment historyFragment;	//历史需求
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_diary);
		setHeader("header_tab", true);
		init();
	}

	private void init() {
		ll_header_tab = (LinearLayout) findViewById(R.id.ll_header_tab);
		ll_header_tab.setVisibility(View.GONE);
		haeder_tab_left = (TextView) findViewById(R.id.header_tab_left);
		haeder_tab_right = (TextView) findViewById(R.id.header_tab_right);
		header_right = (TextView) findViewById(R.id.header_right);
		haeder_tab_left.setText("检测报告");
		haeder_tab_right.setText("历史需求");
		haeder_tab_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBusiness();
				setTabSelection(0);
			}
		});
		haeder_tab_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPlatform();
				setTabSelection(1);
			}
		});
		// Marks the left label selected so the header matches the fragment shown by
		// setTabSelection(0) below.
		setBusiness();
		// Must be set before setTabSelection runs, since that method begins its transaction on
		// this manager.
		fragmentManager = getFragmentManager();
		// Picks up the fragments that the system restored after the activity was recreated.
		diaryFragment = (BeatifulPlanDiaryFragment) fragmentManager.findFragmentByTag("diary");
		historyFragment = (BeatifulPlanHistoryFragment) fragmentManager.findFragmentByTag("history");
		setTabSelection(0);
	}
	
	/**
	 * Index 0 is the report fragment and 1 the history fragment; any other index just hides both.
	 */
	public void setTabSelection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction(); 
		// Both fragments share content_frame, so hiding first keeps only the chosen one visible.
		hideFragments(transaction);
		switch (index) {
		case 0:
			if(diaryFragment == null){
				diaryFragment = new BeatifulPlanDiaryFragment();
				transaction.add(R.id.content_frame,diaryFragment,"diary");
			}else{
				transaction.show(diaryFragment);
			}
			break;
		case 1:
			if(historyFragment == null){
				historyFragment = new BeatifulPlanHistoryFragment();
				transaction.add(R.id.content_frame,historyFragment,"history");
			}else{
				transaction.show(historyFragment);
			}
			break;

		default:
			break;
		}
		// Commits even after the activity state has been saved, accepting that this change may be
		// lost on restore instead of throwing.
		transaction.commitAllowingStateLoss();
	}
	// 将所有的Fragment都置为隐藏状态。
	private void hideFragments(FragmentTransaction transaction) {
		if (historyFragment != null) {
			transaction.hide(historyFragment);
		}
		if (diaryFragment != null) {
			transaction.hide(diaryFragment);
		}
	}
	/**
	 * setBusiness and setPlatform keep exactly one of the two labels in the selected state.
	 */
	private void setBusiness() {
		haeder_tab_left.setSelected(true);
		haeder_tab_right.setSelected(false);
	}
	private void setPlatform() {
		haeder_tab_left.setSelected(false);
		haeder_tab_right.setSelected(true);
	}
	
	
}
