/*
 * Shows a project's effect-sharing content: an optional video thumbnail, then the sections "效果对比"
 * and "美丽日志", each built from text plus images and appended to root. The data comes from setData
 * and is read only inside onCreateView, so setData must be called before the view is created, and
 * calling it again later does not redraw. onResume and onPause report the start and end of the
 * same named page to Baidu statistics.
 */
package com.melnerio.activity.project;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.HtmlDataList;
import com.melnerio.activity.bean.ShareResultsList;
import com.melnerio.util.ImageManager;
import com.melnerio.wight.MyInitVideo;
import com.melnerio.wight.MyWebView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ProjectEffectSharingFragment extends Fragment {
	
	private View rootView;
	/**视频**/
	private MyInitVideo videoImg;
	/**网页**/
	private MyWebView web;
	private LinearLayout root;
	
	/**
	 * Set through setData; initData would throw if this were still null when the view is created.
	 */
	private ShareResultsList shareResultsList;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View
				.inflate(getActivity(), R.layout.fragment_projecteffectsharing, null);
		initView();
		initData();
		return rootView;
	}

	private void initView() {
		root = (LinearLayout) rootView.findViewById(R.id.root);
		videoImg = (MyInitVideo) rootView.findViewById(R.id.videoImg);
		web = (MyWebView) rootView.findViewById(R.id.web);
	}
	public void setData(ShareResultsList shareResults){
		shareResultsList=shareResults;
	}
	/**
	 * An empty video URL hides the player; otherwise the player shows a thumbnail taken from that
	 * URL.
	 */
	private void initData() {
		//网络图片播放视频
		if(!shareResultsList.getEFECT_SHARE_VIDEO().equals("")){
			videoImg.setThumbnail(shareResultsList.getEFECT_SHARE_VIDEO());//网络视频地址一帧截图
			videoImg.setVisibility(View.VISIBLE);
		}else{
			videoImg.setVisibility(View.GONE);
		}
		//效果对比
		showData("效果对比", shareResultsList.getEFECT_SHARE_DESC(),shareResultsList.getEFECT_PICTURE_URL());
		//美丽日志
		showData("美丽日志", shareResultsList.getBEAUTY_RECORD(),shareResultsList.getBEAUTY_RECORD_URL());
	}
	/**
	 * Inflates one item layout per section and fills its name, text and image column.
	 */
	private void showData(String name, String text,ArrayList<String> imgs) {
		View view = View.inflate(getActivity(),
				R.layout.layout_companyprofile_item, null);
		TextView viewName = (TextView) view.findViewById(R.id.name);
		TextView viewText = (TextView) view.findViewById(R.id.text);
		LinearLayout layoutImg = (LinearLayout) view.findViewById(R.id.root_img);
		// A section is added only if it has text or at least one image; for example, empty text
		// with two URLs still adds the title, a blank text view and two images.
		if((text!=null&&!"".equals(text))||(imgs!=null&&imgs.size()>0)){
			viewName.setText(name);
			viewText.setText(text);
			if(imgs!=null)
			{
				// Each image fills the width and takes its own height, and loads its picture from
				// the web.
				for (int i = 0; i < imgs.size(); i++) {
					ImageView viewImg = new ImageView(getActivity());
					ViewGroup.LayoutParams paramsImg = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					viewImg.setLayoutParams(paramsImg);
					// 下载显示图片
					ImageManager.LoadWeb(imgs.get(i), viewImg,getActivity());
					// 添加图片到父布局
					layoutImg.addView(viewImg);
				}
			}
			// 添加一个项目item到父布局
			root.addView(view);
		}
	}

	private void initWebData(ArrayList<HtmlDataList> dataList) {
		String data="";
		for (int i = 0; i < dataList.size(); i++) {
			if ((dataList.get(i).getHtmlContent() != null&&!"".equals(dataList.get(i).getHtmlContent()))||(dataList.get(i).getImgs()!=null&&dataList.get(i).getImgs().size()>0)) {
				//标题
				data+="<span>"+dataList.get(i).getHtmlTitle()+"</span>";
				//内容
				data+="<div>"+dataList.get(i).getHtmlContent()+"</div>";
				//图片
				for (int j = 0; j <dataList.get(i).getImgs().size(); j++) {
					data+="<img src='"+dataList.get(i).getImgs().get(j)+"'/>";
				}
			}
		}
		/**baseUrl:指定一个基本路径为了解决一些相对路径的问题(如相对路径的图片和Js等)
		 * data:字符串数据 html格式
		 * mimeType:数据类型
		 * encoding：编码
		 * historyUrl:历史url,一般为null
		 * 
		 * */
		web.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
	}
	
	/**
	 * The page name must match the one in onPause so the start and end events pair up.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//百度
    	StatService.onPageStart(getActivity(), "效果分享");
	}
	@Override
	public void onPause() {
		super.onPause();
		//百度
    	StatService.onPageEnd(getActivity(), "效果分享");
	}
}
