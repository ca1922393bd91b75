/*
 * Shows a points-mall item's name, unit score price and total, lets the user pick a quantity and a
 * delivery address, and submits the exchange. onCreate binds the views in initButton and then
 * calls getDate. getDate's response fills the price, the total and the recipient fields
 * address_id, update_userName, update_phone, update_address and url. onResume replaces the
 * recipient from PreferencesUtils when AppContext.isUpdateAddress is set, and onActivityResult can
 * replace it from a result Intent. The confirm button runs checkout on those fields; if it passes,
 * commodityExchange sends them with prize_num and, on status "100", opens DuiHuanCGActivity with
 * the url kept from getDate.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.melnerio.wight.AddAndSubView;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONObject;

public class SubmitOrdersActivity extends BaseActivity {
	private TextView 	prize_score,prize_Name,all_score,change_Address_name,change_Address_phone,
						change_Address_address,no_change_Address;
	private LinearLayout change_Address_layout;
	/**
	 * Quantity sent with the order; it starts at 1 and is changed only by the quantity widget's
	 * listener.
	 */
	private int prize_num = 1;
	private Button SubmitOrders_sure;
	/**
	 * Recipient and order state: getDate, onResume and onActivityResult write it, and checkout and
	 * commodityExchange read it. address_id is passed to the address list, and url to the success
	 * screen.
	 */
	private String commodityId,update_userName,update_phone,update_address,update_code,url,address_id;
	/**
	 * Parsed data from the last successful getDate response; null until then.
	 */
	private ExchangeInitBean.ExchangeInitInfo info;
	private static final int UPDATEADDRESS = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_orders);
		setHeader("提交订单", true);
		commodityId = getIntent().getStringExtra("commodityId");
