/*
 * Shows a merchant's profile page: onCreateView reads the merchant id from the arguments, inflates
 * the layout, looks up the views and then requests the profile, so the callback always finds its
 * views set. A status "100" reply is parsed with Gson into a CompanyProfile. The video thumbnail
 * is shown only for a non-empty video URL. Either a placeholder root is shown when the profile has
 * no content, or six titled sections are built and rendered as HTML in the web view. onResume and
 * onPause open and close a Baidu page-tracking span under one page name.
 */
package com.melnerio.activity.mobile_car;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.CompanyProfile;
import com.melnerio.activity.bean.HtmlDataList;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.SpliceHtml;
import com.melnerio.wight.MyInitVideo;
import com.melnerio.wight.MyWebView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 
 * 移动车简介
 * 
 */

@SuppressLint("ValidFragment")
public class BeautifulMoblieCar_gsjj_Fragment extends Fragment {

	private MyInitVideo videoImg;
	private MyWebView web;
	private LinearLayout root;
	private String merchantId;
	private View rootView;
	/**
	 * Rebuilt on each successful response that has content, and passed to SpliceHtml to produce
	 * the page.
	 */
	private ArrayList<HtmlDataList> dataList;
	private CompanyProfile companyProfile;

	/**
	 * The merchant id arrives through the constructor, which is why the ValidFragment lint check
	 * is suppressed; it is kept in the arguments too, for the fragment that the system recreates
	 * through the no-argument constructor.
	 */
	public BeautifulMoblieCar_gsjj_Fragment(String merchantId) {
		this.merchantId= merchantId;
		Bundle args = new Bundle();
		args.putString("merchantId", merchantId);
		setArguments(args);
	}

	/**
	 * Used when the system recreates the fragment, which then depends on the arguments set by the
	 * other constructor.
	 */
	public BeautifulMoblieCar_gsjj_Fragment() {
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reading from the arguments rather than the field gives a recreated instance the same id.
		merchantId = getArguments().getString("merchantId");
		rootView = View.inflate(getActivity(), R.layout.fragment_companyprofile_mobliecar, null);
		// Must run before the request, because the callback touches videoImg, web and root.
		initViews();
		initListener();
		merchantHomeComponentForApp(merchantId);
		return rootView;
	}
	private void initViews() {
		videoImg = (MyInitVideo) rootView.findViewById(R.id.videoImg);
		web = (MyWebView) rootView.findViewById(R.id.web);
		root = (LinearLayout) rootView.findViewById(R.id.root);
	}
	private void initListener() {
	}

	

	private void merchantHomeComponentForApp(String id) {
		RequstClient.getCustomerMerchantHomeComponentForAppForC(merchantId, new CustomResponseHandler(getActivity(), false) {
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
							// Any status other than "100" skips parsing and shows the reply's msg
							// in a long toast.
							if (obj.getString("status").equals("100")) {
								companyProfile = new Gson().fromJson(obj.getString("data"), CompanyProfile.class);
								// The data is parsed a second time only to count its keys, so an
								// empty object such as {} takes the else branch, hiding the video
								// and showing root.
								JSONObject array = new JSONObject(obj.getString("data"));
								if (array != null && array.length() != 0) {
									if (!companyProfile.getVIDEO_URL().equals("")) {
										videoImg.setVisibility(View.VISIBLE);
										videoImg.setThumbnail(companyProfile.getVIDEO_URL());
									} else {
										videoImg.setVisibility(View.GONE);
									}
									
									// Root is shown only when all five text fields are empty and
									// all six URL lists are empty. If only BUSINESS_CERT_URL has
									// one entry, the else branch runs, builds six sections and
									// hides root.
									if (companyProfile.getCOMPONENT_INTRODUCT().equals("")
											&& companyProfile.getCOMPONENT_INTRODUCT_URL().size() == 0
											&& companyProfile.getSTORE_ENVIRONMENT_DESC().equals("")
											&& companyProfile.getSTORE_ENVIRONMENT_URL().size() == 0
											&& companyProfile.getTEAM_INTRODUCE().equals("")
											&& companyProfile.getTEAM_INTRODUCE_URL().size() == 0
											&& companyProfile.getHONOR_INSTRODUCE().equals("")
											&& companyProfile.getHONOR_INSTRODUCE_URL().size() == 0
											&& companyProfile.getOTHER_BRANCHES_DESC().equals("")
											&& companyProfile.getOTHER_BRANCHES_URL().size() == 0

											&& companyProfile.getBUSINESS_CERT_URL().size() == 0) {
										root.setVisibility(View.VISIBLE);
									} else {
										dataList = new ArrayList<HtmlDataList>();
										dataList.add(new HtmlDataList("移动车介绍",companyProfile.getCOMPONENT_INTRODUCT(), companyProfile.getCOMPONENT_INTRODUCT_URL()));
										dataList.add(new HtmlDataList("移动车环境",companyProfile.getSTORE_ENVIRONMENT_DESC(), companyProfile.getSTORE_ENVIRONMENT_URL()));
										dataList.add(new HtmlDataList("团队介绍",companyProfile.getTEAM_INTRODUCE(), companyProfile.getTEAM_INTRODUCE_URL()));
										dataList.add(new HtmlDataList("荣誉介绍",companyProfile.getHONOR_INSTRODUCE(), companyProfile.getHONOR_INSTRODUCE_URL()));
										dataList.add(new HtmlDataList("其他分店",companyProfile.getOTHER_BRANCHES_DESC(), companyProfile.getOTHER_BRANCHES_URL()));
										// The certificate section has no text field, so an empty
										// string fills the text slot.
										dataList.add(new HtmlDataList("店铺证照","", companyProfile.getBUSINESS_CERT_URL()));
										initWebData(dataList);
										root.setVisibility(View.GONE);
									}
									
								} else {
									videoImg.setVisibility(View.GONE);
									root.setVisibility(View.VISIBLE);
								}
								
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}

	
		
	private void initWebData(ArrayList<HtmlDataList> dataList) {
		// The web view is made visible before loading, and the HTML is passed with null base and
		// history URLs.
		web.setVisibility(View.VISIBLE);
		web.loadDataWithBaseURL(null, SpliceHtml.initWebDataList(dataList),"text/html", "utf-8", null);
	}
	
	/**
	 * 下面是百度统计的方法
	 */
	public void onResume() {
		super.onResume();
		// The same page name must be passed to onPageStart and onPageEnd so the two calls pair up.
		StatService.onPageStart(getActivity(), "移动车简介");
	}

	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "移动车简介");
	}
	

}
