/*
 * Shows the merchants serving the stored user and, when one is tapped, fetches its branches to
 * decide where to go next. onCreate reads the "fromActivity" and "symptomIds" extras, requests the
 * merchant list only when the network is connected, and builds the branch popup that onClickItem
 * later fills. Tapping a merchant calls onClickItem, which either lets the user pick a branch from
 * the popup or, with no branches, navigates at once. Either way the chosen id is saved with
 * setMerchantId before DPSY_gsjjActivity or BeautifulPlanActivity opens, the choice depending on
 * fromActivity.
 */
package com.melnerio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.bean.FendianLieBiaoBean;
import com.melnerio.activity.bean.ServerTradeBean;
import com.melnerio.adapter.FendianListAdpter;
import com.melnerio.adapter.ServerTrade_ListAdpter;
import com.melnerio.fragment.home.BeautifulPlanActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为您服务的商家
 */
@SuppressLint("ResourceAsColor") public class ServerTradeActivity extends BaseActivity{

	private ListView listview_server_trede;

	/**
	 * Replaced with a new adapter on each successful, non-empty load.
	 */
	private ServerTrade_ListAdpter serverTrade_ListAdpter;
	private LinearLayout ll_no_network;

	/**
	 * Built once in initTypeSelectionPopupWindow and reused for every merchant tap; fdlb_list is
	 * the list inside it.
	 */
	private PopupWindow fdlbSelectionPopWindow;
	private ListView fdlb_list;
	private RelativeLayout ll_no_notice;

