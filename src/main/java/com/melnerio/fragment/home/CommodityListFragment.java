/*
 * Shows a paged, filterable list of items fetched from the server through RequstClient, with
 * pull-to-refresh and load-more driven by XListView. The sort order, score range, type id and page
 * index are shared fields. Each sort or filter control sets one of these, clears the others,
 * resets to page 1 and calls getDate. The getDate callback replaces the adapter's rows on page 1
 * and appends them on later pages, shows or hides the footer, and steps the page back when a
 * request fails. onCreateView builds the views and both popups before the first request, because
 * the callbacks use those fields.
 */
package com.melnerio.fragment.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.CommodityListBean;
import com.melnerio.adapter.CommodityListAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @description:商品列表
 */
@SuppressLint("NewApi")
public class CommodityListFragment extends Fragment implements XListView.IXListViewListener {
	private View rootView;
	private XListView xListView;
	private ArrayList<CommodityListBean.Prize> list;
	/**
	 * One-based page number, sent as a string; every filter or sort change and every refresh
	 * resets it to 1.
	 */
	private int pageIndex = 1;
	/**
	 * Overwritten from each successful response; before the first response, the value 1 makes a
	 * load-more compute page 2 > 1, so it only stops the indicators.
	 */
	private int totalCount = 1;// 总页数
	// 筛选按钮
	private LinearLayout shaixuan_linear;
	private TextView mall_integral_filter, mall_type_selection;
	private LinearLayout mall_integral_sorting;
	private TextView mall_integral_sorting_text;
	private PopupWindow integralFilterPopWindow,// 积分列表筛选弹窗
			typeSelectionPopWindow;// 类型选择弹窗
	private CommodityListAdapter commodityListAdapter;

	private RelativeLayout no_data_layout;// 没有数据时显示
	private RelativeLayout no_net_layout;// 没有网络时显示

