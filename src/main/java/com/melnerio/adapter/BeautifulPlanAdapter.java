/*
 * Adapts a list of BeautifulPlanBean to rows built from beautiful_plan_item, recycling them
 * through a ViewHold cached in the view tag. getView looks up the image, title, time and price
 * views but writes no bean data into them.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanBean;

import java.util.ArrayList;

/**
 * 我的美丽计划
 */
public class BeautifulPlanAdapter extends BaseAdapter{
	private ArrayList<BeautifulPlanBean> dataList;
	private Context mContext;
	
	public BeautifulPlanAdapter(ArrayList<BeautifulPlanBean> dataList,Context mContext){
		this.dataList = dataList;
		this.mContext = mContext;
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
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The only change made on each bind is setPaintFlags on the pre-discount price. It replaces
	 * that view's whole flag set with the strike-through flag alone, and it runs again for
	 * recycled rows.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHold mHold;
		if(view == null){
			mHold = new ViewHold();
			view = View.inflate(mContext, R.layout.beautiful_plan_item, null);
			mHold.img = (ImageView) view.findViewById(R.id.img_show);
			//标题
			mHold.title = (TextView) view.findViewById(R.id.title);
			//时间
			mHold.time = (TextView) view.findViewById(R.id.time);
			//打折后的价格
			mHold.money_zhehou = (TextView)view.findViewById(R.id.money_hou);
			//打折前的价格
			mHold.money_zheqian = (TextView)view.findViewById(R.id.money_qian);
			//多少折
			mHold.zheNum = (TextView) view.findViewById(R.id.zheNum);
			view.setTag(mHold);
		}else { 
			mHold = (ViewHold) view.getTag();
		}
		
		/**
		 * 为划掉的价格设置一条线
		 */
		mHold.money_zheqian.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		return view;
	}
	/**
	 * Holds the row's child views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHold{
		private ImageView img;
		//标题
		private TextView title;
		//时间
		private TextView time;
		//打折后的价格
		private TextView money_zhehou;
		//打折前的价格
		private TextView money_zheqian;
		//多少折
		private TextView zheNum;
	}
}
