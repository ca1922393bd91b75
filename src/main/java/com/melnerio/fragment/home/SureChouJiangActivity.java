/*
 * Shows a draw item's name, score price and remark before the user confirms a draw. onCreate binds
 * the three text views, wires the confirm button and calls getDate. getDate requests the item
 * through customerScoreDraw_lijichoujiang and fills the views when status is "100". The button
 * only opens ChouJiangSuccessActivity with commodityId; no request is sent on click.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ExchangeInitBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class SureChouJiangActivity extends BaseActivity {

	private TextView gift_details_contentName,gift_details_contentNum,gift_details_title_01_content;
	private String commodityId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sure_choujiang);
		commodityId = getIntent().getStringExtra("commodityId");
		setHeader("确认抽奖", true);
		initTextView();
		initButtom();
		getDate();
	}

	private void initTextView() {
		gift_details_contentName = (TextView) findViewById(R.id.shop_name);
		gift_details_contentNum = (TextView) findViewById(R.id.shop_jifenNum);
		gift_details_title_01_content = (TextView) findViewById(R.id.gift_Details_choujiang);
	}

	private void initButtom() {
		Button mButton = (Button) findViewById(R.id.sure_choujiang);
		// The click does not wait for getDate, so the next screen can open before the details have
		// loaded; it carries only commodityId.
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SureChouJiangActivity.this,ChouJiangSuccessActivity.class);
				intent.putExtra("commodityId", commodityId);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Other statuses toast msg, and a null data block or any parse failure leaves the views empty.
	 * Example: SCORE_PRICE 50 shows as 50积分.
	 */
	private void getDate() {
		PreferencesUtils pre = PreferencesUtils.getInstance(this);
		String userID = pre.getUserId();
		CustomResponseHandler baseJsonHttpResponseHandler = new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					String status = obj.getString("status");
					if (!status.equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(SureChouJiangActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						ExchangeInitBean exchangeInit = new Gson().fromJson(content,
								ExchangeInitBean.class);
						ExchangeInitBean.ExchangeInitInfo info = exchangeInit.getData();
						if (info != null) {
							gift_details_contentName.setText(info.getNAME());
							gift_details_contentNum.setText(info.getSCORE_PRICE() +"积分");
							gift_details_title_01_content.setText(info.getREMARK());
						}
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		};
		RequstClient.customerScoreDraw_lijichoujiang(commodityId,userID,baseJsonHttpResponseHandler);
	}
}
