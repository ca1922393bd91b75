/*
 * Shows a list of projects passed in through setData. If that list is null or empty it shows an
 * empty notice instead, and when offline it shows a no-network panel. The choice is made once,
 * when onCreateView builds the view, so setData has to run before the view is created. Later calls
 * only change which item a click opens. Tapping a row opens the project details screen with that
 * project's two ids, and page start and end events are reported in onResume and onPause.
 */
package com.melnerio.fragment.plan;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanDiaryBean;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.adapter.DoneProjectListAdpter;
import com.melnerio.util.Utils;

import java.util.ArrayList;

public class BeatifulPlanDoneProjectFragment extends Fragment {


	private View rootView;
	private LinearLayout ll_no_notice; //没有公告
	private LinearLayout ll_no_network; //没有网络
	private LinearLayout project_list_layout;	//项目列表布局

	private ListView project_list;	//项目列表
	/**
	 * Set only through setData. It is read when the view is built and read again on every click.
	 */
	private ArrayList<BeautifulPlanDiaryBean.ProjectInfo> projectList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = View.inflate(getActivity(), R.layout.fragment_done_project, null);
		initView();
		return rootView;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {

		ll_no_notice = (LinearLayout)rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout)rootView.findViewById(R.id.ll_no_network);
		project_list = (ListView)rootView.findViewById(R.id.project_list);
		project_list_layout = (LinearLayout)rootView.findViewById(R.id.project_list_layout);
		// When offline, project_list_layout keeps whatever visibility the layout file gives it.
		if (Utils.isNetworkConnected(getActivity())) {

			initData();

		} else {

			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}

	}


	/**
	 * 初始化数据
	 */
	private void initData() {

		if(projectList != null && projectList.size() > 0)
		{
			ll_no_network.setVisibility(View.GONE);
			ll_no_notice.setVisibility(View.GONE);
			project_list_layout.setVisibility(View.VISIBLE);
			DoneProjectListAdpter adapter = new DoneProjectListAdpter(getActivity(), projectList);
			project_list.setAdapter(adapter);
			project_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					
					Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
					// The field is read at click time, so position indexes the list that setData
					// last stored; for example, a tap on row 0 opens the first project.
					intent.putExtra("projectId", projectList.get(position).getPROJECT_ID());
					intent.putExtra("merchantId", projectList.get(position).getMERCHANT_ID());
					startActivity(intent);
				}
			});
		}
		else
		{
			ll_no_network.setVisibility(View.GONE);
			ll_no_notice.setVisibility(View.VISIBLE);
			project_list_layout.setVisibility(View.GONE);
		}
	}


	public void setData(ArrayList<BeautifulPlanDiaryBean.ProjectInfo> projectList)
	{
		this.projectList = projectList;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This label must match the one in onPause so the page's start and end events pair up.
		StatService.onPageStart(getActivity(), "做过的项目");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "做过的项目");
	}	
}
