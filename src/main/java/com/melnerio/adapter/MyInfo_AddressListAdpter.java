/*
 * Manages the user's delivery addresses as list rows showing consignee, phone, region, address and
 * postcode, with a checkbox marking the default. A row's edit button opens
 * MyInformation_UpdateAddressActivity with every address field. Its delete button asks for
 * confirmation in a DeleteDialog before deleteAddress sends the id to the server. On a success
 * status the callback removes that same AddressInfo from the list it shares with the caller and
 * redraws.
 */
package com.melnerio.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyInfo_AddressBean;
import com.melnerio.activity.bean.MyInfo_AddressBean.AddressInfo;
import com.melnerio.fragment.mycontent.MyInformation_AddressActivity;
import com.melnerio.fragment.mycontent.MyInformation_UpdateAddressActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.DeleteDialog;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 地址管理
 */
public class MyInfo_AddressListAdpter extends BaseAdapter {
	/**
	 * Typed as the address screen itself, so the adapter can only be built from that activity; it
	 * also serves as the dialog, intent and request context.
	 */
	private MyInformation_AddressActivity context;
	private List<MyInfo_AddressBean.AddressInfo> dataList;

	public MyInfo_AddressListAdpter(MyInformation_AddressActivity context, List<AddressInfo> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the backing list without redrawing; the caller must call notifyDataSetChanged.
	 */
	public void setItem(List<AddressInfo> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<AddressInfo> getAddressInfoList() {
		return dataList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// Inflated without a parent; the eight looked-up views go into a Holder tag for reuse.
			convertView = View.inflate(context, R.layout.item_myinfo_address_list, null);
			holder.myinfo_address_consignee = (TextView) convertView.findViewById(R.id.myinfo_address_consignee);
			holder.myinfo_address_phone = (TextView) convertView.findViewById(R.id.myinfo_address_phone);
			holder.myinfo_address_area = (TextView) convertView.findViewById(R.id.myinfo_address_area);
			holder.myinfo_address_address = (TextView) convertView.findViewById(R.id.myinfo_address_address);
			holder.myinfo_address_postcode = (TextView) convertView.findViewById(R.id.myinfo_address_postcode);
			holder.myinfo_select_check = (CheckBox) convertView.findViewById(R.id.myinfo_select_check);
			holder.myinfo_update = (ImageView) convertView.findViewById(R.id.myinfo_update);
			holder.myinfo_delete = (ImageView) convertView.findViewById(R.id.myinfo_delete);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		final AddressInfo addressInfo = dataList.get(position);
		if (addressInfo != null) {
			holder.myinfo_address_consignee.setText(addressInfo.getNAME());
			holder.myinfo_address_phone.setText(addressInfo.getMOBILE());
			holder.myinfo_address_area.setText(addressInfo.getREGION());
			holder.myinfo_address_address.setText(addressInfo.getADDRESS());
			holder.myinfo_address_postcode.setText(addressInfo.getZIPCODE());
			
			// A DEFAULT_ADDRESS of "0" marks the default; null or any other value unchecks the
			// box, which also clears a check left on a recycled row.
			if (addressInfo.getDEFAULT_ADDRESS()!=null&&addressInfo.getDEFAULT_ADDRESS().equals("0")) {
				holder.myinfo_select_check.setChecked(true);
			} else {
				holder.myinfo_select_check.setChecked(false);
			}
			
			holder.myinfo_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context, MyInformation_UpdateAddressActivity.class);
					intent.putExtra("id", addressInfo.getID());
					intent.putExtra("consignee", addressInfo.getNAME());
					intent.putExtra("phone", addressInfo.getMOBILE());
					intent.putExtra("area", addressInfo.getREGION());
					intent.putExtra("address", addressInfo.getADDRESS());
					intent.putExtra("postcode", addressInfo.getZIPCODE());
					// The raw DEFAULT_ADDRESS value goes out under "isdefault", so the update
					// screen must read it with the same "0" convention.
					intent.putExtra("isdefault", addressInfo.getDEFAULT_ADDRESS());
					context.startActivity(intent);
				}
			});
			
			holder.myinfo_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The listener is attached after show(); only a true result in its callback
					// starts the deletion.
					DeleteDialog myDialog = new DeleteDialog(context, "是否确认删除？", "", "否", "是");
					myDialog.show();
					myDialog.setOnclickListenr(new DeleteDialog.OnclickListenr() {

						@Override
						public void onClick(boolean is) {
							if (is) {
								deleteAddress(addressInfo.getID(), addressInfo);
							}
						}
					});
				}
			});
		}
		
		return convertView;
	}
	
	
	//删除地址
	public void deleteAddress(String addressdIds,final AddressInfo addressInfo){
		// The AddressInfo captured at bind time is passed along, so removal finds the object even
		// if rows have shifted since.
		RequstClient.customerdelCustomerAddress(addressdIds, new CustomResponseHandler(context, true) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
						JSONObject obj = new JSONObject(content);
						if (obj.getString("status").equals("100")) {
							// remove(Object) drops the first element equal to addressInfo; any
							// status other than "100" toasts the server's "msg" instead.
							dataList.remove(addressInfo);
							MyInfo_AddressListAdpter.this.notifyDataSetChanged();
						} else {
							String msg = obj.getString("msg");
							Toast.makeText(context, msg, Toast.LENGTH_LONG)
									.show();
						}
				} catch (Exception e) {
					// A parse error or missing key ends the callback silently, with the list
					// unchanged.
					e.getMessage();
				}
			}
		});
	}

	private final class Holder {
		public TextView myinfo_address_consignee;
		public TextView myinfo_address_phone;
		public TextView myinfo_address_area;
		public TextView myinfo_address_address;
		public TextView myinfo_address_postcode;
		public CheckBox myinfo_select_check;
		public ImageView myinfo_update;
		public ImageView myinfo_delete;
	}

}
