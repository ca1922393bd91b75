/*
 * Shows the wallet screen, whose two rows open the points screen (MyWallet_IntegralActivity) and
 * the coupon screen (MyWallet_PreferentialActivity); it loads no data itself.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
	private RelativeLayout mywallet_integral, mywallet_preferential;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up the two rows.
		setContentView(R.layout.activity_mywallet);
		setHeader(getResources().getString(R.string.my_wallet), true);
		initView();
	}

	private void initView() {
		mywallet_integral = (RelativeLayout) findViewById(R.id.mywallet_integral);
		mywallet_preferential = (RelativeLayout) findViewById(R.id.mywallet_preferential);

		
		// 点击进入我的积分界面
		mywallet_integral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyWalletActivity.this,
						MyWallet_IntegralActivity.class);
				startActivity(intent);
			}
		});

		// 点击进入我的优惠券界面
		mywallet_preferential.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyWalletActivity.this,
						MyWallet_PreferentialActivity.class);
				startActivity(intent);
			}
		});
	}

}
