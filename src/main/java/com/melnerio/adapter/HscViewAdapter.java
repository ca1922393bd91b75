/*
 * Lists beautiful-plan schemes as text buttons. The scheme at selectedPosition gets the selected
 * background and every other scheme gets the default one. refresh(position) moves the highlight
 * and redraws the list through notifyDataSetChanged.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanBean.SolveSchemeCfgs;

import java.util.ArrayList;

/**
 * 美丽方案：横向的方案列表，选中的方案高亮
 */
public class HscViewAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SolveSchemeCfgs> list;
	/**
	 * Starts at 0, so the first scheme is highlighted before any refresh call. A position outside
	 * the list leaves every row with the default background.
	 */
	private int selectedPosition = 0;// 选中的方案

	public HscViewAdapter(Context context, ArrayList<SolveSchemeCfgs> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 选中第 position 个方案并刷新
	 */
	public void refresh(int position) {
		selectedPosition = position;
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
			convertView = View.inflate(context, R.layout.layout_h_item, null);
			holder.btn = (TextView) convertView.findViewById(R.id.btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.btn.setText(list.get(position).getContent());
		// Both branches set a background, so a recycled view never keeps the highlight of the row
		// it showed earlier.
		if (position == selectedPosition) {
			holder.btn.setBackgroundResource(R.drawable.butiful_plan_mlfa_secleted);
		} else {
			holder.btn.setBackgroundResource(R.drawable.butiful_plan_mlfa_default);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView btn;// 方案名称
	}
}
