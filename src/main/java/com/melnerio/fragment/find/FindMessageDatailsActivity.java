/*
 * Shows the detail of one news message. It reads the string extra "ID", binds the views, and then
 * requests the message detail for that id. When the reply's status is "100", the title, date, an
 * optional video thumbnail and an optional HTML body are filled in. Any other status shows the
 * reply's msg in a toast. Errors while parsing are caught and leave the screen as it is.
 */
package com.melnerio.fragment.find;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.MyInitVideo;
import com.melnerio.wight.MyWebView;

import org.apache.http.Header;
import org.json.JSONObject;

/***
 *消息详情
 */
public class FindMessageDatailsActivity extends BaseActivity {
	private TextView title;
	private TextView details_Time;
	private ImageView details_img;
	private MyInitVideo videoImg;
	private LinearLayout ydm_datails_layout;
	private MyWebView web;
	private String ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ymd_message_details);
		setHeader("消息详情",true);
		// If the launching intent has no "ID" extra, this is null and is passed to the request
		// unchanged.
		ID=this.getIntent().getStringExtra("ID");
		// The views must be bound before the request is sent, because the callback writes to them.
		initView();
		//请求数据
		initYDMDetailData(ID);
	}
	private void initView(){
		title=(TextView)findViewById(R.id.title);
		details_Time=(TextView)findViewById(R.id.details_Time);
		details_img=(ImageView)findViewById(R.id.details_img);
		videoImg=(MyInitVideo)findViewById(R.id.videoImg);
		ydm_datails_layout=(LinearLayout)findViewById(R.id.ydm_datails_layout);
		web=(MyWebView)findViewById(R.id.web);
	}

	/***
	 * 获取新闻详情
	 * @param id
	 */
	private void initYDMDetailData(String id){
		RequstClient.getMobileNewsDetail(id,new CustomResponseHandler(this,false){
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (!obj.getString("status").equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(FindMessageDatailsActivity.this, msg, Toast.LENGTH_LONG).show();
					}else{
						title.setText(obj.getString("TITLE"));
						String time=obj.getString("PUBLISHDATE");
						// The date shown is the part before the first space. A value with no space
						// is shown whole.
						if(!"".equals(time)&&time!=null){
							String[] arr_time=time.split(" ");
							details_Time.setText(arr_time[0]);
						}

						// With org.json, getString throws on a missing key instead of returning
						// null. So when VIDEO is absent, this test either passes through CONTENT
						// or ends in the catch below.
						if( obj.has("VIDEO")||obj.getString("CONTENT")!=null
								||obj.getString("PIC")!=null){
							ydm_datails_layout.setVisibility(View.VISIBLE);
							// VIDEO decides both whether the thumbnail is shown and what source it
							// is given.
							if( obj.has("VIDEO")){//有视频
								videoImg.setVisibility(View.VISIBLE);
								videoImg.setThumbnail(obj.getString("VIDEO"));
							}else{
								videoImg.setVisibility(View.GONE);
							}
							// The HTML body is loaded only when a CONTENT key exists.
							if(obj.has("CONTENT")){//有web页面
								String webData=obj.getString("CONTENT");
								initWebData(webData);
							}
							obj.getString("PIC");
						}else{
							ydm_datails_layout.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.getMessage();
				}

			}

		});
	}

	private void initWebData(String htmlContentData){
		web.setVisibility(View.VISIBLE);
		// With a null base URL, relative links and image paths in the HTML have nothing to resolve
		// against. The body is read as UTF-8 text/html.
		web.loadDataWithBaseURL(null, htmlContentData, "text/html", "utf-8", null);
	}

}
