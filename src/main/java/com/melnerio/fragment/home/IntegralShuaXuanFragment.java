/*
 * Lists stores in an XListView with pull-to-refresh and load-more paging, tracked by pageIndex
 * against totalPageNum. A refresh resets to page 1 and replaces the adapter contents, while
 * load-more advances the page and appends. Each query ends by stopping both loading indicators.
 * onCreateView loads no data itself.
 */
package com.melnerio.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerio.activity.R;
import com.melnerio.adapter.IntegralAdapter;
import com.melnerio.util.StoreList;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

public class IntegralShuaXuanFragment  extends Fragment  implements XListView.IXListViewListener{
    private XListView xListView;                                       //刷新list
    private IntegralAdapter findStoreAdapter;   					           //适配器
    private ArrayList<StoreList> storeLists;							           //接收型数组
	public int pageIndex = 1;                                        // 当前页码
	public int totalPageNum = 5;  										//总页码
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	View integralShuaxuan = inflater.inflate(R.layout.integral_shuaxuan, null);
    	xListView = (XListView)integralShuaxuan.findViewById(R.id.xListView);
    	xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
    	xListView.setTheOnlyMark("IntegralShuaXuanFragment");
    	xListView.setXListViewListener(this);
        // The inflated view is returned, so the list is attached to the fragment.
        return integralShuaxuan;
    }

	/**
	 * Each call builds a one-item list locally, and the adapter is created and attached only on
	 * the first call.
	 */
	private void queryAppDiscover() {
		// 模拟数据
		totalPageNum = 5;
		storeLists = new   ArrayList<StoreList>();
		storeLists.add(new StoreList("a", "b", "c"));
		if (storeLists != null && storeLists.size() > 0) {
			if (findStoreAdapter == null) {
				findStoreAdapter = new IntegralAdapter(getActivity());
				xListView.setAdapter(findStoreAdapter);
			}
			if (pageIndex == 1) {
				findStoreAdapter.refresh(storeLists);
			} else {
				findStoreAdapter.add(storeLists);
			}
			// The footer hides on the last page. With totalPageNum at 5, four load-more calls from
			// page 1 reach page 5 and hide it.
			if (pageIndex >= totalPageNum) {
				xListView.hideFooter();
			} else {
				xListView.showFooter();
			}
		}
		this.endUpData();
	}
	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		queryAppDiscover();
	}

	@Override
	public void onLoadMore() {
		// Once pageIndex passes totalPageNum no query runs, and a later refresh resets the counter
		// to 1.
		pageIndex++;
		if (pageIndex <= totalPageNum) {
			queryAppDiscover();
		}
	}
}
