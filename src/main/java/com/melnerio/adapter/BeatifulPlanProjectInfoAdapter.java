/*
 * Binds a list of DoneProjectBean entries to rows showing a picture, a date range and a
 * rating-status label, and sends taps on those rows to other screens. getView recycles row views
 * through a Holder kept in the view tag. Each bind reattaches both click listeners so they carry
 * the row's current position. The status text read at bind time decides the label's background and
 * which screen the label opens, while the order link opens the order-detail screen with the order
 * id. refresh swaps the backing list and redraws.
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
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.activity.plan.BeatifulDoneOrderInfoActivity;
import com.melnerio.activity.plan.ProjectBeenEvaluatedActivity;
import com.melnerio.activity.plan.ProjectNotEvaluatedActivity;
import com.melnerio.util.ImageManager;

import java.util.List;

/**
 * 项目进度adapter
 */
public class BeatifulPlanProjectInfoAdapter extends BaseAdapter{
	private Context context;
	/**
	 * getCount, getView and both click listeners read this list. refresh replaces it, so a
	 * listener reads whichever list is current at the moment it is tapped.
	 */
	private List<DoneProjectBean> mList;//项目列表

	public BeatifulPlanProjectInfoAdapter(Context context,
			List<DoneProjectBean> mList){
		this.context = context;
		this.mList = mList;
	}
	
	public void refresh(List<DoneProjectBean> mList){
		this.mList = mList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if(convertView == null){
			holder = new Holder();
			convertView = View.inflate(context, R.layout.listview_projectinfo_item, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_item_time);//预计时间
			holder.tv_commentStatu = (TextView) convertView.findViewById(R.id.tv_item_status);//评价的状态
			holder.tv_item_seek_order = (TextView) convertView.findViewById(R.id.tv_item_seek_order);//查看订单
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_item_head);//图片
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		//判断评价的状态text
		final String commentStatu = mList.get(position).getCommentStatu().toString();
		// Joins the start and end dates with a hyphen, so start A and end B show as 'A-B'.
		holder.tv_time.setText(mList.get(position).getScheduleDate()+"-"+mList.get(position).getScheduleEndDate());//时间
		holder.tv_commentStatu.setText(mList.get(position).getCommentStatu());//评价状态
		// commentStatu is read above through toString, so getCommentStatu must not be null. The
		// value is captured once per bind and reused by the click listener. Only an exact match
		// with the not-rated label gets the wpj background; any other text, including an empty
		// string, gets ypj.
		if(commentStatu.equals("未评价")){
			holder.tv_commentStatu.setBackgroundResource(R.drawable.wpj);
		}else{
			holder.tv_commentStatu.setBackgroundResource(R.drawable.ypj);
		}
		holder.tv_commentStatu.setTag(position);
		//评价
		holder.tv_commentStatu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(commentStatu.equals("未评价")){
					//跳转未评价界面
					Intent notIntent = new Intent(context, ProjectNotEvaluatedActivity.class);
					notIntent.putExtra("orderID", mList.get(position).getOrderId());//订单id
					notIntent.putExtra("projectID", mList.get(position).getProjectId());//项目id
					notIntent.putExtra("orderProjectId", mList.get(position).getPid());//订单项目id
					notIntent.putExtra("merchantID", mList.get(position).getTypeId());//商家id
					context.startActivity(notIntent);
				}else{
					//跳转已评价界面
					Intent beenIntent = new Intent(context, ProjectBeenEvaluatedActivity.class);
					beenIntent.putExtra("merchantID", mList.get(position).getTypeId());//商家id
					beenIntent.putExtra("projectID", mList.get(position).getPid());
					context.startActivity(beenIntent);
				}
			}
		});
		// Set on every bind, not only when the row is created, so a recycled row never opens the
		// order of the row it used to show.
		holder.tv_item_seek_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//查看订单
				Intent orderIntent = new Intent(context, BeatifulDoneOrderInfoActivity.class);
				orderIntent.putExtra("orderID", mList.get(position).getOrderId());//订单id
				context.startActivity(orderIntent);
			}
		});
		ImageManager.Load(mList.get(position).getPictureUrl(), holder.iv_head);
		return convertView;
	}

	/**
	 * Caches the child views looked up once per inflated row, so rebinding a recycled row skips
	 * repeated findViewById calls.
	 */
	private class Holder{
		private TextView tv_time;//预计时间
		private TextView tv_title;//项目名称
		private TextView tv_commentStatu;//评价状态
		private ImageView iv_head;//图片
		private TextView tv_item_seek_order;//查看订单
	}
}
