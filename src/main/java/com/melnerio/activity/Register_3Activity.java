/*
 * Runs the final step: takes the phone passed by Register_2Activity, checks that a password was
 * typed, and sends both with RequstClient.register3. On status "100" it opens Login_2Activity and
 * names this screen in the "fromActivity" extra; other replies show the server's msg as a long
 * toast.
 */
package com.melnerio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import org.apache.http.Header;
import org.json.JSONObject;

public class Register_3Activity extends BaseActivity {

	private EditText register3_editText_pass;
	private Button btn_register3_submit;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register3);
		setHeader("设置密码", true);
		init();
	}

	private void init() {
		// Read before the listener below is attached, so every submit uses the phone from the
		// previous screen.
		phone = getIntent().getStringExtra("phone");
		register3_editText_pass = (EditText) findViewById(R.id.register3_editText_pass);
		btn_register3_submit = (Button) findViewById(R.id.btn_register3_submit);
		btn_register3_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so a password made only of spaces counts as empty and surrounding
				// spaces are never sent.
				final String pass = register3_editText_pass.getText().toString().trim();
				if (!"".equals(pass) && pass != null) {
					register3(phone, pass);
				} else {
					Toast.makeText(Register_3Activity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void register3(String telphone, String passw) {
		RequstClient.register3(telphone, passw, new CustomResponseHandler(Register_3Activity.this, true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);

				try {
					// A missing key or a body that isn't JSON goes to the catch, which leaves the
					// screen unchanged and shows no message.
					JSONObject obj = new JSONObject(content);
					// status:是否执行成功，100：成功
					String status = obj.getString("status");
					if (status.equals("100")) {
						// 密码设置成功
						Intent intent = new Intent(Register_3Activity.this, Login_2Activity.class);
						intent.putExtra("fromActivity", "Register_3Activity");
						startActivity(intent);
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(Register_3Activity.this, msg, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
