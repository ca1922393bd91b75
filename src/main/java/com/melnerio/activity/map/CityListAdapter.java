/*
 * Feeds a city ListView from a list of CityInfo. getView binds each row's name. It shows the
 * letter header only when the row is the first whose FIRSTSTR starts with that row's letter. It
 * finds that row by calling getSectionForPosition and then getPositionForSection, which scans the
 * list from the top.
 */
package com.melnerio.activity.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.CityListBean.CityInfo;

import java.util.ArrayList;

/**
 * 城市列表，已按首字母排序；每组第一个城市上方显示该组字母
 */
public class CityListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list is kept without copying. The header logic assumes it is already grouped by
	 * first letter.
	 */
	private ArrayList<CityInfo> cityInfoList;

	public CityListAdapter(Context context, ArrayList<CityInfo> cityInfoList) {
		this.context = context;
		this.cityInfoList = cityInfoList;
	}

	@Override
	public int getCount() {
		return cityInfoList.size();
	}

	@Override
	public Object getItem(int position) {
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
			convertView = View.inflate(context, R.layout.item_citylist_listview, null);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CityInfo info = cityInfoList.get(position);
		// 该组的第一个城市显示字母
		int section = getSectionForPosition(position);
		// Example: for [Anqing, Anshan, Beijing], row 1 has section 'A', whose first position is
		// 0, so row 1 shows no header. A row with an empty or null FIRSTSTR gets section -1;
		// getPositionForSection(-1) returns -1, which never equals a position, so no header is
		// shown.
		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(info.getFIRSTSTR());
		} else {
			// Recycled rows may have had their header visible, so it must be hidden again here.
			holder.catalog.setVisibility(View.GONE);
		}
		holder.item_name.setText(info.getNAME());
		return convertView;
	}

	/**
	 * 首字母 section 的第一个城市的位置，没有则为 -1
	 */
	public int getPositionForSection(int section) {
		// A linear scan from the start, so each bound row costs time proportional to the list
		// size.
		for (int i = 0; i < cityInfoList.size(); i++) {
			String firstStr = cityInfoList.get(i).getFIRSTSTR();
			if (firstStr != null && firstStr.length() > 0
					&& Character.toUpperCase(firstStr.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 第 position 个城市的首字母
	 */
	private int getSectionForPosition(int position) {
		String firstStr = cityInfoList.get(position).getFIRSTSTR();
		if (firstStr == null || firstStr.length() == 0) {
			return -1;
		}
		// Returns the character code, for example 66 for "beijing". It must match the comparison
		// in getPositionForSection.
		return Character.toUpperCase(firstStr.charAt(0));
	}

	private class ViewHolder {
		private TextView catalog;// 首字母
		private TextView item_name;// 城市名称
	}
}
