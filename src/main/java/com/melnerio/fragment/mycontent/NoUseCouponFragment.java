/*
 * Loads the current customer's unused coupons page by page into a pull-to-refresh list, and fills
 * the activity's merchant filter popup from the same response. customerCouponList is the single
 * request path: the first load, pulls, load-more and merchant picks all set pageIndex or
 * merchantId and then call it. On success it renders page 1 by replacing the adapter rows and
 * later pages by appending, then rebuilds the merchant list; on failure it steps pageIndex back.
 * The popup, list, empty text and filter button belong to the hosting activity and arrive through
 * the constructor.
 */
package com.melnerio.fragment.mycontent;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MerchantInfo;
import com.melnerio.activity.bean.MyPreferentialBean;
import com.melnerio.adapter.MyPreferentialAdapter;
import com.melnerio.adapter.SelectMerchantAdpter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的钱包-优惠券 未使用
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class NoUseCouponFragment extends Fragment implements XListView.IXListViewListener {

	private View rootView;
	private int pageIndex = 1;
	private int totalCount = 1;
	private LinearLayout ll_no_notice;
	private XListView xListView;
	private MyPreferentialAdapter myPreferentialAdapter;
	private LinearLayout ll_no_network;
	private String customerId;
	// Sent as the status filter. It is fixed at 0 here, so every request asks for unused coupons.
	private String status = "0";// 0未使用，1已使用
	// Merchant filter sent with each request; it starts empty and is replaced by the ID of the
	// merchant picked in the popup.
	private String merchantId = "";

	private ListView merchant_list;
	private PopupWindow seleteMerchantPopWindow;// 筛选窗口
	private TextView shaixuan;// 筛选
	private TextView no_merchant;// 无商家

	// Stores views created by the host activity; the fragment changes their content and listeners
	// but does not create them.
	public NoUseCouponFragment(ListView merchant_list,
			PopupWindow seleteMerchantPopWindow, TextView shaixuan,
			TextView no_merchant) {
		this.merchant_list = merchant_list;
		this.seleteMerchantPopWindow = seleteMerchantPopWindow;
		this.shaixuan = shaixuan;
		this.no_merchant = no_merchant;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_nousecoupon,
				null);

		// Read once per view creation and reused for every page and filter request.
		customerId = PreferencesUtils.getInstance(getActivity()).getUserId();

		initViews();

		return rootView;
	}

	/**
	 * 初始化各个组件
	 */
	private void initViews() {

		ll_no_notice = (LinearLayout) rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) rootView
				.findViewById(R.id.ll_no_network);

		xListView = (XListView) rootView.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("BusinessFragment");
		// Registered before the first request, so pulls still reach customerCouponList when the
		// first load is skipped for lack of network.
		xListView.setXListViewListener(this);

		// 判断网络是否处在连接状态
		if (Utils.isNetworkConnected(getActivity())) {
			// 联网获取优惠券列表
			customerCouponList();
		} else {
			// 显示无网络状态
			ll_no_network.setVisibility(View.VISIBLE);
			// Hiding the empty notice keeps the two status panels from showing together.
			ll_no_notice.setVisibility(View.GONE);
		}

	}

	/**
	 * 获取我的优惠券列表
	 */
	private void customerCouponList() {
		// 联网获取优惠券列表
		RequstClient.customerCouponList(customerId, status, merchantId,
				String.valueOf(pageIndex), new CustomResponseHandler(
						getActivity(), true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							// Only status 100 is treated as success; any other status rolls back
							// the page, ends the loading state and shows the server's msg.
							if (obj.getString("status").equals("100")) {

								MyPreferentialBean myPreferential = new Gson()
										.fromJson(content,
												MyPreferentialBean.class);

								// totalPageNum marks the last page. If it is 3, pages 1 and 2 show
								// the load-more footer and page 3 hides it.
								totalCount = myPreferential.getTotalPageNum();
								ArrayList<MyPreferentialBean.CouponInfo> couponInfoList = myPreferential
										.getData();

								if (couponInfoList != null
										&& 0 < couponInfoList.size()) {
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.GONE);

									// The adapter is created on the first non-empty page and then
									// reused, so later pages append to the same rows.
									if (myPreferentialAdapter == null) {
										myPreferentialAdapter = new MyPreferentialAdapter(
												getActivity(), false);
										xListView
												.setAdapter(myPreferentialAdapter);
									}
									// Page 1 replaces the rows, whether it comes from the first
									// load, a refresh or a merchant pick; a higher page appends.
									if (pageIndex == 1) {
										myPreferentialAdapter
												.refresh(couponInfoList);
									} else {
										myPreferentialAdapter
												.add(couponInfoList);
									}
									if (pageIndex == totalCount) {
										xListView.hideFooter();
									} else {
										xListView.showFooter();
									}
								} else {
									// An empty or missing data list shows the no-coupons notice,
									// and the adapter rows are left untouched.
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.VISIBLE);
								}
								/**
								 * 停止刷新
								 */
								endUpData();

								/**
								 * 商家列表
								 */
								ArrayList<MerchantInfo> merchantList = myPreferential
										.getMerchantList();

								// The merchant list is rebuilt from every successful response,
								// including later pages, and its click listener is set again each
								// time.
								if (merchantList != null && 0 < merchantList.size()) {

									no_merchant.setVisibility(View.GONE);
									merchant_list.setVisibility(View.VISIBLE);

									// A 全部 entry with an empty ID goes first. That is the same
									// value merchantId starts with, so picking it repeats the
									// first request's filter.
									MerchantInfo merchantInfo = new MerchantInfo();
									merchantInfo.setID("");
									merchantInfo.setNAME("全部");
									merchantList.add(0, merchantInfo);

									SelectMerchantAdpter adapter = new SelectMerchantAdpter(
											getActivity(), merchantList);
									merchant_list.setAdapter(adapter);

									merchant_list
											.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(
														AdapterView<?> arg0,
														View arg1, int arg2,
														long arg3) {
													// Dismissing also runs the activity's dismiss
													// listener, which restores window opacity. The arrow
													// is reset here because only the filter button's own
													// click would otherwise change it.
													seleteMerchantPopWindow.dismiss();
													// 改变筛选背景
													Drawable drawable = getResources()
															.getDrawable(
																	R.drawable.shuaxuan_down);
													drawable.setBounds(
															0,
															0,
															drawable.getMinimumWidth(),
															drawable.getMinimumHeight());
													shaixuan.setCompoundDrawables(
															null, null,
															drawable, null);

													// 获取实体类
													MerchantInfo merchantInfo = (MerchantInfo) ((Adapter) arg0
															.getAdapter())
															.getItem(arg2);
													// The picked merchant's ID replaces the filter and
													// the list restarts at page 1, so the response
													// replaces the rows instead of appending.
													merchantId = merchantInfo
															.getID();
													// 获取到商家之后，重新联网加载数据
													pageIndex = 1;
													customerCouponList();

												}
											});

								} else {
									no_merchant.setVisibility(View.VISIBLE);
									merchant_list.setVisibility(View.GONE);
								}

							} else {
								// onLoadMore increments pageIndex before requesting, so a rejected
								// page is stepped back. A failed page 2 returns to 1, and the next
								// pull asks for page 2 again; page 1 never drops below 1.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg,
										Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
							e.getMessage();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
						// Same rollback as for a rejected response, so after a network failure the
						// same page can be requested again.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
					}
				});
	}

	/**
	 * 停止刷新
	 */
	private void endUpData() {
		// Ends both pull states, since the request may have come from either a refresh or a
		// load-more.
		xListView.stopLoadMore();
		xListView.stopRefresh();

	}

	@Override
	public void onRefresh() {
		// Keeps merchantId, so a refresh reloads the current filter from page 1.
		pageIndex = 1;
		customerCouponList();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		// Past the last page no request is sent and only the loading indicator stops. With
		// totalCount 3, a pull on page 3 moves pageIndex to 4 and stops.
		if (pageIndex <= totalCount) {
			customerCouponList();
		} else {
			endUpData();
		}
	}

}
