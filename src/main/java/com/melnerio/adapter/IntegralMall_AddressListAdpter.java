/*
 * Lists the user's addresses for picking one, with a check box on each row and an edit area. The
 * checked row is the one whose ID matches the address_id passed in; when none was passed, each row
 * whose DEFAULT_ADDRESS is "0" is checked. Tapping a row's right area opens the address edit
 * screen with all of that row's fields and the fromActivity value. The list is held by reference,
 * can be swapped with setItem and can be read back with getAddressInfoList.
 */
package com.melnerio.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyInfo_AddressBean.AddressInfo;
import com.melnerio.fragment.home.IntegralMall_AddressListActivity;
import com.melnerio.fragment.mycontent.MyInformation_UpdateAddressActivity;

import java.util.List;

public class IntegralMall_AddressListAdpter extends BaseAdapter {

	// 填充数据的list
	private List<AddressInfo> dataList;
	private IntegralMall_AddressListActivity context;
	/**
	 * ID of the address to check. Null or empty means falling back to the default-address flag.
	 */
	private String address_id;
	/**
	 * Passed on unchanged to the edit screen as its fromActivity extra.
	 */
	private String fromActivity;// 是从哪个页面跳转过来的

	public IntegralMall_AddressListAdpter(IntegralMall_AddressListActivity context,
			List<AddressInfo> dataList, String address_id, String fromActivity) {
		
		this.context = context;
		this.dataList = dataList;
		this.address_id = address_id;
		this.fromActivity = fromActivity;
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
	 * Swaps the backing list without calling notifyDataSetChanged, so the caller has to notify for
	 * the list to redraw.
	 */
	public void setItem(List<AddressInfo> dataList){
		this.dataList = dataList;
	}
	
	public List<AddressInfo> getAddressInfoList(){
		return this.dataList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;

		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.item_integralmall_address_list, null);

			holder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.item_phone = (TextView) convertView
					.findViewById(R.id.item_phone);
			holder.item_address = (TextView) convertView
					.findViewById(R.id.item_address);
			holder.item_select_check = (CheckBox) convertView
					.findViewById(R.id.item_select_check);
			holder.item_update = (ImageView) convertView
					.findViewById(R.id.item_update);
			holder.item_right_layout = (LinearLayout) convertView
					.findViewById(R.id.item_right_layout);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final AddressInfo addressInfo = (AddressInfo) dataList.get(position);
		if (addressInfo != null) {
			holder.item_name.setText(addressInfo.getNAME());
			holder.item_phone.setText(addressInfo.getMOBILE());
			holder.item_address.setText(addressInfo.getADDRESS());

			/**
			 * 如果从上一个页面传过来的地址ID不为空，则勾选该地址；否则勾选默认地址
			 * */
			if(address_id==null||"".equals(address_id)){
				// With no ID passed, the flag value "0" marks the default address, and a null flag
				// leaves the box unchecked. Every row's box is set on each call because rows are
				// recycled.
				if (addressInfo.getDEFAULT_ADDRESS()!= null&&addressInfo.getDEFAULT_ADDRESS().equals("0")) {
					holder.item_select_check.setChecked(true);
				} else {
					holder.item_select_check.setChecked(false);
				}
			}else if(addressInfo.getID().equals(address_id)){//说明设置过默认地址
				holder.item_select_check.setChecked(true);
			}else{//说明设置过默认地址
				holder.item_select_check.setChecked(false);
			}
			
			// 修改地址
			holder.item_right_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends every field of this row under its own key, plus fromActivity, to the
					// edit screen.
					Intent intent = new Intent(context,
							MyInformation_UpdateAddressActivity.class);
					intent.putExtra("fromActivity", fromActivity);
					intent.putExtra("id", addressInfo.getID());
					intent.putExtra("consignee", addressInfo.getNAME());
					intent.putExtra("phone", addressInfo.getMOBILE());
					intent.putExtra("area", addressInfo.getREGION());
					intent.putExtra("address", addressInfo.getADDRESS());
					intent.putExtra("postcode", addressInfo.getZIPCODE());
					intent.putExtra("isdefault", addressInfo.getDEFAULT_ADDRESS());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * One holder per row view, kept as its tag so that recycled rows skip the findViewById
	 * lookups.
	 */
	private final class Holder {
		public TextView item_name;
		public TextView item_phone;
		public TextView item_address;
		public ImageView item_update;
		public LinearLayout item_right_layout;
		public CheckBox item_select_check;
	}

}
