/*
 * Lets the user change their password: the submit button reads the three password fields, checks
 * them locally, and only then sends the old password, the new password and the stored token
 * through RequstClient.updataPW. The reply is JSON; status "100" shows a success toast and leaves
 * the screen through back(), and any other status shows the server's msg. The three String fields
 * are overwritten on each submit click.
 */
package com.melnerio.fragment.mycontent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 修改密码
 * 
 */
public class Account_UpdatePassActivity extends BaseActivity {
	private Button account_updatepass_submit;
	private EditText account_input_now_pass, account_input_new_pass,
			account_input_repeat_pass;
	private String oldPW;// 账户当前密码
	private String newPW;// 新密码
	private String next_newPW;// 重复新密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_updatepass);
		setHeader(getResources().getString(R.string.account_update_pass), true);
		initView();
	}

	private void initView() {
		account_updatepass_submit = (Button) findViewById(R.id.account_updatepass_submit);
		account_input_now_pass = (EditText) findViewById(R.id.account_input_now_pass);
		account_input_new_pass = (EditText) findViewById(R.id.account_input_new_pass);
		account_input_repeat_pass = (EditText) findViewById(R.id.account_input_repeat_pass);

		account_updatepass_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				oldPW = account_input_now_pass.getText().toString();
				newPW = account_input_new_pass.getText().toString();
				next_newPW = account_input_repeat_pass.getText().toString();
				// Checks run in order and only the first failing one shows a toast: empty field,
				// then a mismatch between the two new entries, then new equal to old. E.g. old
				// "a", new "b", repeat "c" fails the second check; old "a" with new and repeat
				// both "a" fails the third.
				if (TextUtils.isEmpty(oldPW) || TextUtils.isEmpty(newPW)
						|| TextUtils.isEmpty(next_newPW)) {
					Toast.makeText(Account_UpdatePassActivity.this, "密码不能为空",
							Toast.LENGTH_LONG).show();
				} else if (!newPW.equals(next_newPW)) {
					Toast.makeText(Account_UpdatePassActivity.this,
							"输入的两次新密码不一致", Toast.LENGTH_LONG).show();
				} else if (newPW.equals(oldPW)) {
					Toast.makeText(Account_UpdatePassActivity.this,
							"输入的新密码和旧密码一致", Toast.LENGTH_LONG).show();
				} else {
					// 输入无误 提交请求
					String token = PreferencesUtils.getInstance(
							Account_UpdatePassActivity.this).getToken();
					updataPassWord(oldPW, newPW, token);

				}
			}
		});
	}

	/**
	 * 修改密码请求
	 */

	private void updataPassWord(String oldPW, String newPW, String token) {
		// The handler is built with this activity and true, and onSuccess calls super first, so
		// the base handler's own handling runs before the body is parsed.
		RequstClient.updataPW(oldPW, newPW, token,
				new CustomResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							// Status is compared as the string "100", so any other value such as
							// "101" counts as failure; a missing status or msg key throws
							// JSONException, which the catch absorbs, so no toast is shown.
							if (!obj.getString("status").equals("100")) {
								String msg = obj.getString("msg");
								Toast.makeText(Account_UpdatePassActivity.this, msg, Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(Account_UpdatePassActivity.this,
										"修改密码成功", Toast.LENGTH_SHORT).show();
								// back() from BaseActivity is reached only on success, so on
								// failure the user stays here with the fields still filled.
								back();
							}

						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}
}