//		按键初始化
		initButton();
		// getDate runs after initButton because its callback writes into the views that initButton
		// looks up.
		getDate();
	}

	@Override
	public void onResume() {
		// The flag is cleared before the stored recipient is applied, so each setting is applied
		// once. The PreferencesUtils mall fields then replace what getDate loaded, including the
		// address_id that the address list later receives.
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

	private void initButton() {
		LinearLayout addandsub = (LinearLayout) findViewById(R.id.addandsub);
		// The container is emptied before a new AddAndSubView is added, so it never holds more
		// than one quantity widget.
		addandsub.removeAllViews();
		AddAndSubView addAndSubView = new AddAndSubView(this, 1);
		addandsub.addView(addAndSubView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {

			@Override
			public void onNumChange(View view, int num) {
				prize_num = num;
				// Total is rebuilt from the unit price text, e.g. "30积分" becomes 30, then times 3
				// gives "90积分". Before getDate fills the text it holds no number, and the total
				// is left for getDate to set.
				try {
					BigDecimal score = new BigDecimal(prize_score.getText().toString().trim().replace("积分", "").trim());
					all_score.setText(score.multiply(new BigDecimal(num)).toPlainString()+"积分");
				} catch (NumberFormatException e) {
					e.getMessage();
				}
			}
		});
		all_score = (TextView) findViewById(R.id.all_score);
		SubmitOrders_sure = (Button) findViewById(R.id.SubmitOrders_sure);
		change_Address_name = (TextView) findViewById(R.id.change_Address_name);
		change_Address_phone = (TextView) findViewById(R.id.change_Address_phone);
		change_Address_address = (TextView) findViewById(R.id.change_Address_address);
		change_Address_layout = (LinearLayout) findViewById(R.id.change_Address_layout);
		no_change_Address = (TextView) findViewById(R.id.no_change_Address);
		prize_Name = (TextView) findViewById(R.id.SubmitOrders_Name);
		prize_score = (TextView) findViewById(R.id.one_score);
		RelativeLayout change_Address = (RelativeLayout) findViewById(R.id.change_Address);
		// The address row opens the address editor when no name is shown, and otherwise the
		// address list with the current address_id. Both get this class's name as fromActivity.
		change_Address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String address_name = change_Address_name.getText().toString().trim();
				// The trimmed name text stays empty until getDate finds an ADDRESS or onResume or
				// onActivityResult fills in a recipient. So an empty name means no address has
				// been chosen yet.
				if ("".equals(address_name)||address_name==null) {
					Intent intent = new Intent(SubmitOrdersActivity.this,MyInformation_UpdateAddressActivity.class);
					intent.putExtra("fromActivity", "SubmitOrdersActivity");
					startActivity(intent);
				} else {
					Intent intent = new Intent(SubmitOrdersActivity.this,IntegralMall_AddressListActivity.class);
					intent.putExtra("fromActivity", "SubmitOrdersActivity");
					if (!"".equals(address_name)&&address_name!=null) {
						intent.putExtra("address_id", address_id);
					}
					startActivity(intent);
				}
			}
		});
		SubmitOrders_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (checkout()) {
					commodityExchange();
				}
			}
		});
	}
	
	/**
	 * Checks quantity, then name, then address, then phone. It toasts a message for the first one
	 * that is empty or null and returns false, and returns true only when all four pass. Example:
	 * with prize_num 2, a name set and update_address null, it shows the address message and
	 * returns false, even if the phone is also empty.
	 */
	private boolean checkout(){
		boolean isSuccess = false;
		if ("".equals(prize_num)||prize_num==0) {
			Toast.makeText(SubmitOrdersActivity.this, "数量不能为空！", Toast.LENGTH_SHORT).show();
		}else if ("".equals(update_userName)||update_userName==null) {
			Toast.makeText(SubmitOrdersActivity.this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
		}else if ("".equals(update_address)||update_address==null) {
			Toast.makeText(SubmitOrdersActivity.this, "地址不能为空！", Toast.LENGTH_SHORT).show();
		}else if ("".equals(update_phone)||update_phone==null) {
			Toast.makeText(SubmitOrdersActivity.this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
		}else {
			isSuccess = true;
		}
		return isSuccess;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case UPDATEADDRESS:
				update_userName = data.getStringExtra("update_userName");
				update_phone = data.getStringExtra("update_phone");
				update_address = data.getStringExtra("update_address");
				update_code = data.getStringExtra("uodate_code");
				change_Address_name.setText(update_userName);
				change_Address_phone.setText(update_phone);
				change_Address_address.setText(update_address);
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Requests exchange data for commodityId and the stored user id. The callback fills the screen
	 * and the order fields only when status is "100", and otherwise toasts the server's msg. Any
	 * parse failure or missing key is swallowed, and the screen stays as it was.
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
						Toast.makeText(SubmitOrdersActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						ExchangeInitBean exchangeInit = new Gson().fromJson(content,
								ExchangeInitBean.class);
						info = exchangeInit.getData();
						prize_Name.setText(info.getNAME());
						// Both texts start at the unit price because the quantity starts at 1. For
						// example, SCORE_PRICE 30 shows 30积分 for both the unit price and the
						// total.
						prize_score.setText(info.getSCORE_PRICE()+"积分");
						all_score.setText(info.getSCORE_PRICE()+"积分");
						// A null ADDRESS shows the no-address prompt instead of the recipient
						// block. The fields below are still copied, so update_address stays null
						// and checkout blocks submission until an address is chosen.
						if (info.getADDRESS()!=null) {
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
				} catch (Exception e) {
					e.getMessage();
				}
			}
		};
		RequstClient.exchangeInit(commodityId,userID,baseJsonHttpResponseHandler);
	}

	/**
	 * Sends commodityId, the user id, prize_num as a string and the recipient name, address and
	 * phone, in that order. Status "100" opens DuiHuanCGActivity with url; any other status toasts
	 * msg, and parse failures are dropped.
	 */
	private void commodityExchange() {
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
						Toast.makeText(SubmitOrdersActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						SubmitOrdersActivity.this.startActivity(new Intent(
								SubmitOrdersActivity.this,
								DuiHuanCGActivity.class).putExtra("url", url));
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		};
		RequstClient.commodityExchange(commodityId,userID,prize_num+"",update_userName,update_address,update_phone,baseJsonHttpResponseHandler);
	}
}
