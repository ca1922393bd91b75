/*
 * Shows the installed app version, lets the user ask the server whether a newer build exists, and
 * opens the user-protocol screen. onCreate sets the layout and header, then calls initView, which
 * reads the version once into a field and wires both buttons. The update button passes that field
 * to getAPKVersionData. Its response handler shows a confirm dialog, and on a yes answer it starts
 * UpdateService with the download URL and the app name.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.Register_UserProtocolActivity;
import com.melnerio.activity.updata_version.UpdateService;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;
import com.melnerio.wight.MyDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Setting_AboutActivity extends BaseActivity {
	
	private TextView setting_about_version;

	private TextView setting_about_update;

	private TextView setting_about_bottom;

	
	// 软件的版本号
	private String version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_about);
		setHeader(getResources().getString(R.string.setting_about), true);
		initView();
	}

	private void initView() {
		// 获取版本号
		try {
			// If getVersionName throws, version stays null, the label below reads "vnull", and the
			// update check is still sent with null.
			version = Utils.getVersionName(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setting_about_version = (TextView) findViewById(R.id.tv_version);
		setting_about_version.setText("v" + version);
		
		setting_about_update = (TextView) findViewById(R.id.setting_about_update);
		setting_about_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Reads the field at click time, so it uses whatever initView managed to load.
				getAPKVersionData(version);
			}
		});
		
		setting_about_bottom = (TextView)findViewById(R.id.setting_about_bottom);
		setting_about_bottom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Setting_AboutActivity.this,Register_UserProtocolActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 访问更新接口
	 * 
	 * @param version 客户端版本号
	 */
	private void getAPKVersionData(String version) {
		RequstClient.mobileVersionCheckForC(version, new CustomResponseHandler(Setting_AboutActivity.this, true) {

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// Status "100" is the only success code handled, and any other status shows
					// the server's msg. A missing key makes getString throw JSONException, which
					// is only printed, so the user sees nothing.
					if (obj.getString("status").equals("100")) {
						// With status "100" and an empty URL, no dialog appears and the user gets
						// no feedback.
						if (!TextUtils.isEmpty(obj.getString("URL"))) {
							// Declared final so the dialog listener below can capture it.
							final String URL = obj.getString("URL");
							MyDialog loDialog = new MyDialog(Setting_AboutActivity.this,
									"发现新版本", "亲:发现新的版本,建议更新共享更多功能", "否", "是");
							loDialog.show();
							loDialog.setOnclickListenr(new MyDialog.OnclickListenr() {
								@Override
								public void onClick(boolean is) {
								// Only a true result starts the download service; a false result
								// does nothing here.
								if (is){
									Intent intent = new Intent(Setting_AboutActivity.this,UpdateService.class);
									intent.putExtra("DownloadURL", URL);
									// apkName carries the app's display name, read from string
									// resources.
									intent.putExtra("apkName", getResources().getString(R.string.app_name));
									Setting_AboutActivity.this.startService(intent);
									}
								}
							});

						}
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(Setting_AboutActivity.this, msg, Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}


}
