/*
 * Shows a paged list of treatment-plan entries for the current user, fetched from the server and
 * optionally narrowed to one merchant picked from a drop-down popup. onCreate reads the stored
 * user id and builds the views, then initData requests page 1 with an empty merchant id when the
 * network is up. Each successful reply goes through the handler in getTreatmentPlanLists, which
 * parses both the entry array and the merchant array, resets or extends beanList by page number,
 * and rebuilds or notifies the adapter. The handler, the filter popup and the XListView refresh
 * and load-more callbacks share pIndex, totalCount, currentMerchantId and merchantList.
 */
package com.melnerio.activity.plan;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulDiaryBean;
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.adapter.ProjectTypeDialogAdapter;
import com.melnerio.adapter.TreatmentPlanAdapter;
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

/**
 * 疗程计划
 */
public class TreatmentPlanActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView mListView;
    private List<BeautifulDiaryBean> beanList;
    private TreatmentPlanAdapter treatmentAdapter;
    /**
     * One-based page number of the last page loaded; set from each successful reply.
     */
    private int pIndex = 1;
    /**
     * Page count reported by the server; starts at 1 so no load-more is sent before the first
     * reply.
     */
    private int totalCount = 1;
    private TextView shaixuan;
    private PopupWindow typePopWindow;
    private List<DoneProjectBean> merchantList;
    /**
     * Empty until a merchant is picked in the popup; refresh and load-more send it with every
     * request after that.
     */
    private String currentMerchantId = "";
    /**
     * Overwritten in onCreate with the stored user id before any request is sent.
     */
    private String custormId = "11002";
    /**
     * ll_no_network is shown when the device is offline at start, and ll_no_notice when a loaded
     * list has no entries.
     */
    private LinearLayout ll_no_network, ll_no_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_plan);
        // Must run before initData, so that the first request carries this user's id.
        custormId = PreferencesUtils.getInstance(this).getUserId();
        setHeader("疗程计划", true);
        initView();
        initData();
    }

    private void initView() {
        typePopWindow = new PopupWindow();
        ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);
        ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);

        shaixuan = (TextView) findViewById(R.id.shaixuan);
        shaixuan.setVisibility(View.VISIBLE);
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // merchantList is only filled by a successful reply, so before the first load, or
                // after a reply with no merchants, the button shows a toast instead of the popup.
                if (merchantList == null || merchantList.size() == 0) {
                    Toast.makeText(TreatmentPlanActivity.this, "你还没有商家哦！", Toast.LENGTH_LONG).show();
                } else {
                    showTypeWindow();
                }
            }
        });

        mListView = (XListView) findViewById(R.id.lv_beauty_standard);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setTheOnlyMark("TreatmentPlanActivity");
        mListView.setXListViewListener(this);
    }

    private void initData() {
        beanList = new ArrayList<BeautifulDiaryBean>();
        if (Utils.isNetworkConnected(this)) {
            // Requests page 1 with an empty merchant id.
            getTreatmentPlanLists("", pIndex + "");
        } else {
            // When offline at start no request is sent and only the no-network panel shows; a
            // later pull-to-refresh still sends one.
            ll_no_network.setVisibility(View.VISIBLE);
            ll_no_notice.setVisibility(View.GONE);
        }
    }

    /**
     * 商家类型筛选
     */
    private void showTypeWindow() {

        DisplayMetrics disPlay = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(disPlay);
        View view = LayoutInflater.from(this).inflate(R.layout.project_type_dialog, null);
        // A new popup is built on every open, replacing the empty one created in initView.
        typePopWindow = new PopupWindow(view);
        typePopWindow.setFocusable(true);
        typePopWindow.setOutsideTouchable(true);
        // Width is 80% of the screen: on a display 1080 pixels wide, 1080 * 8 / 10 = 864 pixels.
        typePopWindow.setWidth(disPlay.widthPixels * 8 / 10);
        typePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_bg));
        ListView listView = (ListView) view.findViewById(R.id.lv_project_type);

        if (merchantList != null) {
            typePopWindow.showAsDropDown(shaixuan);
            ProjectTypeDialogAdapter adapter = new ProjectTypeDialogAdapter(this, merchantList);
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Picking a merchant restarts at page 1 with a fresh list. position indexes
                // merchantList, the same list the popup adapter displays.
                pIndex = 1;
                typePopWindow.dismiss();
                beanList = new ArrayList<BeautifulDiaryBean>();
                currentMerchantId = merchantList.get(position).getTypeId();
                getTreatmentPlanLists(currentMerchantId, pIndex + "");
            }

        });
    }

    /**
     * 疗程计划列表
     */
    private void getTreatmentPlanLists(String merchantId, final String pageIndex) {
        // Sends the user id, merchant id and one-based page number; the handler below runs when
        // the reply arrives.
        RequstClient.getTreatmentPlanLists(custormId, merchantId, pageIndex,
                new CustomResponseHandler(this, true) {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Also stops load-more here, so the footer spinner ends even when the
                        // request fails or the status is not "100".
                        mListView.stopLoadMore();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        super.onSuccess(statusCode, headers, content);
                        try {
                            JSONObject obj = new JSONObject(content);
                            String msg = obj.getString("msg");
                            // Only status "100" counts as success; any other status shows the
                            // server's msg as a toast and leaves the list and paging untouched.
                            if (obj.getString("status").equals("100")) {

                                totalCount = Integer.valueOf(obj.getString("totalPageNum"));
                                // pIndex is taken from the page that was requested, so it only
                                // advances once that page has arrived.
                                pIndex = Integer.valueOf(pageIndex);
                                if (pIndex == 1) {
                                    beanList = new ArrayList<BeautifulDiaryBean>();
                                }
                                // The merchant list is replaced, not appended, on every successful
                                // reply, including later pages.
                                merchantList = new ArrayList<DoneProjectBean>();
                                merchantList.addAll(getMerchantLists("merchantList", content));
                                // Appends, so page 2 follows page 1; page 1 starts a new list.
                                beanList.addAll(getTreatmentPlanInfos("list", content));

                                // Emptiness is checked on the accumulated list, so an empty later
                                // page does not bring back the no-records panel.
                                if (beanList.size() == 0) {
                                    ll_no_network.setVisibility(View.GONE);
                                    ll_no_notice.setVisibility(View.VISIBLE);
                                } else {
                                    ll_no_network.setVisibility(View.GONE);
                                    ll_no_notice.setVisibility(View.GONE);
                                }

                                // Page 1 gets a new adapter over the new list. Later pages extend
                                // the list object the adapter already holds, so
                                // notifyDataSetChanged is enough.
                                if (pIndex == 1) {
                                    treatmentAdapter = new TreatmentPlanAdapter(TreatmentPlanActivity.this,
                                            beanList);
                                    mListView.setAdapter(treatmentAdapter);
                                } else {

                                    treatmentAdapter.notifyDataSetChanged();
                                }
                                // The footer hides on the last page or when there are no pages.
                                // With totalPageNum "3", pages 1 and 2 show it and page 3 hides
                                // it.
                                if (pIndex == totalCount || totalCount == 0) {
                                    mListView.hideFooter();
                                } else {
                                    mListView.showFooter();
                                }
                                mListView.stopLoadMore();

                            } else {
                                Toast.makeText(TreatmentPlanActivity.this, msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Builds one bean per element of the named array from NAME, NOTEDATE, CARD and IMG. On a
     * JSONException, such as a missing array or key, it returns the beans parsed so far, which may
     * be none.
     */
    private List<BeautifulDiaryBean> getTreatmentPlanInfos(String str, String json) {
        List<BeautifulDiaryBean> list = new ArrayList<BeautifulDiaryBean>();
        try {
            JSONObject objectJson = new JSONObject(json);

            JSONArray array = objectJson.getJSONArray(str);

            for (int i = 0; i < array.length(); i++) {
                BeautifulDiaryBean beans = new BeautifulDiaryBean();
                JSONObject jsonObject = array.getJSONObject(i);

                beans.setName(jsonObject.getString("NAME"));
                beans.setCreateDate(jsonObject.getString("NOTEDATE"));
                beans.setDiaryContent(jsonObject.getString("CARD"));
                beans.setImageUrl(jsonObject.getString("IMG"));
                list.add(beans);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Maps each element's NAME to the type name and its ID to the type id. The popup later sends
     * that id as the merchant id.
     */
    private List<DoneProjectBean> getMerchantLists(String str, String json) {
        List<DoneProjectBean> list = new ArrayList<DoneProjectBean>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray indexArray = object.getJSONArray(str);
            for (int i = 0; i < indexArray.length(); i++) {
                JSONObject indexObject = indexArray.getJSONObject(i);
                DoneProjectBean doneBean = new DoneProjectBean();
                doneBean.setTypeName(indexObject.getString("NAME"));
                doneBean.setTypeId(indexObject.getString("ID"));

                list.add(doneBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onRefresh() {
        // the adapter only exists after the first successful load
        if (treatmentAdapter != null) {
            // Shows the list already loaded until the server reply replaces it.
            treatmentAdapter.refresh(beanList);
        }
        // Reloads page 1 with the current merchant filter; the handler then replaces the list.
        getTreatmentPlanLists(currentMerchantId, "1");
        // Called right after sending, so the pull header closes before the reply arrives.
        mListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // pIndex advances only when the next page arrives, so a failed page is requested again.
        if (pIndex < totalCount) {
            // Load-more keeps the merchant filter chosen last.
            getTreatmentPlanLists(currentMerchantId, (pIndex + 1) + "");
        } else {
            // At or past the last known page nothing is requested, and the footer is only reset.
            mListView.stopLoadMore();
        }
    }
}
