/*
 * Shows the list of description entries for one standard category, which StandardFragment places
 * in its public static standardTwoList before starting this screen. The header title comes from
 * the starting intent. Tapping a row opens StandardTypeActivity with that entry's ID and TITLE and
 * the forwarded titleImage path. Because rows are read straight from the static list, that list
 * must be filled before this screen starts. Pull-to-refresh rebinds the same list, and load-more
 * fetches nothing.
 */
package com.melnerio.fragment.standard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.adapter.BeautyStandardAdapter;
import com.melnerio.wight.xlist.XListView;

/**
 * 美标准
 *
 */
public class BeautifulStandardActivity extends BaseActivity implements XListView.IXListViewListener{

	private XListView lv_beauty_standard;
	
	private BeautyStandardAdapter standardAdapter;
	
	private String titleImage;
	
	private String headerTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_plan);
		initView();
		initData();
	}

	private void initView() {
		
		// Both extras are set by StandardFragment.initData. titleImage is not shown here; it is
		// only passed on to the detail screen.
		headerTitle = getIntent().getExtras().getString("standardTitle");
		titleImage = getIntent().getStringExtra("titleImage");
		setHeader(headerTitle, true);
		
		lv_beauty_standard = (XListView) findViewById(R.id.lv_beauty_standard);
		lv_beauty_standard.setPullLoadEnable(true);
		lv_beauty_standard.setPullRefreshEnable(true);
		lv_beauty_standard.setXListViewListener(this);
	}
	
	private void initData() {
		
		// The adapter gets the static list that StandardFragment filled, not data from the intent.
		standardAdapter = new BeautyStandardAdapter(this, StandardFragment.standardTwoList, "standardTwo");
		lv_beauty_standard.setAdapter(standardAdapter);
		lv_beauty_standard.hideFooter();
		lv_beauty_standard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the list has a header row, so item positions are shifted by one
				int newPosition = position -1;
				Intent intent = new Intent(BeautifulStandardActivity.this, StandardTypeActivity.class);
				intent.putExtra("imgPath", titleImage);
				intent.putExtra("descID", StandardFragment.standardTwoList.get(newPosition).getID());
				intent.putExtra("descTitle", StandardFragment.standardTwoList.get(newPosition).getTITLE());
				startActivity(intent);
				
			}
		});
	}

	@Override
	public void onRefresh() {
		// Rebinds to whatever the static list holds now. No server request is made, so a refresh
		// only reflects changes StandardFragment made to that list.
		standardAdapter.refreshTwo(StandardFragment.standardTwoList);
		lv_beauty_standard.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// Only ends the load-more indicator; no more entries are requested.
		lv_beauty_standard.stopLoadMore();
	}
}
