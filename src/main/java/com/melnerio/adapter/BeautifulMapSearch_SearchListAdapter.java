/*
 * Shows the map search history, one title per SearchInfo. getList exposes the backing list to the
 * caller.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.dao.SearchInfo;

import java.util.List;

/**
 * 地图搜索的历史记录
 */
public class BeautifulMapSearch_SearchListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, so the caller and this adapter share the same list.
	 */
	private List<SearchInfo> list;

	public BeautifulMapSearch_SearchListAdapter(Context context, List<SearchInfo> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Returns the backing list itself. Changes made through it reach the screen after
	 * notifyDataSetChanged.
	 */
	public List<SearchInfo> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = View.inflate(context, R.layout.item_beautifulmap_search, null);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the title of each SearchInfo is shown.
		holder.item_name.setText(list.get(position).getTitle());
		return convertView;
	}

	private class ViewHolder {
		private TextView item_name;// 搜索内容
	}
}
