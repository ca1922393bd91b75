/*
 * Loads a paged list of history entries for the current user into a list that supports
 * pull-to-refresh and load-more. onActivityCreated reads the user id, wires up the list and then
 * requests page 1. Each reply is parsed into beans and appended to beanList; page 1 creates the
 * adapter and later pages only notify it. pIndex and totalCount hold the paging state that
 * onLoadMore, onRefresh and the reply callbacks share: load-more advances pIndex, a failed or
 * rejected page steps it back, and refresh resets it to 1. Tapping an entry opens a detail screen
 * with that entry's image URL.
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
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DiaryAndHistoryBean;
import com.melnerio.activity.plan.HistoryNeedDetailsActivity;
import com.melnerio.adapter.BeatifulPlanHistoryAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatifulPlanHistoryFragment extends Fragment implements XListView.IXListViewListener{
    private View rootview;
    private LinearLayout ll_no_notice; //没有公告
    private LinearLayout ll_no_network; //没有网络
    private XListView lv_beatiful_history;
    private BeatifulPlanHistoryAdapter historyAdapter;
    private List<DiaryAndHistoryBean> beanList;
    /**
     * Page number of the latest request, starting at 1. The next onLoadMore builds on it.
     */
    private int pIndex = 1;
    /**
     * Page count from the last successful reply. It starts at 1 so the bound check in onLoadMore
     * works before any reply arrives.
     */
    private int totalCount = 1;
    /**
     * Replaced by the stored user id in onActivityCreated before any request is sent.
     */
    private String customerId= "8612";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_history,null);
        return rootview;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData because the request callbacks use the list and panels
        // that initView looks up.
        customerId=PreferencesUtils.getInstance(getActivity()).getUserId();
        initView();
        initData();
    }
    private void initView(){
        ll_no_notice = (LinearLayout) rootview.findViewById(R.id.ll_no_notice);
        ll_no_network = (LinearLayout)rootview.findViewById(R.id.ll_no_network);
        // Looked up in the activity's views rather than in rootview, so the activity layout must
        // already be attached by onActivityCreated.
        lv_beatiful_history = (XListView) getActivity().findViewById(R.id.lv_beatiful_history);
        lv_beatiful_history.setPullLoadEnable(true);
        lv_beatiful_history.setPullRefreshEnable(true);
        lv_beatiful_history.setTheOnlyMark("BeatifulPlanHistoryFragment");
        lv_beatiful_history.setXListViewListener(this);

        lv_beatiful_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // 减去列表头部所占的位置
                int newPosition=position-1;
                // Because the header takes row 0, a tap on row 1 reads beanList index 0.
                Intent intent = new Intent(getActivity(),HistoryNeedDetailsActivity.class);
                intent.putExtra("ImageUrl", beanList.get(newPosition).getUrl());
                startActivity(intent);
            }
        });



    }
    private void initData(){
        beanList=new ArrayList<DiaryAndHistoryBean>();
        if (Utils.isNetworkConnected(getActivity())) {
            // The first request asks for page "1" with an empty merchant id.
            getHistoryDetails("2", "", "1");
        } else {
            ll_no_network.setVisibility(View.VISIBLE);
            ll_no_notice.setVisibility(View.GONE);
        }

    }

    private void getHistoryDetails(String type,String merchantID,String pageIndex) {

        RequstClient.getDiaryAndHistoryNeed(type, customerId, merchantID,pageIndex, new CustomResponseHandler(getActivity(), true) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                super.onSuccess(statusCode, headers, content);
                try {
                    JSONObject obj=new JSONObject(content);
                    String msg=obj.getString("msg");
                    // Only status "100" counts as success. Any other status shows the server's msg
                    // and undoes the page step.
                    if(obj.getString("status").equals("100")){
                        totalCount=Integer.valueOf(obj.getString("totalPageNum"));
                        // getDiaryAndHistoryDetails parses the body a second time and its entries
                        // are appended, so beanList keeps growing across pages until onRefresh
                        // replaces it.
                        beanList.addAll(getDiaryAndHistoryDetails("data",content));
                        // This checks the size of the whole accumulated list, so the empty notice
                        // appears only when no page has returned any entry.
                        if (beanList.size() == 0) {
                            ll_no_network.setVisibility(View.GONE);
                            ll_no_notice.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_network.setVisibility(View.GONE);
                            ll_no_notice.setVisibility(View.GONE);
                        }
                        // Page 1 gets a new adapter over the current beanList, which after
                        // onRefresh is the new list; later pages only redraw.
                        if (pIndex == 1) {
                            historyAdapter = new BeatifulPlanHistoryAdapter(getActivity(), beanList);
                            lv_beatiful_history.setAdapter(historyAdapter);
                        } else {
                            historyAdapter.notifyDataSetChanged();
                        }
                        // For example, with totalPageNum 3 the footer shows after pages 1 and 2
                        // and hides after page 3. A total of 0 also hides it.
                        if (pIndex == totalCount || totalCount == 0) {
                            lv_beatiful_history.hideFooter();
                        } else {
                            lv_beatiful_history.showFooter();
                        }
                        lv_beatiful_history.stopLoadMore();
                    }else{
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again. pIndex never drops below 1.
                        if (pIndex > 1) {
                            pIndex--;
                        }
                        lv_beatiful_history.stopLoadMore();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG)
                                .show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // Same rollback as for a rejected status, so a network failure does not skip a
                // page.
                if (pIndex > 1) {
                    pIndex--;
                }
                lv_beatiful_history.stopLoadMore();
            }
        });

    }

    /**
     * Builds one bean per element of the array under jsonKey, reading ID, CREATE_DATE, URL and
     * NUM. A missing key throws JSONException, which ends the loop and returns the beans built so
     * far. An empty array gives an empty list.
     */
    private List<DiaryAndHistoryBean> getDiaryAndHistoryDetails(String jsonKey, String jsonString) {
        List<DiaryAndHistoryBean> list = new ArrayList<DiaryAndHistoryBean>();
        try {
            JSONObject object = new JSONObject(jsonString);
            JSONArray array = object.getJSONArray(jsonKey);
            for (int i = 0; i < array.length(); i++) {
                DiaryAndHistoryBean beans = new DiaryAndHistoryBean();
                JSONObject jsonObject = array.getJSONObject(i);
                beans.setID(jsonObject.getString("ID"));
                beans.setCreateDate(jsonObject.getString("CREATE_DATE"));
                beans.setUrl(jsonObject.getString("URL"));
                beans.setNumber(jsonObject.getString("NUM"));
                list.add(beans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Hands the current beanList back to the adapter until page 1 comes again. The adapter is
        // null until the first page succeeds.
        if (historyAdapter != null) {
            historyAdapter.refresh(beanList);
        }
        pIndex = 1;
        // A new list keeps page 1 from being appended to the old entries.
        beanList = new ArrayList<DiaryAndHistoryBean>();
        getHistoryDetails("2", "", pIndex+"");
        // This runs right after the request is sent, so the refresh header closes before the reply
        // arrives.
        lv_beatiful_history.stopRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // For example, with totalCount 3 and pIndex 3, pIndex becomes 4, fails the check and no
        // request is sent; onRefresh later resets it to 1.
        pIndex += 1;
        if (pIndex <= totalCount) {
            getHistoryDetails("2", "", pIndex+"");
        } else {
            lv_beatiful_history.stopLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "历史需求");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "历史需求");
    }
}
