/*
 * Shows diary entries passed in through setData. Once, when the view is built, it chooses between
 * the list, an empty notice and a no-network panel. setData must therefore run before
 * onCreateView, because later calls do not redraw. Page start and end events are reported in
 * onResume and onPause.
 */
package com.melnerio.fragment.plan;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanDiaryBean;
import com.melnerio.adapter.MyDiaryListAdpter;
import com.melnerio.util.Utils;

import java.util.ArrayList;

public class BeatifulPlanMyDiaryFragment extends Fragment {

	private View rootView;
	/**
	 * Made visible only when the list has entries.
	 */
	private LinearLayout do_diary; //左边的去日记
	private LinearLayout ll_no_notice; //没有公告
	private LinearLayout ll_no_network; //没有网络
	private ListView diary_list;	//日记列表
	private ArrayList<BeautifulPlanDiaryBean.DiaryInfo> diaryList;
	private String notedate;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = View.inflate(getActivity(), R.layout.fragment_plan_mediary, null);
		initView();
		return rootView;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {

		ll_no_notice = (LinearLayout)rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout)rootView.findViewById(R.id.ll_no_network);
		do_diary = (LinearLayout)rootView.findViewById(R.id.do_diary);
		diary_list = (ListView)rootView.findViewById(R.id.diary_list);
		// When offline, do_diary keeps the visibility the layout file gives it and the list gets
		// no adapter.
		if (Utils.isNetworkConnected(getActivity())) {

			if(diaryList != null && diaryList.size() > 0)
			{
				do_diary.setVisibility(View.VISIBLE);
				ll_no_network.setVisibility(View.GONE);
				ll_no_notice.setVisibility(View.GONE);
				MyDiaryListAdpter adapter = new MyDiaryListAdpter(getActivity(), diaryList);
				diary_list.setAdapter(adapter);

			}
			else
			{
				do_diary.setVisibility(View.GONE);
				ll_no_network.setVisibility(View.GONE);
				ll_no_notice.setVisibility(View.VISIBLE);
			}
		} else {

			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}

	}


	/**
	 * Stores notedate next to the list, but initView reads only the list.
	 */
	public void setData(ArrayList<BeautifulPlanDiaryBean.DiaryInfo> diaryList, String notedate)
	{
		this.diaryList = diaryList;
		this.notedate = notedate;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Must match the label in onPause so the page's events pair up.
		StatService.onPageStart(getActivity(), "我的日记");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "我的日记");
	}	
}
