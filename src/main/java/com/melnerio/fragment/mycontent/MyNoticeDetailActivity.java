/*
 * Shows one notice passed in through Intent extras: its name goes to the header, its time is split
 * into a date part and a time part, and its content is shown as text. For notices of type "2" that
 * carry an image string, the comma-separated image URLs fill a grid, and tapping a cell opens that
 * URL in ImageZoomActivity.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.plan.ImageZoomActivity;
import com.melnerio.adapter.MyDiaryGridViewAdapter;
import com.melnerio.wight.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeDetailActivity extends BaseActivity{

	private TextView tv_msg_date,tv_msg_content,tv_msg_time;
	private MyGridView gv_image;
	private String noticeNme,noticeTime,noticeContent,noticeType,noticeImage;
	private List<String> imgList;
	private MyDiaryGridViewAdapter gridAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		initView();
	}
	private void initView(){
		noticeNme=getIntent().getExtras().getString("NoticeNme");
		noticeTime=getIntent().getExtras().getString("NoticeTime");
		// NoticeTime must hold at least one space; the text before the first space is shown as the
		// date and the text after it, up to any second space, as the time.
		String[] dateTiem = noticeTime.split(" ");
		noticeContent=getIntent().getExtras().getString("NoticeContent");
		noticeType=getIntent().getStringExtra("NoticeType");
		noticeImage=getIntent().getStringExtra("NoticeImage");
		
		tv_msg_date=(TextView)findViewById(R.id.tv_message_date);
		tv_msg_content=(TextView)findViewById(R.id.tv_message_content);
		tv_msg_time=(TextView)findViewById(R.id.tv_message_time);
		gv_image=(MyGridView)findViewById(R.id.gv_treatment_img);
		
		setHeader(noticeNme, true);

		tv_msg_date.setText(dateTiem[0]);
		tv_msg_time.setText(dateTiem[1]);
		tv_msg_content.setText(noticeContent);
		// The grid is hidden unless the image string is non-null, non-empty and not the literal
		// text "null", and the type is exactly "2"; noticeType must be non-null once the image
		// checks pass.
		if (noticeImage==null||noticeImage.equals("")||noticeImage.equals("null")||!(noticeType.equals("2"))) {
			gv_image.setVisibility(View.GONE);
		} else {
			gv_image.setVisibility(View.VISIBLE);
			imgList = new ArrayList<String>();
			// A value such as "a.jpg,b.jpg" gives two grid cells in that order, and imgList keeps
			// the same order, so a tapped position maps straight to its URL.
			String[] images = noticeImage.split(",");
			for (int i = 0; i < images.length; i++) {
				imgList.add(images[i]);
			}
			gridAdapter = new MyDiaryGridViewAdapter(this,2);
			gridAdapter.setDeleteStatus(false);
			gv_image.setAdapter(gridAdapter);
			gridAdapter.setUrlList(imgList);
			
			gv_image.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(MyNoticeDetailActivity.this,
							ImageZoomActivity.class);
					intent.putExtra("ImageUrl", imgList.get(position));
					startActivity(intent);
				}
			});
		}

		
	}
}
