/*
 * Shows the signed-in customer's completed orders as a paged pull-to-refresh list with an optional
 * merchant filter. Each page comes from RequstClient.getMyOrderLists. Its response handler parses
 * the JSON and merges merchants and orders into merchantList and dataList. It then either builds a
 * new adapter on page 1 or refreshes the existing one on later pages. pIndex, totalCount and
 * selectedMerchantId are shared by refresh, load-more, resume and the filter popup, and each path
 * that starts over sets pIndex to 1 before requesting. Tapping an order copies its projects into
 * the static projectList before starting MyOrderPublicActivity, which reads that list.
 */
package com.melnerio.fragment.mycontent;

import android.app.Fragment;
import android.content.Intent;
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
 *
 * @Description: 已完成订单
 */
public class MyOrderFinishFragment extends Fragment implements XListView.IXListViewListener {
	private LinearLayout ll_no_notice;
	private LinearLayout ll_no_network;
	private View rootview;
	private XListView lv_finish;
	private MyOrderPublicAdapter finishAdpter;
	/**
	 * The adapter built on page 1 holds this same list object, so code that replaces the list must
	 * then request page 1, which builds a new adapter around the new list.
	 */
	private List<MyOrderData> dataList; // 所有的全部的 数据列表
	private int pIndex = 1; // 当前第几页 page index
	/**
	 * Set from the response's total page count; onLoadMore sends no request once pIndex passes it.
	 */
	private int totalCount = 1; // 总共多少页

	/**
	 * Merchants offered in the filter popup, accumulated across pages without repeating an ID.
	 */
	private List<MyOrderBean.MyOrderMerchant> merchantList;
	/**
	 * Static so MyOrderPublicActivity can read the tapped order's projects; it must be filled
	 * before that activity starts.
	 */
	public static List<MyOrderProject> projectList;

	private PopupWindow typePopWindow;
	/**
	 * Overwritten from preferences in onActivityCreated before any request is sent.
	 */
	private String custormId = "961";
	/**
	 * Merchant filter sent with load-more requests; empty means no filter, and refresh and resume
	 * reset it to empty.
	 */
	private String selectedMerchantId = "";

	private TextView shaixuan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootview = inflater.inflate(R.layout.fragment_my_order_public, null);
		return rootview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 1、取出存储的用户ID
		custormId = PreferencesUtils.getInstance(getActivity()).getUserId();

