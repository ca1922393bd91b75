/*
 * Lists a merchant's events and offers as clickable rows. onCreateView reads the merchant id from
 * the arguments, inflates the layout and finds the row container before it starts the request. A
 * status "100" reply is parsed into an HDYHListBean. For each event, a row showing its name and
 * title is appended, followed by a one-pixel divider. Tapping a row opens
 * ActivityPreferenceDetailActivity with that event's id and type. onResume and onPause bracket a
 * Baidu page-tracking span.
 */
package com.melnerio.activity.mobile_car;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.HDYHDetailBean;
import com.melnerio.activity.bean.HDYHListBean;
import com.melnerio.fragment.home.ActivityPreferenceDetailActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "ValidFragment" })
public class BeautifulMoblieCar_hdyh_Fragment extends Fragment {
	// Kept as a field because the row click listeners read it at click time, not when they are
	// created.
	private HDYHListBean jsonHdyhListBeans;
	// Rows and dividers are appended here in the order of the response list.
	private LinearLayout hdyh_online;
	private View rootView;
	private String merchantId;

	

	// The merchant id is kept in the arguments too, for the fragment that the system recreates
	// through the no-argument constructor.
	public BeautifulMoblieCar_hdyh_Fragment(String merchantId) {
		this.merchantId = merchantId;
		Bundle args = new Bundle();
		args.putString("merchantId", merchantId);
		setArguments(args);
	}

	// Used on recreation; the id then comes only from the arguments saved by the other
	// constructor.
	public BeautifulMoblieCar_hdyh_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		merchantId = getArguments().getString("merchantId");
		rootView = View.inflate(getActivity(), R.layout.fragment_dpsy_hdyh_dp,
				null);
		hdyh_online = (LinearLayout) rootView.findViewById(R.id.hdyh_online);
		// Called after hdyh_online is looked up, because the callback appends rows to it.
		initYouHuiData();
		return rootView;
	}

	/*******************************************      活动优惠      *****************************************************/

	private void initYouHuiData() {
		RequstClient.getCustomerGetMerchantAllEvent(merchantId,
				new CustomResponseHandler(getActivity(), false) {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject object = new JSONObject(content);
							if (object.getString("status").equals("100")) {
								// The whole response is parsed here, not just its data field, so
								// the bean's getData holds the event list.
								jsonHdyhListBeans = new Gson().fromJson(content,
										HDYHListBean.class);
								// A null bean or a null or empty data list adds nothing, and the
								// container stays empty.
								if (jsonHdyhListBeans != null&&(jsonHdyhListBeans.getData() != null && jsonHdyhListBeans.getData().size() != 0)) {
									for (int i = 0; i < jsonHdyhListBeans.getData().size(); i++) {
										View view = View.inflate(getActivity(),R.layout.item_hdyh_online_list, null);
										TextView item_title2 = (TextView) view.findViewById(R.id.item_title2);
										TextView item_content = (TextView) view.findViewById(R.id.item_content);
										item_title2.setText(jsonHdyhListBeans.getData().get(i).getEVENT_NAME());
										item_content.setText(jsonHdyhListBeans.getData().get(i).getEVENT_TITLE());
										// Divider with full width and a height of 1 pixel. Three
										// events give six children: row, line, row, line, row,
										// line.
										final LinearLayout line = new LinearLayout(getActivity());
										LayoutParams l = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
										line.setLayoutParams(l);
										line.setBackgroundResource(R.color.dpsy_hdyh_line);
										// Copies the loop index into a final local so each
										// listener captures its own row's position.
										final int itemOnclick = i;
										view.setOnClickListener(new OnClickListener() {
													public void onClick(View arg0) {
														Intent in = new Intent(getActivity(), ActivityPreferenceDetailActivity.class);
														// The extra keys "commeId" and "mType" must match
														// what the detail activity reads.
														in.putExtra("commeId",jsonHdyhListBeans.getData().get(itemOnclick).getEVENT_ID());
														in.putExtra("mType",jsonHdyhListBeans.getData().get(itemOnclick).getTYPE());
														startActivity(in);
													}
												});
										hdyh_online.addView(view);
										hdyh_online.addView(line);
									}
								}
							} else {
								// Any status other than "100" shows the reply's msg in a long
								// toast.
								String msg = object.getString("msg");
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							// Any parsing or getter exception ends the callback, and rows already
							// added stay in place.
							e.getMessage();
						}
					}
				});
	}

	/*******************
	 * 下面是百度统计的方法
	 */

	public void onResume() {
		super.onResume();
		// This page name must match the one passed to onPageEnd in onPause.
		StatService.onPageStart(getActivity(), "移动车活动优惠");
	}
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "移动车活动优惠");
	}

}
