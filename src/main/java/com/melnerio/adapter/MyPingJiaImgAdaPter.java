/*
 * Backs the picture grid inside a review row, with one cell per entry of the URL array given to
 * the constructor; each cell inflates a small image layout once, keeps its ImageView in a holder
 * in the tag, and loads its URL through ImageManager.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnerio.activity.R;
import com.melnerio.util.ImageManager;

public class MyPingJiaImgAdaPter extends BaseAdapter {

	private Context mContext;

	/**
	 * Held as passed in; getCount reads its length directly, so the array must not be null.
	 */
	private String[] data_bean;

	public MyPingJiaImgAdaPter(Context context,String[] data) {
		data_bean = data;
		mContext = context;
	}

	@Override
	public int getCount() {

		return data_bean.length;
	}

	@Override
	public Object getItem(int position) {
		return data_bean[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewImgHold mHold;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image,
					null);
			mHold = new ViewImgHold();
			mHold.showImg = (ImageView) convertView
					.findViewById(R.id.pingjia_img);
			convertView.setTag(mHold);
		} else {
			mHold = (ViewImgHold) convertView.getTag();
		}
		// An empty array returns the row unchanged, without loading any image.
		if(data_bean == null || data_bean.length == 0){
			return convertView;
		}
		for (int i = 0; i < data_bean.length; i++) {
			// Empty entries, such as the one that two adjacent commas produce in the split URL
			// string, are skipped and nothing is loaded for them.
			if(!TextUtils.isEmpty(data_bean[position])){
				ImageManager.Load(data_bean[position], mHold.showImg);
			}
		}
		return convertView;
	}

	private class ViewImgHold {
		private ImageView showImg;
	}
}
