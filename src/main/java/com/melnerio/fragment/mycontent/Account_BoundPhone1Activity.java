/*
 * First step of changing the bound phone: it shows phone and code fields and a resend button, and
 * the next button opens Account_BoundPhone2Activity. Only the next button gets a listener, and it
 * starts the second step without reading either field or passing any extras.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

/**
 * 验证绑定手机
 */
public class Account_BoundPhone1Activity extends BaseActivity {
	private EditText editText_bountphone_phone, editText_bountphone_verifi;
	private Button btn_bountphone_resend, btn_bountphone_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_boundphone1);
		setHeader(getResources().getString(R.string.account_verify_phone), true);
		initView();
	}

	/**
	 * Runs after setContentView, so findViewById finds the views in activity_account_boundphone1;
	 * the same ids are looked up again by the second step in its own layout.
	 */
	private void initView() {
		editText_bountphone_phone = (EditText) findViewById(R.id.editText_bountphone_phone);
		editText_bountphone_verifi = (EditText) findViewById(R.id.editText_bountphone_verifi);
		btn_bountphone_resend = (Button) findViewById(R.id.btn_bountphone_resend);
		btn_bountphone_next = (Button) findViewById(R.id.btn_bountphone_next);

		btn_bountphone_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Account_BoundPhone1Activity.this,
						Account_BoundPhone2Activity.class);
				startActivity(intent);
			}
		});
	}
}
