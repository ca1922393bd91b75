/*
 * Lists point-exchange records with image, name, points spent, time, and an address row when there
 * is one. refresh replaces the rows with the first page, and add appends later pages.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.ExchangeRecordBean.RecordInfo;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 兑换记录列表
 */
public class ExchangeRecordAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so that getCount works before the first refresh.
	 */
	private ArrayList<RecordInfo> datas = new ArrayList<RecordInfo>();

	public ExchangeRecordAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 第一页：换成新的列表
	 */
	public void refresh(ArrayList<RecordInfo> list) {
		// clear empties the list held until now. If an earlier refresh stored a caller's list
		// here, that caller's list is emptied too.
		datas.clear();
		// After this the adapter holds the caller's list itself, so add appends into that same
		// list.
		datas = list;
		notifyDataSetChanged();
	}

	/**
	 * 后续页：追加
	 */
	public void add(ArrayList<RecordInfo> list) {
		datas.addAll(list);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_exchangerecord_list, null);
			holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
			holder.item_code = (TextView) convertView.findViewById(R.id.item_code);
			holder.itme_time = (TextView) convertView.findViewById(R.id.itme_time);
			holder.address = (LinearLayout) convertView.findViewById(R.id.address);
			holder.itme_address = (TextView) convertView.findViewById(R.id.itme_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecordInfo info = datas.get(position);
		ImageManager.Load(info.getURL(), holder.item_image);
		holder.item_title.setText(info.getCOMMODITY_NAME());
		// A SCORE_CONSUMPTION of "200" shows as "200积分".
		holder.item_code.setText(info.getSCORE_CONSUMPTION() + "积分");
		holder.itme_time.setText(info.getCREATE_DATE());
		// 虚拟礼品没有收货地址，不显示地址行
		String address = info.getADDRESS();
		// null, the empty string and the literal text "null" all count as no address.
		if (address != null && !"".equals(address) && !"null".equals(address)) {
			holder.address.setVisibility(View.VISIBLE);
			holder.itme_address.setText(address);
		} else {
			// Reset for recycled rows that showed an address before.
			holder.address.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView item_image;// 礼品图片
		private TextView item_title;// 礼品名称
		private TextView item_code;// 消耗积分
		private TextView itme_time;// 兑换时间
		private LinearLayout address;// 地址行（含“收货地址”提示 itme_address_tip）
		private TextView itme_address;// 收货地址
	}
}
