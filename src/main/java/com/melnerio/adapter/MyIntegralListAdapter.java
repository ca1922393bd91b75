/*
 * Shows the user's points records, one row each with source, date and signed amount. refresh sets
 * the first page and add appends later ones, both followed by notifyDataSetChanged. Each row shows
 * income when SCORE_IN holds a nonzero value and payout otherwise.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.IntegralListBean.Scoreinfo;

import java.util.ArrayList;

/**
 * 我的积分：积分收支记录
 */
public class MyIntegralListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Scoreinfo> datas = new ArrayList<Scoreinfo>();

	public MyIntegralListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 第一页：换成新的列表
	 */
	public void refresh(ArrayList<Scoreinfo> list) {
		// The old list is emptied before the swap, and the passed list itself is kept, not a copy.
		// Later add calls therefore grow the caller's list, and a null argument would make
		// getCount throw.
		datas.clear();
		datas = list;
		notifyDataSetChanged();
	}

	/**
	 * 后续页：追加
	 */
	public void add(ArrayList<Scoreinfo> list) {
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
			convertView = View.inflate(context, R.layout.item_myintegral_list, null);
			holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
			holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
			holder.item_code = (TextView) convertView.findViewById(R.id.item_code);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Scoreinfo info = datas.get(position);
		holder.item_title.setText(info.getSOURCE());
		holder.item_date.setText(info.getCREATE_DATE());
		// 有收入显示“+收入”，否则显示“-支出”
		String in = info.getSCORE_IN();
		// SCORE_IN "20" shows "+20". A null, empty or "0" SCORE_IN falls through to the payout, so
		// SCORE_OUT "5" shows "-5". Only the exact text "0" counts as zero, so "0.0" would show as
		// "+0.0".
		if (in != null && !"".equals(in) && !"0".equals(in)) {
			holder.item_code.setText("+" + in);
		} else {
			holder.item_code.setText("-" + info.getSCORE_OUT());
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView item_title;// 积分来源
		private TextView item_date;// 时间
		private TextView item_code;// 积分变化
	}
}
