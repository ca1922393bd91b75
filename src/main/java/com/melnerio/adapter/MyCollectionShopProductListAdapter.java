/*
 * Backs the project list on a shop's home page, using the same ProjectInfo items as the collection
 * list but a layout without duration or booking views. getView binds picture, names, collection
 * count and prices. The isProject flag only chooses which detail screen a tap opens,
 * ProjectDetailsActivity or ProjectDetails_2Activity, each receiving the project and merchant ids.
 * refresh replaces the backing list, and add appends to it.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyCollectionProjectBean;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.activity.project.ProjectDetails_2Activity;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 商铺主页项目Adapter
 */
public class MyCollectionShopProductListAdapter extends BaseAdapter{

	/**
	 * Screen width minus 20 dp, computed once; used to size each row's picture.
	 */
	private int width;
	private ArrayList<MyCollectionProjectBean.ProjectInfo> datas = new ArrayList<MyCollectionProjectBean.ProjectInfo>();
	private Context context;
	private boolean isProject=false;
	
	public MyCollectionShopProductListAdapter(Context context, boolean isProject) {
		this.context = context;
		this.isProject=isProject;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth()-DensityUtil.dip2px(context, 20);
	}
	
	/**
	 * Installs the caller's list as the backing list, so subsequent add calls mutate it. The
	 * previous list is cleared only when it differs from the new one, so refreshing with the same
	 * list keeps its items. Passing null would make getCount fail.
	 */
	public void refresh(ArrayList<MyCollectionProjectBean.ProjectInfo> arrayList) {
		if (datas != arrayList) {
			datas.clear();
		}
		datas = null;
		datas = arrayList;
		notifyDataSetChanged();
	}
	
	/**
	 * Adds a further page of items to the current list and redraws.
	 */
	public void add(ArrayList<MyCollectionProjectBean.ProjectInfo> data){
		datas.addAll(data);
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null){
			holder = new ViewHolder();
			
			// This layout has no duration or booking views, so the holder does not look them up.
			convertView = View.inflate(context, R.layout.item_projectcollection_list_cp, null);
			
			holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.item_project_shopName = (TextView) convertView.findViewById(R.id.item_project_shopName);
			holder.item_project_name = (TextView) convertView.findViewById(R.id.item_project_name);
			holder.item_projet_peop_num = (TextView) convertView.findViewById(R.id.item_projet_peop_num);
			holder.item_project_price1 = (TextView) convertView.findViewById(R.id.item_project_price1);
			holder.item_project_price2 = (TextView) convertView.findViewById(R.id.item_project_price2);

			holder.item_line = (LinearLayout) convertView.findViewById(R.id.item_line); 
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A quarter of the usable width for height, 10 dp less for width. For example, with width
		// 1020 px and a 30 px result from dip2px, the picture is 225 by 255 px.
		holder.item_image.setLayoutParams(new RelativeLayout.LayoutParams(width/4-DensityUtil.dip2px(context, 10),width/4));
		
		ImageManager.LoadProject(datas.get(position).getAPP_PICTURE_URL(), holder.item_image);
		holder.item_project_shopName.setText(datas.get(position).getNAME());
		holder.item_project_name.setText("商家："+datas.get(position).getPNAME());
		// Null or empty counts display as "0 人收藏".
		if(datas.get(position).getCOLLECTION_TIME()!=null&&!"".equals(datas.get(position).getCOLLECTION_TIME())){
			holder.item_projet_peop_num.setText(datas.get(position).getCOLLECTION_TIME() +"人收藏");
		}else{
			holder.item_projet_peop_num.setText("0 人收藏");
		}
		
		// Without a current price, only the cost price shows and the second field is emptied. With
		// one, the current price leads and the cost price sits beside it struck through.
		if("".equals(datas.get(position).getCURRENT_PRICE())||datas.get(position).getCURRENT_PRICE()==null){
			holder.item_project_price1.setText("¥"+datas.get(position).getCOST_PRICE());
			holder.item_project_price2.setText("");
		}else{
			holder.item_project_price1.setText("¥"+datas.get(position).getCURRENT_PRICE());
			holder.item_project_price2.setText("¥"+datas.get(position).getCOST_PRICE());
		}
		holder.item_project_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			
		// The last row drops its divider; other rows set it back to VISIBLE so recycled views do
		// not keep a hidden divider.
		if(position==datas.size()-1){
			holder.item_line.setVisibility(View.GONE);
		}else{
			holder.item_line.setVisibility(View.VISIBLE);
		}
		// The listener is reattached on each bind so it uses this row's position.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isProject){
					Intent in = new Intent(context,ProjectDetailsActivity.class);
					in.putExtra("projectId", datas.get(position).getPROJECT_ID());
					in.putExtra("merchantId", datas.get(position).getMERCHANT_ID());
					context.startActivity(in);
				}else{
					Intent in = new Intent(context,ProjectDetails_2Activity.class);
					in.putExtra("projectId", datas.get(position).getPROJECT_ID());
					in.putExtra("merchantId", datas.get(position).getMERCHANT_ID());
					context.startActivity(in);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder{
		private ImageView item_image;
		private TextView item_project_shopName;
		private TextView item_project_name;
		private TextView item_projet_peop_num;
		private TextView item_project_price1;
		private TextView item_project_price2;
		private LinearLayout item_line;
	}



}
