/*
 * Backs a list of collected shops, binding each row's picture, name, score as stars plus text, and
 * main business. Tapping a row opens DPSY_gsjjActivity with that shop's merchant id. refresh
 * replaces the backing list, and add appends to it.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyCollectionShopBean;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 我的收藏 -商铺Adapter
 */
public class MyCollectionShopListAdapter extends BaseAdapter{
	private ArrayList<MyCollectionShopBean.ShopInfo> datas = new ArrayList<MyCollectionShopBean.ShopInfo>();
	private Context context;
	private int width;
	
	/**
	 * Stores the context used for inflating rows and launching the detail screen.
	 */
	public MyCollectionShopListAdapter(Context context) {
		this.context = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth()-DensityUtil.dip2px(context, 20);
	}
	
	/**
	 * The adapter adopts the caller's list, so later add calls grow that same list. A different
	 * list causes the old one to be cleared first, while passing the current list again keeps its
	 * contents. The argument must be non-null for getCount.
	 */
	public void refresh(ArrayList<MyCollectionShopBean.ShopInfo> datas) {
		if (this.datas != datas) {
			this.datas.clear();
		}
		this.datas = null;
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	public void add(ArrayList<MyCollectionShopBean.ShopInfo> data){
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
			
			convertView = View.inflate(context, R.layout.item_shopcollection_list, null);
			
			holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.item_shop_name = (TextView) convertView.findViewById(R.id.item_shop_name);
			// Both the RatingBar and its text label are driven from the same score string.
			holder.item_shop_rating = (RatingBar) convertView.findViewById(R.id.item_shop_rating);
			holder.item_shop_rating_text = (TextView) convertView.findViewById(R.id.item_shop_rating_text);
			holder.item_projet_type = (TextView) convertView.findViewById(R.id.item_projet_type);
			holder.item_line = (LinearLayout) convertView.findViewById(R.id.item_line); 
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ImageManager.LoadProject(datas.get(position).getSTORE_CODE_URL(), holder.item_image);
		holder.item_shop_name.setText(datas.get(position).getNAME());
		// An empty or null score clears the text and resets the rating bar to no stars.
		if("".equals(datas.get(position).getSCORE())||datas.get(position).getSCORE()==null){
			holder.item_shop_rating.setRating(0);
			holder.item_shop_rating_text.setText("");
		}else{
			// A non-empty score must parse as a float, or Float.valueOf throws
			// NumberFormatException. For example, "4.5" gives four and a half stars and the text
			// "4.5分".
			holder.item_shop_rating.setRating(Float.valueOf(datas.get(position).getSCORE()));
			holder.item_shop_rating_text.setText(datas.get(position).getSCORE()+"分");
		}
		holder.item_projet_type.setText("主营："+datas.get(position).getMainBusiness());
		// Rebound each time so the click reads the item at this row's current position.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, DPSY_gsjjActivity.class).putExtra("merchantID", datas.get(position).getMERCHANTID()));
			}
		});
		
		// The last row's divider is made INVISIBLE, keeping its height. Other rows reset it to
		// VISIBLE because views are recycled.
		if(position==datas.size()-1){
			holder.item_line.setVisibility(View.INVISIBLE);
		}else{
			holder.item_line.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	private class ViewHolder{
		private ImageView item_image;
		private TextView item_shop_name;
		private RatingBar item_shop_rating;
		private TextView item_shop_rating_text;
		private TextView item_projet_type;
		private LinearLayout item_line;
	}


}
