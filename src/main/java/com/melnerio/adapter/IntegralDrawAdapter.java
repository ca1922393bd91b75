/*
 * Shows prizes two per list row: a flat prize list is cut into pages of at most two, and each page
 * becomes one row with a left and a right slot. refresh replaces all pages and add appends pages
 * built from a new batch, both by the same pairing rule, and both then notify the list. getView
 * fills each slot with stock, image, points price and click handlers, and hides the right slot
 * when a page holds one prize. In a slot, both the image and the exchange button send the user to
 * login when no user ID is stored, and otherwise to the gift details screen.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.CommodityListBean.Prize;
import com.melnerio.fragment.home.GiftDetails_CJActivity;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;

import java.util.ArrayList;

public class IntegralDrawAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Usable screen width in pixels: the display width less the pixel size DensityUtil gives for 5
	 * dp. Each slot's image is sized from half of it.
	 */
	private int width;
	/**
	 * Kept as a float so that datas.size() / PAGE_SIZE is not cut down by integer division: 5
	 * prizes give 2.5, which Math.ceil turns into 3 pages.
	 */
	private float PAGE_SIZE = 2;
	/**
	 * Each inner list is one row and holds one or two prizes, in the order given.
	 */
	private ArrayList<ArrayList<Prize>> dataLists = new ArrayList<ArrayList<Prize>>();
	
	public IntegralDrawAdapter(Context context) {
		super();
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth() - DensityUtil.dip2px(context, 5);
	}

	/**
	 * Rebuilds dataLists from scratch. For 5 prizes the pages are indices [0,1], [2,3] and [4],
	 * and an empty list gives no pages.
	 */
	private void pagination(ArrayList<Prize> datas) {
		int pageNo = (int) Math.ceil(datas.size() / PAGE_SIZE);
		dataLists = new ArrayList<ArrayList<Prize>>();
		for (int i = 0; i < pageNo; i++) {
			// The page bounds use the literal 2, so they have to change together with PAGE_SIZE.
			int j = i * 2, iEnd = j + 2;
			ArrayList<Prize> pageList = new ArrayList<Prize>();
			for (; j < datas.size() && j < iEnd; j++) {
				pageList.add(datas.get(j));
			}
			dataLists.add(pageList);
		}
	}
	/**
	 * Replaces every row with pages built from data. pagination assigns a fresh list, so dataLists
	 * is null only between these two lines.
	 */
	public void refresh(ArrayList<Prize> data) {
		dataLists.clear();
		dataLists = null;
		pagination(data);
		notifyDataSetChanged();
	}
	/**
	 * Pairs only the new batch and appends its pages, so an odd last page already present keeps
	 * its single prize: an existing [p4] plus three new prizes gives rows [p4], [a,b] and [c].
	 */
	public void add(ArrayList<Prize> data) {
		int pageNo = (int) Math.ceil(data.size() / PAGE_SIZE);
		for (int i = 0; i < pageNo; i++) {
			int j = i * 2, iEnd = j + 2;
			ArrayList<Prize> pageList = new ArrayList<Prize>();
			for (; j < data.size() && j < iEnd; j++) {
				pageList.add(data.get(j));
			}
			dataLists.add(pageList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataLists.size();
	}

	@Override
	public Object getItem(int position) {
		return dataLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The _1 fields belong to the left slot of one row and the _2 fields to its right slot.
	 */
	private class holder{
		private LinearLayout item_1;
		private ImageView itme_image_1;
		private ImageView no_storage_1;
		private TextView itme_code_1;
		private TextView itme_price_1;
		private TextView itme_storage_1;
		private Button mall_exchange_1;
		private LinearLayout item_2;
		private ImageView itme_image_2;
		private ImageView no_storage_2;
		private TextView itme_code_2;
		private TextView itme_price_2;
		private TextView itme_storage_2;
		private Button mall_exchange_2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder viewHolder;
		if(convertView == null){
			viewHolder = new holder();
			convertView = View.inflate(context, R.layout.item_integraldraw_list, null);
			viewHolder.item_1 = (LinearLayout) convertView.findViewById(R.id.item_1);
			viewHolder.itme_image_1 = (ImageView) convertView.findViewById(R.id.itme_image_1);
			viewHolder.no_storage_1 = (ImageView) convertView.findViewById(R.id.no_storage_1);
			viewHolder.itme_code_1 = (TextView) convertView.findViewById(R.id.itme_code_1);
			viewHolder.itme_price_1 = (TextView)convertView.findViewById(R.id.itme_price_1);
			viewHolder.itme_storage_1 = (TextView) convertView.findViewById(R.id.itme_storage_1);
			viewHolder.mall_exchange_1 = (Button) convertView.findViewById(R.id.mall_exchange_1);
			
			viewHolder.item_2 = (LinearLayout) convertView.findViewById(R.id.item_2);
			viewHolder.itme_image_2 = (ImageView) convertView.findViewById(R.id.itme_image_2);
			viewHolder.no_storage_2 = (ImageView) convertView.findViewById(R.id.no_storage_2);
			viewHolder.itme_code_2 = (TextView) convertView.findViewById(R.id.itme_code_2);
			viewHolder.itme_price_2 = (TextView) convertView.findViewById(R.id.itme_price_2);
			viewHolder.itme_storage_2 = (TextView) convertView.findViewById(R.id.itme_storage_2);
			viewHolder.mall_exchange_2 = (Button) convertView.findViewById(R.id.mall_exchange_2);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (holder)convertView.getTag();
		}
		// Every view, including the click listeners, is set again on each call, because a recycled
		// row may have shown another page.
		if(dataLists.get(position).size() >= 1){
			final Prize prize=dataLists.get(position).get(0);
			// A non-empty STORAGE is shown as it is, and only the exact text "0" shows the
			// no_storage overlay. A missing or empty value is shown as zero with the overlay.
			if(!"".equals(prize.getSTORAGE())&&prize.getSTORAGE() != null ){
				viewHolder.itme_storage_1.setText("数量:"+prize.getSTORAGE());
				if (prize.getSTORAGE().equals("0")) {
					viewHolder.no_storage_1.setVisibility(View.VISIBLE);
				}else{
					viewHolder.no_storage_1.setVisibility(View.GONE);
				}
			}else{
				viewHolder.itme_storage_1.setText("数量: 0");
				viewHolder.no_storage_1.setVisibility(View.VISIBLE);
			}
			
			// The image is width/2 less 10 dp wide and width/2 tall. With width 1065 and 10 dp at
			// 30 px, that is 502 by 532 pixels.
			viewHolder.itme_image_1.setLayoutParams(new FrameLayout.LayoutParams(
					width / 2 - DensityUtil.dip2px(context, 10), width / 2));
			ImageManager.Load(prize.getURL(), viewHolder.itme_image_1 );
			viewHolder.itme_code_1.setText ( prize.getSCORE_PRICE() +"积分");// 积分
			viewHolder.itme_image_1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// An empty stored user ID sends the user to login, with the prize ID and the
					// name of the details screen as extras. Otherwise the details screen opens
					// directly with the prize ID.
					String userid = PreferencesUtils.getInstance(context).getUserId();
					if(userid.equals("")||userid == null){
						Intent intent = new Intent(context,Login_2Activity.class);
						intent.putExtra("commodityId", prize.getID());
						intent.putExtra("fromActivity", "GiftDetails_CJActivity");
						context.startActivity(intent);
					}else {
						Intent intent_GiftDetails_CJ = new Intent(context,GiftDetails_CJActivity.class);
						intent_GiftDetails_CJ.putExtra("commodityId", prize.getID());
						context.startActivity(intent_GiftDetails_CJ);
					}
				}
			});
			// The exchange button routes exactly like the image, to login or to the details
			// screen.
			viewHolder.mall_exchange_1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String userid = PreferencesUtils.getInstance(context).getUserId();
					if(userid.equals("")||userid == null){
						Intent intent = new Intent(context,Login_2Activity.class);
						intent.putExtra("commodityId", prize.getID());
						intent.putExtra("fromActivity", "GiftDetails_CJActivity");
						context.startActivity(intent);
					}else {
						Intent intent_GiftDetails_CJ = new Intent(context,GiftDetails_CJActivity.class);
						intent_GiftDetails_CJ.putExtra("commodityId", prize.getID());
						context.startActivity(intent_GiftDetails_CJ);
					}
				}
			});
		}
		// The right slot repeats the left slot's steps for the page's second prize.
		if(dataLists.get(position).size() >= 2){
			final Prize prize=dataLists.get(position).get(1);
			if(!"".equals(prize.getSTORAGE())&&prize.getSTORAGE() != null ){
				viewHolder.itme_storage_2.setText("数量:"+prize.getSTORAGE());
				if (prize.getSTORAGE().equals("0")) {
					viewHolder.no_storage_2.setVisibility(View.VISIBLE);
				}else{
					viewHolder.no_storage_2.setVisibility(View.GONE);
				}
			}else{
				viewHolder.itme_storage_2.setText("数量: 0");
				viewHolder.no_storage_2.setVisibility(View.VISIBLE);
			}
			viewHolder.itme_image_2.setLayoutParams(new FrameLayout.LayoutParams(
					width / 2 - DensityUtil.dip2px(context, 10), width / 2));
			ImageManager.Load(prize.getURL(), viewHolder.itme_image_2);
			viewHolder.itme_code_2.setText( prize.getSCORE_PRICE() +"积分");// 积分
			viewHolder.itme_image_2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String userid = PreferencesUtils.getInstance(context).getUserId();
					if(userid.equals("")||userid == null){
						Intent intent = new Intent(context,Login_2Activity.class);
						intent.putExtra("commodityId", prize.getID());
						intent.putExtra("fromActivity", "GiftDetails_CJActivity");
						context.startActivity(intent);
					}else {
						Intent intent_GiftDetails_CJ = new Intent(context,GiftDetails_CJActivity.class);
						intent_GiftDetails_CJ.putExtra("commodityId", prize.getID());
						context.startActivity(intent_GiftDetails_CJ);
					}
				}
			});
			viewHolder.mall_exchange_2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					String userid = PreferencesUtils.getInstance(context).getUserId();
					if(userid.equals("")||userid == null){
						Intent intent = new Intent(context,Login_2Activity.class);
						intent.putExtra("commodityId", prize.getID());
						intent.putExtra("fromActivity", "GiftDetails_CJActivity");
						context.startActivity(intent);
					}else {
						Intent intent_GiftDetails_CJ = new Intent(context,GiftDetails_CJActivity.class);
						intent_GiftDetails_CJ.putExtra("commodityId", prize.getID());
						context.startActivity(intent_GiftDetails_CJ);
					}
				}
			});
			viewHolder.item_2.setVisibility(View.VISIBLE);
			viewHolder.itme_image_2.setVisibility(View.VISIBLE);
			viewHolder.itme_code_2.setVisibility(View.VISIBLE);
			viewHolder.itme_price_2.setVisibility(View.VISIBLE);
			viewHolder.mall_exchange_2.setVisibility(View.VISIBLE);
		}else{
			viewHolder.item_2.setVisibility(View.INVISIBLE);
			viewHolder.itme_image_2.setVisibility(View.GONE);
			viewHolder.itme_code_2.setVisibility(View.GONE);
			viewHolder.itme_price_2.setVisibility(View.GONE);
			viewHolder.mall_exchange_2.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
