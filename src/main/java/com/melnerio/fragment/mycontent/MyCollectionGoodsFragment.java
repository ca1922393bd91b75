/*
 * Shows the signed-in user's collected items of collect type "3" in a paged pull-to-refresh list,
 * with a merchant filter in a popup that the host screen supplies. onCreateView reads the user id,
 * and initViews sends the first request only when the network is up. getDate sends customerId,
 * collectType, merchantId and pageIndex; its callbacks replace or append the list rows, switch the
 * empty and offline panels, and rebuild the merchant picker. Refresh, load-more and a merchant
 * pick each change pageIndex or merchantId and call getDate again, so those two fields are the
 * request state all paths share.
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

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MerchantInfo;
import com.melnerio.activity.bean.MyCollectionProjectBean;
import com.melnerio.adapter.MyCollectionShopProductListAdapter;
import com.melnerio.adapter.SelectMerchantAdpter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "ValidFragment" })
public class MyCollectionGoodsFragment extends Fragment implements XListView.IXListViewListener {

	private XListView xListView;
	private View rootView;
	// 1-based page for the next request; onLoadMore raises it before sending, and a failed or
	// rejected reply lowers it again.
	private int pageIndex = 1;
	// Page count from the last successful reply; starting at 1 means a load-more before any reply
	// goes to page 2, fails the check and sends nothing.
	private int totalCount = 1;
	private String customerId;

	private LinearLayout ll_no_network;
	private LinearLayout ll_no_notice;
	// Collect type sent with every request from this fragment.
	private String collectType ="3";
	
	private MyCollectionShopProductListAdapter adapter;

	
	private ListView merchant_list;
	private PopupWindow seleteMerchantPopWindow;
	private TextView shaixuan;
	// Null until a merchant is picked, so the first requests go out without a merchant id.
	private String merchantId;
	private TextView no_merchant;
	
	
	// Stores views owned by the hosting screen: the merchant list inside the popup, the popup, the
	// filter label and the no-merchant text. This fragment later changes their visibility, adapter
	// and click listener.
	public MyCollectionGoodsFragment(ListView listView, PopupWindow seleteMerchantPopWindow, TextView shaixuan, TextView no_merchant) {
		this.merchant_list =listView;
		this.seleteMerchantPopWindow = seleteMerchantPopWindow;
		this.shaixuan = shaixuan;
		this.no_merchant = no_merchant;
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_projectcollection, null);
		// customerId must be set before initViews, because the first getDate can run inside it.
		customerId = PreferencesUtils.getInstance(getActivity()).getUserId();
		initViews();
		return rootView;
	}

	private void initViews() {
		
		shaixuan.setVisibility(View.VISIBLE);
		
		ll_no_notice = (LinearLayout) rootView.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) rootView.findViewById(R.id.ll_no_network);
		xListView = (XListView) rootView.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("BusinessFragment");
		xListView.setXListViewListener(this);
		// When offline at creation, only the no-network panel shows; a pull-to-refresh later calls
		// getDate regardless of network state.
		if (Utils.isNetworkConnected(getActivity())) {
			getDate();
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	private void getDate() {
		RequstClient.getCollectionProject(customerId, collectType, merchantId,
				String.valueOf(pageIndex), new CustomResponseHandler(getActivity(), true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							String statuString = obj.getString("status");
							// Only status "100" is treated as data; any other status goes to the
							// else branch, which shows the server's msg text.
							if (statuString.equals("100")) {
								MyCollectionProjectBean myPreferential = new Gson().fromJson(content,
										MyCollectionProjectBean.class);
								totalCount = myPreferential.getTotalPageNum();
								final ArrayList<MyCollectionProjectBean.ProjectInfo> projectInfoList = myPreferential.getData();
								if (projectInfoList != null && projectInfoList.size() > 0) {
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.GONE);
									// The adapter is made on the first non-empty page and then
									// kept, so later pages reuse it.
									if (adapter == null) {
										adapter = new MyCollectionShopProductListAdapter(getActivity(),false);
										xListView.setAdapter(adapter);
									}
									// Page 1 replaces the rows (first load, refresh or new
									// merchant filter); higher pages append.
									if (pageIndex == 1) {
										adapter.refresh(projectInfoList);
									}  else {
										adapter.add(projectInfoList);
									}
									// With totalCount 3, pages 1 and 2 show the footer and page 3
									// hides it.
									if (pageIndex == totalCount) {
										xListView.hideFooter();
									} else {
										xListView.showFooter();
									}
								} else {
									ll_no_network.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.VISIBLE);
									// An empty page 1 clears old rows, for example after picking a
									// merchant with nothing collected; an empty later page keeps
									// earlier rows.
									if (adapter != null && pageIndex == 1) {
										adapter.refresh(new ArrayList<MyCollectionProjectBean.ProjectInfo>());
									}
								}
								endUpData();
								
								
								
								// The picker is rebuilt on every successful reply, load-more pages
								// included, from that reply's merchant list.
								final ArrayList<MerchantInfo> projectInfoMerchantList = myPreferential.getMerchantList();
								if (projectInfoMerchantList != null && projectInfoMerchantList.size() > 0) {
									no_merchant.setVisibility(View.GONE);
									merchant_list.setVisibility(View.VISIBLE);
									// An entry with an empty ID goes first, so picking it sets
									// merchantId to an empty string.
									MerchantInfo quanMerchantInfo = new MerchantInfo();
									quanMerchantInfo.setID("");
									quanMerchantInfo.setNAME("全部");
									projectInfoMerchantList.add(0, quanMerchantInfo);
									SelectMerchantAdpter activityEvaluateListAdpter = new SelectMerchantAdpter(getActivity(),projectInfoMerchantList);
									merchant_list.setAdapter(activityEvaluateListAdpter);
									merchant_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
											seleteMerchantPopWindow.dismiss();
											// setBounds is required because setCompoundDrawables
											// draws with the drawable's own bounds.
											Drawable drawable = getResources().getDrawable(R.drawable.shuaxuan_down);
											drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
											shaixuan.setCompoundDrawables(null, null, drawable, null);
											MerchantInfo info = (MerchantInfo) arg0.getAdapter().getItem(arg2);
											merchantId = info.getID();
											// Going back to page 1 makes the reply replace the
											// list rather than append to it.
											pageIndex = 1;
											getDate();
										}
									});
								} else {
									no_merchant.setVisibility(View.VISIBLE);
									merchant_list.setVisibility(View.GONE);
								}
							
							} else {
								// Undoes the increment from onLoadMore: a rejected page 2 leaves
								// pageIndex at 1, so the next load-more asks for page 2 again.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
								String msgString = obj.getString("msg");
								Toast.makeText(getActivity(), msgString, Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {
							e.getMessage();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
						// Same rollback when the request itself fails.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
					}
				});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Start and end use the same page name, so the stats library can pair them into one visit.
		StatService.onPageStart(getActivity(), "产品收藏");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "产品收藏");
	}

	
	// Stops both indicators, since no flag records which gesture started the request.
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
		// Increments first, then compares: with totalCount 2 and pageIndex 2, the next pull makes
		// it 3, sends nothing and only stops the spinners.
		pageIndex++;
		if (pageIndex <= totalCount) {
			getDate();
		} else {
			endUpData();
		}
	}
	
	
}
