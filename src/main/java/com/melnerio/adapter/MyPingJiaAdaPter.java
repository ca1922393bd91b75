/*
 * Lists shop reviews: each row shows the reviewer's name, the date part of the creation time, the
 * review text, a star rating and a nested grid of pictures backed by MyPingJiaImgAdaPter. refresh
 * replaces the backing list and add appends a further page to it, each then calling
 * notifyDataSetChanged so the list redraws. Rows are inflated once and reused through a holder
 * kept in the view's tag.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.ShopPingJiaItemBean;
import com.melnerio.wight.MyGridView;

import java.util.ArrayList;

public class MyPingJiaAdaPter extends BaseAdapter {

	private Context mContext;

	/**
	 * Starts as an empty list so getCount returns 0 and add works before refresh is ever called.
	 */
	private ArrayList<ShopPingJiaItemBean> data_bean = new ArrayList<>();

	public MyPingJiaAdaPter(Context context) {
		mContext = context;
	}

	/**
	 * Clears the current list before swapping it, unless the same list is passed again, so anyone
	 * still holding that list sees it emptied. After this call add() appends into the list that
	 * was passed in.
	 */
	public void refresh(ArrayList<ShopPingJiaItemBean> list) {
		if (data_bean != list) {
			data_bean.clear();
		}
		data_bean = null;
		data_bean = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends into whatever list is current; after refresh that is the caller's own list, so the
	 * caller sees the added items too.
	 */
	public void add(ArrayList<ShopPingJiaItemBean> data) {
		data_bean.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return data_bean.size();
	}

	@Override
	public Object getItem(int position) {
		return data_bean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold mHold;
		// Only a new row inflates the layout and finds its children; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.shop_main_pingjia_content_item, null);
			mHold = new ViewHold();
			mHold.starNum = (RatingBar) convertView
					.findViewById(R.id.shop_main_pingjia_Content_item_star);
			mHold.userName = (TextView) convertView
					.findViewById(R.id.shop_main_pingjia_Content_item_userName);
			mHold.time = (TextView) convertView
					.findViewById(R.id.shop_main_pingjia_Content_item_time);
			mHold.content = (TextView) convertView
					.findViewById(R.id.shop_main_pingjia_Content_item_content);
			mHold.showImg = (MyGridView) convertView
					.findViewById(R.id.shop_main_pingjia_Content_item_showImg);
			convertView.setTag(mHold);
		} else {
			mHold = (ViewHold) convertView.getTag();
		}
		mHold.userName.setText(data_bean.get(position).getNAME());
		String timeStr = data_bean.get(position).getCREATE_DATE();
		if (!TextUtils.isEmpty(timeStr)) {
			// Keeps the text before the first space, e.g. a value shaped "day time" shows only
			// "day"; a value with no space is shown whole.
			String[] time = timeStr.split(" ");
			mHold.time.setText(time[0]);
		}
		mHold.content.setText(data_bean.get(position).getCONTENT());
		// The score text must parse as a float: a non-numeric value makes Float.valueOf throw
		// NumberFormatException, and null throws as well.
		mHold.starNum.setRating(Float.valueOf(data_bean.get(position).getSCORE()));
		String imageUrl = data_bean.get(position).getPICTURE_URL();
		// With no pictures the recycled grid's earlier adapter is removed.
		if (!TextUtils.isEmpty(imageUrl)) {
			// Each comma-separated URL becomes one grid cell, and a fresh image adapter is built
			// on every bind.
			String[] urls = imageUrl.split(",");
			mHold.showImg.setAdapter(new MyPingJiaImgAdaPter(mContext, urls));
		} else {
			mHold.showImg.setAdapter(null);
		}

		return convertView;
	}

	private class ViewHold {
		private TextView userName, time, content;
		private MyGridView showImg;
		private RatingBar starNum;
	}
}
