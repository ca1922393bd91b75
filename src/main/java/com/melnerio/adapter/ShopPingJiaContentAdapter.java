/*
 * Builds rows for a shop's review list from ShopPingJiaData items. The user name, time and review
 * text come from the data, while the star count and images are fixed. Each bind reuses the
 * recycled row's ViewHold and then rebuilds the image strip.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.R;

import java.util.ArrayList;

public class ShopPingJiaContentAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<ShopPingJiaData> dataList;
	
	public ShopPingJiaContentAdapter(Context mContexts,ArrayList<ShopPingJiaData> data){
		this.mContext =mContexts;
		this.dataList = data;
		// The inflater is taken once from the context and reused for every new row.
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHold mHold;
		
		if(convertView == null){
			convertView = this.mInflater.inflate(R.layout.shop_main_pingjia_content_item, null);
			mHold = new ViewHold();
			mHold.starNum = (RatingBar)convertView.findViewById(R.id.shop_main_pingjia_Content_item_star);
			mHold.userName = (TextView)convertView.findViewById(R.id.shop_main_pingjia_Content_item_userName);
			mHold.time = (TextView)convertView.findViewById(R.id.shop_main_pingjia_Content_item_time);
			mHold.content = (TextView)convertView.findViewById(R.id.shop_main_pingjia_Content_item_content);
			mHold.showImg = (LinearLayout)convertView.findViewById(R.id.shop_main_pingjia_Content_item_showImg);
		
			convertView.setTag(mHold);
		}else{
			mHold = (ViewHold)convertView.getTag();
		}
		
		mHold.userName.setText(dataList.get(pos).getUserName());
		mHold.time.setText(dataList.get(pos).getTime());
		mHold.content.setText(dataList.get(pos).getPingJiaContent());
		// Every row shows three of five stars whatever the item holds, since no score is read from
		// the data.
		mHold.starNum.setNumStars(5);
		mHold.starNum.setRating(3);
		
		// The old images are cleared and two are added on each bind, so a recycled row
		// always shows exactly two.
		mHold.showImg.removeAllViews();
		for(int i=0 ;i<2;i++){
			ImageView mImageView = new ImageView(mContext);
			// Each image wraps its content and shows the same drawable, so the strip's size
			// depends only on that drawable.
			mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mImageView.setImageResource(R.drawable.honour);
			mHold.showImg.addView(mImageView);
		}
		
		
		return convertView;
	}

	/**
	 * Caches the row's five child views in its tag, so each inflated row is looked up only once.
	 */
	private class ViewHold{
		private RatingBar starNum;
		private TextView userName;
		private TextView time;
		private TextView content;
		private LinearLayout showImg; 
	}
	
}
