/*
 * Second step of the bound-phone flow: it shows the new-phone layout with its header and looks up
 * the phone field, code field, resend button and next button.
 */
package com.melnerio.fragment.mycontent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

/**
 * 绑定新手机
 */
public class Account_BoundPhone2Activity extends BaseActivity {
	private EditText editText_bountphone_phone, editText_bountphone_verifi;
	private Button btn_bountphone_resend, btn_bountphone_next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_boundphone2);
		setHeader(getResources().getString(R.string.account_modify_binding),
				true);
		initView();
	}

	/**
	 * Runs after setContentView so the ids resolve inside activity_account_boundphone2; the fields
	 * share names and ids with those of the first step but belong to this layout.
	 */
	private void initView() {
		editText_bountphone_phone = (EditText) findViewById(R.id.editText_bountphone_phone);
		editText_bountphone_verifi = (EditText) findViewById(R.id.editText_bountphone_verifi);
		btn_bountphone_resend = (Button) findViewById(R.id.btn_bountphone_resend);
		btn_bountphone_next = (Button) findViewById(R.id.btn_bountphone_next);
		// Clicks on the next button reach this listener, which starts no screen and sends no
		// request.
		btn_bountphone_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				;
			}
		});
	}

}
