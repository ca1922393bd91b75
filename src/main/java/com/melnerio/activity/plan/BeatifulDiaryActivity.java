/*
 * Shows the diary hub screen. Three entry rows open the calendar, or the shared timeline screen in
 * "time" or "photo" mode, and a button opens the screen for today's entry. Each time the screen is
 * created and each time it resumes, the user id from preferences is sent to the by-date diary
 * query. A success reply caches the entry's id, text, image path and date in fields and relabels
 * the button. onClick later reads those cached fields, so what it passes on depends on the last
 * reply that arrived.
 */
package com.melnerio.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BeatifulDiaryActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout rl_beautiful_calendar;//美丽日历入口
	private RelativeLayout rl_time_line;//时光轴入口
	private RelativeLayout rl_photos;//照片墙入口
	private Button btn_today_diary;//填写当日美丽日记
	
	private String customId;
	/**
	 * Holds the raw "data" text from the last successful reply; text that is neither empty nor
	 * "null" means today's entry exists, and onClick applies the same test to decide whether to
	 * attach the cached fields.
	 */
	private String isWriteDiary;
	private String diaryId;
	private String diaryTime;
	private String diaryContent;
	private String diaryImgPath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beatiful_diary);
		setHeader("美丽日记", true);
		initUI();
	}

	private void initUI() {
		btn_today_diary = (Button) findViewById(R.id.btn_now_diary);
		rl_beautiful_calendar = (RelativeLayout) findViewById(R.id.rl_beautiful_calendar);
		rl_time_line = (RelativeLayout) findViewById(R.id.rl_time_line);
		rl_photos = (RelativeLayout) findViewById(R.id.rl_photos);
		
		btn_today_diary.setOnClickListener(this);
		rl_beautiful_calendar.setOnClickListener(this);
		rl_time_line.setOnClickListener(this);
		rl_photos.setOnClickListener(this);
		// Views are bound and listeners set before the request goes out, because the reply handler
		// writes to btn_today_diary.
		customId = PreferencesUtils.getInstance(this).getUserId();
		customerMobileDiaryBeanByDateForApp(customId);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_beautiful_calendar:
			startActivity(new Intent(BeatifulDiaryActivity.this,BeautifulCalendarActivity.class));
			break;
		case R.id.rl_time_line:
			Intent intent1 = new Intent(BeatifulDiaryActivity.this,BeatifulPlanTimeLineActivity.class);
			intent1.putExtra("diaryType", "time");
			startActivity(intent1);
			break;
		case R.id.rl_photos:
			Intent intent2=new Intent(BeatifulDiaryActivity.this,BeatifulPlanTimeLineActivity.class);
			intent2.putExtra("diaryType", "photo");
			startActivity(intent2);
			break;
		case R.id.btn_now_diary:
			Intent intent=new Intent();
			intent.setClass(BeatifulDiaryActivity.this,BeatifulTodayDiaryActivity.class);
			// With no existing entry the intent carries no extras, so the next screen opens blank;
			// with one, the four cached fields go along under these keys.
			if(isWriteDiary != null && !isWriteDiary.equals("") && !isWriteDiary.equals("null") ){
				intent.putExtra("contnet", diaryContent);
				intent.putExtra("resUrl", diaryImgPath);
				intent.putExtra("createDate", diaryTime);
				intent.putExtra("id", diaryId);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 根据时间查询美丽日记
	 */
	private void customerMobileDiaryBeanByDateForApp(String user_id) {
		RequstClient.customerMobileDiaryBeanByDateForApp(user_id, new CustomResponseHandler(this, true) {
			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				
				try {
					JSONObject isJson = new JSONObject(content);
					String status = isJson.getString("status");
					// Any status other than "100" changes nothing, so the earlier cached values
					// and button text stay in place.
					if (status.equals("100")) {
						isWriteDiary = isJson.getString("data");
						// A JSON null under "data" comes back from getString as the text "null",
						// which is why that literal is tested along with the empty string.
						if(isWriteDiary != null && !isWriteDiary.equals("") && !isWriteDiary.equals("null") ){
							btn_today_diary.setText("修改美丽日记");
							JSONObject json=new JSONObject(isWriteDiary);
							diaryId = json.getString("ID");
							diaryContent = json.getString("ACTIONCONTENT");
							diaryImgPath = json.getString("RES_URL");
							diaryTime = json.getString("CREATE_DATE");
							
						}else {
							btn_today_diary.setText("填写当日美丽日记");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Queries again so the button label reflects an entry written or changed on the next
		// screen; on first start this runs right after the query from initUI, so two requests go
		// out.
		customerMobileDiaryBeanByDateForApp(customId);
	}
	
	
}
