/*
 * Lets the user pick a payment method. Tapping the in-store payment row sends RESULT_OK back to
 * the calling activity with the "payType" extra set to the in-store label, then closes through
 * back().
 */
package com.melnerio.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

public class SelectPayActivity extends BaseActivity {

	private RelativeLayout daodianzhifu_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectpay);
		setHeader("选择支付方式", true);
		init();
	}

	private void init() {
		daodianzhifu_layout = (RelativeLayout) findViewById(R.id.daodianzhifu_layout);
		daodianzhifu_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectPayActivity.this, MakeAppointmentActivity.class);
				intent.putExtra("payType", "到店支付");
				// The result goes to the activity that started this one for a result, so the
				// component named on the intent only carries the extra and launches nothing.
				setResult(RESULT_OK, intent);
				back();
			}
		});
	}
}
