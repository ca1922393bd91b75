/*
 * Lists merchants by name. setItem swaps the backing list and getAddressInfoList reads it back.
 * getView writes each row's name through a DataWrapper kept in the row's tag.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectMerchantAdpter extends BaseAdapter {
	private ArrayList<MerchantInfo> infoList;
	private LayoutInflater layoutInflater;
	private Context context;

	public SelectMerchantAdpter(Context mContext, ArrayList<MerchantInfo> infoList) {
		context=mContext;
		this.infoList = infoList;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return infoList.size();
	}

	@Override
	public MerchantInfo getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only replaces the reference and does not call notifyDataSetChanged, so the caller must do
	 * that to redraw.
	 */
	public void setItem(ArrayList<MerchantInfo> addressInfoList){
		this.infoList= addressInfoList;
		
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so edits to it appear on the next redraw.
	 */
	public List<MerchantInfo> getAddressInfoList(){
		return infoList;
		
	}
	
	// 方法的功能是返回在当前位置要显示的视图
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row stores its TextView in a DataWrapper tag; a recycled row takes it back from
		// that tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_fendain_list,
					null);
			shopName = (TextView) convertView.findViewById(R.id.item_shop);
			DataWrapper dataWrapper = new DataWrapper(shopName);
			convertView.setTag(dataWrapper);

		} else {
			DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
			shopName=dataWrapper.shopName;
		}
		MerchantInfo info = infoList.get(position);
		if (info != null) {
			shopName.setText(info.getNAME());
		}
		return convertView;
	}

	/**
	 * Shared across calls: getView assigns it before each use, so it always refers to the row
	 * currently being bound.
	 */
	private TextView shopName;

	private final class DataWrapper {

		public DataWrapper(TextView shopName) {
			super();
			this.shopName = shopName;
		}

		public TextView shopName;
	}

}