	/**
	 * Kept from the last successful load so the item click listener can look up the tapped
	 * merchant by position.
	 */
	private ServerTradeBean serverTradeBean;
	/**
	 * Passed unchanged to the list request; nothing in this class assigns it again.
	 */
	private String pageIndex = "";
	/**
	 * Compared with "服务预约" and "我的需求" to choose the destination; with any other value the merchant
	 * id is still saved but no screen opens.
	 */
	private String fromActivity;
	/**
	 * Forwarded only to BeautifulPlanActivity.
	 */
	private String symptomIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_trade);

		setHeader("为您服务的商家", true);
		fromActivity = getIntent().getStringExtra("fromActivity");
		symptomIds = getIntent().getStringExtra("symptomIds");

		ImageView beautiful_map_home_imageview = (ImageView) findViewById(R.id.beautiful_map_home_imageview);
		beautiful_map_home_imageview.setVisibility(View.VISIBLE);
		beautiful_map_home_imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppContext.isAboutIt = true;
				Intent intent = new Intent(ServerTradeActivity.this, MainActivity.class);
				intent.putExtra("fromActivity", "ServerTradeActivity");
				startActivity(intent);
			}
		});

		ll_no_notice = (RelativeLayout) findViewById(R.id.ll_no_notice);

		ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);
		listview_server_trede = (ListView) findViewById(R.id.listview_server_trede);

		// When offline at start, the no-network view is shown, the empty notice is hidden, and no
		// request is made; nothing here retries later.
		if (Utils.isNetworkConnected(ServerTradeActivity.this)) {
			getServerTradeListName(pageIndex);
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}

		initTypeSelectionPopupWindow();
	}

	private void getServerTradeListName(String pageIndex) {
		// The list request carries the user id stored in preferences together with pageIndex.
		PreferencesUtils pre = PreferencesUtils.getInstance(ServerTradeActivity.this);
		String userid = pre.getUserId();
		RequstClient.getServerTradeName(userid, pageIndex, new CustomResponseHandler(this, true) {
			@Override
			public void onFinish() { super.onFinish(); }

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);

				try {
					JSONObject obj = new JSONObject(content);
					// Any status other than "100" shows the server's msg as a long toast and
					// leaves the views unchanged. A missing "status" or "msg" key throws
					// JSONException, which is only printed.
					if (!obj.getString("status").equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(ServerTradeActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						// The same body is parsed a second time with Gson, and the result is
						// stored in the field so that later taps can read it.
						serverTradeBean = new Gson().fromJson(content, ServerTradeBean.class);

						ArrayList<ServerTradeBean.ServerInfo> serverInfoList = serverTradeBean.getData();

						// A null or empty list shows the empty notice instead of rows. Otherwise
						// both overlays are hidden and a fresh adapter is bound.
						if (serverInfoList == null || serverInfoList.size() <= 0) {
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.VISIBLE);
						} else {
							ll_no_network.setVisibility(View.GONE);
							ll_no_notice.setVisibility(View.GONE);

							serverTrade_ListAdpter = new ServerTrade_ListAdpter(ServerTradeActivity.this, serverInfoList);
							listview_server_trede.setAdapter(serverTrade_ListAdpter);

							listview_server_trede.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
									// The tapped position indexes getData() of the stored bean,
									// the data the adapter was built from, so position 2 gives the
									// third merchant's id and type.
									String merchantID = serverTradeBean.getData().get(position).getID();
									String merchantType = serverTradeBean.getData().get(position).getMERCHANT_TYPE();

									onClickItem(merchantID, merchantType);
								}
							});
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Requests the branches of merchant merchantID_ of type MERCHANT_TYPE. A "100" status with a
	 * non-empty list binds the branches to the popup and toggles it; an empty or null list
	 * navigates immediately using the merchant itself.
	 */
	private void onClickItem(final String merchantID_, final String MERCHANT_TYPE) {
		RequstClient.getGerchantListForAppForC(merchantID_, MERCHANT_TYPE, new CustomResponseHandler(this, true) {
			@Override
			public void onFinish() { super.onFinish(); }

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (!obj.getString("status").equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(ServerTradeActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						final FendianLieBiaoBean fendianLieBiaoBean = new Gson().fromJson(content, FendianLieBiaoBean.class);
						final ArrayList<FendianLieBiaoBean.Info> infoList = fendianLieBiaoBean.getData();

						// On the branch path, the chosen branch's id is saved and sent as
						// "merchantID"; for "服务预约" the parent merchant id also goes along as
						// "merchantID_".
						if (infoList != null && infoList.size() > 0) {	//有分店
							FendianListAdpter adpter = new FendianListAdpter(ServerTradeActivity.this, infoList);
							fdlb_list.setAdapter(adpter);
							// When the popup is already showing it is dismissed, and the dismiss
							// listener restores the window alpha; otherwise it is shown over the
							// list and the screen is dimmed to 0.5.
							if (fdlbSelectionPopWindow.isShowing()) {
								fdlbSelectionPopWindow.dismiss();
							} else {
								fdlbSelectionPopWindow.showAtLocation(listview_server_trede, android.view.Gravity.BOTTOM, 0, 0);
								backgroundAlpha(0.5f);
							}

							// The listener is set again on each response, so it captures the
							// current infoList and merchant. Its dismiss call also restores the
							// window alpha through the dismiss listener.
							fdlb_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long arg3) {
									fdlbSelectionPopWindow.dismiss();
									PreferencesUtils preferences = PreferencesUtils.getInstance(ServerTradeActivity.this);
									preferences.setMerchantId(String.valueOf(infoList.get(position).getID()));
									
									if (fromActivity.equals("服务预约")) {
										Intent intent = new Intent(ServerTradeActivity.this, DPSY_gsjjActivity.class);
										intent.putExtra("merchantID_", merchantID_);
										intent.putExtra("merchantID", infoList.get(position).getID());
										intent.putExtra("merchantType", MERCHANT_TYPE);
										startActivity(intent);	
									} else if (fromActivity.equals("我的需求")) {
										Intent intent = new Intent(ServerTradeActivity.this, BeautifulPlanActivity.class);
										intent.putExtra("merchantID", infoList.get(position).getID());
										intent.putExtra("symptomIds", symptomIds);
										startActivity(intent);	
									}
								}
							});
						} else {	//无分店
							PreferencesUtils preferences = PreferencesUtils.getInstance(ServerTradeActivity.this);
							preferences.setMerchantId(merchantID_);

							if (fromActivity.equals("服务预约")) {
								Intent intent = new Intent(ServerTradeActivity.this, DPSY_gsjjActivity.class);
								intent.putExtra("merchantType", MERCHANT_TYPE);
								intent.putExtra("merchantID", merchantID_);
								startActivity(intent);	
							} else if (fromActivity.equals("我的需求")) {
								Intent intent = new Intent(ServerTradeActivity.this, BeautifulPlanActivity.class);
								intent.putExtra("merchantID", merchantID_);
								intent.putExtra("symptomIds", symptomIds);
								startActivity(intent);	
							}
						}
					}
				} catch (Exception e) {
					// Any failure here, whether parsing or navigation, is only printed; the user
					// sees no message.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 创建分店列表的popupwindow
	 */
	private void initTypeSelectionPopupWindow() {
		// Sets up the branch popup once: full width and a fixed height of 500 pixels. Being
		// focusable, with a background drawable and outside touch enabled, it can be dismissed by
		// the back key or a touch outside. Its dismiss listener resets the alpha to 1 however the
		// popup closes, which undoes backgroundAlpha(0.5f).
		LayoutInflater mLayoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout2 = mLayoutInflater.inflate(R.layout.popupwindow_fdlb, null);
		fdlbSelectionPopWindow = new PopupWindow(layout2);

		fdlb_list = (ListView) layout2.findViewById(R.id.fdlb_list);

		fdlbSelectionPopWindow.setFocusable(true);
		fdlbSelectionPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		fdlbSelectionPopWindow.setHeight(500);
		fdlbSelectionPopWindow.setBackgroundDrawable(new BitmapDrawable());
		fdlbSelectionPopWindow.setOutsideTouchable(true);

		fdlbSelectionPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * Fades the whole activity window by setting WindowManager.LayoutParams.alpha and reapplying
	 * the attributes: 0.5f while the popup shows and 1f after it closes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
}
