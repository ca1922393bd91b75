/*
 * Shows a merchant's service items grouped by category, and lets the user re-query them by one
 * sort key or by a price range. Each header tap or price choice rewrites the shared query fields
 * peoples, salesCountOrder, scoreOrder, minPrice and maxPrice, then calls serviceYuYue. That
 * method sends the fields with the merchant ID and rebuilds item_layout from the reply.
 * onCreateView runs init before the first request, because the reply handler writes into
 * item_layout. It builds the price popup last, and the popup's dismiss listener undoes the window
 * dimming that the price header applies.
 */
package com.melnerio.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ServiceYuYueBean;
import com.melnerio.activity.bean.ServiceYuYueOneBean;
import com.melnerio.adapter.SuperTreeExpandableAdapter;
import com.melnerio.adapter.SuperTreeViewAdapter;
import com.melnerio.adapter.TreeViewAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.MyExpandableListView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "ValidFragment" })
public class ServerItemfragment extends Fragment {

	private View view;
	private LinearLayout renqi_layout;
	private LinearLayout dingdan_layout;
	private LinearLayout pinjia_layout;
	private LinearLayout jiage_layout;
	private ImageView renqi_image;
	private ImageView dingdan_image;
	private ImageView pinjia_image;
	private ImageView jiage_image;
	private TextView renqi_text;
	private TextView dingdan_text;
	private TextView pinjia_text;
	private TextView jiage_text;
	private PopupWindow selectPricePopWindow;
	ExpandableListView expandableList;
	SuperTreeViewAdapter superAdapter;
	TreeViewAdapter adapter;
	// The sort fields hold "0" before any tap. After that, the active key holds "1" (up arrow) or
	// "2" (down arrow) and the other two hold "". All three are sent on every request.
	private String scoreOrder="0";
	private String salesCountOrder="0";
	private String peoples="0";
	// Price bounds are kept as text, and an unset bound is sent as "". For example, the top range
	// sends minPrice "10001" with maxPrice "".
	private String minPrice="";
	private String maxPrice="";
	private String customerId;
	private String merchantId;
	private LinearLayout item_layout;
	private Activity activity;
	// The IDs are kept in the arguments too, for the fragment that the system recreates through the
	// no-argument constructor.
	public ServerItemfragment(String customerId, String merchantId,Activity mActivity) {
		this.customerId=customerId;
		this.merchantId=merchantId;
		this.activity=mActivity;
		Bundle args = new Bundle();
		args.putString("customerId", customerId);
		args.putString("merchantId", merchantId);
		setArguments(args);
	}

