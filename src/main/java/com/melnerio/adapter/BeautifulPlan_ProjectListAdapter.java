/*
 * Lists plan projects with a picture, name, merchant name, a current price and a struck-through
 * original price, plus a duration for the project variant. The isProject flag fixed at
 * construction decides whether the duration is shown and which details screen a tap opens. The
 * list starts empty and is replaced by refresh or extended by add. Rows are recycled through a
 * ViewHolder stored in the view tag, and each bind reattaches a click listener to the whole row.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanProjectListBean.ProjectList;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.activity.project.ProjectDetails_2Activity;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

public class BeautifulPlan_ProjectListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<ProjectList> datas = new ArrayList<ProjectList>();
	private int width;
	private boolean isProject = false;
	
	public BeautifulPlan_ProjectListAdapter(Context context,boolean isProject){
		this.context = context;
		this.isProject = isProject;
	}
	
	public void refresh(ArrayList<ProjectList> arrayList){
		// When a different list is passed, the old one is emptied before the swap, so the caller
		// must not still need it; passing the same list keeps its contents.
		if(this.datas != arrayList){
			this.datas.clear();
		}
		this.datas = null;
		this.datas = arrayList;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends into the list refresh last installed, which after a refresh is the caller's own list
	 * object.
	 */
	public void add(ArrayList<ProjectList> data){
		this.datas.addAll(data);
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
		if(null == convertView){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.layout_beautifulplan_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.project_name = (TextView)convertView.findViewById(R.id.project_name);
			holder.project_company = (TextView)convertView.findViewById(R.id.project_company);
			holder.project_time = (TextView)convertView.findViewById(R.id.project_time);
			holder.price1 = (TextView)convertView.findViewById(R.id.price1);
			holder.price2 = (TextView)convertView.findViewById(R.id.price2);
			holder.line = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		ImageManager.LoadProject(datas.get(position).getAPP_PICTURE_URL(), holder.img);
		holder.project_name.setText(datas.get(position).getNAME());
		holder.project_company.setText(datas.get(position).getMERCHANTNAME());
		// With a non-empty CURRENT_PRICE, price1 shows it and price2 shows COST_PRICE, so current
		// '80' and cost '100' show '¥80' and '¥100'. Otherwise COST_PRICE moves to price1 and
		// price2 is blanked.
		if(!"".equals(datas.get(position).getCURRENT_PRICE())&&datas.get(position).getCURRENT_PRICE()!=null){
			holder.price1.setText("¥"+datas.get(position).getCURRENT_PRICE());
			holder.price2.setText("¥"+datas.get(position).getCOST_PRICE());
		}else{
			holder.price1.setText("¥"+datas.get(position).getCOST_PRICE());
			holder.price2.setText("");
		}
		// Replaces price2's paint flags with the strike-through flag alone on every bind, so the
		// effect also holds for recycled rows.
		holder.price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		if(isProject){
			holder.project_time.setVisibility(View.VISIBLE);
			holder.project_time.setText(datas.get(position).getOPERA_DATE()+"分钟");
		}else{
			holder.project_time.setVisibility(View.INVISIBLE);
		}
		// GONE removes the final row's divider together with its space, and other rows restore it
		// when recycled.
		if(position==datas.size()-1){
			holder.line.setVisibility(View.GONE);
		}else{
			holder.line.setVisibility(View.VISIBLE);
		}
		// Set again on every bind, so a tap reads datas at the row's current position, never a
		// position from the row's earlier use.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(isProject){
					Intent intent = new Intent(context,ProjectDetailsActivity.class);
					intent.putExtra("projectId", datas.get(position).getID());
					intent.putExtra("merchantId", datas.get(position).getMERCHANT_ID());
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context,ProjectDetails_2Activity.class);
					intent.putExtra("projectId", datas.get(position).getID());
					intent.putExtra("merchantId", datas.get(position).getMERCHANT_ID());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	
	private class ViewHolder{
		private ImageView img;
		private TextView project_name;
		private TextView project_company;
		private TextView project_time;
		private TextView price1;
		private TextView price2;
		private View line;
	}

}
