/*
 * Shows project cards in a grid, each with a cover image, an optional shop name, the project name
 * and the price. The constructor computes a usable width once from the display. getView sizes
 * every image from that width, so all cards match. When isBusiness is true, the shop name is
 * hidden on every card.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BusinessDetailBean.ProjectInfo;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

public class ProjectListGridAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ProjectInfo> projectList;
	/**
	 * Display width in pixels minus DensityUtil.dip2px of 20, computed once in the constructor.
	 */
	private int width;
	private boolean isBusiness;

	public ProjectListGridAdapter(Context mContext,ArrayList<ProjectInfo> projectList,boolean isBusiness) {
		super();
		this.mContext = mContext;
		this.projectList = projectList;
		this.isBusiness=isBusiness;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);  
        width = wm.getDefaultDisplay().getWidth() - DensityUtil.dip2px(mContext, 20);
	}

	public int getCount() {
		return projectList.size();
	}

	public ProjectInfo getItem(int position) {
		return projectList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_projectlist_grid,
					null);
			viewHolder.item_image = (ImageView) convertView
					.findViewById(R.id.item_image);
			viewHolder.item_shop = (TextView) convertView
					.findViewById(R.id.item_shop);
			viewHolder.item_name = (TextView) convertView
					.findViewById(R.id.item_name);
			viewHolder.item_price = (TextView) convertView
					.findViewById(R.id.item_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ProjectInfo projectInfo=projectList.get(position);
		if (projectInfo!=null) {
			// The image is width/2 minus the 20 margin wide and width/2 tall. On a 1080-pixel
			// display where dip2px returns 60, width is 1020 and the image is 450 by 510 pixels.
			viewHolder.item_image.setLayoutParams(new LinearLayout.LayoutParams(width/2-DensityUtil.dip2px(mContext, 20), width/2));
			// The picture field may hold several comma-separated URLs. Only the first is loaded as
			// the cover, and the field must not be null or split throws.
			String[] arr_imageUrl=projectInfo.getProjectPic().split(",");
			ImageManager.Load(arr_imageUrl[0], viewHolder.item_image);
			// Both branches set visibility, so a recycled card never keeps the state of the card
			// it showed before.
			if (isBusiness) {
				viewHolder.item_shop.setVisibility(View.GONE);
			}else{
				viewHolder.item_shop.setVisibility(View.VISIBLE);
				viewHolder.item_shop.setText(projectInfo.getMerchantName());
			}
			viewHolder.item_name.setText(projectInfo.getProjectName());
			// The yuan sign is prefixed to the price string as it is, with no number formatting.
			viewHolder.item_price.setText("¥"+projectInfo.getProjectPrice());
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView item_image;
		TextView item_shop;
		TextView item_name;
		TextView item_price;
	}
}
