/*
 * Binds one row per PlanTestBean: a date label and a GridView of that day's photos. Each bind
 * builds a new BeatifulCheckPhotoAdapter over the bean's photo list. It sets a click listener that
 * opens ImageZoomActivity with the tapped photo's URL.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.plan.ImageZoomActivity;
import com.melnerio.fragment.plan.PlanTestBean;

import java.util.List;

/**
 * 检测报告：按日期分组的照片列表，每行一个日期和当天的照片
 */
public class BeatifulCheckAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list is held by reference, not copied.
	 */
	private List<PlanTestBean> list;

	public BeatifulCheckAdapter(Context context, List<PlanTestBean> list) {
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
			convertView = View.inflate(context, R.layout.gradview_check_item, null);
			holder.tv_date_test = (TextView) convertView.findViewById(R.id.tv_date_test);
			holder.gv_beauty_test = (GridView) convertView.findViewById(R.id.gv_beauty_test);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// final so that the click listener below can capture the bean of this row.
		final PlanTestBean bean = list.get(position);
		holder.tv_date_test.setText(bean.getDateText());
		// 当天的照片
		BeatifulCheckPhotoAdapter photoAdapter = new BeatifulCheckPhotoAdapter(context, bean.getBeanList());
		photoAdapter.setType("time_photo");
		holder.gv_beauty_test.setAdapter(photoAdapter);
		// 点击照片放大查看
		holder.gv_beauty_test.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				Intent intent = new Intent(context, ImageZoomActivity.class);
				// The grid's index points into the same list handed to the photo adapter. A tap on
				// the third photo sends element 2's URL.
				intent.putExtra("ImageUrl", bean.getBeanList().get(index).getUrl());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_date_test;// 日期
		private GridView gv_beauty_test;// 照片
	}
}
