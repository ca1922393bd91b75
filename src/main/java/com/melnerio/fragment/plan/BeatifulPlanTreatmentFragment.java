/*
 * Shows treatment-plan notes passed in through setData in a list. It shows an empty notice when
 * there are none and a no-network panel when offline. The choice is made once in onCreateView, so
 * setData has to run before the view is created. Page start and end events are reported under one
 * label in onResume and onPause.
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
import com.melnerio.adapter.TreatmentPlanListAdpter;
import com.melnerio.util.Utils;

import java.util.ArrayList;

public class BeatifulPlanTreatmentFragment extends Fragment {
	
	private View rootView;
	private LinearLayout ll_no_notice; //没有公告
	private LinearLayout ll_no_network; //没有网络
	
	private ListView treatment_plan_list;	//疗程计划列表
	/**
	 * Null until setData runs. Both null and empty are shown as the empty notice.
	 */
	private ArrayList<BeautifulPlanDiaryBean.NoteInfo> noteList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = View.inflate(getActivity(), R.layout.fragment_treatment_plan, null);
		initView();
		return rootView;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {

		ll_no_notice = (LinearLayout)rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout)rootView.findViewById(R.id.ll_no_network);
		treatment_plan_list = (ListView)rootView.findViewById(R.id.treatment_plan_list);
		// When offline, the list gets no adapter even if notes were set.
		if (Utils.isNetworkConnected(getActivity())) {

			if(noteList != null && noteList.size() > 0)
			{
				TreatmentPlanListAdpter adapter =  new TreatmentPlanListAdpter(getActivity(), noteList);
				treatment_plan_list.setAdapter(adapter);
				ll_no_network.setVisibility(View.GONE);
				ll_no_notice.setVisibility(View.GONE);
			}
			else
			{
				ll_no_network.setVisibility(View.GONE);
				ll_no_notice.setVisibility(View.VISIBLE);
			}
		} else {

			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}

	}


	public void setData(ArrayList<BeautifulPlanDiaryBean.NoteInfo> noteList)
	{
		this.noteList = noteList;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same label as in onPause so the start and end events pair up.
		StatService.onPageStart(getActivity(), "疗程计划");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "疗程计划");
	}	
}
