/*
 * Renders a project's description from a ProjectDescriptionList into one intro video and three web
 * views, and setData must be called before the view is created because initView ends by calling
 * refresh. refresh shows the intro video only when its address is non-empty, then groups the
 * description sections into two lists of titled HtmlDataList entries. SpliceHtml turns each list
 * into a page for web and web1. A separate operating-flow block, made of a video, text and images,
 * is built by hand into weboperating, and its whole container hides when all three are absent.
 */
package com.melnerio.activity.project;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.HtmlDataList;
import com.melnerio.activity.bean.ProjectDescriptionList;
import com.melnerio.util.SpliceHtml;
import com.melnerio.wight.MyInitVideo;
import com.melnerio.wight.MyWebView;

import java.util.ArrayList;

/**
 * 项目介绍
 */
@SuppressLint("NewApi")
public class ProjectIntroductionFragment extends Fragment {

	private View rootView;
	private MyWebView web;
	private MyWebView web1;
	private MyWebView weboperating;
	private LinearLayout root_operating;
	private LinearLayout root;
	private ProjectDescriptionList projectDescriptionList;
	private MyInitVideo videoImg;
	private MyInitVideo videoImgoperating;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_projectintroduction, null);
		initView();
		return rootView;
	}

	public void setData(ProjectDescriptionList projectDescriptionList_) {
		projectDescriptionList = projectDescriptionList_;
	}

	public void refresh() {
		// Uses equals on the returned value, so the video getter is expected to return an empty
		// string rather than null when there is no video.
		if (!projectDescriptionList.getPROJECT_INTRODUCTION_VIDEO().equals("")) {

			videoImg.setThumbnail(projectDescriptionList.getPROJECT_INTRODUCTION_VIDEO());
			
			videoImg.setVisibility(View.VISIBLE);
		} else {
			videoImg.setVisibility(View.GONE);
		}
		ArrayList<HtmlDataList> dataList1 = new ArrayList<HtmlDataList>();
		ArrayList<HtmlDataList> dataList2 = new ArrayList<HtmlDataList>();
		// Each section pairs a fixed heading with its description and image address; the first two
		// go to the upper web view and the other three to web1, in the order they are added.
		HtmlDataList htmlDataList = new HtmlDataList("原理", projectDescriptionList.getPRINCIPLE_DESC(), projectDescriptionList.getPRINCIPLE_URL());
		HtmlDataList htmlDataList1 = new HtmlDataList("功效", projectDescriptionList.getEFFECT_DESC(), projectDescriptionList.getEFFECT_URL());
		HtmlDataList htmlDataList3 = new HtmlDataList("注意事项", projectDescriptionList.getATTENTION(), projectDescriptionList.getATTENTION_URL());
		HtmlDataList htmlDataList4 = new HtmlDataList("疗程建议", projectDescriptionList.getCOURSES_PROPOSAL_DESC(), projectDescriptionList.getCOURSES_PROPOSAL_URL());
		HtmlDataList htmlDataList5 = new HtmlDataList("证件情况", projectDescriptionList.getCREDENTIALS_DESC(), projectDescriptionList.getCREDENTIALS_URL());
		dataList1.add(htmlDataList);
		dataList1.add(htmlDataList1);

		dataList2.add(htmlDataList3);
		dataList2.add(htmlDataList4);
		dataList2.add(htmlDataList5);

		initWebData(dataList1);
		initWebData(projectDescriptionList.getOPERA_FLOW_VIDEO(),projectDescriptionList.getOPERA_FLOW_INTRODUCE(),projectDescriptionList.getFLOW_PICTURE_URL());
		initWebData1(dataList2);
	}

	private void initView() {
		root = (LinearLayout) rootView.findViewById(R.id.root);
		videoImg = (MyInitVideo) rootView.findViewById(R.id.videoImg);
		root_operating = (LinearLayout) rootView.findViewById(R.id.root_operating);
		videoImgoperating = (MyInitVideo) rootView.findViewById(R.id.videoImgoperating);
		weboperating = (MyWebView) rootView.findViewById(R.id.weboperating);
		web = (MyWebView) rootView.findViewById(R.id.web);
		web1 = (MyWebView) rootView.findViewById(R.id.web1);
		refresh();
	}

	private void initWebData(ArrayList<HtmlDataList> dataList) {
		web.loadDataWithBaseURL(null, SpliceHtml.initWebDataList(dataList), "text/html", "utf-8", null);
	}

	/**
	 * The section counts as present if any of the three inputs has content, and the video and web
	 * parts then toggle separately. For example, no video, content "abc" and no images hides the
	 * video, loads "<div>abc</div>" and shows the section.
	 */
	private void initWebData(String video,String content, ArrayList<String> imgs){
		String data="";
		//如果有数据才显示View
		if((video!=null&&!video.equals(""))||((content!=null&&!content.equals(""))||(imgs!=null&&imgs.size()>0))){
			if(video!=null&&!video.equals("")){
				videoImgoperating.setThumbnail(video);
				videoImgoperating.setVisibility(View.VISIBLE);
			}else{
				videoImgoperating.setVisibility(View.GONE);
			}
			
			if((content!=null&&!content.equals(""))||(imgs!=null&&imgs.size()>0)){
				// Images follow the text block as plain img tags in list order, with each list
				// entry used verbatim as the src value.
				data=data+"<div>"+content+"</div>";
				if(imgs!=null){
					for(int i=0;i<imgs.size();i++){
						data=data+"<img src='"+imgs.get(i)+"'/>";
					}
				}
				weboperating.setVisibility(View.VISIBLE);
				// A null base URL means relative image paths have nothing to resolve against, so
				// the list entries need to be full addresses.
				weboperating.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
			}
			root_operating.setVisibility(View.VISIBLE);
		}else{
			root_operating.setVisibility(View.GONE);
		}
	}
	private void initWebData1(ArrayList<HtmlDataList> dataList) {
		web1.loadDataWithBaseURL(null, SpliceHtml.initWebDataList(dataList), "text/html", "utf-8", null);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Paired with onPageEnd under the same label so StatService can measure time on this page.
		StatService.onPageStart(getActivity(), "项目介绍");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "项目介绍");
	}
}
