/*
 * Backs a list of collected projects: refresh swaps in a new list of ProjectInfo items, add
 * appends a page, and getView binds each row's picture, names, collection count and prices. The
 * isProject flag, fixed at construction, decides two things at once: whether rows show a duration
 * and a booking button that opens MakeAppointmentActivity, and whether a row tap opens
 * ProjectDetailsActivity or ProjectDetails_2Activity. Both launches pass the row's project and
 * merchant ids. Row layout depends on a usable width computed once in the constructor.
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
import com.melnerio.activity.project.MakeAppointmentActivity;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.activity.project.ProjectDetails_2Activity;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 我的收藏-项目Adapter
 */
public class MyCollectionProjectProductListAdapter extends BaseAdapter{

	/**
	 * Screen width minus 20 dp of margin; getView derives the picture size from it.
	 */
	private int width;
	private ArrayList<MyCollectionProjectBean.ProjectInfo> datas = new ArrayList<MyCollectionProjectBean.ProjectInfo>();
	private Context context;
	private boolean isProject=false;
	
	public MyCollectionProjectProductListAdapter(Context context, boolean isProject) {
		this.context = context;
		this.isProject=isProject;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth()-DensityUtil.dip2px(context, 20);
	}
	
	/**
	 * After this call the adapter holds the caller's own list, so later add calls also grow that
	 * list. The old list is emptied only when a different list is passed, which keeps a repeat
	 * refresh with the same list from wiping it. The list must not be null, since getCount reads
	 * its size.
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
	 * Appends to whatever list refresh last installed and redraws.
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
			
			convertView = View.inflate(context, R.layout.item_projectcollection_list, null);
			
			holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.item_project_shopName = (TextView) convertView.findViewById(R.id.item_project_shopName);
			holder.item_project_name = (TextView) convertView.findViewById(R.id.item_project_name);
			holder.item_projet_peop_num = (TextView) convertView.findViewById(R.id.item_projet_peop_num);
			holder.item_project_time = (TextView) convertView.findViewById(R.id.item_project_time);
			holder.item_project_price1 = (TextView) convertView.findViewById(R.id.item_project_price1);
			holder.item_project_price2 = (TextView) convertView.findViewById(R.id.item_project_price2);
			holder.item_yuyue = (TextView) convertView.findViewById(R.id.item_yuyue);

			holder.item_line = (LinearLayout) convertView.findViewById(R.id.item_line); 
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The picture takes a quarter of the usable width and is 10 dp narrower than it is tall.
		// For example, if width is 1020 px and dip2px(context, 10) returns 30, the picture is 225
		// by 255 px.
		holder.item_image.setLayoutParams(new RelativeLayout.LayoutParams(width/4-DensityUtil.dip2px(context, 10),width/4));
		
		ImageManager.LoadProject(datas.get(position).getAPP_PICTURE_URL(), holder.item_image);
		holder.item_project_shopName.setText(datas.get(position).getNAME());
		holder.item_project_name.setText("商家："+datas.get(position).getPNAME());
		// A missing or empty count shows as "0 人收藏" rather than "null人收藏".
		if(datas.get(position).getCOLLECTION_TIME()!=null&&!"".equals(datas.get(position).getCOLLECTION_TIME())){
			holder.item_projet_peop_num.setText(datas.get(position).getCOLLECTION_TIME() +"人收藏");
		}else{
			holder.item_projet_peop_num.setText("0 人收藏");
		}
		
		// With no current price, the cost price becomes the main price and the second field is
		// blanked. Otherwise the current price leads and the cost price follows as the
		// struck-through original price.
		if("".equals(datas.get(position).getCURRENT_PRICE())||datas.get(position).getCURRENT_PRICE()==null){
			holder.item_project_price1.setText("¥"+datas.get(position).getCOST_PRICE());
			holder.item_project_price2.setText("");
		}else{
			holder.item_project_price1.setText("¥"+datas.get(position).getCURRENT_PRICE());
			holder.item_project_price2.setText("¥"+datas.get(position).getCOST_PRICE());
		}
		holder.item_project_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
		// Recycled rows may come from either mode's state, so every branch sets visibility
		// explicitly.
		if(isProject){
			holder.item_project_time.setText(datas.get(position).getOPERA_DATE() +"分钟");
			holder.item_project_time.setVisibility(View.VISIBLE);
			holder.item_yuyue.setVisibility(View.VISIBLE);
			// The listener is set on every bind so it captures this row's position, not the
			// position the recycled view first showed.
			holder.item_yuyue.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent in = new Intent(context,MakeAppointmentActivity.class);
					in.putExtra("projectIds", datas.get(position).getPROJECT_ID());
					in.putExtra("merchantId",datas.get(position).getMERCHANT_ID());
					context.startActivity(in);
				}
			});
		}else{
			// INVISIBLE keeps the duration's space in the layout, while GONE removes the booking
			// button entirely.
			holder.item_project_time.setVisibility(View.INVISIBLE);
			holder.item_yuyue.setVisibility(View.GONE);
		}
		// The last row hides its divider; the else branch restores it on recycled views that were
		// once the last row.
		if(position==datas.size()-1){
			holder.item_line.setVisibility(View.GONE);
		}else{
			holder.item_line.setVisibility(View.VISIBLE);
		}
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
		private TextView item_project_time;
		private TextView item_project_price1;
		private TextView item_project_price2;
		private TextView item_yuyue;
		private LinearLayout item_line;
	}



}
