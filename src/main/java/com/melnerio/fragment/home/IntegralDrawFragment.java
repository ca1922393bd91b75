/*
 * Shows a paged, pull-to-refresh list of points-draw prizes. When the device is online,
 * onCreateView loads page 1 through getDate; when it is offline, it shows a no-network layout
 * instead. A refresh resets pageIndex to 1 and replaces the adapter contents, while load-more
 * increments pageIndex and appends, and sends no request once pageIndex passes totalCount. On an
 * error status or a failed request, the page counter is rolled back so the next load-more asks for
 * the same page again.
 */
package com.melnerio.fragment.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.CommodityListBean;
import com.melnerio.adapter.IntegralDrawAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 积分抽奖
 */
@SuppressLint("NewApi")
public class IntegralDrawFragment extends Fragment  implements  XListView.IXListViewListener{

    private XListView xListView;
    private View rootView;
    /**
     * The four filter values are sent with each request as they are; nothing here assigns them, so
     * they stay null.
     */
    private String scorePriceOrder;
    private String minScore;
    private String maxScore;
    private String commodityTypeID;
    /**
     * 1-based page that the next or current request asks for.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last successful response. It starts at 1, so a load-more before
     * the first response moves pageIndex to 2 and sends no request.
     */
    private int totalCount = 1;
    private IntegralDrawAdapter integralDrawAdapter;
    /**
     * Holds only the most recently received page, not the whole list shown.
     */
    private ArrayList<CommodityListBean.Prize> list;
    private RelativeLayout no_data_layout,no_net_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=View.inflate(getActivity(),R.layout.fragment_integraldraw,null);
        // initViews must run first, because the network check below toggles xListView.
        initViews();

        no_data_layout = (RelativeLayout) rootView.findViewById(R.id.no_data_layout);// 没有数据
        no_net_layout = (RelativeLayout) rootView.findViewById(R.id.no_net_layout);// 没有网络
        if (!Utils.isNetworkConnected(getActivity())) {
            no_net_layout.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        }else{
            no_net_layout.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
            getDate();
        }
        return rootView;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        xListView= (XListView) rootView.findViewById(R.id.xListView);
        xListView.setPullLoadEnable(true);// 上拉控件
        xListView.setPullRefreshEnable(true);// 下拉控件
        xListView.setTheOnlyMark("IntegralDrawFragment");
        xListView.setXListViewListener(this);
    }

    /**
     * 获取网络数据
     */
    private void getDate() {
        RequstClient.customerScoreDrawlist(scorePriceOrder, minScore, maxScore, commodityTypeID, pageIndex+"", new CustomResponseHandler(getActivity(), true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                super.onSuccess(statusCode, headers, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    if(obj.getString("status").equals("100")){
                        // 加载网络成功进行的操作
                        CommodityListBean commodityList=new Gson().fromJson(content, CommodityListBean.class);
                        // totalCount is refreshed from every successful response, so the server
                        // can change the page count between loads.
                        totalCount = commodityList.getTotalPageNum();
                        list = commodityList.getData();
                        // 创建adapter
                        if (list != null && list.size() > 0) {
                            xListView.setVisibility(View.VISIBLE);
                            no_data_layout.setVisibility(View.GONE);
                            // The adapter is created once and reused, so later pages append to the
                            // same adapter.
                            if (integralDrawAdapter == null) {
                                integralDrawAdapter = new IntegralDrawAdapter(getActivity());
                                xListView.setAdapter(integralDrawAdapter);
                            }
                            // Page 1 replaces the contents (initial load or pull-to-refresh);
                            // later pages are appended.
                            if (pageIndex == 1) {
                                integralDrawAdapter.refresh(list);
                            } else {
                                integralDrawAdapter.add(list);
                            }
                            // For example, with pageIndex 3 and totalCount 3 the footer is hidden;
                            // on page 2 of 3 it stays shown.
                            if (pageIndex == totalCount) {
                                xListView.hideFooter();
                            } else {
                                xListView.showFooter();
                            }
                        } else {
                            // 显示没数据显示布局
                            xListView.setVisibility(View.GONE);
                            no_data_layout.setVisibility(View.VISIBLE);
                        }
                        // 结束刷新
                        endUpData();
                    }else{
                        //数据加载错误
                        if (pageIndex > 1) {
                            // Rolls back the increment made by onLoadMore; for example, a failed
                            // page 3 sets pageIndex back to 2, so the next load-more asks for page
                            // 3 again.
                            pageIndex--;
                        }
                        endUpData();
                        String msg = obj.getString("msg");
                        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    // If parsing throws, endUpData is not reached and the list's loading
                    // indicators are not stopped here.
                    e.getMessage();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // Same rollback as the error-status branch, so a failed page can be requested
                // again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                endUpData();
            }
        });
    }

    /**
     * 结束刷新
     */
    private void endUpData() {
        // Both indicators are stopped whichever gesture started the load.
        xListView.stopLoadMore();
        xListView.stopRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // totalCount is left as it is; the response to page 1 updates it.
        pageIndex = 1;
        getDate();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // For example, with totalCount 3 and pageIndex 3, pageIndex becomes 4 and no request is
        // sent; it keeps growing on further pulls until onRefresh resets it to 1.
        pageIndex++;
        // Beyond the last page no request is sent, and the load-more indicator is stopped
        // here.
        if (pageIndex <= totalCount) {
            getDate();
        } else {
            xListView.stopLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause to time each visible period of the points-draw page.
        StatService.onPageStart(getActivity(), "积分抽奖");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "积分抽奖");
    }
}
