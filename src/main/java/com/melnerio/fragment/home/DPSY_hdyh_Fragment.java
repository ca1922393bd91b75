/*
 * Shows a merchant's events and discounts. When its view is created it requests the merchant's
 * events and adds at most three rows to hdyh_online, each followed by a one-pixel divider. A
 * "more" link appears when the reported total is above three. Tapping a row opens
 * ActivityPreferenceDetailActivity, and tapping the link opens ActivityPreferenceMoreActivity with
 * the merchant id. The one-argument constructor stores merchantId in the arguments, onCreateView
 * reads it back, and onResume/onPause report page time to Baidu StatService.
 */
package com.melnerio.fragment.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.HDYHListBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 店铺活动优惠
 */

@SuppressLint({ "NewApi", "ValidFragment" })
public class DPSY_hdyh_Fragment extends Fragment {

	private View rootView;
	private String merchantId;
	// Holds the last parsed response. The row click listeners read it when they run rather than
	// copying the event at build time, so they open whatever this field holds at that moment.
	private HDYHListBean jsonHdyhListBeans;
	private LinearLayout hdyh_online;
	private TextView more_hdyh;

	/**
	 * 根据传值获取; merchantId is kept in the arguments too, for the fragment that the system
	 * recreates through the no-argument constructor.
	 */
	public DPSY_hdyh_Fragment(String merchantId) {
		this.merchantId = merchantId;
		Bundle args = new Bundle();
		args.putString("merchantId", merchantId);
		setArguments(args);
	}

	public DPSY_hdyh_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taken from the arguments, not from the field, so an instance built by the one-argument
		// constructor still has the id after the system recreates it.
		merchantId = getArguments().getString("merchantId");
		rootView = View.inflate(getActivity(),
				R.layout.fragment_dpsy_hdyh_dp, null);
		hdyh_online = (LinearLayout) rootView.findViewById(R.id.hdyh_online);
		more_hdyh = (TextView) rootView.findViewById(R.id.more_hdyh);

		// The request is asynchronous, so rootView is returned empty and the rows are appended
		// later in the callback.
		initYouHuiData();
		return rootView;
	}

	/* 优惠数据 */
	private void initYouHuiData(){
		RequstClient.getCustomerGetMerchantAllEvent(merchantId,new CustomResponseHandler(getActivity(),false) {
					@Override
					public void onFinish() {
						super.onFinish();
					}
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							// Only status "100" counts as success; any other status shows the
							// server's msg text in a long toast.
							if (obj.getString("status").equals("100")) {
								jsonHdyhListBeans = new Gson().fromJson(content,
										HDYHListBean.class);
								// totalNum arrives as a string and is parsed here. For example,
								// "5" shows the link and "3" hides it. A non-numeric or null value
								// throws NumberFormatException, which the catch below absorbs, so
								// no rows are drawn.
								if (Integer.valueOf(jsonHdyhListBeans
										.getTotalNum()) > 3) {
									more_hdyh.setVisibility(View.VISIBLE);
									more_hdyh
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent intent = new Intent(
															getActivity(), ActivityPreferenceMoreActivity.class);
													intent.putExtra("merchantId", merchantId);
													startActivity(intent);
												}
											});
								} else {
									more_hdyh.setVisibility(View.GONE);
								}
								if (jsonHdyhListBeans != null
										&& (jsonHdyhListBeans.getData() != null || jsonHdyhListBeans
												.getData().size() != 0)) {
									// The link depends on totalNum, while the row count depends on
									// the list length. For example, seven items give rows for
									// indices 0 to 2, and two items go to the else branch and show
									// both.
									if (jsonHdyhListBeans.getData().size() > 3) {
										for (int i = 0; i < 3; i++) {
											View view = View.inflate(
													getActivity(),
													R.layout.item_hdyh_online_list,
													null);
											TextView item_title2 = (TextView) view
													.findViewById(R.id.item_title2);
											TextView item_content = (TextView) view
													.findViewById(R.id.item_content);
											item_title2
													.setText(jsonHdyhListBeans
															.getData().get(i)
															.getEVENT_NAME());
											item_content
													.setText(jsonHdyhListBeans
															.getData().get(i)
															.getEVENT_TITLE());

											// Divider row: -1 is MATCH_PARENT width and the height
											// is 1 px. One follows every row, the last included.
											LinearLayout line = new LinearLayout(
													getActivity());
											line.setLayoutParams(new ViewGroup.LayoutParams(
													-1, 1));
											line.setBackgroundResource(R.color.dpsy_hdyh_line);
											// Java requires a final copy of the loop index for
											// capture by the anonymous listener.
											final int itemOnclick = i;
											view.setOnClickListener(new View.OnClickListener(){

												@Override
												public void onClick(View v) {
													Intent intent=new Intent(getActivity(),ActivityPreferenceDetailActivity.class);
													// The detail screen receives EVENT_ID under the key
													// "commeId" and TYPE under "mType".
													intent.putExtra("commeId", jsonHdyhListBeans.getData().get(itemOnclick).getEVENT_ID());
													intent.putExtra("mType", jsonHdyhListBeans.getData().get(itemOnclick).getTYPE());
													startActivity(intent);
												}
											});
											hdyh_online.addView(view);
											hdyh_online.addView(line);
										}
									} else {
										// Same row building as above, but over the whole list,
										// which has at most three items here.
										for (int i = 0; i < jsonHdyhListBeans
												.getData().size(); i++) {
											View view = View.inflate(
													getActivity(),
													R.layout.item_hdyh_online_list,
													null);
											TextView item_title2 = (TextView) view
													.findViewById(R.id.item_title2);
											TextView item_content = (TextView) view
													.findViewById(R.id.item_content);
											item_title2
													.setText(jsonHdyhListBeans
															.getData().get(i)
															.getEVENT_NAME());
											item_content
													.setText(jsonHdyhListBeans
															.getData().get(i)
															.getEVENT_TITLE());

											LinearLayout line = new LinearLayout(
													getActivity());
											line.setLayoutParams(new ViewGroup.LayoutParams(
													-1, 1));
											line.setBackgroundResource(R.color.dpsy_hdyh_line);
											final int itemOnclick = i;
											view.setOnClickListener(new View.OnClickListener(){

												@Override
												public void onClick(View v) {
													Intent intent=new Intent(getActivity(),ActivityPreferenceDetailActivity.class);
													intent.putExtra("commeId", jsonHdyhListBeans.getData().get(itemOnclick).getEVENT_ID());
													intent.putExtra("mType", jsonHdyhListBeans.getData().get(itemOnclick).getTYPE());
													startActivity(intent);
												}
											});
											hdyh_online.addView(view);
											hdyh_online.addView(line);
										}
									}
								}
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg,
										Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							// Any failure while parsing or building rows is dropped without a
							// message, leaving the list empty.
							e.getMessage();
						}
					}
				});
	}
	
	/*
	 * 界面监听 onResume/onPause 联动统计数据分析结果
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The same page label is used in onPageEnd so the two calls form one timed page view.
		StatService.onPageStart(getActivity(), "活动优惠");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "活动优惠");
	}
}
