/*
 * Shows activities with their first picture and name, plus an "ongoing" badge worked out from
 * today's date. refresh replaces the rows with a copy of the first page, and add appends later
 * pages to that copy. Both call notifyDataSetChanged.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BusinessBean.ActivityInfo;
import com.melnerio.util.ImageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 商家活动/平台活动列表：活动图片、名称，进行中的活动显示“进行中”标记
 */
public class BusinessListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so that getCount works before the first refresh.
	 */
	private ArrayList<ActivityInfo> datas = new ArrayList<ActivityInfo>();

	public BusinessListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 第一页：换成新的列表
	 */
	public void refresh(ArrayList<ActivityInfo> list) {
		// Copying means later changes to the caller's list do not reach the adapter. add appends
		// only to this copy.
		datas = new ArrayList<ActivityInfo>(list);
		notifyDataSetChanged();
	}

	/**
	 * 后续页：追加
	 */
	public void add(ArrayList<ActivityInfo> list) {
		datas.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public ActivityInfo getItem(int position) {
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
			convertView = View.inflate(context, R.layout.item_business_list, null);
			holder.list_image = (ImageView) convertView.findViewById(R.id.list_image);
			holder.list_image_is_Ing = (ImageView) convertView.findViewById(R.id.list_image_is_Ing);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ActivityInfo info = datas.get(position);
		// 多张图片时只显示第一张
		String url = info.getPICTURE_URL();
		if (url != null && !"".equals(url)) {
			// "a.jpg,b.jpg" becomes "a.jpg". A null or empty value is passed to Load unchanged.
			url = url.split(",")[0];
		}
		ImageManager.Load(url, holder.list_image);
		holder.title.setText(info.getNAME());
		if (isIng(info.getSTART_DATE(), info.getEND_DATE())) {
			holder.list_image_is_Ing.setVisibility(View.VISIBLE);
		} else {
			// Must be reset, because a recycled view may still show the badge.
			holder.list_image_is_Ing.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 今天是否在活动的起止日期之内（按 yyyy-MM-dd 比较，含首尾两天）
	 */
	private boolean isIng(String startDate, String endDate) {
		// Missing dates, or dates shorter than 10 characters, count as not ongoing.
		if (startDate == null || endDate == null || startDate.length() < 10 || endDate.length() < 10) {
			return false;
		}
		// Uses the device's default time zone, and builds a new formatter on each call.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Plain string comparison works because zero-padded yyyy-MM-dd text sorts in date order. A
		// today equal to the start or end day counts as ongoing. Any time part after the first 10
		// characters is ignored.
		return today.compareTo(startDate.substring(0, 10)) >= 0
				&& today.compareTo(endDate.substring(0, 10)) <= 0;
	}

	private class ViewHolder {
		private ImageView list_image;// 活动图片
		private ImageView list_image_is_Ing;// 进行中标记
		private TextView title;// 活动名称
	}
}
