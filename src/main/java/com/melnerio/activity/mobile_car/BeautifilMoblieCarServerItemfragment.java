/*
 * Shows a merchant's bookable car services as categories, each with its own expandable list, and
 * lets the user re-sort or price-filter them. onCreateView reads the customer and merchant IDs
 * from the arguments, binds the four header tabs in init, sends the first request, then builds the
 * price popup. Each tab tap or popup choice rewrites the shared sort and price fields and calls
 * serviceYuYue. serviceYuYue sends all of those fields with the merchant ID and rebuilds
 * item_layout from the reply. Only one criterion is active at a time, because every handler clears
 * the others before requesting.
 */
package com.melnerio.activity.mobile_car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ServiceYuYueBean;
import com.melnerio.activity.bean.ServiceYuYueOneBean;
import com.melnerio.adapter.SuperTreeExpandableAdapter;
import com.melnerio.adapter.SuperTreeViewAdapter;
import com.melnerio.adapter.TreeViewAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.MyExpandableListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 汽车服务 预约
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class BeautifilMoblieCarServerItemfragment extends Fragment {

    // Root view inflated in onCreateView; init finds every header widget through it, so init can
    // only run after the inflate.
    private View view;

    // Arrow icons of the popularity, order-count, rating and price tabs; the active sort tab shows
    // a red up or down arrow, the others a plain down arrow.
    private ImageView renqi_image, dingdan_image, pinjia_image, jiage_image;
    // Tab labels; a sort handler colours its own label text_red and resets the other three to
    // text_333.
    private TextView renqi_text, dingdan_text, pinjia_text, jiage_text;
    // Container that receives one inflated test_item per service category on each successful,
    // non-empty reply.
    private LinearLayout item_layout;
    private LinearLayout renqi_layout, dingdan_layout, pinjia_layout, jiage_layout;
    // Created once by initSelectPricePopupWindow; the price tab shows or hides it, and each choice
    // inside it dismisses it.
    private PopupWindow selectPricePopWindow;
    private String customerId;// 客户ID
    private String merchantId;// 汽车服务 商户ID
    // The three sort fields start at "0", but handlers clear an inactive sort to the empty string,
    // so after the first tap unused sorts are sent as "" rather than "0".
    private String scoreOrder = "0";// 0 默认 1 评价排序 正序 2 倒序
    private String salesCountOrder = "0";// 0 默认 1 笔数排序 正序 2 倒序
    private String peoples = "0";// 0 默认 1 人气排序 正序 2 倒序
    // Both bounds are sent as text, and either may be empty. For example, the top bucket sends
    // minPrice "10001" with an empty maxPrice.
    private String minPrice = "";// 最小价格
    private String maxPrice = "";// 最大价格

    SuperTreeViewAdapter superAdapter;
    TreeViewAdapter adapter;
    ExpandableListView expandableList;

    private Activity activity;

    // Adapters in the same order as the category views in item_layout; replaced by a fresh list on
    // each non-empty reply.
    private ArrayList<SuperTreeExpandableAdapter> list;

    // Takes the customer and merchant IDs plus the host activity directly; the IDs are kept in the
    // arguments too, for the fragment that the system recreates through the no-argument
    // constructor. The activity is handed on to every SuperTreeExpandableAdapter built in
    // serviceYuYue.
    public BeautifilMoblieCarServerItemfragment(String customerId, String merchantId, Activity activity) {
        this.customerId = customerId;
        this.merchantId = merchantId;
        this.activity = activity;
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        args.putString("merchantId", merchantId);
        setArguments(args);
    }

    // Used when the system recreates the fragment; the IDs then come only from the arguments
    // bundle read in onCreateView.
    public BeautifilMoblieCarServerItemfragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The IDs are reread from the arguments rather than trusted from the fields, so a
        // recreated instance gets the values the first instance stored.
        customerId = getArguments().getString("customerId");
        merchantId = getArguments().getString("merchantId");
        // The host activity replaces whatever was passed to the constructor, so adapters built
        // later get the activity the fragment is attached to.
        activity = getActivity();
        view = View.inflate(getActivity(), R.layout.fragment_mobliecar_home_serveritem, null);
        init();
        // The first request goes out before the popup exists. Only the price tab touches the
        // popup, and no tap can arrive before onCreateView returns.
        getData();
        initSelectPricePopupWindow();
        return view;

    }

    // Single entry point for the initial load; it simply runs the same request the tabs use.
    private void getData() {
        serviceYuYue();
    }

    // Finds the header widgets and wires the three sort tabs and the price tab. It depends on the
    // view field already being inflated.
    public void init() {

        renqi_layout = (LinearLayout) view.findViewById(R.id.renqi_layout);
        dingdan_layout = (LinearLayout) view.findViewById(R.id.dingdan_layout);
        pinjia_layout = (LinearLayout) view.findViewById(R.id.pinjia_layout);
        jiage_layout = (LinearLayout) view.findViewById(R.id.jiage_layout);

        renqi_image = (ImageView) view.findViewById(R.id.renqi_image);
        dingdan_image = (ImageView) view.findViewById(R.id.dingdan_image);
        pinjia_image = (ImageView) view.findViewById(R.id.pinjia_image);
        jiage_image = (ImageView) view.findViewById(R.id.jiage_image);

        renqi_text = (TextView) view.findViewById(R.id.renqi_text);
        dingdan_text = (TextView) view.findViewById(R.id.dingdan_text);
        pinjia_text = (TextView) view.findViewById(R.id.pinjia_text);
        jiage_text = (TextView) view.findViewById(R.id.jiage_text);

        item_layout = (LinearLayout) view.findViewById(R.id.item_layout);

        // 人气
        renqi_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only "1" flips to descending. From the starting "0", from "2" or from "" a tap
                // gives "1" with a red up arrow, so taps alternate "1", "2", "1".
                if (peoples.equals("1")) {
                    peoples = "2";
                    renqi_image.setBackgroundResource(R.drawable.down_dpsy_red);
                } else {
                    peoples = "1";
                    renqi_image.setBackgroundResource(R.drawable.up_dpsy_red);
                }
                // Sorting by popularity drops any price filter and the other two sorts, so the
                // request carries a single criterion.
                minPrice = "";
                maxPrice = "";
                salesCountOrder = "";
                scoreOrder = "";
                // Marks this tab active and resets the other three arrows and labels to the
                // inactive look.
                renqi_text.setTextColor(getResources().getColor(R.color.text_red));
                dingdan_image.setBackgroundResource(R.drawable.down_dpsy);
                dingdan_text.setTextColor(getResources().getColor(R.color.text_333));
                pinjia_image.setBackgroundResource(R.drawable.down_dpsy);
                pinjia_text.setTextColor(getResources().getColor(R.color.text_333));
                jiage_image.setBackgroundResource(R.drawable.down_dpsy);
                jiage_text.setTextColor(getResources().getColor(R.color.text_333));
                serviceYuYue();
            }
        });
        // 订单
        dingdan_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same two-state toggle as popularity, applied to salesCountOrder.
                if (salesCountOrder.equals("1")) {
                    salesCountOrder = "2";
                    dingdan_image.setBackgroundResource(R.drawable.down_dpsy_red);
                } else {
                    salesCountOrder = "1";
                    dingdan_image.setBackgroundResource(R.drawable.up_dpsy_red);
                }
                minPrice = "";
                maxPrice = "";
                peoples = "";
                scoreOrder = "";
                renqi_image.setBackgroundResource(R.drawable.down_dpsy);
                renqi_text.setTextColor(getResources().getColor(R.color.text_333));
                // Only this label turns red; the other three return to text_333.
                dingdan_text.setTextColor(getResources().getColor(R.color.text_red));
                pinjia_image.setBackgroundResource(R.drawable.down_dpsy);
                pinjia_text.setTextColor(getResources().getColor(R.color.text_333));
                jiage_image.setBackgroundResource(R.drawable.down_dpsy);
                jiage_text.setTextColor(getResources().getColor(R.color.text_333));
                serviceYuYue();
            }
        });
        // 评价
        pinjia_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same toggle for scoreOrder; the other sorts and both prices are cleared below.
                if (scoreOrder.equals("1")) {
                    scoreOrder = "2";
                    pinjia_image.setBackgroundResource(R.drawable.down_dpsy_red);
                } else {
                    scoreOrder = "1";
                    pinjia_image.setBackgroundResource(R.drawable.up_dpsy_red);
                }
                minPrice = "";
                maxPrice = "";
                peoples = "";
                salesCountOrder = "";
                renqi_image.setBackgroundResource(R.drawable.down_dpsy);
                renqi_text.setTextColor(getResources().getColor(R.color.text_333));
                dingdan_image.setBackgroundResource(R.drawable.down_dpsy);
                dingdan_text.setTextColor(getResources().getColor(R.color.text_333));
                pinjia_text.setTextColor(getResources().getColor(R.color.text_red));
                jiage_image.setBackgroundResource(R.drawable.down_dpsy);
                jiage_text.setTextColor(getResources().getColor(R.color.text_333));
                serviceYuYue();
            }
        });
        // 价格
        jiage_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 展示 价格列表
                if (selectPricePopWindow.isShowing()) {
                    selectPricePopWindow.dismiss();
                } else {
                    selectPricePopWindow.showAtLocation(jiage_layout, Gravity.CENTER, 0, 0);
                    // The screen is dimmed to half opacity while the popup is open; the dismiss
                    // listener restores it.
                    backgroundAlpha(0.5f);
                }
            }
        });
    }

    /**
     * http 汽车服务 预约
     */
    private void serviceYuYue() {
        // Sends the merchant ID with all five current sort and price fields, whatever their state,
        // so every caller must set those fields before calling.
        RequstClient.getCustomerQueryProjectCategoryListForAppForC(merchantId, scoreOrder, salesCountOrder, peoples,
                minPrice, maxPrice, new CustomResponseHandler(getActivity(), true) {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        super.onSuccess(statusCode, headers, content);
                        try {
                            JSONObject obj = new JSONObject(content);
                            // Only status "100" counts as success; any other status shows the
                            // server's msg text instead.
                            if (obj.getString("status").equals("100")) {
                                ServiceYuYueBean ServiceYuYueBean1 = new Gson().fromJson(content,
                                        ServiceYuYueBean.class);
                                final ArrayList<ServiceYuYueOneBean> serviceYuYueOneList = ServiceYuYueBean1.getData();
                                // When the list is empty, the old rows are not removed, only
                                // hidden by the GONE branch below.
                                if (serviceYuYueOneList.size() > 0) {
                                    // Old category views are cleared first so repeated sorts do
                                    // not stack results.
                                    item_layout.removeAllViews();
                                    list = new ArrayList<SuperTreeExpandableAdapter>();
                                    for (int i = 0; i < serviceYuYueOneList.size(); i++) {
                                        // This local view shadows the fragment's root view field,
                                        // which stays untouched.
                                        View view = View.inflate(getActivity(), R.layout.test_item, null);
                                        TextView groupview_text = (TextView) view.findViewById(R.id.groupview_text);
                                        MyExpandableListView expandableListView = (MyExpandableListView) view
                                                .findViewById(R.id.expandableListView);
                                        // Each category gets its own adapter over its child list,
                                        // carrying the customer ID, merchant ID and host activity.
                                        SuperTreeExpandableAdapter adapter = new SuperTreeExpandableAdapter(
                                                getActivity(), serviceYuYueOneList.get(i).getList(), customerId,
                                                merchantId, activity);
                                        // Passing null removes the default group indicator arrow.
                                        expandableListView.setGroupIndicator(null);
                                        expandableListView.setAdapter(adapter);
                                        groupview_text.setText(serviceYuYueOneList.get(i).getNAME());

                                        item_layout.addView(view);
                                        list.add(adapter);
                                    }
                                    item_layout.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty data list hides the whole container instead of
                                    // showing an empty area.
                                    item_layout.setVisibility(View.GONE);
                                }
                            } else {
                                // Reads msg from the same JSON object. If msg is absent, getString
                                // throws and the catch below swallows it, so no toast appears.
                                String msg = obj.getString("msg");
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Parse or lookup failures are only printed, and the current list
                            // stays as it was.
                            e.printStackTrace();
                        }

                    }

                });
    }


    // 价格
    private void initSelectPricePopupWindow() {
        // The popup content is inflated without a parent; width and height are set explicitly
        // below.
        View layout2 = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popupwindow_selectprice, null);

        // 创建 PopupWindow 对象
        selectPricePopWindow = new PopupWindow(layout2);
        TextView code_no = (TextView) layout2.findViewById(R.id.code_no);
        TextView code_0_500 = (TextView) layout2.findViewById(R.id.code_0_500);
        TextView code_501_1000 = (TextView) layout2.findViewById(R.id.code_501_1000);
        TextView code_1001_5000 = (TextView) layout2.findViewById(R.id.code_1001_5000);
        TextView code_5001_10000 = (TextView) layout2.findViewById(R.id.code_5001_10000);
        TextView code_10000 = (TextView) layout2.findViewById(R.id.code_10000);
        final EditText edit_code1 = (EditText) layout2.findViewById(R.id.edit_code1);
        final EditText edit_code2 = (EditText) layout2.findViewById(R.id.edit_code2);

        Button integral_popu_confirm = (Button) layout2.findViewById(R.id.integral_popu_confirm);

        // 不限
        code_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dismissing first fires the dismiss listener, which restores full brightness
                // before the request is sent.
                selectPricePopWindow.dismiss();
                // Choosing any price option clears all three sorts. This option also empties both
                // bounds, so the next request has no criterion at all.
                peoples = "";
                salesCountOrder = "";
                scoreOrder = "";
                minPrice = "";
                maxPrice = "";
                serviceYuYue();
            }
        });

        // 0-500
        code_0_500.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectPricePopWindow.dismiss();
                peoples = "";
                salesCountOrder = "";
                scoreOrder = "";
                // Buckets do not overlap, since each lower bound is one above the previous upper
                // bound: 0–500, then 501–1000, and so on.
                minPrice = "0";
                maxPrice = "500";
                serviceYuYue();
            }
        });

        // 501-1000
        code_501_1000.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectPricePopWindow.dismiss();
                peoples = "";
                salesCountOrder = "";
                scoreOrder = "";
                minPrice = "501";
                maxPrice = "1000";
                serviceYuYue();
            }
        });

        // 1001-5000
        code_1001_5000.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectPricePopWindow.dismiss();
                peoples = "";
                salesCountOrder = "";
                scoreOrder = "";
                minPrice = "1001";
                maxPrice = "5000";
                serviceYuYue();
            }
        });

        // 5001-10000
        code_5001_10000.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectPricePopWindow.dismiss();
                peoples = "";
                salesCountOrder = "";
                scoreOrder = "";
                minPrice = "5001";
                maxPrice = "10000";
                serviceYuYue();
            }
        });

        // 10000-
        code_10000.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectPricePopWindow.dismiss();
                peoples = "";
                salesCountOrder = "";
                scoreOrder = "";
                // The open-ended bucket sends only a lower bound of 10001 and an empty upper
                // bound.
                minPrice = "10001";
                maxPrice = "";
                serviceYuYue();
            }
        });

        // 确认
        integral_popu_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectPricePopWindow.dismiss();
                // Custom bounds are taken as trimmed text with no numeric check, so either field
                // may be empty or non-numeric when sent.
                String editCode1 = edit_code1.getText().toString().trim();
                String editCode2 = edit_code2.getText().toString().trim();
                peoples = "";
                salesCountOrder = "";
                scoreOrder = "";
                minPrice = editCode1;
                maxPrice = editCode2;
                serviceYuYue();
            }
        });
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup,
        // which then runs the dismiss listener.
        selectPricePopWindow.setFocusable(true);
        selectPricePopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        selectPricePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches are delivered to the popup and can
        // dismiss it.
        selectPricePopWindow.setBackgroundDrawable(new BitmapDrawable());

        selectPricePopWindow.setOutsideTouchable(true);
        selectPricePopWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every path that closes the popup ends here, so the dimming set when it was shown
                // is always undone.
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window, not just this fragment, so it affects
        // everything the activity shows.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page-start and page-end calls use the same label, so each resume is paired with the
        // following pause in the statistics.
        StatService.onPageStart(getActivity(), "移动车服务项目");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume under the same label.
        StatService.onPageEnd(getActivity(), "移动车服务项目");
    }
}
