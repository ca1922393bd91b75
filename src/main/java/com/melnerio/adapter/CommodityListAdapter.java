/*
 * Lists points-mall gifts two to a row by grouping the flat prize list into pairs. refresh
 * rebuilds the pairs from a new list, and add appends pairs built from a further batch. getView
 * fills the left slot from the first prize of a pair and the right slot from the second, and hides
 * the right slot when the pair holds one prize. A slot shows its stock with an out-of-stock
 * marker, a picture sized from the screen width, a styled type label and a points price. Tapping
 * the picture or the exchange button opens the gift details screen, or the login screen when no
 * user ID is stored.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.CommodityListBean;
import com.melnerio.fragment.home.GiftDetails_DHActivity;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;

import java.util.ArrayList;

public class CommodityListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * One inner list per row, each holding one or two prizes in their input order.
	 */
	private ArrayList<ArrayList<CommodityListBean.Prize>> dataLists = new ArrayList<ArrayList<CommodityListBean.Prize>>();
	private ArrayList<CommodityListBean.CommoType> commodityType = new ArrayList<CommodityListBean.CommoType>();
	/**
	 * A float so that size / PAGE_SIZE divides without truncation before ceil: 5 prizes give 2.5,
	 * which rounds up to 3 rows. The loops step by the literal 2, so this value and those loops
	 * must change together.
	 */
	private float PAGE_SIZE = 2.0f;
	/**
	 * Display width less 5 dp, set once in the constructor and halved for each picture in getView.
	 */
	private int width;
	
	public CommodityListAdapter(Context context,ArrayList<CommodityListBean.CommoType> commodityType){
		this.context = context;
		this.commodityType = commodityType;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth() - DensityUtil.dip2px(context, 5);
	}

	/**
	 * Replaces dataLists with new pairs: row i takes indexes 2i and 2i+1, stopping at the list
	 * end. For 3 prizes, pageNo is 2 and the rows are [0,1] and [2]; an empty list gives no rows.
	 */
	private void pagination(ArrayList<CommodityListBean.Prize> datas) {

		int i;
		int pageNo = (int) Math.ceil(datas.size() / PAGE_SIZE);

		dataLists = new ArrayList<ArrayList<CommodityListBean.Prize>>();

		for (i = 0; i < pageNo; i++) {
			int j = i * 2;
			int iEnd = j + 2;
			ArrayList<CommodityListBean.Prize> list1 = new ArrayList<CommodityListBean.Prize>();

			for (; j < datas.size() && j < iEnd; j++) {
				list1.add(datas.get(j));
			}
			dataLists.add(list1);
		}
	}

	public void refresh(ArrayList<CommodityListBean.Prize> arrayList) {

		dataLists.clear();
		// pagination always assigns a new list, so dataLists is non-null again before
		// notifyDataSetChanged makes the view read it.
		dataLists = null;

		pagination(arrayList);

		notifyDataSetChanged();
	}

	/**
	 * Pairs are built from this batch alone, starting at its index 0, and appended after the
	 * existing rows. With rows [a,b],[c], adding [d,e] gives [a,b],[c],[d,e]; c is not paired with
	 * d.
	 */
	public void add(ArrayList<CommodityListBean.Prize> data) {

		int i;
		int pageNo = (int) Math.ceil(data.size() / PAGE_SIZE);

		for (i = 0; i < pageNo; i++) {
			int j = i * 2;
			int iEnd = j + 2;
			ArrayList<CommodityListBean.Prize> list1 = new ArrayList<CommodityListBean.Prize>();

			for (; j < data.size() && j < iEnd; j++) {

				list1.add(data.get(j));
			}
			dataLists.add(list1);
		}

		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		// Counts rows, so a list of n prizes reports ceil(n / 2).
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		holder viewHolder = null;
		if (convertView == null) {

			viewHolder = new holder();
			convertView = View.inflate(context, R.layout.item_commodity_list, null);
			
			viewHolder.item_1 = (LinearLayout) convertView.findViewById(R.id.item_1);
			viewHolder.itme_image_1 = (ImageView) convertView
					.findViewById(R.id.itme_image_1);
			viewHolder.no_storage_1 = (ImageView) convertView
					.findViewById(R.id.no_storage_1);
			// itme_type 类型
			viewHolder.itme_type_1 = (TextView) convertView
					.findViewById(R.id.itme_type_1);
			// itme_storage 库存
			viewHolder.itme_storage_1 = (TextView) convertView
					.findViewById(R.id.itme_storage_1);
			// itme_code 礼品code
			viewHolder.itme_code_1 = (TextView) convertView
					.findViewById(R.id.itme_code_1);
			// itme_price 礼品价格
			viewHolder.itme_price_1 = (TextView) convertView
					.findViewById(R.id.itme_price_1);
			// mall_exchange_1 兑换按钮
			viewHolder.mall_exchange_1 = (Button) convertView
					.findViewById(R.id.mall_exchange_1);

			
			viewHolder.item_2 = (LinearLayout) convertView.findViewById(R.id.item_2);
			viewHolder.itme_image_2 = (ImageView) convertView
					.findViewById(R.id.itme_image_2);
			viewHolder.no_storage_2 = (ImageView) convertView
					.findViewById(R.id.no_storage_2);
			// itme_type 类型
			viewHolder.itme_type_2 = (TextView) convertView
					.findViewById(R.id.itme_type_2);
			// itme_storage 库存
			viewHolder.itme_storage_2 = (TextView) convertView
					.findViewById(R.id.itme_storage_2);
			// itme_code 礼品code
			viewHolder.itme_code_2 = (TextView) convertView
					.findViewById(R.id.itme_code_2);
			// itme_price 礼品价格
			viewHolder.itme_price_2 = (TextView) convertView
					.findViewById(R.id.itme_price_2);
			// mall_exchange_2 兑换按钮
			viewHolder.mall_exchange_2 = (Button) convertView
					.findViewById(R.id.mall_exchange_2);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (holder) convertView.getTag();
		}

		
		// Every row built by pagination or add holds one or two prizes, because row i starts at
		// index 2i, which is below the list size. So this branch runs for every row.
		if(dataLists.get(position).size()>=1){
			
			final CommodityListBean.Prize input = dataLists.get(position).get(0);
			// The empty-string test does not throw on null, and the null test after it sends null
			// storage here too. This means the else branch only calls equals on a non-null value.
			if ("".equals(input.getSTORAGE())||input.getSTORAGE() == null) {
				viewHolder.itme_storage_1.setText("数量: 0");
				viewHolder.no_storage_1.setVisibility(View.VISIBLE);
			} else {
				viewHolder.itme_storage_1.setText("数量:"+input.getSTORAGE());
				if (input.getSTORAGE().equals("0")) {
					viewHolder.no_storage_1.setVisibility(View.VISIBLE);
				} else {
					viewHolder.no_storage_1.setVisibility(View.GONE);
				}
			}
			// Width is half the usable width less 10 dp, and height is a full half. With width
			// 1065 and dip2px(context, 10) returning 30, integer division gives a 502 by 532
			// picture.
			viewHolder.itme_image_1.setLayoutParams(new LinearLayout.LayoutParams(
					width / 2 - DensityUtil.dip2px(context, 10),
					(width / 2)));
			ImageManager.Load(input.getURL(), viewHolder.itme_image_1);
			viewHolder.itme_image_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// An empty stored user ID routes to the login screen with the commodity ID and
					// the details activity's name as extras; any other ID opens the details screen
					// directly.
					String userId = PreferencesUtils.getInstance(context).getUserId();
					if (userId.equals("")||userId == null) {
						Intent intent = new Intent(context,
								Login_2Activity.class);
						intent.putExtra("commodityId", input.getID());
						intent.putExtra("fromActivity", "GiftDetails_DHActivity");
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								GiftDetails_DHActivity.class);
						intent.putExtra("commodityId", input.getID());
						context.startActivity(intent);
					}
				}
			});
			// Sets the label to the name of the type whose ID matches the prize's type. The name
			// equal to 实物礼品 gets one background and text color, and every other name gets the
			// other pair.
			for (int i = 0; i < commodityType.size(); i++) {
				if(input.getCOMMODITY_TYPE().equals(commodityType.get(i).getID())){
					viewHolder.itme_type_1.setText(commodityType.get(i).getNAME());
					if("实物礼品".equals(commodityType.get(i).getNAME())){
						
						viewHolder.itme_type_1.setBackgroundResource(R.drawable.integralmall_swlp);
						viewHolder.itme_type_1.setTextColor(context.getResources().getColor(R.color.mall_shiwu_text));
					}else{
						
						viewHolder.itme_type_1.setBackgroundResource(R.drawable.integralmall_xnlp);
						viewHolder.itme_type_1.setTextColor(context.getResources().getColor(R.color.mall_xuni_text));
					}
				}
			}
			// The points price is shown in the itme_code view with the 积分 suffix.
			viewHolder.itme_code_1.setText(input.getSCORE_PRICE()+"积分");
			// The exchange button uses the same login check and extras as the picture tap above.
			viewHolder.mall_exchange_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String userId = PreferencesUtils.getInstance(context).getUserId();
					if (userId.equals("")||userId == null) {
						Intent intent = new Intent(context,
								Login_2Activity.class);
						intent.putExtra("commodityId", input.getID());
						intent.putExtra("fromActivity", "GiftDetails_DHActivity");
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								GiftDetails_DHActivity.class);
						intent.putExtra("commodityId", input.getID());
						context.startActivity(intent);
					}
				}
			});
		}
		
		// The right slot is filled only when the pair is full; for a one-prize row it is hidden
		// instead.
		if(dataLists.get(position).size()>=2){


			final CommodityListBean.Prize input = dataLists.get(position).get(1);
			if ("".equals(input.getSTORAGE())||input.getSTORAGE() == null) {
				viewHolder.itme_storage_2.setText("数量: 0");
				viewHolder.no_storage_2.setVisibility(View.VISIBLE);
			} else {
				viewHolder.itme_storage_2.setText("数量:"+input.getSTORAGE());
				if (input.getSTORAGE().equals("0")) {
					viewHolder.no_storage_2.setVisibility(View.VISIBLE);
				} else {
					viewHolder.no_storage_2.setVisibility(View.GONE);
				}
			}
			viewHolder.itme_image_2.setLayoutParams(new LinearLayout.LayoutParams(
					width / 2 - DensityUtil.dip2px(context, 10),
					(width / 2)));
			ImageManager.Load(input.getURL(), viewHolder.itme_image_2);
			viewHolder.itme_image_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String userId = PreferencesUtils.getInstance(context).getUserId();
					if (userId.equals("")||userId == null) {
						Intent intent = new Intent(context,
								Login_2Activity.class);
						intent.putExtra("commodityId", input.getID());
						intent.putExtra("fromActivity", "GiftDetails_DHActivity");
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								GiftDetails_DHActivity.class);
						intent.putExtra("commodityId", input.getID());
						context.startActivity(intent);
					}
				}
			});
			for (int i = 0; i < commodityType.size(); i++) {
				if(input.getCOMMODITY_TYPE().equals(commodityType.get(i).getID())){
					viewHolder.itme_type_2.setText(commodityType.get(i).getNAME());
					if("实物礼品".equals(commodityType.get(i).getNAME())){
						
						viewHolder.itme_type_2.setBackgroundResource(R.drawable.integralmall_swlp);
						viewHolder.itme_type_2.setTextColor(context.getResources().getColor(R.color.mall_shiwu_text));
					}else{
						
						viewHolder.itme_type_2.setBackgroundResource(R.drawable.integralmall_xnlp);
						viewHolder.itme_type_2.setTextColor(context.getResources().getColor(R.color.mall_xuni_text));
					}
				}
			}
			viewHolder.itme_code_2.setText(input.getSCORE_PRICE()+"积分");
			viewHolder.mall_exchange_2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String userId = PreferencesUtils.getInstance(context).getUserId();
					if (userId.equals("")||userId == null) {
						Intent intent = new Intent(context,
								Login_2Activity.class);
						intent.putExtra("commodityId", input.getID());
						intent.putExtra("fromActivity", "GiftDetails_DHActivity");
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								GiftDetails_DHActivity.class);
						intent.putExtra("commodityId", input.getID());
						context.startActivity(intent);
					}
				}
			});
			
			// Visibility is restored on every full row because this view may be reused from a
			// one-prize row that hid these views.
			viewHolder.item_2.setVisibility(View.VISIBLE);
			viewHolder.itme_image_2.setVisibility(View.VISIBLE);
			viewHolder.itme_type_2.setVisibility(View.VISIBLE);
			viewHolder.itme_code_2.setVisibility(View.VISIBLE);
			viewHolder.itme_price_2.setVisibility(View.VISIBLE);
			viewHolder.mall_exchange_2.setVisibility(View.VISIBLE);
			
		}else{
			
			// The container is INVISIBLE rather than GONE, so the right half keeps its layout
			// space while its child views are removed with GONE.
			viewHolder.item_2.setVisibility(View.INVISIBLE);
			viewHolder.itme_image_2.setVisibility(View.GONE);
			viewHolder.itme_type_2.setVisibility(View.GONE);
			viewHolder.itme_code_2.setVisibility(View.GONE);
			viewHolder.itme_price_2.setVisibility(View.GONE);
			viewHolder.mall_exchange_2.setVisibility(View.GONE);
		}
			
		
		
		return convertView;
	}

	/**
	 * Holds the left (_1) and right (_2) slot views, looked up once when a row is inflated and
	 * kept as its tag.
	 */
	private class holder {

		private LinearLayout item_1;
		private ImageView itme_image_1;
		private ImageView no_storage_1;
		private TextView itme_type_1;
		private TextView itme_storage_1;
		private TextView itme_code_1;
		private TextView itme_price_1;
		private Button mall_exchange_1;
		

		private LinearLayout item_2;
		private ImageView itme_image_2;
		private ImageView no_storage_2;
		private TextView itme_type_2;
		private TextView itme_storage_2;
		private TextView itme_code_2;
		private TextView itme_price_2;
		private Button mall_exchange_2;
		
	}
}
