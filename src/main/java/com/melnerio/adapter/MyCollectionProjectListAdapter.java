/*
 * Lists collected entries in one of two modes chosen by isProject: project mode shows the duration
 * and a booking button that opens MakeAppointmentActivity, and a row tap opens
 * ProjectDetailsActivity; the other mode hides both and a row tap opens ProjectDetails_2Activity.
 * The list starts empty and is filled only through refresh and add. Each row's image is sized from
 * a width computed once from the screen in the constructor. Both launched screens receive the
 * project and merchant ids.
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
 * @Description 我的收藏项目列表的adapter
 */
public class MyCollectionProjectListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MyCollectionProjectBean.ProjectInfo> datas = new ArrayList<MyCollectionProjectBean.ProjectInfo>();
	/**
	 * Screen width minus 20 dp, fixed at construction, so it does not follow later rotation.
	 */
	private int width;
	private boolean isProject=false;
	
	public MyCollectionProjectListAdapter(Context context, boolean isProject) {
		this.context = context;
		this.isProject = isProject;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth()-DensityUtil.dip2px(context, 20);
	}

    /**
     * Empties the current list unless it is the given one, then adopts the given list by
     * reference, so any other holder of the old list sees it emptied.
     */
    public void refresh(ArrayList<MyCollectionProjectBean.ProjectInfo> arrayList) {
		if (datas != arrayList) {
			datas.clear();
		}
		datas = null;
		datas = arrayList;
		MyCollectionProjectListAdapter.this.notifyDataSetChanged();
	}

    /**
     * Appends into the current list object and redraws.
     */
    public void add(ArrayList<MyCollectionProjectBean.ProjectInfo> data) {
		datas.addAll(data);
        MyCollectionProjectListAdapter.this.notifyDataSetChanged();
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
		if (convertView == null) {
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
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image is a quarter of the stored width high and 10 dp narrower than that; if width
		// is 1020 px and 10 dp is 30 px, it becomes 225 by 255 px.
		holder.item_image.setLayoutParams(new RelativeLayout.LayoutParams(width/4-DensityUtil.dip2px(context, 10), width/4));
		ImageManager.LoadProject(datas.get(position).getAPP_PICTURE_URL(),holder.item_image);
		holder.item_project_shopName.setText(datas.get(position).getNAME());
		holder.item_project_name.setText("商家："+datas.get(position).getPNAME());
		// A null count shows as "0 人预约", not as the text "null".
		if(datas.get(position).getSALES_COUNT()!=null){
			holder.item_projet_peop_num.setText(datas.get(position).getSALES_COUNT()+"人预约");
		}else{
			holder.item_projet_peop_num.setText("0 人预约");
		}
		// When the current price is empty or null, the cost price becomes the main price and the
		// struck-through field is cleared; "".equals comes first, so a null value does not throw
		// there.
		if(!"".equals(datas.get(position).getCURRENT_PRICE())&&datas.get(position).getCURRENT_PRICE()!=null){
			holder.item_project_price1.setText("¥"+datas.get(position).getCURRENT_PRICE());
			holder.item_project_price2.setText("¥"+datas.get(position).getCOST_PRICE());
		}else{
			holder.item_project_price1.setText("¥"+datas.get(position).getCOST_PRICE());
			holder.item_project_price2.setText("");
		}
		// Applied in both branches, whether or not the second field has text.
		holder.item_project_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Both branches set the visibility of the duration and the button, so a recycled row
		// always matches its own mode; in the other mode the button is GONE, so any listener left
		// from earlier cannot be tapped.
		if(isProject){
			holder.item_project_time.setText(datas.get(position).getOPERA_DATE()+"分钟");
			holder.item_project_time.setVisibility(View.VISIBLE);
			holder.item_yuyue.setVisibility(View.VISIBLE);
			holder.item_yuyue.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,MakeAppointmentActivity.class);
					intent.putExtra("projectIds", datas.get(position).getPROJECT_ID());
					intent.putExtra("merchantId", datas.get(position).getMERCHANT_ID());
					context.startActivity(intent);
				}
			});
		}else{
			holder.item_project_time.setVisibility(View.INVISIBLE);
			holder.item_yuyue.setVisibility(View.GONE);
		}

		// The divider is hidden only on the last row, and getView shows it again on any other row,
		// so a row that was last before add still gets it.
		if(position ==datas.size()-1){
			holder.item_line.setVisibility(View.GONE);
		}else{
			holder.item_line.setVisibility(View.VISIBLE);
		}
		
		// Reset on every bind, so a recycled row passes the ids of its current position.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isProject){
					Intent intent = new Intent(context,ProjectDetailsActivity.class);
					intent.putExtra("projectId", datas.get(position).getPROJECT_ID());
					intent.putExtra("merchantId", datas.get(position).getMERCHANT_ID());
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context,ProjectDetails_2Activity.class);
					intent.putExtra("projectId", datas.get(position).getPROJECT_ID());
					intent.putExtra("merchantId", datas.get(position).getMERCHANT_ID());
					context.startActivity(intent);
				}
				
			}
		});
		return convertView;
	}

	private class ViewHolder {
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