	public ServerItemfragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The IDs are read back from the arguments, so they are also set after recreation through
		// the empty constructor. activity is reset to the host the fragment is attached to now.
		customerId = getArguments().getString("customerId");
		merchantId = getArguments().getString("merchantId");
		activity = getActivity();
		view = View.inflate(getActivity(), R.layout.fragment_shophome_serveritem, null);
		init();
		// The first request runs before the popup exists. The popup is only touched from click
		// handlers, and none of them can fire before this method returns.
		getData();
		initSelectPricePopupWindow();
		return view;
	}

	
	private void getData(){
		serviceYuYue();
	}
	
	public void init() {

		renqi_layout = (LinearLayout) view.findViewById(R.id.renqi_layout);
		dingdan_layout = (LinearLayout) view.findViewById(R.id.dingdan_layout);
		pinjia_layout = (LinearLayout) view.findViewById(R.id.pinjia_layout);
		jiage_layout = (LinearLayout) view.findViewById(R.id.jiage_layout);

		renqi_image = (ImageView) view.findViewById(R.id.renqi_image);
		dingdan_image = (ImageView) view.findViewById(R.id.dingdan_image);
		pinjia_image = (ImageView) view.findViewById(R.id.pinjia_image);
		jiage_image = (ImageView) view.findViewById(R.id.jiage_image);

		renqi_text = (TextView) view.findViewById(R.id.renqi_text);
		dingdan_text = (TextView) view.findViewById(R.id.dingdan_text);
		pinjia_text = (TextView) view.findViewById(R.id.pinjia_text);
		jiage_text = (TextView) view.findViewById(R.id.jiage_text);
		item_layout=(LinearLayout) view.findViewById(R.id.item_layout);
		
		// Tapping the popularity header flips its order. From "0", "" or "2" it becomes "1" with
		// an up arrow; from "1" it becomes "2" with a down arrow. So the first tap sorts up, the
		// next sorts down, and so on.
		renqi_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(peoples.equals("1")){
					peoples="2";
					renqi_image.setBackgroundResource(R.drawable.down_dpsy_red);
				}else{
					peoples="1";
					renqi_image.setBackgroundResource(R.drawable.up_dpsy_red);
				}
				// Only one criterion stays active. The price range and the other two sort keys are
				// cleared, and their headers reset to grey with a down arrow, before the new query
				// is sent.
				minPrice="";
	 			maxPrice="";
	 			salesCountOrder="";
	 			scoreOrder="";
	 			renqi_text.setTextColor(getResources().getColor(R.color.text_red));
	 			dingdan_image.setBackgroundResource(R.drawable.down_dpsy);
	 			dingdan_text.setTextColor(getResources().getColor(R.color.text_333));
	 			pinjia_image.setBackgroundResource(R.drawable.down_dpsy);
	 			pinjia_text.setTextColor(getResources().getColor(R.color.text_333));
	 			jiage_image.setBackgroundResource(R.drawable.down_dpsy);
	 			jiage_text.setTextColor(getResources().getColor(R.color.text_333));
	 			serviceYuYue();
			}
		});
		// Same toggle-and-reset pattern as the popularity header, applied to salesCountOrder.
		dingdan_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(salesCountOrder.equals("1")){
					salesCountOrder="2";
					dingdan_image.setBackgroundResource(R.drawable.down_dpsy_red);
				}else{
					salesCountOrder="1";
					dingdan_image.setBackgroundResource(R.drawable.up_dpsy_red);
				}
				minPrice="";
	 			maxPrice="";
	 			peoples="";
	 			scoreOrder="";
	 			renqi_image.setBackgroundResource(R.drawable.down_dpsy);
	 			renqi_text.setTextColor(getResources().getColor(R.color.text_333));
	 			dingdan_text.setTextColor(getResources().getColor(R.color.text_red));
	 			pinjia_image.setBackgroundResource(R.drawable.down_dpsy);
	 			pinjia_text.setTextColor(getResources().getColor(R.color.text_333));
	 			jiage_image.setBackgroundResource(R.drawable.down_dpsy);
	 			jiage_text.setTextColor(getResources().getColor(R.color.text_333));
	 			serviceYuYue();
			}
		});
		// Same toggle-and-reset pattern, applied to scoreOrder.
		pinjia_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(scoreOrder.equals("1")){
					scoreOrder="2";
					pinjia_image.setBackgroundResource(R.drawable.down_dpsy_red);
				}else{
					scoreOrder="1";
					pinjia_image.setBackgroundResource(R.drawable.up_dpsy_red);
				}
				minPrice="";
	 			maxPrice="";
	 			peoples="";
	 			salesCountOrder="";
	 			renqi_image.setBackgroundResource(R.drawable.down_dpsy);
	 			renqi_text.setTextColor(getResources().getColor(R.color.text_333));
	 			dingdan_image.setBackgroundResource(R.drawable.down_dpsy);
	 			dingdan_text.setTextColor(getResources().getColor(R.color.text_333));
	 			pinjia_text.setTextColor(getResources().getColor(R.color.text_red));
	 			jiage_image.setBackgroundResource(R.drawable.down_dpsy);
	 			jiage_text.setTextColor(getResources().getColor(R.color.text_333));
	 			serviceYuYue();
			}
		});
		jiage_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// The price header only shows or hides the popup; the query itself is sent by the
				// popup's choices. Showing the popup dims the window to half opacity, and the
				// popup's dismiss listener restores it.
				if (selectPricePopWindow.isShowing()) {
					selectPricePopWindow.dismiss();
				} else {
					selectPricePopWindow.showAtLocation(jiage_layout,Gravity.CENTER, 0, 0);
					backgroundAlpha(0.5f);
				}
				
			}
		});
		
	}
	
	
	
	// Sends the current query and, when a reply arrives, replaces the category rows. The handler
	// is built with getActivity() at call time, so this must be called while the fragment is
	// attached.
	private void serviceYuYue() {
		RequstClient.getCustomerQueryProjectCategoryListForAppForC(merchantId, scoreOrder,
				salesCountOrder,peoples,minPrice,maxPrice, new CustomResponseHandler(
						getActivity(), true) {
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
							// Any status other than "100" is treated as an error: its msg is shown
							// as a toast and the rows are left as they were.
							if (!obj.getString("status").equals("100")) {
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG)
										.show();
							} else {
								ServiceYuYueBean serviceYuYueBean = new Gson().fromJson(content, ServiceYuYueBean.class);
								ArrayList<ServiceYuYueOneBean>  serviceYuYueOneList=serviceYuYueBean.getData();
								// Only a non-empty list rebuilds the rows. Old rows are removed,
								// then each category gets one inflated test_item with its NAME as
								// the title. Each row also gets an expandable list whose adapter
								// holds that category's sub-list plus both IDs. Two categories
								// give two rows and two adapters in list.
								if(serviceYuYueOneList.size()>0){
									item_layout.removeAllViews();
									SuperTreeExpandableAdapter adapter;
									list = new ArrayList<SuperTreeExpandableAdapter>();
									for (int i = 0; i < serviceYuYueOneList.size(); i++) {
										View view = View.inflate(getActivity(),
												R.layout.test_item, null);
										TextView groupview_text = (TextView) view
												.findViewById(R.id.groupview_text);
										MyExpandableListView expandableListView = (MyExpandableListView) view
												.findViewById(R.id.expandableListView);
										adapter = new SuperTreeExpandableAdapter(
												getActivity(), serviceYuYueOneList.get(i).getList(),customerId,merchantId,activity);
										// A null indicator removes the default expand arrow from
										// each group.
										expandableListView.setGroupIndicator(null);
										expandableListView.setAdapter(adapter);
										groupview_text.setText(serviceYuYueOneList.get(i).getNAME());
										item_layout.addView(view);
										list.add(adapter);
									}
									item_layout.setVisibility(View.VISIBLE);
								}else{
									item_layout.setVisibility(View.GONE);
								}
							}
						} catch (Exception e) {
							// An exception ends the update at the step where it is thrown; it is
							// only printed.
							e.printStackTrace();
						}
					}
				});
	}
	// Builds the price popup once per view creation. Each fixed range clears the three sort keys,
	// sets both bounds and re-queries; the no-limit choice sets both bounds to "".
	private void initSelectPricePopupWindow() {
		View layout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_selectprice,
				null);
		selectPricePopWindow = new PopupWindow(layout);

		final TextView code_no = (TextView) layout.findViewById(R.id.code_no);
		final TextView code_0_500 = (TextView) layout.findViewById(R.id.code_0_500);
		final TextView code_501_1000 = (TextView) layout.findViewById(R.id.code_501_1000);
		final TextView code_1001_5000 = (TextView) layout.findViewById(R.id.code_1001_5000);
		final TextView code_5001_10000 = (TextView) layout.findViewById(R.id.code_5001_10000);
		final TextView code_10000 = (TextView) layout.findViewById(R.id.code_10000);
		final EditText edit_code1 = (EditText) layout.findViewById(R.id.edit_code1);
		final EditText edit_code2 = (EditText) layout.findViewById(R.id.edit_code2);
		Button integral_popu_confirm = (Button) layout.findViewById(R.id.integral_popu_confirm);

		code_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				selectPricePopWindow.dismiss();
				peoples="";
	 			salesCountOrder="";
	 			scoreOrder="";
				minPrice="";
	 			maxPrice="";
				serviceYuYue();
			}
		});
		code_0_500.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectPricePopWindow.dismiss();
				peoples="";
	 			salesCountOrder="";
	 			scoreOrder="";
				minPrice="0";
	 			maxPrice="500";
				serviceYuYue();
			}
		});
		code_501_1000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectPricePopWindow.dismiss();
				peoples="";
	 			salesCountOrder="";
	 			scoreOrder="";
				minPrice="501";
	 			maxPrice="1000";
				serviceYuYue();
			}
		});
		code_1001_5000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectPricePopWindow.dismiss();
				peoples="";
	 			salesCountOrder="";
	 			scoreOrder="";
				minPrice="1001";
	 			maxPrice="5000";
				serviceYuYue();
			}
		});
		code_5001_10000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectPricePopWindow.dismiss();
				peoples="";
	 			salesCountOrder="";
	 			scoreOrder="";
				minPrice="5001";
	 			maxPrice="10000";
				serviceYuYue();
			}
		});
		code_10000.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectPricePopWindow.dismiss();
				peoples="";
	 			salesCountOrder="";
	 			scoreOrder="";
				minPrice="10001";
	 			maxPrice="";
				serviceYuYue();
			}
		});
		// The custom range sends the trimmed text of both fields as typed, with no numeric check
		// and no ordering check. An empty field sends "" for that bound.
		integral_popu_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectPricePopWindow.dismiss();
				String editCode1=edit_code1.getText().toString().trim();
				String editCode2=edit_code2.getText().toString().trim();
				peoples="";
	 			salesCountOrder="";
	 			scoreOrder="";
				minPrice=editCode1;
	 			maxPrice=editCode2;
				serviceYuYue();
			}
		});

		// Focusable lets the EditTexts take keyboard input. A non-null background together with
		// outside-touchable lets a touch outside the popup dismiss it.
		selectPricePopWindow.setFocusable(true);
		selectPricePopWindow.setWidth(LayoutParams.MATCH_PARENT);
		selectPricePopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		selectPricePopWindow.setBackgroundDrawable(new BitmapDrawable());
		selectPricePopWindow.setOutsideTouchable(true);

		// Every way the popup closes passes through here and resets the window alpha to 1: a range
		// choice, confirm, an outside touch, or a second tap on the header.
		selectPricePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);

			}
		});
	}
	// Changes the alpha of the whole host window, not only this fragment's view. The popup code
	// passes 0.5f when showing and 1f after dismissal.
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	
	// Holds the adapters from the last non-empty reply, one per category; each rebuild replaces
	// the list.
	private ArrayList<SuperTreeExpandableAdapter> list;
	
	/**
	 * 页面统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The same page label is passed to onPageStart here and to onPageEnd in onPause, marking
		// the start and end of one visit.
		StatService.onPageStart(getActivity(), "服务项目");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "服务项目");
	}
}
