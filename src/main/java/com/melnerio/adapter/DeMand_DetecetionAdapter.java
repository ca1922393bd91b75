/*
 * Lists beauty types with image and name. Each row's click opens DeMand_DetecetionChaneActivity
 * for that type, passing its id and name as extras.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.DemandDetectionBean.BeautyTypeInfo;
import com.melnerio.fragment.home.DeMand_DetecetionChaneActivity;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 我的需求：美丽类型列表，点击进入该类型的问诊表
 */
public class DeMand_DetecetionAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list is held without copying.
	 */
	private ArrayList<BeautyTypeInfo> list;

	public DeMand_DetecetionAdapter(Context context, ArrayList<BeautyTypeInfo> list) {
		this.context = context;
		this.list = list;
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
			convertView = View.inflate(context, R.layout.demand_detection_listview_item, null);
			holder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
			holder.item_title_content = (TextView) convertView.findViewById(R.id.item_title_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// final so that the row's click listener can capture it.
		final BeautyTypeInfo info = list.get(position);
		ImageManager.Load(info.getUrl(), holder.item_img);
		holder.item_title_content.setText(info.getTypeName());
		// The whole row is clickable. The listener is replaced on each bind, so a recycled row
		// opens the type it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DeMand_DetecetionChaneActivity.class);
				// The receiving activity must read the same keys, "beautyType" for the id and
				// "beautyTypeName" for the name.
				intent.putExtra("beautyType", info.getId());
				intent.putExtra("beautyTypeName", info.getTypeName());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView item_img;// 类型图片
		private TextView item_title_content;// 类型名称
	}
}
