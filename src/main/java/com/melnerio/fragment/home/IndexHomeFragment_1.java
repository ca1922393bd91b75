/*
 * Builds the home screen: it inflates the layout, sends the shortcut tiles to one click handler
 * that opens the matching screen, and fills the banner carousel. When the device is offline, the
 * carousel shows a fixed set of local images. Otherwise homepageForApp requests banner data, and
 * it falls back to the same local images when the list is empty or the status is not "100". The
 * header login link and the city label are set in onCreateView and set again in onResume, from the
 * stored token or user id and the app-wide selected city. onResume and onPause bracket a page-view
 * statistic for the home page.
 */
package com.melnerio.fragment.home;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.activity.ServerTradeActivity;
import com.melnerio.activity.bean.HomeBeanner;
import com.melnerio.activity.map.BeautifulMapHomeActivity;
import com.melnerio.activity.map.BeautifulMapSelectCityActivity;
import com.melnerio.activity.plan.BeatifulPlanActivity;
import com.melnerio.adapter.GalleryViewflowAdapter;
import com.melnerio.adapter.GalleryViewflow_NoNetAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.CircleFlowIndicator;
import com.melnerio.wight.ViewFlow;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 首页fragment主界面
 */
public class IndexHomeFragment_1  extends Fragment implements View.OnClickListener {
	private RelativeLayout rl_index_main_need;// 我的需求
	private RelativeLayout rl_youhui_action_main;// 活动
	private RelativeLayout rl_integral_mall;// 积分商城
	private RelativeLayout ll_home_enter_shop;// 服务预约 一到商城
	private RelativeLayout rl_beautiful_plan;// 美丽计划
	private ImageView beautiful_map_home_imageview;// 美丽地图
	/**
	 * Holds the last response parsed with status "100"; it is only assigned inside the banner
	 * request callback.
	 */
	private HomeBeanner mBeanner;
	/**
	 * Kept as a field so the asynchronous request callback can hand the inflated root to the
	 * carousel setup.
	 */
	private View view;
	/**
	 * Snapshot of the app-wide city, taken once in onCreateView; onResume tests this snapshot but
	 * displays the current app value.
	 */
	private String selectcity_city;

