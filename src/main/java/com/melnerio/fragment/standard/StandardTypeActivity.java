/*
 * Shows one standard entry in detail. The ID, title and image path from the intent drive a server
 * request, and the HTML it returns is loaded into a web view. initView starts the request. On
 * status "100" the HTML is taken from the beautyStandardDesc object, stripped of point widths and
 * rendered; any other status shows the server's message as a toast. The header share button builds
 * a link from the server URL and the entry ID. When no image path was passed, it uses the app icon
 * saved to storage instead.
 */
package com.melnerio.fragment.standard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.ShareSDKUtils;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.http.URLs;
import com.melnerio.util.Utils;
import com.melnerio.wight.MyWebView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 美标准分类详情介绍类
 */
public class StandardTypeActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_header_title;
	private Button btn_bottom_back;
	private ImageView iv_header_back,iv_header_share;

	/**
	 * Set from the intent extras in initView. descId drives both the content request and the share
	 * link.
	 */
	private String descId, descTitle;
	private String imgPath;

	private MyWebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_type);
		initView();
	}

	private void initView() {
		descId = getIntent().getExtras().getString("descID");
		descTitle = getIntent().getExtras().getString("descTitle");
		imgPath = getIntent().getExtras().getString("imgPath");

		btn_bottom_back = (Button) findViewById(R.id.btn_back_beautyStandard);
		iv_header_back = (ImageView) findViewById(R.id.iv_header_back);
		iv_header_share = (ImageView) findViewById(R.id.iv_header_share);
		tv_header_title = (TextView) findViewById(R.id.tv_header_title);
		tv_header_title.setText(descTitle);
		
		btn_bottom_back.setOnClickListener(this);
		iv_header_back.setOnClickListener(this);
		iv_header_share.setOnClickListener(this);
		
        mWebView = (MyWebView) findViewById(R.id.wv_beauty_standard);
		
		lookBeautyStandardInfos(descId);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_back:
			finish();
			break;
		case R.id.iv_header_share:
			//分享
			String type = "美标准分享";
			// contentUrl is the relative path handed to the share call as well, while content
			// prefixes it with URLs.SERVER_URL to form the full link.
			String contentUrl = "share/beautyStandardDesc.do?beautyStandardDescId="+ descId +"&from=singlemessage&isappinstalled=1";
			String content = URLs.SERVER_URL + contentUrl;
			// A null, empty or literal "null" path counts as missing. The saved icon's path
			// replaces imgPath, so later shares from this screen reuse it.
			if(imgPath == null || imgPath.equals("") || imgPath.equals("null")){
				Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.icon);
				imgPath = Utils.saveLogoToSD(bmp);
			}
			ShareSDKUtils.showShare(this, descTitle, content, imgPath, contentUrl, type);
			break;
		case R.id.btn_back_beautyStandard:
			// Starts MainActivity with a fromActivity marker, then calls the base class back().
			Intent intent = new Intent(StandardTypeActivity.this, MainActivity.class);
			intent.putExtra("fromActivity", "StandardTypeActivity");
			startActivity(intent);
			back();
			break;
		}
	}

	
	// 根据Id查看美标准描述详情
	public void lookBeautyStandardInfos(String descId) {

		RequstClient.lookBeautyStandardinfo(descId,
				new CustomResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);

						try {
							JSONObject obj = new JSONObject(content);
							if (obj.getString("status").equals("100")) {
								
								// getJsonContent parses the content string again. A null result
								// from it is filtered out by initWebData.
								String data = getJsonContent("beautyStandardDesc", content);
								initWebData(data);
								
							} else {
								// Any status other than "100" is expected to carry a msg field. If
								// it is missing, getString throws and the catch ends the handler
								// with no toast.
								String msg = obj.getString("msg");
		                        Toast.makeText(StandardTypeActivity.this, msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}

				});

	}
	
	/**
	 * 得到后台返回的数据中的html中的数据
	 * @param jsonKey 传入json的key值
	 * @param content 后台返回的数据
	 * @return
	 */
	private String getJsonContent(String jsonKey, String content){
		String jsonContent = null;
		try {
			JSONObject jsonObject = new JSONObject(content);
			// Expects content shaped like {"<jsonKey>": {"CONTENT": "<html>"}}. A missing key or
			// object throws JSONException, and the method returns null.
			jsonContent = jsonObject.getJSONObject(jsonKey).getString("CONTENT");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonContent;
		
	}
	
	/**
	 * 初始化webView的数据
	 * @param htmlData
	 */
	private void initWebData(String htmlData){
		// Skips null, empty and the literal text "null", so the web view keeps whatever it showed
		// before.
		if(htmlData != null && !htmlData.equals("null") && !htmlData.equals("")){
			// Removes inline widths given in points. For example, "width:12.5pt;" and
			// "width:12pt;" are removed, but "width:5pt;" stays because the pattern needs at least
			// two digits.
			htmlData = htmlData.replaceAll("width:(\\d+\\.?\\d+)pt;", "");
			// Loads the string as text/html in utf-8, with no base URL and no history URL.
			mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8",null);
		}
		
	}
	
	
}
