/*
 * Shows hot cities as a grid of names and marks the cell whose name equals the current city as
 * selected. Row views are reused through a holder stored in the view's tag.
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
 * 热门城市网格，当前城市显示为选中状态
 */
public class HotCityGridViewAdapter extends BaseAdapter {

	private ArrayList<CityInfo> hotCityList;
	private String city;// 当前城市，可为空
	private Context context;

	public HotCityGridViewAdapter(ArrayList<CityInfo> hotCityList, String city, Context context) {
		this.hotCityList = hotCityList;
		this.city = city;
		this.context = context;
	}

	@Override
	public int getCount() {
		return hotCityList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotCityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row, so one is inflated and its TextView
		// is kept in the tag. Later binds of that view then skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.gridview_hot_city_item, null);
			holder.tv_item_city = (TextView) convertView.findViewById(R.id.tv_item_city);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name is compared exactly with city, so a null name or a null city selects nothing.
		// The selected flag is set to true or false on every bind, because a recycled view would
		// otherwise keep the state of the city it showed before.
		String name = hotCityList.get(position).getNAME();
		holder.tv_item_city.setText(name);
		// 选中状态由布局的 selector 显示
		holder.tv_item_city.setSelected(name != null && name.equals(city));
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_item_city;// 城市名称
	}
}
