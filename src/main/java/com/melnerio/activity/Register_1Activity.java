/*
 * Runs the first step of a phone-number flow that serves both sign-up and password recovery,
 * chosen by the "type" extra on the launching Intent. onCreate turns that extra into isRegister
 * before init runs, and init uses the flag to show or hide the agreement row and to choose how the
 * next button validates. A valid number goes to RequstClient.register1 tagged "reg" for sign-up or
 * an empty string for recovery. On status "100" with a non-empty code, the reply's code, phone and
 * creation date, plus that tag, go to Register_2Activity.
 */
package com.melnerio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import org.apache.http.Header;
import org.json.JSONObject;

public class Register_1Activity extends BaseActivity {

	private EditText register1_editText_phone;
	private Button btn_register1_next;
	// 用户协议按钮-判断是否选中
	private ImageView register_select_image;
	private TextView register_select_title;
	private LinearLayout register_select;
	private TextView register_userprotocol;
	// 标识如果是选中状态，则注册，如果未选中，则不能注册
	private boolean isSelect = true;
	private boolean isRegister = false;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register1);
		type = getIntent().getStringExtra("type");
		// The extra must be exactly one of these two strings; any other value leaves isRegister
		// false and sets no header.
		if (type.equals("注册")) {
			isRegister = true;
			setHeader(getResources().getString(R.string.register), true);
		} else if (type.equals("忘记密码")) {
			isRegister = false;
			setHeader("找回密码", true);
		}
		// init must run after isRegister is set, because it reads the flag to decide whether the
		// agreement row is visible.
		init();
	}

	private void init() {
		register1_editText_phone = (EditText) findViewById(R.id.register1_editText_phone);
		btn_register1_next = (Button) findViewById(R.id.btn_register1_next);
		btn_register1_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Trimmed so that leading or trailing spaces don't fail the pattern check below.
				final String phone = register1_editText_phone.getText().toString().trim();
				// 判断是注册验证码还是设置密码的验证码
				if (isRegister) {
					if (isSelect) {
						// 验证手机号是否合格
						if (!"".equals(phone) && phone != null) {
							String telRegex = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
							// String.matches needs the whole input to match, so only exactly 11
							// digits pass; input starting with 12, or with a twelfth digit, is
							// rejected.
							if (phone.matches(telRegex)) {

								// The tag "reg" marks a sign-up request; Register_2Activity tests
								// for this exact tag when it resends.
								register1(phone, "reg");
							} else {
								Toast.makeText(Register_1Activity.this, "输入的手机号格式不正确！", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(Register_1Activity.this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(Register_1Activity.this, "请先阅读引导美用户协议，并选中", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (!"".equals(phone) && phone != null) {
						String telRegex = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
						if (phone.matches(telRegex)) {
							// The empty tag marks password recovery and is passed on to the next
							// screen in the same way.
							register1(phone, "");
						} else {
							Toast.makeText(Register_1Activity.this, "输入的手机号格式不正确！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(Register_1Activity.this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		register_select = (LinearLayout) findViewById(R.id.register_select);

		// INVISIBLE hides the agreement row in recovery mode but keeps its space in the layout.
		if (isRegister) {
			register_select.setVisibility(View.VISIBLE);

		} else {
			register_select.setVisibility(View.INVISIBLE);
		}
		register_select_image = (ImageView) findViewById(R.id.register_select_image);
		register_select_title = (TextView) findViewById(R.id.register_select_title);
		register_userprotocol = (TextView) findViewById(R.id.register_userprotocol);

		// Each tap flips isSelect, which starts true, and swaps the image: select_selected while
		// accepted, select while not. Only the sign-up path of the next button checks the flag.
		register_select_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSelect) {
					isSelect = false;
					register_select_image.setBackgroundResource(R.drawable.select);
				} else {
					isSelect = true;
					register_select_image.setBackgroundResource(R.drawable.select_selected);
				}
			}
		});
		// The title toggles exactly like the image, so tapping either one updates the same flag.
		register_select_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isSelect) {
					isSelect = false;
					register_select_image.setBackgroundResource(R.drawable.select);
				} else {
					isSelect = true;
					register_select_image.setBackgroundResource(R.drawable.select_selected);
				}
			}
		});
		// Opens the agreement text; reading it does not change isSelect.
		register_userprotocol.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Register_1Activity.this, Register_UserProtocolActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * regType is final so the anonymous handler can forward it as the "type" extra on success.
	 */
	private void register1(String telphone, final String regType) {
		RequstClient.register1(telphone, regType, new CustomResponseHandler(Register_1Activity.this, true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);

				try {
					// getString throws if status, valNumber, telphone, createDate or msg is
					// absent; control then jumps to the catch and the screen stays as it is.
					JSONObject obj = new JSONObject(content);
					// status:是否执行成功，100：成功
					String status = obj.getString("status");
					if (status.equals("100")) {
						String valNumber = obj.getString("valNumber");// 验证码
						// The phone and date are taken from the reply, not the typed text, and
						// Register_2Activity later sends this date back with the code check.
						String telphone = obj.getString("telphone");
						String createDate = obj.getString("createDate");
						// 验证码是否为空
						if (!"".equals(valNumber) && valNumber != null) {
							Intent intent = new Intent(Register_1Activity.this, Register_2Activity.class);
							intent.putExtra("type", regType);
							intent.putExtra("valNumber", valNumber);
							intent.putExtra("telphone", telphone);
							intent.putExtra("createDate", createDate);
							startActivity(intent);
						} else {
							// A success status with an empty code ends here and shows the server's
							// msg instead of moving on.
							String msg = obj.getString("msg");
							Toast.makeText(Register_1Activity.this, msg, Toast.LENGTH_LONG).show();
						}
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(Register_1Activity.this, msg, Toast.LENGTH_LONG).show();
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
