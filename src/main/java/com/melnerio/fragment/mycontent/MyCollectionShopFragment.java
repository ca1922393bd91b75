/*
 * Shows the signed-in user's collected shops as a paged pull-to-refresh list and filters them by
 * merchant through a list inside a popup that the hosting screen supplies. onCreateView reads the
 * customer id, and initViews either fetches the first page or shows the no-network layout.
 * onRefresh, onLoadMore and a merchant pick each set pageIndex and call getDate, whose response
 * handler fills rows, toggles the footer and empty layouts, and rebuilds the merchant list.
 * pageIndex, totalCount and merchantId are shared by those paths: every request sends them, and a
 * failed request rolls pageIndex back so the next load-more asks for the same page again.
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

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MerchantInfo;
import com.melnerio.activity.bean.MyCollectionShopBean;
import com.melnerio.adapter.MyCollectionShopListAdapter;
import com.melnerio.adapter.SelectMerchantAdpter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/***
 * 我的-我的收藏-店铺收藏
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class MyCollectionShopFragment extends Fragment implements XListView.IXListViewListener {
	private View rootView;
	private XListView xListView;
	// One-based number of the page last requested; 1 means the next response replaces the rows
	// instead of appending to them.
	private int pageIndex = 1;
	// Total page count from the last successful response; starting at 1 makes a load-more before
	// any response stop without a request, because pageIndex becomes 2, which is greater than 1.
	private int totalCount = 1;
	private MyCollectionShopListAdapter adapter;
	private String customerId;
	// Sent unchanged with every request; nothing in this class changes it.
	private String collectType = "1";
	// Null until a merchant is picked; picking the prepended "全部" entry sets it to an empty
	// string.
	private String merchantId;
	private LinearLayout ll_no_notice;
	private LinearLayout ll_no_network;
	private ListView merchant_list;
	private PopupWindow seleteMerchantPopWindow;
	private TextView shaixuan;
	private TextView no_merchant;

	// The four views belong to the host and are written to by this fragment, so they must be
	// non-null before onCreateView runs; initViews hides shaixuan straight away.
	public MyCollectionShopFragment(ListView merchant_list, PopupWindow seleteMerchantPopWindow, TextView shaixuan, TextView no_merchant) {
		this.merchant_list = merchant_list;
		this.seleteMerchantPopWindow = seleteMerchantPopWindow;
		this.shaixuan = shaixuan;
		this.no_merchant = no_merchant;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (View) View.inflate(getActivity(), R.layout.fragment_shopcollection, null);
		this.customerId = PreferencesUtils.getInstance(getActivity()).getUserId();
		initViews();
		return rootView;
	}

	private void initViews() {
		shaixuan.setVisibility(View.GONE);
		this.ll_no_notice = (LinearLayout) rootView.findViewById(R.id.ll_no_notice);
		this.ll_no_network = (LinearLayout) rootView.findViewById(R.id.ll_no_network);
		xListView = (XListView) rootView.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("BusinessFragment");
		xListView.setXListViewListener(this);
		// Without a connection no request is made, and only the no-network layout is shown.
		if (Utils.isNetworkConnected(getActivity())) {
			getDate();
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	private void getDate() {
		RequstClient.getCollectionProject(customerId, collectType, merchantId, String.valueOf(pageIndex), new CustomResponseHandler(getActivity(), true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// Any status other than "100" shows the server's msg. It also undoes the page
					// step, so a failed load-more from page 2 to 3 leaves pageIndex at 2.
					if (!obj.getString("status").equals("100")) {
						if (pageIndex > 1) {
							pageIndex--;
						}
						String msg = obj.getString("msg");
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
						endUpData();
					} else {
						MyCollectionShopBean myCollectionShop = new Gson().fromJson(content, MyCollectionShopBean.class);
						totalCount = myCollectionShop.getTotalPageNum();
						ArrayList<MyCollectionShopBean.ShopInfo> shopInfoList = myCollectionShop.getData();
						if ((shopInfoList != null) && (shopInfoList.size() > 0)) {
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.GONE);
							if (adapter == null) {
								adapter = new MyCollectionShopListAdapter(getActivity());
								xListView.setAdapter(adapter);
							}
							// Page 1 replaces the adapter's rows, as after a refresh or a merchant
							// pick; later pages append to them.
							if (pageIndex == 1) {
								adapter.refresh(shopInfoList);
							} else {
								adapter.add(shopInfoList);
							}
							// With totalCount 3, the footer hides once page 3 has loaded and stays
							// visible for pages 1 and 2.
							if (pageIndex == totalCount) {
								xListView.hideFooter();
							} else {
								xListView.showFooter();
							}
						} else {
							// An empty page shows the empty-notice layout. An empty page 1 clears
							// the adapter's rows; later empty pages leave them as they are.
							if (pageIndex == 1 && adapter != null) {
								adapter.refresh(new ArrayList<MyCollectionShopBean.ShopInfo>());
							}
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.VISIBLE);
						}
						// Both the non-empty and the empty branch reach this call, so the pull
						// indicators stop on every successful status.
						endUpData();
						// The merchant filter list is rebuilt from each successful response,
						// including load-more pages.
						ArrayList<MerchantInfo> merchantList = myCollectionShop.getMerchantList();
						if (merchantList != null && merchantList.size() > 0) {
							no_merchant.setVisibility(View.GONE);
							merchant_list.setVisibility(View.VISIBLE);
							// An entry with an empty ID is put first so that picking it sends an
							// empty merchantId and lists shops from every merchant.
							MerchantInfo merchantInfo = new MerchantInfo();
							merchantInfo.setID("");
							merchantInfo.setNAME("全部");
							merchantList.add(0, merchantInfo);
							// This local adapter is for the popup list and hides the field of the
							// same name only inside this block.
							SelectMerchantAdpter adapter = new SelectMerchantAdpter(getActivity(), merchantList);
							merchant_list.setAdapter(adapter);
							merchant_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
									seleteMerchantPopWindow.dismiss();
									// Puts the down-arrow icon back on the filter label once the
									// popup closes; setBounds is needed because
									// setCompoundDrawables draws nothing for a drawable without
									// bounds.
									Drawable drawable = getResources().getDrawable(R.drawable.shuaxuan_down);
									drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
									shaixuan.setCompoundDrawables(null, null, drawable, null);
									MerchantInfo merchantInfo = (MerchantInfo) ((Adapter) arg0.getAdapter()).getItem(arg2);
									merchantId = merchantInfo.getID();
									// Resetting to page 1 makes the filtered result replace the
									// current rows instead of being appended to them.
									pageIndex = 1;
									getDate();
								}
							});
						} else {
							no_merchant.setVisibility(View.VISIBLE);
							merchant_list.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// Rolls back the page step from onLoadMore, the same way a non-"100" status does.
				if (pageIndex > 1) {
					pageIndex--;
				}
				endUpData();
			}
		});
	}

	// Stops both indicators because the caller does not track whether a refresh or a load-more
	// started the request.
	private void endUpData() {
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		getDate();
	}

	@Override
	public void onLoadMore() {
		// The page is stepped before the check, so with totalCount 2 and pageIndex 2 it becomes 3,
		// no request is sent, and only the indicators stop.
		pageIndex++;
		if (pageIndex <= totalCount) {
			getDate();
		} else {
			endUpData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are reported to Baidu Mobile Statistics under the same label, so the
		// calls in onResume and onPause must stay paired.
		StatService.onPageStart(getActivity(), "店铺收藏");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "店铺收藏");
	}
}
