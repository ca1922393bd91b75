/*
 * Lists the signed-in user's saved addresses, and its header's right button ("新增") opens
 * MyInformation_UpdateAddressActivity to add one. getData runs in onCreate and again in every
 * onRestart, so coming back from the add screen fetches the list again. Each successful non-empty
 * response replaces the adapter with a new one built from that list.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyInfo_AddressBean;
import com.melnerio.adapter.MyInfo_AddressListAdpter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyInformation_AddressActivity extends BaseActivity {
	private ListView address_list;
	private MyInfo_AddressListAdpter myInfo_AddressListAdpter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinformation_address);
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
		// Coming back to this screen, for example after adding an address, fetches the list again.
		getData();
		super.onRestart();
	}

	private void initView() {
		address_list = (ListView) findViewById(R.id.address_list);
		TextView header_right = (TextView) findViewById(R.id.header_right);
		header_right.setVisibility(View.VISIBLE);
		header_right.setText("新增");
		header_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInformation_AddressActivity.this, MyInformation_UpdateAddressActivity.class);
				startActivity(intent);
			}
		});
	}

	private void getData() {
		PreferencesUtils pre = PreferencesUtils.getInstance(this);
		String customerId = pre.getUserId();
		RequstClient.customerGetCustomerAddressList(customerId, new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// A status other than "100" only shows the server's msg, and the current list
					// stays on screen.
					if (!obj.getString("status").equals("100")) {
						String msg = obj.getString("msg");
						Toast.makeText(MyInformation_AddressActivity.this, msg, Toast.LENGTH_SHORT).show();
					} else {
						MyInfo_AddressBean myInfo_AddressBean = new Gson().fromJson(content, MyInfo_AddressBean.class);
						ArrayList<MyInfo_AddressBean.AddressInfo> addressList = myInfo_AddressBean.getData();
						// An empty or missing list leaves whatever adapter is already set, so rows
						// from an earlier load stay visible.
						if ((addressList != null) && (addressList.size() > 0)) {
							myInfo_AddressListAdpter = new MyInfo_AddressListAdpter(MyInformation_AddressActivity.this, addressList);
							address_list.setAdapter(myInfo_AddressListAdpter);
						}
					}
				} catch (Exception e) {
					// An exception while parsing is caught here, and the list is left as it was.
					e.getMessage();
				}
			}
		});
	}
}
