/*
 * Pages through a customer's coupons with status "1" into a pull-to-refresh list, and fills a
 * merchant filter list shown in a popup. The host supplies that list, the popup, the filter label
 * and the empty-merchant label through the constructor. Each successful response rebuilds the
 * merchant list with a "全部" entry first. Choosing an entry stores its id in merchantId and reloads
 * from page 1. pageIndex, totalCount and merchantId are the shared paging and filter state:
 * refresh resets to page 1, load-more advances, and errors step back so a retry asks for the same
 * page.
 */
package com.melnerio.fragment.mycontent;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Fragment:优惠券列表
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class UsedCouponFragment extends Fragment implements XListView.IXListViewListener {

	private XListView xListView;
	private LinearLayout ll_no_notice;
	private LinearLayout ll_no_network;
	private MyPreferentialAdapter myPreferentialAdapter;
	// pageIndex is 1-based. totalCount holds the page count from the last successful response and
	// starts at 1.
	private int pageIndex = 1;
	private int totalCount = 1;
	private String customerId;
	private String status = "1";
	// An empty id is what the "全部" entry selects, and it is also the initial filter.
	private String merchantId = "";
	private View rootView;
	private ListView merchant_list;
	private PopupWindow seleteMerchantPopWindow;
	private TextView shaixuan;
	private TextView no_merchant;
	
	// These views belong to the host's popup, not to this fragment's layout; every successful load
	// writes to them.
	public UsedCouponFragment(ListView merchant_list,PopupWindow seleteMerchantPopWindow,TextView shaixuan,TextView no_merchant) {
		this.merchant_list = merchant_list;
		this.seleteMerchantPopWindow = seleteMerchantPopWindow;
		this.shaixuan = shaixuan;
		this.no_merchant = no_merchant;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_nousecoupon, null);
		// customerId must be set before initViews, because initViews may send the first request
		// immediately.
		customerId = PreferencesUtils.getInstance(getActivity()).getUserId();
		initViews();
		return rootView;
	}

	private void initViews() {
		ll_no_notice = (LinearLayout) rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) rootView.findViewById(R.id.ll_no_network);
		xListView = (XListView) rootView.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("BusinessFragment");
		xListView.setXListViewListener(this);
		// Without a network, nothing is requested and only the no-network view shows; a pull
		// refresh retries.
		if (Utils.isNetworkConnected(getActivity())) {
			customerCouponList();
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	// 优惠
	private void customerCouponList() {
		RequstClient.customerCouponList(customerId, status, merchantId, String.valueOf(pageIndex), new CustomResponseHandler(getActivity(), true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("100")) {
						MyPreferentialBean myPreferential = new Gson().fromJson(content, MyPreferentialBean.class);
						totalCount = myPreferential.getTotalPageNum();
						ArrayList<MyPreferentialBean.CouponInfo> couponInfoList = myPreferential.getData();
						if (couponInfoList != null && couponInfoList.size() > 0) {
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.GONE);
							if (myPreferentialAdapter == null) {
								myPreferentialAdapter = new MyPreferentialAdapter(getActivity(), true);
								xListView.setAdapter(myPreferentialAdapter);
							}
							// Page 1 replaces the adapter's rows and later pages append, so a
							// refresh or filter change discards earlier pages.
							if (pageIndex == 1) {
								myPreferentialAdapter.refresh(couponInfoList);
							} else {
								myPreferentialAdapter.add(couponInfoList);
							}
							// The footer hides once the requested page equals the page count; for
							// example, with totalCount 3, loading page 3 hides it.
							if (pageIndex == totalCount) {
								xListView.hideFooter();
							} else {
								xListView.showFooter();
							}
						} else {
							// An empty result, even on a later page, shows the no-data view, while
							// the adapter keeps any rows it already had.
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.VISIBLE);
						}
						// Stops both spinners, whichever gesture started the request.
						endUpData();
						
						final ArrayList<MerchantInfo> merchantList = myPreferential.getMerchantList();
						if (merchantList!=null&&merchantList.size()>0) {
							no_merchant.setVisibility(View.GONE);
							merchant_list.setVisibility(View.VISIBLE);
							// A synthetic entry with an empty id is inserted at position 0. Gson
							// builds a new list for each response, so these entries do not pile up
							// across loads.
							MerchantInfo merchantInfo = new MerchantInfo();
							merchantInfo.setID("");
							merchantInfo.setNAME("全部");
							merchantList.add(0,merchantInfo);
							// A new adapter and click listener replace the previous ones on every
							// successful load, including load-more pages.
							SelectMerchantAdpter adapter = new SelectMerchantAdpter(getActivity(), merchantList);
							merchant_list.setAdapter(adapter);
							merchant_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								
								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									seleteMerchantPopWindow.dismiss();
									Drawable drawable = getResources().getDrawable(R.drawable.shuaxuan_down);
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									shaixuan.setCompoundDrawables(null, null, drawable, null);
									
									// The item is read from the adapter, so position 0 maps to the
									// inserted "全部" entry.
									MerchantInfo merchantInfo = (MerchantInfo) arg0.getAdapter().getItem(arg2);
									merchantId = merchantInfo.getID();
									// Resetting to page 1 makes the next response replace the rows
									// rather than append to them.
									pageIndex = 1;
									customerCouponList();
								}
							});
						}else{
							no_merchant.setVisibility(View.VISIBLE);
							merchant_list.setVisibility(View.GONE);
						}
					} else {
						// Undoes the increment from onLoadMore so the next pull retries the same
						// page; page 1 is never lowered.
						if (pageIndex > 1) {
							pageIndex--;
						}
						String msg = obj.getString("msg");
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
						endUpData();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// Same rollback as a server error, for network or HTTP failures.
				if (pageIndex > 1) {
					pageIndex--;
				}
				endUpData();
			}
		});
	}

	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		customerCouponList();
	}

	@Override
	public void onLoadMore() {
		// Increments first, then compares. For example, with totalCount 2 and pageIndex 2,
		// pageIndex becomes 3 and no request is sent; only the spinners stop.
		pageIndex++;
		if (pageIndex <= totalCount) {
			customerCouponList();
		} else {
			endUpData();
		}
	}
	
}