		initView();
		initData();
	}

	private void initView() {
		// 1、初始化加载
		ll_no_notice = (LinearLayout) rootview.findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) rootview.findViewById(R.id.ll_no_network);
		// The filter button is in the host activity's layout, not this fragment's view, so it is
		// looked up through getActivity().
		shaixuan = (TextView) getActivity().findViewById(R.id.shaixuan);
		shaixuan.setVisibility(View.VISIBLE);
		shaixuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no merchants the popup would be empty, so a toast is shown instead.
				if (merchantList == null || 0 == merchantList.size()) {
					Toast.makeText(getActivity(), "暂无商家！", Toast.LENGTH_LONG).show();
					return;
				}
				showTypeWindow();
			}
		});

		// 2、表头listview 控件
		lv_finish = (XListView) rootview.findViewById(R.id.lv_order_public);
		lv_finish.setPullLoadEnable(true);
		lv_finish.setPullRefreshEnable(true);
		lv_finish.setTheOnlyMark("MyOrderFinishFragment");
		lv_finish.setXListViewListener(this);
		// 点击事件
		lv_finish.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Example: the first order row arrives as position 1 and reads dataList.get(0).
				int newPosition = position - 1; // 减去header
				// A fresh list on each tap, so later changes to dataList do not change what the
				// detail screen reads.
				projectList = new ArrayList<MyOrderProject>();
				projectList.addAll(dataList.get(newPosition).getProjectList());
				Intent intent = new Intent(getActivity(), MyOrderPublicActivity.class);
				// isType selects which fragment's static list MyOrderPublicActivity reads, so it
				// must be finishType here.
				intent.putExtra("isType", "finishType");
				intent.putExtra("orderAmount", dataList.get(newPosition).getDISCOUNT_AFTER_AMOUNT());
				startActivity(intent);
			}
		});
	}

	private void initData() {
		merchantList = new ArrayList<MyOrderBean.MyOrderMerchant>();
		dataList = new ArrayList<MyOrderData>();
		// Offline at startup shows the no-network view and sends no request here; onResume still
		// sends its own request without this check.
		if (Utils.isNetworkConnected(getActivity())) {
			getMyOrderAllListInfo("", "500", pIndex + "");
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}

	/**
	 * @Description: 获取所有订单列表
	 */
	public void getMyOrderAllListInfo(String merchantId, String type, final String pageIndex) {
		// The callbacks act on whatever pIndex is when the response arrives, not on the pageIndex
		// argument, so callers set pIndex before calling.
		RequstClient.getMyOrderLists(custormId, merchantId, type, pageIndex, new CustomResponseHandler(getActivity(), true) {
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					obj.getString("msg");
					String status = obj.getString("status");
					// Only status "100" is handled as success; any other status rolls back pIndex
					// as onFailure does.
					if (status.equals("100")) {
						MyOrderBean myOrderBean = new Gson().fromJson(content, MyOrderBean.class);
						totalCount = Integer.valueOf(myOrderBean.getTotalPageNum());
						// 商家
						if (null != myOrderBean.getMerchantList()) {
							if (pIndex == 1) { // 首次加载，和筛选的时候
								merchantList = new ArrayList<MyOrderBean.MyOrderMerchant>();
								merchantList.addAll(myOrderBean.getMerchantList());
							} else {
								// Later pages add only merchants whose ID is not yet listed.
								// Example: the list holds A and B, page 2 returns B and C, so only
								// C is appended.
								List<MyOrderBean.MyOrderMerchant> mList = new ArrayList<MyOrderBean.MyOrderMerchant>();
								mList.addAll(myOrderBean.getMerchantList());
								List<String> idList = new ArrayList<String>();
								for (int i = 0; i < mList.size(); i++) {
									String merchantId = mList.get(i).getID();
									for (int j = 0; j < merchantList.size(); j++) {
										idList.add(merchantList.get(j).getID());
									}
									if (!idList.contains(merchantId))
										merchantList.add(mList.get(i));
								}
							}
						}

						if (myOrderBean.getData() != null) {
							// 再 刷新请求的时候 要清除原有数据
							if (pIndex == 1) { // 首次加载，和筛选的时候
								// Page 1 replaces the rows, so a refresh or a filter shows only
								// the new result.
								dataList.clear();
							}
							dataList.addAll(myOrderBean.getData()); // 都拿添加数据
						}

						// The empty-result view is shown only after a successful response that
						// leaves no rows.
						if (dataList.size() == 0) {
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.VISIBLE);
						} else {
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.GONE);
						}

						// 首次加载，和筛选的时候
						if (pIndex == 1) {
							// A new adapter on page 1 binds to the current dataList object, which
							// refresh, resume and the filter may have replaced.
							finishAdpter = new MyOrderPublicAdapter(getActivity(), dataList);
							lv_finish.setAdapter(finishAdpter);
							finishAdpter.setType("finishType");
						} else {
							finishAdpter.notifyDataSetChanged();
						}

						// The footer hides on the last page or when there are no pages. Example:
						// totalCount 3 with pIndex 3 hides it, while pIndex 2 shows it.
						if (pIndex == totalCount || totalCount == 0) {
							lv_finish.hideFooter();
						} else {
							lv_finish.showFooter();
						}
						lv_finish.stopRefresh(); // 下拉 headerview 复位
						lv_finish.stopLoadMore(); // footerview 复位
					} else {
						// Undoes the increment from onLoadMore so the same page is asked for next
						// time; page 1 is never decremented.
						if (pIndex > 1) {
							pIndex--;
						}
						lv_finish.stopRefresh();
						lv_finish.stopLoadMore();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// Example: a failed load of page 3 sets pIndex back to 2, so the next load-more
				// requests page 3 again.
				if (pIndex > 1) {
					pIndex--;
				}
				lv_finish.stopRefresh();
				lv_finish.stopLoadMore();
			}
		});
	}

	/**
	 * 显示按商家筛选的弹出框
	 */
	@SuppressWarnings("deprecation")
	public void showTypeWindow() {
		DisplayMetrics disPlay = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(disPlay);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.project_type_dialog,null);
		typePopWindow = new PopupWindow(view);
		typePopWindow.setFocusable(true);
		typePopWindow.setOutsideTouchable(true);

		// The popup is 80% of the screen width. Example: a 1080 px wide screen gives 864 px.
		typePopWindow.setWidth(disPlay.widthPixels * 8/ 10);
		// 高度随内容自适应
		typePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// On older Android versions a PopupWindow needs a background for outside touches to
		// dismiss it.
		typePopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.fx_bg));
		ListView listView = (ListView) view.findViewById(R.id.lv_project_type);
		// 给popupwindow添加数据
		if (merchantList != null) {
			// Anchored below the filter button; the click handler in initView has already rejected
			// an empty merchant list.
			typePopWindow.showAsDropDown(shaixuan);
			ProjectTypeDialogAdapter adapter = new ProjectTypeDialogAdapter(getActivity(),merchantList, "OrderMerchant");
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// A merchant pick starts again from page 1 so the filtered result replaces the
				// current rows. Later load-more calls send the same merchant id.
				pIndex = 1;
				// The popup list has no header, so position indexes merchantList directly.
				selectedMerchantId = merchantList.get(position).getID();
				typePopWindow.dismiss();
				// A new list rather than clear(), so the old adapter keeps its rows until the page
				// 1 response builds a new adapter.
				dataList = new ArrayList<MyOrderData>();
				getMyOrderAllListInfo(selectedMerchantId,"500", pIndex + "");
			}
		});
	}

	@Override
	public void onRefresh() {
		// Pull-down drops the merchant filter and reloads page 1.
		pIndex = 1;
		selectedMerchantId = "";
		dataList = new ArrayList<MyOrderData>();
		getMyOrderAllListInfo("", "500", pIndex + "");
	}

	@Override
	public void onLoadMore() {
		// Example: with totalCount 2, pIndex 2 becomes 3, no request is sent and only the footer
		// is reset.
		pIndex++; // 当前页 +1
		if (pIndex <= totalCount) {
			getMyOrderAllListInfo(selectedMerchantId, "500", pIndex + "");
		} else {
			lv_finish.stopLoadMore();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		 // Runs on every resume, the first included, so returning from the detail screen reloads
		 // page 1 with no merchant filter.
		 pIndex = 1;
		 selectedMerchantId = "";
		 dataList = new ArrayList<MyOrderData>();
		 getMyOrderAllListInfo("", "500", pIndex + "");
		 // Page start here and page end in onPause use the same page name so the analytics service
		 // can pair them.
		 StatService.onPageStart(getActivity(), "已完成");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "已完成");
	}
}
