/*
 * Shows the account screen: the user name stored in PreferencesUtils is written into a text view,
 * and two rows open the phone-verification screen and the change-password screen. onCreate sets
 * the layout before initView, because initView looks up every view in it.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.util.PreferencesUtils;

/**
 * 账户安全
 */
public class AccountSafetyActivity extends BaseActivity {
	private RelativeLayout account_login_phone, account_login_pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountsafety);
		setHeader(getResources().getString(R.string.my_account), true);
		initView();
	}

	private void initView() {
		// The name is read once when the screen is built, so a name changed elsewhere shows only
		// after the activity is recreated.
		String userName = PreferencesUtils.getInstance(this).getName();
		TextView user_name = (TextView) findViewById(R.id.user_name);
		user_name.setText(userName);
		account_login_phone = (RelativeLayout) findViewById(R.id.account_login_phone);
		account_login_pass = (RelativeLayout) findViewById(R.id.account_login_pass);
		// Each row only starts its target activity with no extras, so those screens depend on
		// nothing passed from here.
		account_login_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountSafetyActivity.this,
						Account_BoundPhone1Activity.class);
				startActivity(intent);
			}
		});

		account_login_pass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountSafetyActivity.this,
						Account_UpdatePassActivity.class);
				startActivity(intent);
			}
		});

	}
}
