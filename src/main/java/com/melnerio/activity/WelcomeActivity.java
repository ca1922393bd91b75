/*
 * Shows a four-page swipeable introduction; the start button on the last page records that the
 * guide was seen and switches to MainActivity. inite inflates all four pages up front and keeps
 * them in viewList. MypagerAdapter only attaches and detaches those same View objects, so each
 * page keeps its views between swipes, and the View itself serves as the page key.
 */
package com.melnerio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melnerio.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {

	private ViewPager welcome_main_viewpager;
	private List<View> viewList;
	private Button wlecome_guide4_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_main);

		inite();

	}

	private void inite() {
		welcome_main_viewpager = (ViewPager) findViewById(R.id.welcome_main_viewpager);

		//初始化四个界面
		View welcome_guid1 =View.inflate(this, R.layout.welcome_guid1, null);
		View welcome_guid2 =View.inflate(this, R.layout.welcome_guid2, null);
		View welcome_guid3 =View.inflate(this, R.layout.welcome_guid3, null);
		View welcome_guid4 =View.inflate(this, R.layout.welcome_guid4, null);

		viewList = new ArrayList<View>();
		viewList.add(welcome_guid1);
		viewList.add(welcome_guid2);
		viewList.add(welcome_guid3);
		viewList.add(welcome_guid4);

		// The start button exists only in the fourth layout, so it is found inside that page
		// rather than in the activity layout.
		wlecome_guide4_start = (Button) welcome_guid4.findViewById(R.id.wlecome_guide4_start);

		MypagerAdapter adapter = new MypagerAdapter();
		welcome_main_viewpager.setAdapter(adapter);

		wlecome_guide4_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setFirstSet(false) is stored before MainActivity opens, and finish removes the
				// guide, so Back from MainActivity does not return here.
				PreferencesUtils.getInstance(WelcomeActivity.this).setFirstSet(false);
				startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
				WelcomeActivity.this.finish();
			}
		});
	}

	/**
	 * Pages come from the prebuilt viewList, and the page count follows its size, which is four
	 * here.
	 */
	private class MypagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// A page matches its key only by identity, which works because instantiateItem returns
			// the page View itself.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// The view is looked up by position in viewList rather than taken from the object
			// passed in; both are the same View.
			container.removeView(viewList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);
		}
	}
}
