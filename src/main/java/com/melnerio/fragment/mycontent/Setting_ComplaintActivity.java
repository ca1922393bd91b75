/*
 * Collects complaint or suggestion text and submits it along with the stored user id, name and
 * phone. initView makes the header's right button visible and labels it as submit. On click it
 * checks that the text is non-empty before customermobileComplaintUpForC sends it. On status "100"
 * the screen opens SettingActivity and finishes itself; otherwise it toasts the server's message.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import org.apache.http.Header;
import org.json.JSONObject;

//投诉建议
public class Setting_ComplaintActivity extends BaseActivity{

	private EditText leave_message;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_complaint);
		setHeader(getResources().getString(R.string.setting_complaint), true);
		initView();
	}
	
	private void initView() {
		leave_message = (EditText)findViewById(R.id.leave_message);
		
		TextView header_right = (TextView)findViewById(R.id.header_right);
		header_right.setVisibility(View.VISIBLE);
		header_right.setText(getResources().getString(R.string.submit));
		header_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String leave_messageStr = leave_message.getText().toString();
				// Identity values are read from preferences at click time, so they reflect the
				// currently stored user. Only the message is validated, not these.
				String userId = PreferencesUtils.getInstance(Setting_ComplaintActivity.this).getUserId();
				String userName = PreferencesUtils.getInstance(Setting_ComplaintActivity.this).getName();
				String phone = PreferencesUtils.getInstance(Setting_ComplaintActivity.this).getPhone();
				// TextUtils.isEmpty rejects only zero-length text, so whitespace-only input passes
				// and is submitted.
				if(!TextUtils.isEmpty(leave_messageStr)){
					customermobileComplaintUpForC(leave_messageStr, userName, phone, userId);
				}else {
					Toast.makeText(Setting_ComplaintActivity.this, "请先填上您宝贵的意见和建议", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	private void customermobileComplaintUpForC(String content,String userName,String phone,String userId) {
		RequstClient.customermobileComplaintUpForC(content,userName,phone,userId, new CustomResponseHandler(
				Setting_ComplaintActivity.this, true) {
			
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (obj.getString("status").equals("100")) {
						// A new SettingActivity is started, then finish removes this screen from
						// the back stack.
						Intent intent = new Intent(Setting_ComplaintActivity.this, SettingActivity.class);
						startActivity(intent);
						Setting_ComplaintActivity.this.finish();
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(Setting_ComplaintActivity.this, msg, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Any parse failure, including a missing status or msg key, ends here without
					// feedback to the user.
					e.getMessage();
				}
			}
		});
	}

}