	/**
	 * Starts empty, so the first sort tap switches to "1"; the sort and filter handlers only ever
	 * set "", "1" or "2", so the equals call never sees null.
	 */
	private String scorePriceOrder = "";// 1升序2降序
	/**
	 * Empty at start, null after a sort or type change, or the text of a range choice; passed to
	 * the request as-is.
	 */
	private String minScore = "";// 所需最小积分
	private String maxScore = "";// 所需最大积分
	private String commodityTypeID;// 类型id

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(),
				R.layout.fragment_commoditylist, null);
		initViews();
		initIntegralFilterPopupWindow();
		initTypeSelectionPopupWindow();
		no_data_layout = (RelativeLayout) rootView
				.findViewById(R.id.no_data_layout);
		no_net_layout = (RelativeLayout) rootView
				.findViewById(R.id.no_net_layout);

		// Connectivity is checked only here at creation, so with no network the list and filter
		// bar stay hidden and no request is made.
		if (!Utils.isNetworkConnected(getActivity())) {// 网络没有连接
			no_net_layout.setVisibility(View.VISIBLE);
			xListView.setVisibility(View.GONE);
			shaixuan_linear.setVisibility(View.GONE);
		} else {
			no_net_layout.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
			shaixuan_linear.setVisibility(View.VISIBLE);
			getDate();
		}

		return rootView;
	}

	private void initViews() {
		xListView = (XListView) rootView.findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);// 可以加载更多
		xListView.setPullRefreshEnable(true);// 可以刷新
		xListView.setTheOnlyMark("CommodityListFragment");

		xListView.setXListViewListener(this);

		shaixuan_linear = (LinearLayout) rootView
				.findViewById(R.id.shaixuan_linear);
		mall_integral_filter = (TextView) rootView
				.findViewById(R.id.mall_integral_filter);
		mall_type_selection = (TextView) rootView
				.findViewById(R.id.mall_type_selection);
		mall_integral_sorting = (LinearLayout) rootView
				.findViewById(R.id.mall_integral_sorting);
		mall_integral_sorting_text = (TextView) rootView
				.findViewById(R.id.mall_integral_sorting_text);

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tapping the filter text toggles the popup; showing it anchors it under the
				// filter bar and dims the activity to half alpha, and the popup's dismiss listener
				// restores full alpha.
				if (integralFilterPopWindow.isShowing()) {
					integralFilterPopWindow.dismiss();
				} else {
					integralFilterPopWindow.showAsDropDown(shaixuan_linear);
					backgroundAlpha(0.5f);
				}
			}
		};
		mall_integral_filter.setOnClickListener(listener);
		mall_type_selection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (typeSelectionPopWindow.isShowing()) {
					typeSelectionPopWindow.dismiss();
				} else {
					typeSelectionPopWindow.showAsDropDown(shaixuan_linear);
					backgroundAlpha(0.5f);
				}
			}
		});

		mall_integral_sorting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Drawable drawable;
				// Toggles between the two orders: from "" or "2" it goes to "1" with the up arrow,
				// and from "1" it goes to "2" with the down arrow; the score range and type are
				// cleared so only the sort applies.
				if (scorePriceOrder.equals("1")) {
					scorePriceOrder = "2";
					drawable = getResources().getDrawable(R.drawable.jf_down);
					// setCompoundDrawables draws a drawable at its own bounds, so the bounds must
					// be set first or the arrow would not show.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					mall_integral_sorting_text.setCompoundDrawables(null,
							null, drawable, null);
					pageIndex = 1;
					minScore = null;
					maxScore = null;
					commodityTypeID = null;
					getDate();
				} else {
					scorePriceOrder = "1";
					drawable = getResources().getDrawable(R.drawable.jf_up);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					mall_integral_sorting_text.setCompoundDrawables(null,
							null, drawable, null);
					pageIndex = 1;
					minScore = null;
					maxScore = null;
					commodityTypeID = null;
					getDate();
				}
			}
		});
	}

	private void getDate() {
		// Sends the current filter fields and page; every handler that changes a field must set it
		// before calling here, since the request reads them when it is built.
		RequstClient.scoreCommodityList(scorePriceOrder, minScore, maxScore,
				commodityTypeID, pageIndex + "",// 当前页
				new CustomResponseHandler(getActivity(), true) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							if (obj.getString("status").equals("100")) {
								CommodityListBean commodityList = new Gson()
										.fromJson(content,
												CommodityListBean.class);
								// The page count is refreshed on every successful response, so
								// onLoadMore compares against the latest total.
								totalCount = commodityList.getTotalPageNum();
								list = commodityList.getData();
								ArrayList<CommodityListBean.CommoType> commodityType = commodityList
										.getCommodityType();
								if (list != null && list.size() > 0) {
									xListView.setVisibility(View.VISIBLE);
									no_data_layout.setVisibility(View.GONE);
									// The adapter is created once, from the first non-empty
									// response, using that response's commodity types; later
									// responses only refresh or add rows.
									if (commodityListAdapter == null) {
										commodityListAdapter = new CommodityListAdapter(
												getActivity(), commodityType);
										xListView.setAdapter(commodityListAdapter);
									}
									// Page 1 replaces the rows (refresh, new filter or sort),
									// while later pages append to what is shown.
									if (pageIndex == 1) {
										commodityListAdapter.refresh(list);
									} else {
										commodityListAdapter.add(list);
									}

									// Example: with totalCount 3, loading page 3 hides the footer,
									// and pages 1 and 2 show it.
									if (pageIndex == totalCount) {
										xListView.hideFooter();
									} else {
										xListView.showFooter();
									}

								} else {
									// An empty or missing data list on any page hides the list and
									// shows the no-data layout.
									xListView.setVisibility(View.GONE);
									no_data_layout.setVisibility(View.VISIBLE);
								}
								// Stops both the refresh and load-more indicators. An error status
								// stops them too, but a parse exception leaves the indicators
								// running.
								endUpData();

							} else {
								// Steps back the page that onLoadMore advanced, so the next
								// load-more asks for the same page again; for example, a failed
								// page 3 leaves pageIndex at 2.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
								// The server's message is shown to the user as a long toast.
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
						// The same rollback as for an error status: a failed page 4 leaves
						// pageIndex at 3, and page 1 is never reduced below 1.
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
					}

				});
	}

	// 上拉加载下拉刷新结束
	private void endUpData() {
		// Both indicators are stopped because this runs after refreshes and load-mores alike, and
		// callers do not track which gesture started the request.
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Refresh keeps the current sort and filter fields and only restarts from the first page.
		pageIndex = 1;
		getDate();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before requesting; with totalCount 2 and pageIndex 2 it becomes 3,
		// which exceeds the total, so no request is sent and the indicators are stopped.
		pageIndex++;
		if (pageIndex <= totalCount) {
			getDate();
		} else {
			endUpData();
		}
	}

	/**
	 * Builds the score-range popup; each range option dismisses the popup, clears the sort and
	 * type, sets minScore and maxScore, and reloads from page 1.
	 */
	private void initIntegralFilterPopupWindow() {
		LayoutInflater layoutInfalter = (LayoutInflater) getActivity()
				.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View layout2 = layoutInfalter.inflate(
				R.layout.popupwindow_integralfilter, null);
		integralFilterPopWindow = new PopupWindow(layout2);

		TextView code_0_100 = (TextView) layout2.findViewById(R.id.code_0_100);
		TextView code_101_500 = (TextView) layout2
				.findViewById(R.id.code_101_500);
		TextView code_501_1000 = (TextView) layout2
				.findViewById(R.id.code_501_1000);
		TextView code_1001_5000 = (TextView) layout2
				.findViewById(R.id.code_1001_5000);
		TextView code_5001_10000 = (TextView) layout2
				.findViewById(R.id.code_5001_10000);
		TextView code_10000 = (TextView) layout2.findViewById(R.id.code_10000);
		final EditText edit_code1 = (EditText) layout2
				.findViewById(R.id.edit_code1);
		final EditText edit_code2 = (EditText) layout2
				.findViewById(R.id.edit_code2);
		Button integral_popu_confirm = (Button) layout2
				.findViewById(R.id.integral_popu_confirm);

		code_0_100.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				integralFilterPopWindow.dismiss();
				pageIndex = 1;
				scorePriceOrder = "";
				minScore = "0";
				maxScore = "100";
				commodityTypeID = null;
				getDate();
			}
		});

		code_101_500.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				integralFilterPopWindow.dismiss();
				pageIndex = 1;
				scorePriceOrder = "";
				minScore = "101";
				maxScore = "500";
				commodityTypeID = null;
				getDate();
			}
		});

		code_501_1000.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				integralFilterPopWindow.dismiss();
				pageIndex = 1;
				scorePriceOrder = "";
				minScore = "501";
				maxScore = "1000";
				commodityTypeID = null;
				getDate();
			}
		});

		code_1001_5000.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				integralFilterPopWindow.dismiss();
				pageIndex = 1;
				scorePriceOrder = "";
				minScore = "1001";
				maxScore = "5000";
				commodityTypeID = null;
				getDate();
			}
		});

		code_5001_10000.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				integralFilterPopWindow.dismiss();
				pageIndex = 1;
				scorePriceOrder = "";
				minScore = "5001";
				maxScore = "10000";
				commodityTypeID = null;
				getDate();
			}
		});

		code_10000.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				integralFilterPopWindow.dismiss();
				pageIndex = 1;
				scorePriceOrder = "";
				// The top option sets only a lower bound; a null maxScore leaves the range open
				// above.
				minScore = "10000";
				maxScore = null;
				commodityTypeID = null;
				getDate();
			}
		});

		integral_popu_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				integralFilterPopWindow.dismiss();
				// Both fields are trimmed and sent as typed, so an empty field becomes an empty
				// string rather than null.
				String editCode1 = edit_code1.getText().toString().trim();
				String editCode2 = edit_code2.getText().toString().trim();
				pageIndex = 1;
				scorePriceOrder = "";
				minScore = editCode1;
				maxScore = editCode2;
				commodityTypeID = null;
				getDate();
			}
		});

		// Focusable is needed so the popup's EditText fields can take keyboard input.
		integralFilterPopWindow.setFocusable(true);
		integralFilterPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		integralFilterPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, together with outside-touchable, a touch outside
		// the popup dismisses it and the dismiss listener restores the alpha.
		integralFilterPopWindow.setBackgroundDrawable(new BitmapDrawable());
		integralFilterPopWindow.setOutsideTouchable(true);
		integralFilterPopWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						backgroundAlpha(1f);
					}
				});
	}

	/**
	 * Builds the type popup; each choice clears the sort and score range, sets a fixed type id and
	 * reloads from page 1.
	 */
	private void initTypeSelectionPopupWindow() {
		LayoutInflater layoutInfalter = (LayoutInflater) getActivity()
				.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View layout2 = layoutInfalter.inflate(
				R.layout.popupwindow_typeselection, null);
		typeSelectionPopWindow = new PopupWindow(layout2);

		TextView physical_gifts = (TextView) layout2
				.findViewById(R.id.physical_gifts);
		TextView virtual_gifts = (TextView) layout2
				.findViewById(R.id.virtual_gifts);

		physical_gifts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				typeSelectionPopWindow.dismiss();
				pageIndex = 1;
				scorePriceOrder = "";
				minScore = null;
				maxScore = null;
				commodityTypeID = "7";
				getDate();
			}
		});
		virtual_gifts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				typeSelectionPopWindow.dismiss();
				pageIndex = 1;
				scorePriceOrder = "";
				minScore = null;
				maxScore = null;
				commodityTypeID = "8";
				getDate();
			}
		});
		typeSelectionPopWindow.setFocusable(true);
		typeSelectionPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		typeSelectionPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		typeSelectionPopWindow.setBackgroundDrawable(new BitmapDrawable());
		typeSelectionPopWindow.setOutsideTouchable(true);
		typeSelectionPopWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						backgroundAlpha(1f);
					}
				});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window: 0.5f dims it behind a popup, and 1f
		// restores it on dismiss.
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same page label is used in onResume and onPause, so the stats service can pair the
		// start and end of each visit.
		StatService.onPageStart(getActivity(), "积分列表");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "积分列表");
	}

}
