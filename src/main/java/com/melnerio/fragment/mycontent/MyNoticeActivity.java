/*
 * Shows the user's notices page by page in a pull-to-refresh list, with an optional merchant
 * filter picked from a popup. getMyNoticeListInfo is the one loader: it appends each page to
 * dataList, rebuilds merchantList, records the page count in totalCount, and either creates the
 * adapter on page 1 or notifies it on later pages. pIndex, selectedMerchantId and dataList are
 * shared state. Each reset path (picking a filter, refresh, returning after a read) sets pIndex to
 * 1 and gives dataList a new list before calling the loader. Tapping an unread notice first marks
 * it read on the server, then opens the detail screen; isReadNotice later makes onResume reload
 * page 1 with no filter.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.adapter.MyNoticeAdapter;
import com.melnerio.adapter.ProjectTypeDialogAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *我的通知
 */
public class MyNoticeActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private XListView xlv_notice;
    private List<MyNoticeBean.MyNoticeData> dataList;
    private List<MyNoticeBean.MyNoticeMerchant> merchantList;
    private MyNoticeAdapter noticeAdapter;
    private PopupWindow typePopWindow;
    /**
     * Replaced with the user id from preferences in onCreate, before any request is made.
     */
    private String custormId = "5898";
    /**
     * One-based page number of the last requested page. onLoadMore raises it before requesting,
     * and a failed or rejected response lowers it back.
     */
    private int pIndex = 1;
    /**
     * An empty string means no merchant filter. Refresh and load-more pass this value, so a chosen
     * filter persists across both.
     */
    private String selectedMerchantId = "";
    /**
     * Total page count from the last successful response. It starts at 1, so a load-more before
     * any response would stop at page 2.
     */
    private int totalCount = 1;
    private TextView shaixuan;
    private LinearLayout ll_no_notice_myContent;
    private LinearLayout ll_no_network;
    private TextView mTextView;
    private boolean isReadNotice = false;//是否刚阅读了通知，刚阅读完通知为 true 否则，为 false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_plan);
        setHeader("我的通知",true);
        custormId = PreferencesUtils.getInstance(this).getUserId();
        initView();
        initData();
    }

    private void initView() {
        ll_no_notice_myContent = (LinearLayout) findViewById(R.id.ll_no_notice);
        ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);
        mTextView = (TextView) findViewById(R.id.textview);
        shaixuan = (TextView)findViewById(R.id.shaixuan);
        shaixuan.setVisibility(View.VISIBLE);
        xlv_notice = (XListView) findViewById(R.id.lv_beauty_standard);
        xlv_notice.setPullLoadEnable(true);
        xlv_notice.setPullRefreshEnable(true);
        xlv_notice.setTheOnlyMark("MyNoticeActivity");
        xlv_notice.setXListViewListener(this);
        shaixuan.setOnClickListener(this);
    }

    private void initData() {
        dataList = new ArrayList<>();
        xlv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of dataList indices, so position 1 maps to dataList
                // index 0.
                int newPosition = position - 1;
                ImageView iv_status = (ImageView) view.findViewById(R.id.iv_notice_status);
                // When the row's status icon is showing, the read status is updated first and the
                // detail screen opens only from that request's success callback. Otherwise the
                // detail screen opens straight away with the same five extras.
                if (iv_status.isShown()){
                    updataNoticeStatus(dataList.get(newPosition).getID(),newPosition);
                }else {
                    Intent intent = new Intent(MyNoticeActivity.this,MyNoticeDetailActivity.class);
                    intent.putExtra("NoticeNme",dataList.get(newPosition).getNAME());
                    intent.putExtra("NoticeTime",dataList.get(newPosition).getCREATE_DATE());
                    intent.putExtra("NoticeContent",dataList.get(newPosition).getCONTENT());
                    intent.putExtra("NoticeType",dataList.get(newPosition).getTYPE());
                    intent.putExtra("NoticeImage",dataList.get(newPosition).getIMG());
                    startActivity(intent);
                }
            }
        });

        // When offline, no request is made, so merchantList stays null and the filter button only
        // shows the "no merchants" toast.
        if (Utils.isNetworkConnected(this)) {
            //  调用网络请求 ， 更新数据
            getMyNoticeListInfo("",pIndex+"");
        } else {
            ll_no_network.setVisibility(View.VISIBLE);
            ll_no_notice_myContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.shaixuan:
               // merchantList is null until the first successful load and can be empty afterwards;
               // both cases skip the popup.
               if (merchantList != null && merchantList.size() != 0){
                  // 商家名称 列表
                   showTypeWindow();
               }else {
                   Toast.makeText(this,"暂无商家！",Toast.LENGTH_LONG).show();
               }

           break;
           default:
           break;
       }
    }

    //获取我的通知信息
    public void getMyNoticeListInfo(String merchantId,String pageIndex) {
        RequstClient.getMyNoticeLists(custormId,merchantId,pageIndex, new CustomResponseHandler(this, true) {
            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                super.onSuccess(statusCode, headers, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    String msg = obj.getString("msg");
                    // A rejected page rolls pIndex back from the value onLoadMore raised, so the
                    // next load-more asks for the same page again. Page 1 never drops below 1.
                    if (!obj.getString("status").equals("100")) {
                        if (pIndex > 1) {
                            pIndex--;
                        }
                        xlv_notice.stopLoadMore();
                        Toast.makeText(MyNoticeActivity.this, msg, Toast.LENGTH_LONG).show();
                    }else {
                        AppContext.isNoticeStatus = false;
                        // Replaced on every successful response, so the filter popup always lists
                        // the merchants from the latest page.
                        merchantList = new ArrayList<>();
                        // 解析 商家列表 and 分页数据
                        MyNoticeBean mNoticeBean = new Gson().fromJson(content, MyNoticeBean.class);
                        totalCount = Integer.valueOf(mNoticeBean.getTotalPageNum());
                        if (mNoticeBean.getMerchantList() != null){
                            merchantList.addAll(mNoticeBean.getMerchantList());
                        }
                        if (mNoticeBean.getData() != null){
                            // Pages are appended; only the reset paths, which assign a new list,
                            // start the list over.
                            dataList.addAll(mNoticeBean.getData());
                        }

                        if (dataList.size() == 0) {
                            ll_no_network.setVisibility(View.GONE);
                            ll_no_notice_myContent.setVisibility(View.VISIBLE);
                            mTextView.setText("你还没有任何通知！");
                        } else {
                            ll_no_network.setVisibility(View.GONE);
                            ll_no_notice_myContent.setVisibility(View.GONE);
                        }
                        // Page 1 builds a new adapter around the current dataList object. This is
                        // needed because every reset path has just swapped in a new list that the
                        // old adapter does not hold; later pages only notify.
                        if (pIndex == 1){
                            noticeAdapter = new MyNoticeAdapter(MyNoticeActivity.this, dataList);
                            xlv_notice.setAdapter(noticeAdapter);
                        }else {
                            noticeAdapter.notifyDataSetChanged();
                        }
                        // The footer stays visible while more pages remain. With totalCount 3, it
                        // is shown at pIndex 2 and hidden at pIndex 3; a totalCount of 0 also
                        // hides it.
                        if (pIndex != totalCount && totalCount != 0) {
                            xlv_notice.showFooter();
                        } else {
                            xlv_notice.hideFooter();
                        }
                        xlv_notice.stopLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // A network failure gets the same rollback as a rejected status, so load-more
                // retries the same page.
                if (pIndex > 1) {
                    pIndex--;
                }
                xlv_notice.stopLoadMore();
            }
        });
    }

    //点击通知更改通知状态
    public void updataNoticeStatus(String noticeId,final int position){

        RequstClient.updataMyNoticeStatus(noticeId, new CustomResponseHandler(this, true) {
            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                super.onSuccess(statusCode, headers, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    String msg = obj.getString("msg");
                    if (!obj.getString("status").equals("100")) {
                        Toast.makeText(MyNoticeActivity.this, msg, Toast.LENGTH_LONG).show();
                    } else {
                        // Set only after the server confirms the status change, so onResume
                        // reloads the list only when a notice was actually marked read.
                        isReadNotice = true;
                        Intent intent = new Intent(MyNoticeActivity.this,MyNoticeDetailActivity.class);
                        intent.putExtra("NoticeNme",dataList.get(position).getNAME());
                        intent.putExtra("NoticeTime",dataList.get(position).getCREATE_DATE());
                        intent.putExtra("NoticeContent",dataList.get(position).getCONTENT());
                        intent.putExtra("NoticeType",dataList.get(position).getTYPE());
                        intent.putExtra("NoticeImage",dataList.get(position).getIMG());
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //显示商家名称筛选
    public void showTypeWindow(){
        DisplayMetrics disPlay = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(disPlay);
        View view = LayoutInflater.from(this).inflate(R.layout.project_type_dialog, null);
        typePopWindow = new PopupWindow(view);
        typePopWindow.setFocusable(true);//让popWinow获取焦点
        // Together with the background drawable set below, this lets a tap outside the popup close
        // it.
        typePopWindow.setOutsideTouchable(true);
        // The popup takes 80% of the screen width; a 1080-pixel-wide display gives 1080 * 8 / 10 =
        // 864 pixels.
        typePopWindow.setWidth(disPlay.widthPixels * 8 / 10);
        typePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_bg));
        ListView listView = (ListView) view.findViewById(R.id.lv_project_type);
        // The popup is shown and filled only when merchantList exists; onClick has already checked
        // that it is not empty.
        if (merchantList != null){
            typePopWindow.showAsDropDown(shaixuan);
            ProjectTypeDialogAdapter typeDialogAdapter = new ProjectTypeDialogAdapter(this,merchantList,"NoticeMerchant");
            listView.setAdapter(typeDialogAdapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a merchant restarts at page 1 with a new list; later load-more calls
                // keep the same merchant filter.
                pIndex = 1;
                typePopWindow.dismiss();
                dataList = new ArrayList<MyNoticeBean.MyNoticeData>();
                // The dialog adapter is built from merchantList, so the tapped position indexes
                // the same merchant.
                selectedMerchantId = merchantList.get(position).getID();
                getMyNoticeListInfo(selectedMerchantId,pIndex+"");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first start, but isReadNotice is false then, so the load started
        // in initData is not repeated. A return after reading clears the merchant filter.
        if (isReadNotice){
            pIndex = 1;
            isReadNotice = false;
            selectedMerchantId = "";
            dataList = new ArrayList<MyNoticeBean.MyNoticeData>();
            getMyNoticeListInfo("",pIndex+"");// 通过请求网络，解决刷新数据
        }
    }

    /**
     * Rebinds the current dataList until page 1 comes again for the chosen merchant. noticeAdapter
     * is null until the first successful load.
     */
    @Override
    public void onRefresh() {
        if (noticeAdapter != null) {
            noticeAdapter.refresh(dataList);
        }
        pIndex = 1;
        dataList = new ArrayList<MyNoticeBean.MyNoticeData>();
        getMyNoticeListInfo(selectedMerchantId, pIndex + "");
        // stopRefresh is called right after the request starts, so the pull indicator closes
        // before the new page arrives.
        xlv_notice.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // pIndex is raised before the check. With totalCount 2 and pIndex 2, it becomes 3, no
        // request is made, and it stays at 3 until a reset path sets it back to 1.
        pIndex++;
        if (pIndex <= totalCount) {
            getMyNoticeListInfo(selectedMerchantId, pIndex + "");
        } else {
            xlv_notice.stopLoadMore();
        }
    }
}
