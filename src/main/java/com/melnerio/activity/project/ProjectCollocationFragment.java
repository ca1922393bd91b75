/*
 * Fragment that lists project combinations in an expandable list with every group expanded.
 * Callers must call setData and setOnBackProjectItem before the view is created, because
 * onCreateView builds the adapter from those fields once; later calls do not change a list already
 * shown. onResume and onPause report page start and end to Baidu mobile statistics under the same
 * page name.
 */
package com.melnerio.activity.project;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ProjectCollocation;
import com.melnerio.activity.bean.interfacebean.OnBackProjectItem;
import com.melnerio.adapter.CollocationExpandableAdapter;
import com.melnerio.wight.MyExpandableListView;

import java.util.ArrayList;

/**
 * @类 说 明： 项目搭配
 */
@SuppressLint("NewApi")
public class ProjectCollocationFragment extends Fragment {
    private MyExpandableListView expandableListView;
    private View rootView;
    private ArrayList<ProjectCollocation> collocationProjectList;
    private String merchantId;
    /**
     * Public, and also set through setOnBackProjectItem. It is handed to the adapter when the view
     * is created.
     */
    public OnBackProjectItem backProjectItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_projectcollocation, null);
        initViews();
        initData();
        return rootView;
    }

    private void initViews() {
        expandableListView = (MyExpandableListView) rootView.findViewById(R.id.expandableListView);
    }

    public void setData(ArrayList<ProjectCollocation> projectList, String merchantId) {
        this.merchantId = merchantId;
        this.collocationProjectList = projectList;
    }

    private void initData() {
        try {
            // If setData was never called, the list is null. The resulting exception is swallowed
            // by the empty catch, so the list stays blank. An empty list also leaves it blank.
            if (collocationProjectList.size() > 0) {
                CollocationExpandableAdapter adapter = new CollocationExpandableAdapter(getActivity(), collocationProjectList, merchantId, backProjectItem);
                expandableListView.setAdapter(adapter);
                // Expands each group so every child shows without a tap.
                for (int j = 0; j < adapter.getGroupCount(); j++) {
                    expandableListView.expandGroup(j);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setOnBackProjectItem(OnBackProjectItem backProjectItem) {
        this.backProjectItem = backProjectItem;
    }

    /**
     * 统计页面开始进入
     */
    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the start and end events pair up.
        StatService.onPageStart(getActivity(), "项目搭配");
    }

    /**
     * 统计页面离开
     */
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "项目搭配");
    }
}
