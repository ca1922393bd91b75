/*
 * Lists merchants with a poster, name, main business, rating, praise count and distance. The list
 * starts empty and is either replaced through refresh or extended through add. getView turns
 * numeric strings from each MerchantBean into display text rounded to one decimal place. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.map.BeautifulMapMerchantBean.MerchantBean;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BeautifulMapListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MerchantBean> datas = new ArrayList<MerchantBean>();
	private int width;
	
	public BeautifulMapListAdapter(Context context){
		this.context = context;
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Stored as the screen width minus 20dp, converted to pixels through DensityUtil.
		width = wm.getDefaultDisplay().getWidth()-DensityUtil.dip2px(context, 20);
	}
	
	/**
	 * A different old list is cleared before the reference is swapped, so the caller must not
	 * still need it.
	 */
	public void refresh(ArrayList<MerchantBean> datas){
		if(this.datas != datas){
			this.datas.clear();
		}
		this.datas = null;
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to whatever list refresh last installed, so after a refresh it adds into the
	 * caller's own list object.
	 */
	public void add(ArrayList<MerchantBean> data){
		this.datas.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public MerchantBean getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(null == convertView){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_beautifulmap_list, null);
			holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.item_shop_name = (TextView)convertView.findViewById(R.id.item_shop_name);
			holder.item_main_business = (TextView)convertView.findViewById(R.id.item_main_business);
			holder.item_shop_rating = (RatingBar)convertView.findViewById(R.id.item_shop_rating);
			holder.item_shop_rating_text = (TextView)convertView.findViewById(R.id.item_shop_rating_text);
			holder.item_shop_good = (TextView)convertView.findViewById(R.id.item_shop_good);
			holder.item_shop_distance = (TextView)convertView.findViewById(R.id.item_shop_distance);
			holder.item_line = (LinearLayout) convertView.findViewById(R.id.item_line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		String url = datas.get(position).getPOSTER_URL();
		if(!"".equals(url)&&url!=null){
			// Loads only the first comma-separated URL, so 'p1,p2' loads 'p1'. A null or empty
			// value is passed to LoadProject unchanged.
			url = url.split(",")[0];
		    ImageManager.LoadProject(url, holder.item_image);
		}else{
			ImageManager.LoadProject(datas.get(position).getPOSTER_URL(), holder.item_image);
		}
	
		holder.item_shop_name.setText(datas.get(position).getNAME());
		holder.item_main_business.setText(datas.get(position).getMAINBUSINESS());
		// A non-empty SCORE must parse as a float, or Float.valueOf throws NumberFormatException.
		// A null or empty SCORE clears both the stars and the text.
		if(!"".equals(datas.get(position).getSCORE())&&datas.get(position).getSCORE()!=null){
			holder.item_shop_rating.setRating(Float.valueOf(datas.get(position).getSCORE()));
			
			Float score = Float.valueOf(datas.get(position).getSCORE());

			BigDecimal bd = new BigDecimal(score);
			// Rounds half-up to one decimal place on the float's exact binary value, so a SCORE of
			// '4.25' shows '4.3分'.
			bd = bd.setScale(1,BigDecimal.ROUND_HALF_UP);
			holder.item_shop_rating_text.setText(String.valueOf(bd.floatValue())+"分");
		}else{
			holder.item_shop_rating.setRating(0);
			holder.item_shop_rating_text.setText("");
		}
		if(datas.get(position).getPRAISE()!=null&&!"".equals(datas.get(position).getPRAISE())){
			holder.item_shop_good.setText(datas.get(position).getPRAISE());
		}else{
			// A missing praise count shows as '0' rather than a blank.
			holder.item_shop_good.setText("0");
		}
		String distance = datas.get(position).getDISTANCE();
		if(!"".equals(distance)&&distance!=null){
			Float d =Float.valueOf(distance);
			// Values below 1 are multiplied by 1000 and labelled 'm'; the rest keep their value
			// and get 'km'. For example, '0.25' shows '250.0m' and '1.5' shows '1.5km'.
			if(d<1){
				BigDecimal bd = new BigDecimal(d*1000);
				bd = bd.setScale(1,BigDecimal.ROUND_HALF_UP);
				holder.item_shop_distance.setText(String.valueOf(bd.floatValue()) + "m");
			}else{
			    BigDecimal bd = new BigDecimal(d);
				bd = bd.setScale(1,BigDecimal.ROUND_HALF_UP);
				holder.item_shop_distance.setText(String.valueOf(bd.floatValue()) + "km");
			}
		}else{
			holder.item_shop_distance.setText("");
		}
		
		// Hides only the final row's divider. INVISIBLE keeps its space, and the else branch
		// restores the divider on recycled rows.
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
		private TextView item_main_business;
		private RatingBar item_shop_rating;
		private TextView item_shop_rating_text;
		private TextView item_shop_good;
		private TextView item_shop_distance;
		private LinearLayout item_line;
	}

}
