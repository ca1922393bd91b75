/*
 * Lists history needs, showing only each entry's creation time. refresh swaps in a new list and
 * asks the ListView to redraw.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.DiaryAndHistoryBean;

import java.util.List;

/**
 * 历史需求列表
 */
public class BeatifulPlanHistoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Replaced wholesale by refresh. The list is never copied, so edits the caller makes to it
	 * show on the next redraw.
	 */
	private List<DiaryAndHistoryBean> list;

	public BeatifulPlanHistoryAdapter(Context context, List<DiaryAndHistoryBean> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public void refresh(List<DiaryAndHistoryBean> list) {
		this.list = list;
		// Without this the ListView would keep the old count and rows.
		notifyDataSetChanged();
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
			convertView = View.inflate(context, R.layout.listview_history_item, null);
			holder.tv_create_date = (TextView) convertView.findViewById(R.id.tv_create_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the creation date is shown. The other fields of DiaryAndHistoryBean are not bound
		// here.
		holder.tv_create_date.setText(list.get(position).getCreateDate());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_create_date;// 需求时间
	}
}
