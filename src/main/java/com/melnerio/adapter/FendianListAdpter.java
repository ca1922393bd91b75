package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.FendianLieBiaoBean.Info;

import java.util.ArrayList;

/**
 * 分店列表（弹出框），显示分店名称
 */
public class FendianListAdpter extends BaseAdapter {

	private Context context;
	private ArrayList<Info> infoList;

	public FendianListAdpter(Context context, ArrayList<Info> infoList) {
		this.context = context;
		this.infoList = infoList;
	}

	@Override
	public int getCount() {
		return infoList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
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
			convertView = View.inflate(context, R.layout.item_fendain_list, null);
			holder.item_shop = (TextView) convertView.findViewById(R.id.item_shop);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.item_shop.setText(infoList.get(position).getNAME());
		return convertView;
	}

	private class ViewHolder {
		private TextView item_shop;// 分店名称
	}
}
