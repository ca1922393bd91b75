/*
 * Shows the settings screen: rows that open the privacy, complaint and about screens, a toggle
 * bound to the static AppContext.isStartBeauty flag, and a logout button. Logout is offered only
 * when a stored token exists. After the user confirms in a MyDialog, the token is sent to the
 * server. Only a status-100 reply clears the local login, resets the selected location, raises
 * AppContext.isLogout and opens the login screen.
 */
package com.melnerio.fragment.mycontent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.MyDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

	private RelativeLayout setting_privacy;// 隐私设置
	private RelativeLayout setting_complaint;// 投诉建议
	private RelativeLayout setting_about;// 关于
	private Button setting_logout;// 退出
	private ToggleButton tb_start;// 开关
	private Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		setHeader(getResources().getString(R.string.setting), true);

		initView();
	}

	/**
	 * 初始化各个组件
	 */
	private void initView() {
		setting_privacy = (RelativeLayout) findViewById(R.id.setting_privacy);
		setting_complaint = (RelativeLayout) findViewById(R.id.setting_complaint);
		setting_about = (RelativeLayout) findViewById(R.id.setting_about);
		setting_logout = (Button) findViewById(R.id.setting_logout);
		tb_start = (ToggleButton) findViewById(R.id.splitbutton);

		// The toggle starts from the app-wide flag and each change writes straight back to it, so
		// code reading isStartBeauty sees the new value without a save step.
		if (AppContext.isStartBeauty == true) {
			tb_start.setChecked(true);
		} else {
			tb_start.setChecked(false);
		}
		tb_start.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked == true) {
					AppContext.isStartBeauty = true;
				} else {
					AppContext.isStartBeauty = false;
				}
			}
		});

		// 隐私设置
		setting_privacy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this,
						Setting_PrivacyActivity.class);
				startActivity(intent);
			}
		});

		// 投诉建议
		setting_complaint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this,
						Setting_ComplaintActivity.class);
				startActivity(intent);
			}
		});

		// 关于
		setting_about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this,
						Setting_AboutActivity.class);
				startActivity(intent);
			}
		});

		// 注销
		setting_logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MyDialog myDialog = new MyDialog(SettingActivity.this, "",
						"你确定要退出？", "否", "是");

				myDialog.show();

				myDialog.setOnclickListenr(new MyDialog.OnclickListenr() {

					@Override
					public void onClick(boolean is) {
						// Only a true result from the dialog sends the logout request; a false
						// result does nothing here.
						if (is == true) {

							// The token is read at confirm time, not reused from initView, so the
							// value stored at that moment is sent.
							String token = PreferencesUtils.getInstance(
									SettingActivity.this).getToken();
							settingOutLogin(token);
						}
					}
				});
			}
		});

		/**
		 * 判断用户是否登录，如果未登录，就隐藏退出按钮；如果已登录，就显示退出按钮，点击之后就退出。
		 */
		PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(this);
		String token = preferencesUtils.getToken();
		// "".equals(null) is false, so the null check still runs. A missing or empty token hides
		// the button, and INVISIBLE keeps its space in the layout.
		if ("".equals(token) || token == null) {
			setting_logout.setVisibility(View.INVISIBLE);
		} else {
			setting_logout.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * 退出
	 */
	private void settingOutLogin(String token) {
		RequstClient.outLogin(token, new CustomResponseHandler(this, true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);

				try {
					JSONObject obj = new JSONObject(content);
					// Only status 100 counts as a successful logout; any other reply leaves the
					// stored login in place and shows the server's msg.
					if (obj.getString("status").equals("100")) {
						// 退出成功，把可以唯一表示用户是否登录的标识清除
						PreferencesUtils preferencesUtils = PreferencesUtils
								.getInstance(SettingActivity.this);
						// Clears the stored login, so later getToken calls here, such as initView
						// on this screen's next creation, hide the logout button.
						preferencesUtils.removeLogin();
						
						AppContext app = AppContext.getInstance();
						// The selected city and coordinates are set back from the city, lat and
						// lng fields, so any city picked earlier is replaced by those values.
						app.selectcity_city = app.city;
						app.selectcity_lat = app.lat;
						app.selectcity_lng = app.lng;

						AppContext.isLogout = true;

						Intent intent = new Intent(SettingActivity.this,
								Login_2Activity.class);
						// The extra names this screen as the one that opened Login_2Activity.
						intent.putExtra("fromActivity", "SettingActivity");
						startActivity(intent);
						
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(SettingActivity.this, msg,
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}

		});
	}
}
