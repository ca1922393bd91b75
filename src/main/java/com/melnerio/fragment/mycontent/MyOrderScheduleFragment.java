/*
 * Lists the user's appointment orders in two tabs, one sending order label "300" and the other
 * "100", and loads them page by page from the server through RequstClient. Tab clicks, merchant
 * filter picks, pull-to-refresh, onResume and the first load each reset the page state and call
 * getMyOrderAllListInfo. Its success handler owns the shared state: it sets pIndex and totalCount,
 * appends rows to dataList, merges merchantList and either binds a new adapter or notifies the
 * current one. Tapping a row copies that row's projects into the static projectList before opening
 * MyOrderPublicActivity.
 */
package com.melnerio.fragment.mycontent;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.R;
import com.melnerio.adapter.MyOrderPublicAdapter;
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
 * @描述 我的预约界面
 */
@SuppressLint("ValidFragment")
public class MyOrderScheduleFragment extends Fragment implements View.OnClickListener,XListView.IXListViewListener {
	
	/**
	 * Read from preferences in onActivityCreated before the first request; every list request
	 * sends it.
	 */
	private String customerId;
	private LinearLayout ll_no_network,ll_no_notice;
	/**
	 * onRefresh and onLoadMore turn this value back into the label, so it must match the
	 * highlighted tab.
	 */
	private String scheduleType="scheduleYes"; // scheduleYes 查询类型 300，scheduleNo 查询类型 100
	/**
	 * Page of the last successful response; onSuccess sets it from the requested page, and callers
	 * set it to 1 before a fresh query.
	 */
	private int pIndex=1;
	/**
	 * Total page count reported by the server; it bounds onLoadMore and decides whether the footer
	 * shows.
	 */
	private int totalCount=1;
	private LinearLayout ll_order_tab;
	private TextView tv_yes_tab,tv_not_tab,shaixuan;
	private XListView lv_schedule;
	private View rootview;
	private PopupWindow typePopWindow;
	/**
	 * Static, so it is reachable without an instance; each row tap replaces it with a fresh copy
	 * of that row's projects.
	 */
	public static List<MyOrderProject> projectList;
	/**
	 * Merchants offered by the filter popup; page 1 replaces the list and later pages add only
	 * unseen IDs.
	 */
	private List<MyOrderBean.MyOrderMerchant> merchantList;
	/**
	 * Rows in the list; fresh queries swap in a new empty list, and the page-1 adapter is bound to
	 * whichever list is current when that page arrives.
	 */
	private List<MyOrderData> dataList;
	private MyOrderPublicAdapter orderAdpter;
	private String fromActivity;
	/**
	 * Merchant ID of the last request, "" for no filter; refresh and load-more reuse it.
	 */
	private String currentMerchantId = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootview = inflater.inflate(R.layout.fragment_my_order_public, null);
		return rootview;
	}

	/**
	 * Keeps a non-default constructor, which is why ValidFragment lint is suppressed; the argument
	 * is kept in the arguments too, for the fragment that the system recreates through the
	 * no-argument constructor.
	 */
	public MyOrderScheduleFragment(String fromActivity) {
		super();
		this.fromActivity = fromActivity;
		Bundle args = new Bundle();
		args.putString("fromActivity", fromActivity);
		setArguments(args);
	}

	public MyOrderScheduleFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// customerId and fromActivity must be set before initData sends the first request.
		fromActivity = getArguments().getString("fromActivity");
		customerId = PreferencesUtils.getInstance(getActivity()).getUserId();
		initView();
		initData();
	}
	
	private void initView(){		
		// The filter button is looked up in the host activity's layout, not this fragment's, so
		// the host must contain it.
		shaixuan = (TextView) getActivity().findViewById(R.id.shaixuan);		
		shaixuan.setVisibility(View.VISIBLE);
		
		ll_order_tab = (LinearLayout) rootview.findViewById(R.id.ll_order_tab);
		ll_order_tab.setVisibility(View.VISIBLE);
		ll_no_notice = (LinearLayout) rootview.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) rootview.findViewById(R.id.ll_no_network);
		tv_yes_tab = (TextView) rootview.findViewById(R.id.tv_yes_tab);
		tv_not_tab = (TextView) rootview.findViewById(R.id.tv_not_tab);
		lv_schedule = (XListView) rootview.findViewById(R.id.lv_order_public);
		lv_schedule.setPullLoadEnable(true);
		lv_schedule.setPullRefreshEnable(true);
		lv_schedule.setTheOnlyMark("MyOrderScheduleFragment");
		lv_schedule.setXListViewListener(this);
		lv_schedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表首行为下拉刷新头部
				position = position - 1;
				// A new list on each tap, so the previous screen's project list is not changed in
				// place.
				projectList = new ArrayList<MyOrderProject>();
				projectList.addAll(dataList.get(position).getProjectList());
				Intent intent = new Intent(getActivity(),MyOrderPublicActivity.class);
				intent.putExtra("isType", scheduleType);
				intent.putExtra("orderAmount", dataList.get(position).getDISCOUNT_AFTER_AMOUNT());
				MyOrderScheduleFragment.this.startActivity(intent);
			}
			
		});
		
		shaixuan.setOnClickListener(this);
		tv_yes_tab.setOnClickListener(this);
		tv_not_tab.setOnClickListener(this);
	}
	
	private void initData(){
	    merchantList = new ArrayList<MyOrderBean.MyOrderMerchant>();
	    dataList = new ArrayList<MyOrderData>();
		// With no network no request is sent and only the no-network layout is shown.
		if(Utils.isNetworkConnected(getActivity())){
			// Coming from MakeAppointmentSuccessActivity opens the "100" tab; every other source
			// opens "300".
			if(fromActivity!=null&&fromActivity.equals("MakeAppointmentSuccessActivity")){
				setNot();
				scheduleType="scheduleNo";
				getMyOrderAllListInfo("", "100", ""+pIndex);
			}else {
				setYes();
				getMyOrderAllListInfo("", "300", ""+pIndex);
			}
		}else{
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Tab switches send "" as merchant ID, so they also drop any merchant filter.
		switch (v.getId()) {
		case R.id.tv_yes_tab:
			setYes();
			scheduleType="scheduleYes";
			pIndex=1;
			dataList = new ArrayList<MyOrderData>();
			getMyOrderAllListInfo("", "300", ""+pIndex);
			break;
		case R.id.tv_not_tab:
			setNot();
			scheduleType="scheduleNo";
			pIndex=1;
			dataList = new ArrayList<MyOrderData>();
			getMyOrderAllListInfo("", "100", ""+pIndex);
			break;
		case R.id.shaixuan:
			// The popup opens only after a response has filled merchantList.
			if (merchantList==null || merchantList.size() == 0) {
				Toast.makeText(getActivity(), "暂无商家！", Toast.LENGTH_LONG).show();
			} else {
				showTypeWindow(scheduleType);
			}
			break;
		}
	}
	
	/**
	 * Only changes the tab look; callers set scheduleType themselves.
	 */
	private void setYes(){
		tv_yes_tab.setSelected(true);
		tv_not_tab.setSelected(false);
		tv_yes_tab.setTextColor(getResources().getColor(R.color.text_blue));
		tv_yes_tab.setBackgroundResource(R.drawable.yyy_left_click);
		tv_not_tab.setTextColor(Color.BLACK);
		tv_not_tab.setBackgroundResource(R.drawable.yyy_right_norml);
	}
	
	private void setNot(){
		tv_yes_tab.setSelected(false);
		tv_not_tab.setSelected(true);
		tv_yes_tab.setTextColor(Color.BLACK);
		tv_yes_tab.setBackgroundResource(R.drawable.yyy_left_norml);
		tv_not_tab.setTextColor(getResources().getColor(R.color.text_blue));
		tv_not_tab.setBackgroundResource(R.drawable.yyy_right_click);
	}
	
	public void getMyOrderAllListInfo(final String merchantId,String orderLabel,final String pageIndex){
		// Recorded when the request is sent, so refresh and load-more keep the filter even before
		// a response.
		currentMerchantId = merchantId;
		RequstClient.getMyOrderLists(customerId, merchantId, orderLabel, pageIndex, new CustomResponseHandler(getActivity(), true) {
			@Override
			public void onFinish() {
				super.onFinish();
				// Runs once the request completes, stopping the load-more animation on failure as
				// well.
				lv_schedule.stopLoadMore();
				
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String msg = obj.getString("msg");
					// Any other status leaves list, page and merchant state unchanged.
					if (obj.getString("status").equals("100")) {
						MyOrderBean myOrderBean = new Gson().fromJson(content, MyOrderBean.class);
						// pIndex moves only here, after success, so a failed load-more does not
						// skip a page.
						pIndex = Integer.parseInt(pageIndex);
						totalCount = Integer.valueOf(myOrderBean.getTotalPageNum());
						if(myOrderBean.getMerchantList()!=null){
							if(pIndex==1){
								merchantList = new ArrayList<MyOrderBean.MyOrderMerchant>();
								merchantList.addAll(myOrderBean.getMerchantList());
							}else{
								// 追加页只加入尚未出现的商家
								List<MyOrderBean.MyOrderMerchant> mList = new ArrayList<MyOrderBean.MyOrderMerchant>();
								mList.addAll(myOrderBean.getMerchantList());
								List<String> idList = new ArrayList<String>();
								// The ID list is rebuilt from merchantList for each incoming
								// merchant, so IDs added earlier in the same page also count: with
								// [A,B] held and [B,C,C] arriving, B is skipped, C is added, and
								// the second C is skipped, giving [A,B,C].
								for (int i = 0; i < mList.size(); i++) {
									String merchantId = mList.get(i).getID();
									for (int j = 0; j < merchantList.size(); j++) {
										idList.add(merchantList.get(j).getID());
									}
									if(!idList.contains(merchantId)){
										merchantList.add(mList.get(i));
									}
								}
							}
						}
						if(myOrderBean.getData()!=null){
							 dataList.addAll(myOrderBean.getData());
						}
						// An empty dataList after page 1 shows the no-orders notice instead of the
						// list.
						if (dataList.size() == 0) {
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.VISIBLE);
						} else {
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.GONE);
						}
						// Page 1 binds a new adapter to the new dataList; later pages appended to
						// that same list, so notifying is enough.
						if (pIndex==1) {
							orderAdpter = new MyOrderPublicAdapter(getActivity(), dataList);
							lv_schedule.setAdapter(orderAdpter);
						} else {
							orderAdpter.notifyDataSetChanged();
						}
						// The footer hides on the last page or when the server reports zero pages;
						// with totalCount 3 and pIndex 2 it stays visible.
						if (pIndex==totalCount || totalCount==0) {
							lv_schedule.hideFooter();
						} else {
							lv_schedule.showFooter();
						}
						lv_schedule.stopLoadMore();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 弹出筛选菜单
	 */
	public void showTypeWindow(final String statusVlaue) {
		DisplayMetrics disPlay = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(disPlay);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.project_type_dialog, null);
		typePopWindow = new PopupWindow(view);
		typePopWindow.setFocusable(true);
		typePopWindow.setOutsideTouchable(true);
		// Popup width is 80% of the screen width, e.g. 1080 px gives 864 px.
		typePopWindow.setWidth(disPlay.widthPixels * 8 / 10);
		typePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		Resources resources = getResources();
		Drawable drawable = resources.getDrawable(R.drawable.fx_bg);
		typePopWindow.setBackgroundDrawable(drawable);
		ListView listView = (ListView) view.findViewById(R.id.lv_project_type);
		if (merchantList != null) {
			typePopWindow.showAsDropDown(shaixuan);
			ProjectTypeDialogAdapter adapter = new ProjectTypeDialogAdapter(getActivity(), merchantList,"OrderMerchant");
			listView.setAdapter(adapter);
		}
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// A merchant pick restarts at page 1 with that merchant's ID, using the tab that
				// was active when the popup opened.
				pIndex = 1;
				typePopWindow.dismiss();
				dataList = new ArrayList<MyOrderData>();
				if(statusVlaue.equals("scheduleYes")){
					getMyOrderAllListInfo(merchantList.get(position).getID(), "300", ""+pIndex);
				}else if (statusVlaue.equals("scheduleNo")) {
					getMyOrderAllListInfo(merchantList.get(position).getID(), "100", ""+pIndex);
				}
			}
		});
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh redraws the data already held until page 1 comes again; it reads
		// orderAdpter, which is null until the first page succeeds.
		if (orderAdpter != null) {
			orderAdpter.refresh(dataList);
		}
		// Cleared before asking for page 1, so the success handler binds a fresh adapter to the
		// new list.
		dataList = new ArrayList<MyOrderData>();
		if(scheduleType.equals("scheduleYes")){
			getMyOrderAllListInfo(currentMerchantId, "300", "1");
		}else if (scheduleType.equals("scheduleNo")) {
			getMyOrderAllListInfo(currentMerchantId, "100", "1");
		}
		// The refresh header stops at once, not when the response arrives.
		lv_schedule.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// The cursor advances only when the next page has loaded successfully.
		if(pIndex<totalCount){
			if(scheduleType.equals("scheduleYes")){
				getMyOrderAllListInfo(currentMerchantId, "300", ""+(pIndex+1));
			}else if (scheduleType.equals("scheduleNo")) {
				getMyOrderAllListInfo(currentMerchantId, "100", ""+(pIndex+1));
			}
		}else{
			lv_schedule.stopLoadMore();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is consumed once: page 1 of label "100" is reloaded with no merchant filter.
		if(AppContext.isCancelOrder){
			pIndex = 1;
			AppContext.isCancelOrder = false;
			dataList = new ArrayList<MyOrderData>();
			getMyOrderAllListInfo("", "100", ""+pIndex);
		}
		// Page statistics are tracked under the same name in onResume and onPause, so start and
		// end pair up.
		StatService.onPageStart(getActivity(), "已预约");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "已预约");
	}
	
	
}
