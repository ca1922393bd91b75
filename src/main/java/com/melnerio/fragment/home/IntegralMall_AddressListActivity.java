/*
 * Shows the user's saved delivery addresses, fetched from the server by customer id, and lets the
 * user pick one or add a new one. The list is fetched again on every onRestart, so an address
 * added in MyInformation_UpdateAddressActivity appears on return. Picking an item stores it in
 * preferences as the mall address and sets AppContext.isUpdateAddress. Depending on the
 * fromActivity extra, it then opens one of the two order submission screens before calling back().
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyInfo_AddressBean;
import com.melnerio.activity.bean.MyInfo_AddressBean.AddressInfo;
import com.melnerio.adapter.IntegralMall_AddressListAdpter;
import com.melnerio.fragment.mycontent.MyInformation_UpdateAddressActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 地址列表
 */
public class IntegralMall_AddressListActivity extends BaseActivity {

	private IntegralMall_AddressListAdpter myInfo_AddressListAdpter; // 适配器
	private LinearLayout add_layout; // 新增地址
	private ListView address_list; // 地址列表
	/**
	 * Id of the address handed in by the caller, passed on to the adapter. fromActivity names the
	 * screen that opened this list and is forwarded to the add screen and the adapter.
	 */
	private String address_id;
	private String fromActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integralmall_address);
		address_id = getIntent().getStringExtra("address_id");
		fromActivity = getIntent().getStringExtra("fromActivity");
		setHeader(getResources().getString(R.string.myinfo_address), true);
		initView();
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		getData();
		super.onRestart();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		add_layout = (LinearLayout) this.findViewById(R.id.add_layout);
		add_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(
						IntegralMall_AddressListActivity.this,
						MyInformation_UpdateAddressActivity.class);
				// fromActivity is forwarded so the add screen receives the same flow marker this
				// list was given.
				intent.putExtra("fromActivity", fromActivity);
				startActivity(intent);
			}
		});
		TextView header_right = (TextView)this.findViewById(R.id.header_right);
		// The header button is hidden, so adding goes through add_layout, which starts the same
		// screen with the same extra.
		header_right.setVisibility(View.GONE);
		header_right.setText("新增");
		header_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(
						IntegralMall_AddressListActivity.this,
						MyInformation_UpdateAddressActivity.class);
				intent.putExtra("fromActivity", fromActivity);
				startActivity(intent);
			}
		});
		address_list = (ListView) this.findViewById(R.id.address_list);
		address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row position, and it indexes the adapter's own list, the same
				// list the rows were built from.
				AddressInfo addressInfo = myInfo_AddressListAdpter
						.getAddressInfoList().get(arg2);
				AppContext.isUpdateAddress = true;
				PreferencesUtils pre = PreferencesUtils.getInstance(IntegralMall_AddressListActivity.this);
				pre.setMallAddress(addressInfo.getID(),addressInfo.getNAME(),addressInfo.getMOBILE(),addressInfo.getADDRESS());
				// Only the exact strings SubmitOrdersChoujiangActivity and SubmitOrdersActivity
				// open an order screen. A null or any other value skips both, and back() runs in
				// every case.
				if (fromActivity != null && fromActivity.equals("SubmitOrdersChoujiangActivity")) {
					Intent intent = new Intent(IntegralMall_AddressListActivity.this,SubmitOrdersChoujiangActivity.class);
					startActivity(intent);
				} else if (fromActivity != null && fromActivity.equals("SubmitOrdersActivity")) {
					Intent intent = new Intent(IntegralMall_AddressListActivity.this,SubmitOrdersActivity.class);
					startActivity(intent);
				}
				back();
			}
		});
	}

	/***************************************************************************
	 * *************************** 内部方法：网络 ***************************
	 **************************************************************************/
	/**
	 * 请求服务器 获取地址列表
	 */
	private void getData() {
		
		PreferencesUtils pre = PreferencesUtils.getInstance(this);
		String customerId = pre.getUserId();


		// A status of "100" means success. Any other status shows the server's msg field as a long
		// toast and leaves the list untouched.
		RequstClient.customerGetCustomerAddressList(customerId,new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					if (!obj.getString("status").equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(IntegralMall_AddressListActivity.this, msg, Toast.LENGTH_LONG)
								.show();

					} else {	
						MyInfo_AddressBean myInfo_AddressBean = new Gson().fromJson(content, MyInfo_AddressBean.class);						
						ArrayList<AddressInfo> addressList = myInfo_AddressBean.getData();
						// A null or empty list leaves the existing adapter in place, so rows shown
						// before the fetch stay on screen.
						if (addressList != null && addressList.size() > 0) {
							myInfo_AddressListAdpter = new IntegralMall_AddressListAdpter(
									IntegralMall_AddressListActivity.this, addressList, address_id,fromActivity);
							address_list.setAdapter(myInfo_AddressListAdpter);
						}

					}
				} catch (Exception e) {
					// Parse failures from JSONObject or Gson end here without changing the list.
					e.getMessage();
				}
			}		
		});
	}

}
