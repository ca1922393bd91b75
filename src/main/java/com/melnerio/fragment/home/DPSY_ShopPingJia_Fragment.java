/*
 * Shows a merchant's review summary and the first page of its reviews. onCreateView binds the
 * views and sends one request for page 1 with merchantId. A response whose status is "100" is
 * mapped by Gson into data, and initViewData then fills the score text, six rating bars, the
 * review count, the more button and one inflated row per review. merchantId comes from
 * initMerchantId and survives recreation through the saved state, while onResume and onPause
 * report the page to StatService.
 */
package com.melnerio.fragment.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ShopPingJiaBean;
import com.melnerio.activity.bean.ShopPingJiaItemBean;
import com.melnerio.adapter.MyPingJiaImgAdaPter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.MyGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DPSY_ShopPingJia_Fragment extends Fragment {
	
	/**
	 * Merchant whose reviews are loaded; set by initMerchantId, saved in onSaveInstanceState and
	 * restored in onCreateView.
	 */
	private String merchantId;
	
	private TextView shop_main_pingjia_pingfen;// 评分
	private TextView shop_main_pingjia_Num;// 评价个数
	private RatingBar shop_main_pingjia_star01_;// 基础分
	private RatingBar shop_main_pingjia_star02_;// 环境分
	private RatingBar shop_main_pingjia_star03_;// 服务分
	private RatingBar shop_main_pingjia_star04_;// 技术分
	private RatingBar shop_main_pingjia_star05_;// 商品分
	private RatingBar shop_main_pingjia_star06_;// 效果
	
	private LinearLayout shop_main_pingjia_Content;// 评价内容Item
	
	private Button shop_pingJia_More;// 查看更多
	
	/**
	 * Page number sent with the request; the shown code only ever sends its starting value 1, as
	 * the string "1".
	 */
	private int pageIndex = 1;// 当前页
	/**
	 * Review count taken from the response in initViewData; a value above 10 shows the more
	 * button.
	 */
	private int totalCount = 1;// 评价总数
	
	/**
	 * Latest parsed response; initViewData and the more button's click listener both read it.
	 */
	private ShopPingJiaBean data;
	
	View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.shop_main_pingjia, null);
		shop_main_pingjia_pingfen = (TextView) rootView.findViewById(R.id.shop_main_pingjia_pingfen);
		shop_main_pingjia_Num = (TextView) rootView.findViewById(R.id.shop_main_pingjia_Num);
		shop_main_pingjia_star01_ = (RatingBar) rootView.findViewById(R.id.shop_main_pingjia_star01_);
		shop_main_pingjia_star02_ = (RatingBar) rootView.findViewById(R.id.shop_main_pingjia_star02_);
		shop_main_pingjia_star03_ = (RatingBar) rootView.findViewById(R.id.shop_main_pingjia_star03_);
		shop_main_pingjia_star04_ = (RatingBar) rootView.findViewById(R.id.shop_main_pingjia_star04_);
		shop_main_pingjia_star05_ = (RatingBar) rootView.findViewById(R.id.shop_main_pingjia_star05_);
		shop_main_pingjia_star06_ = (RatingBar) rootView.findViewById(R.id.shop_main_pingjia_star06_);
		shop_pingJia_More = (Button) rootView.findViewById(R.id.shop_pingJia_More);
		shop_main_pingjia_Content = (LinearLayout) rootView.findViewById(R.id.shop_main_pingjia_Content);
		
		// initMerchantId must be called before the fragment's view is created, because the first
		// page request is sent here with whatever merchantId holds at that moment; a fragment that
		// the system recreates takes it back from its saved state.
		if (savedInstanceState != null) {
			merchantId = savedInstanceState.getString("merchantId");
		}
		// pageIndex + "" turns the int page number into the string the request takes.
		initPingJiaData(merchantId, pageIndex + "");
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same key that onCreateView reads back, so a recreated fragment asks for
		// the same merchant.
		outState.putString("merchantId", merchantId);
	}
	
	/**
	 * Only stores the id; it sends no request by itself.
	 */
	public void initMerchantId(String mechantId_) {
		this.merchantId = mechantId_;
	}
	
	/**
	 * 加载数据填充视图, 填充评价详情
	 */
	private void initViewData() {
		// ---1.评论动态---//
		if (data.getMerchantScore() != null && data.getMerchantScore().size() > 0) {
			// Pattern ".0" keeps one decimal and needs no integer digit, so a score of 4.56 gives
			// "4.6" and 0.5 gives ".5".
			DecimalFormat df = new DecimalFormat(".0");
			shop_main_pingjia_pingfen.setText(df.format(Double.valueOf(data.getMerchantScore().get(0).getSCORE())) + "分");
			// The overall bar gets the same one-decimal value as the text, parsed back to a float
			// so bar and text agree; the five other bars take their raw strings unrounded.
			shop_main_pingjia_star01_
					.setRating(Float.valueOf(df.format(Double.valueOf(data.getMerchantScore().get(0).getSCORE()))));
			shop_main_pingjia_star02_.setRating(Float.valueOf(data.getMerchantScore().get(0).getENVIRONMENT()));
			shop_main_pingjia_star03_.setRating(Float.valueOf(data.getMerchantScore().get(0).getSERVICE()));
			shop_main_pingjia_star04_.setRating(Float.valueOf(data.getMerchantScore().get(0).getSKILL()));
			shop_main_pingjia_star05_.setRating(Float.valueOf(data.getMerchantScore().get(0).getPRODUCT()));
			shop_main_pingjia_star06_.setRating(Float.valueOf(data.getMerchantScore().get(0).getRESULT()));
		}
		// The count can arrive as the text "null" or as an empty string, and both show as zero.
		if (data.getTotalNum().equals("null") || data.getTotalNum().equals("")) {
			shop_main_pingjia_Num.setText("店铺评价(0)条");
		} else {
			shop_main_pingjia_Num.setText("店铺评价(" + data.getTotalNum() + ")条");
		}
		// A count of "null" or empty is taken as zero, so the more button and the item list below
		// are still set up for that response.
		totalCount = (data.getTotalNum().equals("null") || data.getTotalNum().equals("")) ? 0
				: Integer.valueOf(data.getTotalNum());
		// Only more than ten reviews show the button, so 25 shows it and 10 hides it.
		if (totalCount > 10) {
			shop_pingJia_More.setVisibility(View.VISIBLE);
			shop_pingJia_More.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The next screen gets the merchant id and the count as the raw string from
					// the response, not totalCount.
					Intent intent = new Intent(getActivity(), ShopEvaluationMoreActivity.class);
					intent.putExtra("merchantId", merchantId);
					intent.putExtra("TotalNum", data.getTotalNum());
					startActivity(intent);
				}
			});
		} else {
			shop_pingJia_More.setVisibility(View.GONE);
		}
		if (data.getData() != null && data.getData().size() > 0) {
			// 1.填充item
			ArrayList<ShopPingJiaItemBean> data_bean = data.getData();
			// Each review inflates its own row, and rows are appended to the content layout
			// without clearing it first, so every successful response adds to what is already
			// there.
			for (int i = 0; i < data_bean.size(); i++) {
				View view = View.inflate(getActivity(), R.layout.shop_main_pingjia_content_item, null);
				RatingBar starNum = (RatingBar) view.findViewById(R.id.shop_main_pingjia_Content_item_star);
				TextView userName = (TextView) view.findViewById(R.id.shop_main_pingjia_Content_item_userName);
				TextView time = (TextView) view.findViewById(R.id.shop_main_pingjia_Content_item_time);
				TextView content = (TextView) view.findViewById(R.id.shop_main_pingjia_Content_item_content);
				MyGridView showImg = (MyGridView) view.findViewById(R.id.shop_main_pingjia_Content_item_showImg);
				userName.setText(data_bean.get(i).getNAME());
				String timeStr = data_bean.get(i).getCREATE_DATE();
				if (!TextUtils.isEmpty(timeStr)) {
					// Keeps the text before the first space, so a date-time value shows only its
					// date part.
					time.setText(timeStr.split(" ")[0]);
				}
				content.setText(data_bean.get(i).getCONTENT());
				starNum.setRating(Float.valueOf(data_bean.get(i).getSCORE()));
				// 选图片
				String imageUrl = data_bean.get(i).getPICTURE_URL();
				if (!TextUtils.isEmpty(imageUrl)) {
					// PICTURE_URL holds comma-separated URLs, so "a.jpg,b.jpg" gives two grid
					// images; an empty value leaves the grid with no adapter.
					String[] imageUrls = imageUrl.split(",");
					MyPingJiaImgAdaPter adapter = new MyPingJiaImgAdaPter(getActivity(), imageUrls);
					showImg.setAdapter(adapter);
				}
				shop_main_pingjia_Content.addView(view);
			}
		}
	}
	
	/**
	 * 获取店铺评价数据
	 */
	private void initPingJiaData(String merchantId, String pageIndex) {
		// The callbacks below run when the response arrives, after onCreateView has already
		// returned the view.
		RequstClient.getCustomerMerchantAssess(merchantId, pageIndex, new CustomResponseHandler(getActivity(), false) {
			
			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");
					// Status "100" marks success; the whole response body, not just one field, is
					// mapped to ShopPingJiaBean and then drawn.
					if (status.equals("100")) {// 正确
						
						data = new Gson().fromJson(content, ShopPingJiaBean.class);
						
						initViewData();
					} else {
						// On any other status, the server's msg text is shown as a long toast.
						String msg = obj.getString("msg");
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Any exception from parsing or drawing ends here; views drawn before it stay
					// as they are.
					e.getMessage();
				}
			}
		});
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Start and end are reported with the same page name so StatService can pair the two
		// calls.
		StatService.onPageStart(getActivity(), "商品评价");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "商品评价");
	}
}
