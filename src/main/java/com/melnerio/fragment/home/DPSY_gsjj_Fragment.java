/*
 * Shows a merchant's company profile as an optional video thumbnail plus an HTML page built from
 * titled sections of text and images. onCreateView reads merchantId from the arguments, binds the
 * views and sends one request, and a status of "100" maps the data object to CompanyProfile. A
 * data object with no keys, or one whose eleven text and image fields are all empty, leaves the
 * root layout visible. Otherwise six sections go through SpliceHtml into the web view, and
 * onResume and onPause report the page to StatService.
 */
package com.melnerio.fragment.home;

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

@SuppressLint("ValidFragment")
public class DPSY_gsjj_Fragment extends Fragment {
	
	
	private View rootView;
	private MyWebView web;
	private LinearLayout root;
	private MyInitVideo videoImg;
	private String merchantId;
	/**
	 * Parsed data object of the latest successful response.
	 */
	private CompanyProfile companyProfile;

	/**
	 * Six sections in display order, built only when at least one field has content.
	 */
	private ArrayList<HtmlDataList> dataList;
	
	/**
	 * merchantId is passed through this constructor and kept in the arguments too, for the
	 * fragment that the system rebuilds through the no-argument constructor.
	 */
	public DPSY_gsjj_Fragment(String merchantId) {
		this.merchantId = merchantId;
		Bundle args = new Bundle();
		args.putString("merchantId", merchantId);
		setArguments(args);
	}

	/**
	 * Leaves merchantId unset; onCreateView takes it from the arguments instead.
	 */
	public DPSY_gsjj_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reads the arguments rather than the field, so a rebuilt fragment still gets the merchant
		// that the other constructor stored.
		merchantId = getArguments().getString("merchantId");
		rootView = View.inflate(getActivity(), R.layout.fragment_companyprofile, null);
		initViews();
		initListener();
		merchantHomeComponentForApp(merchantId);
		return rootView;
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		this.videoImg = (MyInitVideo)rootView.findViewById(R.id.videoImg);
		this.web = (MyWebView)rootView.findViewById(R.id.web);
		this.root = (LinearLayout)rootView.findViewById(R.id.root);
	}

	/**
	 * 初始化点击事件
	 */
	private void initListener() {
		
	}
	
	/***
	 * 获取店铺公司介绍详情页面展示组件信息
	 */
	private void merchantHomeComponentForApp(String id) {
		// Sends the merchantId field; the handler runs after onCreateView has returned.
		RequstClient.getCustomerMerchantHomeComponentForAppForC(merchantId, new CustomResponseHandler(getActivity(), false) {

			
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
					if (status.equals("100")) {
						// The data field is parsed twice: once by Gson into CompanyProfile for its
						// values, and once as a JSONObject only to test whether it has any keys.
						companyProfile = new Gson().fromJson(obj.getString("data"), CompanyProfile.class);
						JSONObject array = new JSONObject(obj.getString("data"));
						// An object with no keys hides the video and shows the root layout; the
						// web view's visibility is left as the layout set it.
						if (array== null || array.length() == 0) {
							videoImg.setVisibility(View.GONE);
							root.setVisibility(View.VISIBLE);
							return;
						}
						// An empty video URL hides the thumbnail, and any other value is passed on
						// to load it.
						if (!companyProfile.getVIDEO_URL().equals("")) {
							videoImg.setVisibility(View.VISIBLE);
							videoImg.setThumbnail(companyProfile.getVIDEO_URL());
						} else {
							videoImg.setVisibility(View.GONE);
						}

						// Five text checks and six image-list checks; any one with content is
						// enough to build the page.
						if (!companyProfile.getCOMPONENT_INTRODUCT().equals("") ||
								companyProfile.getCOMPONENT_INTRODUCT_URL().size() != 0 ||
								!companyProfile.getSTORE_ENVIRONMENT_DESC().equals("") ||
								companyProfile.getSTORE_ENVIRONMENT_URL().size() != 0 ||
								!companyProfile.getTEAM_INTRODUCE().equals("") ||
								companyProfile.getTEAM_INTRODUCE_URL().size() != 0 ||
								!companyProfile.getHONOR_INSTRODUCE().equals("") ||
								companyProfile.getHONOR_INSTRODUCE_URL().size() != 0 ||
								!companyProfile.getOTHER_BRANCHES_DESC().equals("") ||
								companyProfile.getOTHER_BRANCHES_URL().size() != 0 ||
								companyProfile.getBUSINESS_CERT_URL().size() != 0
						) {

							dataList = new ArrayList<>();
							dataList.add(new HtmlDataList("公司介绍",companyProfile.getCOMPONENT_INTRODUCT(),companyProfile.getCOMPONENT_INTRODUCT_URL()));
							dataList.add(new HtmlDataList("店铺环境",companyProfile.getSTORE_ENVIRONMENT_DESC(),companyProfile.getSTORE_ENVIRONMENT_URL()));
							dataList.add(new HtmlDataList("团队介绍",companyProfile.getTEAM_INTRODUCE(),companyProfile.getTEAM_INTRODUCE_URL()));
							dataList.add(new HtmlDataList("荣誉介绍",companyProfile.getHONOR_INSTRODUCE(),companyProfile.getHONOR_INSTRODUCE_URL()));
							dataList.add(new HtmlDataList("其他分店",companyProfile.getOTHER_BRANCHES_DESC(),companyProfile.getOTHER_BRANCHES_URL()));
							// The certificate section has images only, so its text is empty.
							dataList.add(new HtmlDataList("店铺证照","",companyProfile.getBUSINESS_CERT_URL()));

							initWebData(dataList);
							// The root layout is shown only when there is nothing to render, so it
							// is hidden once the page is loaded.
							root.setVisibility(View.GONE);
						} else {
							root.setVisibility(View.VISIBLE);
						}
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Any exception from parsing or drawing ends here, with no message shown to
					// the user.
					e.getMessage();
				}
			}
		});
	}

	/**
	 * 填充网页数据
	 * @param dataList 各部分的标题、文字和图片
	 */
	private void initWebData(ArrayList<HtmlDataList> dataList){
		web.setVisibility(View.VISIBLE);
		// SpliceHtml joins the sections into one HTML string, which is loaded as UTF-8 text with
		// no base URL or history URL.
		web.loadDataWithBaseURL(null, SpliceHtml.initWebDataList(dataList), "text/html", "utf-8", null);


	}

	@Override
	public void onResume() {
		super.onResume();
		// The same page name is used in start and end so StatService pairs the two calls.
		StatService.onPageStart(getActivity(), "公司简介");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "公司简介");
	}
}