	/**
	 * 首页轮播指示器
	 */
	private CircleFlowIndicator indic;
	/**
	 * 首页轮播viewflow
	 */
	private ViewFlow viewFlow;
	/**
	 * 首页轮播viewflow适配器
	 */
	private GalleryViewflowAdapter galleryViewflowAdapter;
	/**
	 * Adapter used only for the local-image carousel: offline, empty data or an error status.
	 */
	private GalleryViewflow_NoNetAdapter galleryViewflowAdapter_no_net;
	private TextView header_right;
	private TextView selete_city;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_home_index_1,
				null);
		ll_home_enter_shop = (RelativeLayout) view
				.findViewById(R.id.ll_home_enter_shop);
		rl_index_main_need = (RelativeLayout) view
				.findViewById(R.id.rl_index_main_need);// 我的需求
		rl_youhui_action_main = (RelativeLayout) view
				.findViewById(R.id.rl_youhui_action_main);// 活动 优惠
		rl_integral_mall = (RelativeLayout) view
				.findViewById(R.id.rl_integral_mall); // 积分商城
		rl_beautiful_plan = (RelativeLayout) view
				.findViewById(R.id.rl_beautiful_plan); // 美丽计划
		beautiful_map_home_imageview = (ImageView) view
				.findViewById(R.id.beautiful_map_home_imageview);
		// The map entry starts hidden but still gets the shared listener below, so making it
		// visible is all its click path needs.
		beautiful_map_home_imageview.setVisibility(View.INVISIBLE);
		rl_index_main_need.setOnClickListener(this);
		ll_home_enter_shop.setOnClickListener(this);
		rl_youhui_action_main.setOnClickListener(this);
		rl_integral_mall.setOnClickListener(this);
		rl_beautiful_plan.setOnClickListener(this);
		beautiful_map_home_imageview.setOnClickListener(this);

		// Connectivity is checked before any request; offline, the local images are shown at once
		// and no banner request is sent.
		if(!Utils.isNetworkConnected(getActivity())){
			no_net_analyticalData(view,getActivity());
		}else{
			// The carousel stays unfilled until the response arrives, and is then filled from its
			// callback.
			homepageForApp();
		}
		
		/**
		 * 顶部 切换城市和登陆
		 */
		header_right = (TextView) view.findViewById(R.id.header_right);
		selete_city = (TextView) view.findViewById(R.id.selete_city);
		// The city label ends up GONE on every branch below; only its text differs.
		selete_city.setVisibility(View.GONE);
		selete_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), BeautifulMapSelectCityActivity.class);
				// Tells the city picker which screen opened it and which city is currently
				// selected.
				intent.putExtra("fromActivity", "IndexHomeFragment_1");
				intent.putExtra("city", AppContext.getInstance().selectcity_city);
				startActivity(intent);
			}
		});
		AppContext app = AppContext.getInstance();
		selectcity_city = app.selectcity_city;
		PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(getActivity());
		String token = preferencesUtils.getToken();
		// A null or empty token counts as logged out, so the header shows a link to the login
		// screen.
		if (token == null || token.equals("")) {
			header_right.setVisibility(View.VISIBLE);
			selete_city.setVisibility(View.GONE);
			header_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(getActivity(), Login_2Activity.class));
				}
			});
		}else{
			header_right.setVisibility(View.GONE);
			selete_city.setVisibility(View.GONE);
			// With no selected city (null or empty), the label falls back to the generic "城市"
			// text.
			if(!"".equals(selectcity_city)&&selectcity_city!=null){
				selete_city.setText(selectcity_city);
			}else{
				selete_city.setText("城市");
			}
		}
		
		return view;
	}

	@Override
	public void onClick(View v) {
		// The user id is read on each click, so a login made since onCreateView is picked up at
		// once.
		PreferencesUtils pre = PreferencesUtils.getInstance(getActivity());
		String userId = pre.getUserId();
		switch (v.getId()) {
		case R.id.beautiful_map_home_imageview:
			startActivity(new Intent(getActivity(), BeautifulMapHomeActivity.class));
			break;
		case R.id.ll_home_enter_shop:// 服务预约
			// 点击跳转登陆
			if ("".equals(userId) || userId == null) {
				Intent intent = new Intent(getActivity(), Login_2Activity.class);
				intent.putExtra("fromActivity", "服务预约");
				startActivity(intent);
			} else {
				// 已登录
				Intent intent = new Intent(getActivity(), ServerTradeActivity.class);
				intent.putExtra("fromActivity", "服务预约");
				startActivity(intent);
			}
			break;

		case R.id.rl_index_main_need:// 我的需求
			// Needs, activities and the points mall open without any login check.
			startActivity(new Intent(getActivity(), DeMand_DetecetionActivity.class));
			break;
		case R.id.rl_youhui_action_main:// 活动跳转页面
			startActivity(new Intent(getActivity(), ActivityPreferenceActivity.class));
			break;
		case R.id.rl_integral_mall:// 积分商城
			startActivity(new Intent(getActivity(), IntegralMallActivity.class));
			break;
		case R.id.rl_beautiful_plan:// 美丽策划
			// The plan entry is gated on the token, unlike service booking above; when logged out,
			// "BeatifulPlanActivity" is passed as fromActivity.
			String isLogin = PreferencesUtils.getInstance(getActivity()).getToken();
			if (isLogin == null || isLogin.equals("")) {
				Intent planIntent = new Intent(getActivity(), Login_2Activity.class);
				planIntent.putExtra("fromActivity", "BeatifulPlanActivity");
				startActivity(planIntent);
			} else {
				startActivity(new Intent(getActivity(), BeatifulPlanActivity.class));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 首页头部轮播图
	 */
	private void analyticalData(
			ArrayList<HomeBeanner.HomeBeannerImage> imgArrayList, View view,
			Context mContext) {
		/**
		 * 首页轮播图控件
		 */
		viewFlow = (ViewFlow) view.findViewById(R.id.mHomeViewflow);
		// Same carousel setup as no_net_analyticalData, but fed with server images: indicator
		// first, then a span of 3000, start selection 20, adapter, side buffer and auto-flow
		// timer.
		indic = (CircleFlowIndicator) view.findViewById(R.id.mHomeViewflowindic);
		indic.setVisibility(View.GONE);
		// Hiding and then showing leaves the indicator visible.
		indic.setVisibility(View.VISIBLE);

		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(3000);
		viewFlow.setSelection(20);
		galleryViewflowAdapter = new GalleryViewflowAdapter(mContext,
				imgArrayList);
		viewFlow.setAdapter(galleryViewflowAdapter);
		// The side buffer equals the image count, for example 4 when the server returns four
		// banners.
		viewFlow.setmSideBuffer(imgArrayList.size());
		// The timer is started only after the adapter is set, so it always runs over a filled
		// flow.
		viewFlow.startAutoFlowTimer();
	}
	/**
	 * Fallback carousel built from four copies of one local drawable; it is used offline, on an
	 * empty server list and on a non-"100" status.
	 */
	private void no_net_analyticalData(View view, Context mContext) {
		int[] img = new int[]{
				R.drawable.home_banner, R.drawable.home_banner,
				R.drawable.home_banner, R.drawable.home_banner,
		};
		viewFlow = (ViewFlow) view.findViewById(R.id.mHomeViewflow);
		indic = (CircleFlowIndicator) view.findViewById(R.id.mHomeViewflowindic);
		indic.setVisibility(View.GONE);
		indic.setVisibility(View.VISIBLE);
		
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(3000);
		viewFlow.setSelection(20);
		galleryViewflowAdapter_no_net = new GalleryViewflow_NoNetAdapter(mContext, img);
		viewFlow.setAdapter(galleryViewflowAdapter_no_net);
		// img.length is 4 here, so the side buffer is 4.
		viewFlow.setmSideBuffer(img.length);
		viewFlow.startAutoFlowTimer();
	}

	private void homepageForApp() {
		// onFinish is overridden with an empty body, so whatever finish handling the base handler
		// has does not run for this request.
		RequstClient.homepageForApp(new CustomResponseHandler(getActivity(),false) {
			@Override
			public void onFinish() {}
			@Override
			public void onSuccess(int statusCode, Header[] headers,String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// "100" is the success status; any other status shows the server's msg in a
					// toast and falls back to the local images.
					if (obj.getString("status").equals("100")) {
						mBeanner = new Gson().fromJson(content, HomeBeanner.class);
						// A missing or empty data list is treated like the offline case.
						if (null != mBeanner.getData() && mBeanner.getData().size() > 0) {
							analyticalData(mBeanner.getData(), view,getActivity());
						} else {
							no_net_analyticalData(view, getActivity());
						}
					} else {
						String msg = obj.getString("msg");
						no_net_analyticalData(view, getActivity());
						Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A parse failure is caught here, which leaves the carousel as it was before
					// the response.
					e.getMessage();
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(getActivity());
		String userId = preferencesUtils.getUserId();
		// onResume decides login state from the user id, while onCreateView uses the token.
		if (userId == null || userId.equals("")) {
			header_right.setVisibility(View.VISIBLE);
			selete_city.setVisibility(View.GONE);
			header_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(getActivity(), Login_2Activity.class));
				}
			});
		}else{
			header_right.setVisibility(View.GONE);
			selete_city.setVisibility(View.GONE);
			// The snapshot field is tested, but the text comes from the current app-wide city.
			if(!"".equals(selectcity_city)&&selectcity_city!=null){
				AppContext app = AppContext.getInstance();
				selete_city.setText(app.selectcity_city);
			}else{
				selete_city.setText("城市");
			}
		}
		// The flag is cleared as soon as it is read, so a city chosen in the picker updates the
		// label only on the first resume after it.
		if(AppContext.isSelectCity){
			AppContext.isSelectCity = false;
			AppContext app = AppContext.getInstance();
			selete_city.setText(app.selectcity_city);
		}
		// Paired with onPageEnd in onPause, so each visible period of the home page is counted
		// once.
		StatService.onPageStart(getActivity(), "首页");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "首页");
	}

}
