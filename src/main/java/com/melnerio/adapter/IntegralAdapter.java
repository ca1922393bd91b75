/*
 * Holds a paged list of stores for the points filter and shows each store as a name, address and
 * distance row. refresh replaces the data for the first page and add appends later pages. Both
 * methods call notifyDataSetChanged so the list redraws.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.util.StoreList;

import java.util.ArrayList;

/**
 * 积分筛选列表：名称、地址、距离
 */
public class IntegralAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list, so getCount is 0 and the list shows nothing before the first
	 * refresh.
	 */
	private ArrayList<StoreList> datas = new ArrayList<StoreList>();

	public IntegralAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 第一页：换成新的列表
	 */
	public void refresh(ArrayList<StoreList> list) {
		// clear() empties the list held until now, even if it is one a caller passed in an earlier
		// refresh. The new list is then kept by reference, not copied, so later add calls append
		// into the caller's own list. It must not be null, or getCount throws.
		datas.clear();
		datas = list;
		notifyDataSetChanged();
	}

	/**
	 * 后续页：追加
	 */
	public void add(ArrayList<StoreList> list) {
		datas.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_layout, null);
			holder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
			holder.shop_address = (TextView) convertView.findViewById(R.id.shop_address);
			holder.shop_distance = (TextView) convertView.findViewById(R.id.shop_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StoreList store = datas.get(position);
		holder.shop_name.setText(store.getName());
		holder.shop_address.setText(store.getAddress());
		holder.shop_distance.setText(store.getDistance());
		return convertView;
	}

	private class ViewHolder {
		private TextView shop_name;// 名称
		private TextView shop_address;// 地址
		private TextView shop_distance;// 距离
	}
}
