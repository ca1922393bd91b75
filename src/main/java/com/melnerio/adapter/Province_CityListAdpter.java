/*
 * Lists provinces or cities by name from a list of CityInfo, reusing row views through a tag-held
 * holder. The list is kept by reference, so changes made by the caller show up after the next
 * notifyDataSetChanged.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.CityListBean.CityInfo;

import java.util.ArrayList;

/**
 * 省份/城市列表
 */
public class Province_CityListAdpter extends BaseAdapter {

	private Context context;
	private ArrayList<CityInfo> cityInfoList;

	public Province_CityListAdpter(Context context, ArrayList<CityInfo> cityInfoList) {
		this.context = context;
		this.cityInfoList = cityInfoList;
	}

	@Override
	public int getCount() {
		return cityInfoList.size();
	}

	/**
	 * The return type is narrowed from Object to CityInfo, so callers get the entry without a
	 * cast.
	 */
	@Override
	public CityInfo getItem(int position) {
		return cityInfoList.get(position);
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
			convertView = View.inflate(context, R.layout.item_province_city_list, null);
			// Only the name view is looked up, once per inflated row, and later binds reuse it
			// from the tag.
			holder.itme_name = (TextView) convertView.findViewById(R.id.itme_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.itme_name.setText(cityInfoList.get(position).getNAME());
		return convertView;
	}

	private class ViewHolder {
		private TextView itme_name;// 省/市名称
	}
}
