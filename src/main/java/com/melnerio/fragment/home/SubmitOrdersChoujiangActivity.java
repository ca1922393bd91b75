/*
 * Prize-claim version of the order screen: it loads a won item and the user's saved recipient,
 * lets the user change the address, and submits the claim with the quantity fixed at "1". onCreate
 * binds the views in initView, then getDate fetches data whose callback fills the item name and
 * the recipient fields address_id, update_userName, update_phone, update_address and url. onResume
 * replaces the recipient from PreferencesUtils when AppContext.isUpdateAddress is set. The confirm
 * button runs checkout and then commodityExchange, which on status "100" opens DuiHuanCGActivity
 * with url.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ExchangeInitBean;
import com.melnerio.fragment.mycontent.MyInformation_UpdateAddressActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class SubmitOrdersChoujiangActivity extends BaseActivity {
	private Button SubmitOrders_choujiang_sure;
	private TextView SubmitOrders_Name,change_Address_name,change_Address_phone,change_Address_address,no_change_Address;
	/**
	 * Recipient fields shared by getDate, onResume, checkout and commodityExchange. address_id is
	 * passed to the address list, and url to the success screen.
	 */
	private String commodityId,update_userName,update_phone,update_address,update_code,url,address_id;
	private LinearLayout change_Address_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_choujiang_orders);
		commodityId = getIntent().getStringExtra("commodityId");
		setHeader("兑奖", true);
		initView();
		// getDate must follow initView because its callback writes into the views bound there.
		getDate();
	}

	@Override
	public void onResume() {
		// The flag is cleared first, so each stored recipient is applied once. It overrides what
		// getDate loaded and shows the recipient block.
		if (AppContext.isUpdateAddress) {
			AppContext.isUpdateAddress = false;
			PreferencesUtils pre = PreferencesUtils.getInstance(this);
			change_Address_layout.setVisibility(View.VISIBLE);
			no_change_Address.setVisibility(View.GONE);
			change_Address_name.setText(pre.getMallName());
			change_Address_phone.setText(pre.getMallPhone());
			change_Address_address.setText(pre.getMallAddress());
			address_id = pre.getMallId();
			update_userName = pre.getMallName();
			update_phone = pre.getMallPhone();
			update_address = pre.getMallAddress();
		}
		super.onResume();
	}

	private void initView() {
		SubmitOrders_Name = (TextView) findViewById(R.id.SubmitOrders_Name);
		SubmitOrders_choujiang_sure = (Button) findViewById(R.id.SubmitOrders_choujiang_sure);
		change_Address_name = (TextView) findViewById(R.id.change_Address_name);
		change_Address_phone = (TextView) findViewById(R.id.change_Address_phone);
		change_Address_address = (TextView) findViewById(R.id.change_Address_address);
		change_Address_layout = (LinearLayout) findViewById(R.id.change_Address_layout);
		no_change_Address = (TextView) findViewById(R.id.no_change_Address);
		RelativeLayout change_Address = (RelativeLayout) findViewById(R.id.change_Address);
		// Opens the address editor if no name is shown yet, and otherwise the address list with
		// the current address_id. Both get this class's name as fromActivity.
		change_Address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String address_name = change_Address_name.getText().toString().trim();
				// An empty trimmed name means neither getDate nor onResume has put a recipient on
				// screen.
				if ("".equals(address_name)||address_name==null) {
					Intent intent = new Intent(SubmitOrdersChoujiangActivity.this,MyInformation_UpdateAddressActivity.class);
					intent.putExtra("fromActivity", "SubmitOrdersChoujiangActivity");
					startActivity(intent);
				} else {
					Intent intent = new Intent(SubmitOrdersChoujiangActivity.this,IntegralMall_AddressListActivity.class);
					intent.putExtra("fromActivity", "SubmitOrdersChoujiangActivity");
					if (!"".equals(address_name)&&address_name!=null) {
						intent.putExtra("address_id", address_id);
					}
					startActivity(intent);
				}
			}
		});
		SubmitOrders_choujiang_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (checkout()) {
					commodityExchange();
				}
			}
		});
	}

	/**
	 * Fetches the prize through customerScoreDraw_lijiduihuang and parses it into the same
	 * ExchangeInitBean the points order uses. Only the name and the recipient are used; no score
	 * price is shown.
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
						Toast.makeText(SubmitOrdersChoujiangActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						ExchangeInitBean exchangeInit = new Gson().fromJson(content,
								ExchangeInitBean.class);
						ExchangeInitBean.ExchangeInitInfo info = exchangeInit.getData();
						// A null data block leaves the screen and fields untouched, so checkout
						// stops on the still-null name until a recipient is set.
						if (info != null) {
							SubmitOrders_Name.setText(info.getNAME());
							// A null ADDRESS hides the recipient block, and the update_address
							// copied below stays null, so checkout rejects the claim until an
							// address is picked.
							if (info.getADDRESS() != null) {
								change_Address_layout.setVisibility(View.VISIBLE);
								no_change_Address.setVisibility(View.GONE);
								change_Address_name.setText(info.getUSERNAME());
								change_Address_phone.setText(info.getUSERPHONE());
								change_Address_address.setText(info.getADDRESS());
							} else {
								change_Address_layout.setVisibility(View.GONE);
								no_change_Address.setVisibility(View.VISIBLE);
							}
							address_id = info.getAddressID();
							update_userName = info.getUSERNAME();
							update_phone = info.getUSERPHONE();
							update_address = info.getADDRESS();
							url = info.getURL();
						}
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		};
		RequstClient.customerScoreDraw_lijiduihuang(commodityId,userID,baseJsonHttpResponseHandler);
	}
	
	/**
	 * Submits the claim through customerScoreDraw_querenduihuan with the quantity fixed at "1" and
	 * the recipient fields. Status "100" opens DuiHuanCGActivity with the url from getDate; other
	 * statuses toast msg, and parse failures are dropped.
	 */
	private void commodityExchange() {
		// 抽奖提交订单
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
						Toast.makeText(SubmitOrdersChoujiangActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						SubmitOrdersChoujiangActivity.this.startActivity(new Intent(
								SubmitOrdersChoujiangActivity.this,
								DuiHuanCGActivity.class).putExtra("url", url));
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		};
		RequstClient.customerScoreDraw_querenduihuan(commodityId, userID, "1",update_userName,update_address,update_phone, baseJsonHttpResponseHandler);
	}
	
	/**
	 * Same checks as the points order without the quantity: name, then address, then phone. The
	 * first one that is empty or null shows a toast and makes the method return false.
	 */
	private boolean checkout(){
		boolean isSuccess = false;
		 if ("".equals(update_userName)||update_userName==null) {
			Toast.makeText(SubmitOrdersChoujiangActivity.this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
		}else if ("".equals(update_address)||update_address==null) {
			Toast.makeText(SubmitOrdersChoujiangActivity.this, "地址不能为空！", Toast.LENGTH_SHORT).show();
		}else if ("".equals(update_phone)||update_phone==null) {
			Toast.makeText(SubmitOrdersChoujiangActivity.this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
		}else {
			isSuccess = true;
		}
		return isSuccess;
	}
}
