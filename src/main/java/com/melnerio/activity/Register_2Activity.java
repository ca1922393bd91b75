/*
 * Runs the second step: shows the phone from the first screen, takes the typed code, and runs a
 * 60-second countdown on the resend button. The countdown, the resend flag and the stored code and
 * phone are fields shared by the TimerTask, the click handlers and the response handlers. Resend
 * is allowed only once the countdown reaches zero. A successful resend replaces the stored code
 * and phone and restarts the countdown. Next sends the typed code, the stored code and createDate
 * through RequstClient.register2 and, on status "100", opens Register_3Activity with the phone.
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

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

public class Register_2Activity extends BaseActivity {

	private EditText register2_editText_phone;
	private EditText register2_editText_verifi;
	private Button btn_verifi_resend;
	private Button btn_register2_next;
	private Timer timer;
	private TimerTask task;
	/**
	 * Drops by one each second; at 0 the timer stops and resend becomes true.
	 */
	private int recLen = 60;// 60秒倒计时
	private boolean resend = false;// 是否显示重新发送
	/**
	 * valNumber and telphone come from the intent and are replaced after each successful resend;
	 * createDate stays as received from the first screen.
	 */
	private String telphone, valNumber, createDate;
	/**
	 * Holds "reg" for sign-up or the empty tag for recovery, as set by Register_1Activity.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		telphone = getIntent().getStringExtra("telphone");
		valNumber = getIntent().getStringExtra("valNumber");
		createDate = getIntent().getStringExtra("createDate");
		type = getIntent().getStringExtra("type");
		setHeader(getResources().getString(R.string.account_verify_phone), true);
		init();
	}

	private void init() {
		register2_editText_phone = (EditText) findViewById(R.id.register2_editText_phone);
		register2_editText_verifi = (EditText) findViewById(R.id.register2_editText_verifi);
		btn_verifi_resend = (Button) findViewById(R.id.btn_verifi_resend);
		btn_register2_next = (Button) findViewById(R.id.btn_register2_next);
		register2_editText_phone.setText(telphone);
		resend = false;
		// 验证码倒计时
		task = new TimerTask() {
			public void run() {
				// The TimerTask runs on the Timer's own thread, so changes to the button text are
				// posted to the UI thread.
				runOnUiThread(new Runnable() { // UI thread
					@Override
					public void run() {
						recLen--;
						btn_verifi_resend.setText("重新发送(" + recLen + ")");
						// For example, the first tick, one second in, shows 59; the 60th tick,
						// about 60 seconds in, reaches 0, cancels the timer and replaces the
						// label.
						if (recLen < 1) {
							timer.cancel();
							btn_verifi_resend.setText("重新发送验证码");
							resend = true;
						}
					}
				});
			}
		};
		timer = new Timer();
		// Both the initial delay and the period are 1000 ms, so the first countdown update comes
		// one second after start.
		timer.schedule(task, 1000, 1000);

		// 重新发送验证码
		btn_verifi_resend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps during the countdown do nothing, because resend stays false until the timer
				// cancels itself.
				if (resend) {
					// Resends with the same tag the first screen used, so a recovery request stays
					// a recovery request.
					if (type.equals("reg")) {
						register1(telphone, "reg");
					} else {
						register1(telphone, "");
					}

				}
			}
		});

		// 设置密码
		btn_register2_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String verifi_code = register2_editText_verifi.getText().toString().trim();
				// Only emptiness is checked here; the typed code and the stored valNumber both go
				// to the server.
				if (!"".equals(verifi_code) && verifi_code != null) {
					register2(telphone, verifi_code, valNumber);
				} else {
					Toast.makeText(Register_2Activity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * valNumber is the typed code and valNumberOld the stored one, matching the call above;
	 * telphone is final so the handler can pass it on.
	 */
	private void register2(final String telphone, String valNumber, String valNumberOld) {
		RequstClient.register2(telphone, valNumber, valNumberOld, createDate, new CustomResponseHandler(
				Register_2Activity.this, true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				// status:是否执行成功，100：成功
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");
					if (status.equals("100")) {
						startActivity(new Intent(Register_2Activity.this, Register_3Activity.class).putExtra(
								"phone", telphone));
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(Register_2Activity.this, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}

	// 重新发送注册验证码
	private void register1(String phone, final String regType) {
		// Sends the telphone field rather than the phone parameter; the resend button passes that
		// same field, so both hold the same value.
		RequstClient.register1(telphone, regType, new CustomResponseHandler(Register_2Activity.this, true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);

				try {
					JSONObject obj = new JSONObject(content);
					// status:是否执行成功，100：成功
					String status = obj.getString("status");
					if (status.equals("100")) {
						Toast.makeText(Register_2Activity.this, "已重新发送验证码，请耐心等待", Toast.LENGTH_SHORT).show();
						valNumber = obj.getString("valNumber");// 验证码
						telphone = obj.getString("telphone");
						recLen = 60;
						btn_verifi_resend.setText("重新发送(" + recLen + ")");
						// A fresh Timer is required because a cancelled java.util.Timer cannot
						// schedule again; the old one has already cancelled itself, since resend
						// was true.
						timer = new Timer();
						resend = false;
						// 验证码倒计时
						task = new TimerTask() {
							public void run() {
								runOnUiThread(new Runnable() { // UI thread
									@Override
									public void run() {
										recLen--;
										btn_verifi_resend.setText("重新发送(" + recLen + ")");
										if (recLen < 1) {
											timer.cancel();
											btn_verifi_resend.setText("重新发送验证码");
											resend = true;
										}
									}
								});
							}
						};
						// The TimerTask is new as well, because a TimerTask can be scheduled only
						// once; it repeats the same countdown as init.
						timer.schedule(task, 1000, 1000);
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(Register_2Activity.this, msg, Toast.LENGTH_SHORT).show();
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
