/*
 * Shows the names of collected merchants as a plain text list, one TextView per row. Rows are
 * inflated through a LayoutInflater fetched once in the constructor and reused through a holder
 * kept in the view's tag.
 */
package com.melnerio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyMyCollectionBean;

import java.util.ArrayList;

public class MySCShopNameAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Held by reference and read on every getCount and getView call, so it must not be null.
	 */
	private ArrayList<MyMyCollectionBean.MymerChantList> list;

	private Context context;

	public MySCShopNameAdapter(Context context,
			ArrayList<MyMyCollectionBean.MymerChantList> list) {
		this.list = list;
		this.context = context;
		// The inflater is looked up once here instead of on every row; the context must be
		// non-null.
		layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置Item数量
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflating with a null root means the item root's layout parameters are not taken from the
	 * list; the annotation silences the lint warning about that.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold mHold;
		// Only a new row inflates and finds its text view; recycled rows take the holder from the
		// tag.
		if (convertView == null) {
			mHold = new ViewHold();
			convertView = layoutInflater.inflate(
					R.layout.my_sc_shuaxuan_shopname_item, null);
			mHold.my_sc_shaixuan_shopName_listView_item = (TextView) convertView
					.findViewById(R.id.my_sc_shaixuan_shopName_listView_item);
			convertView.setTag(mHold);
		}else{
			mHold = (ViewHold) convertView.getTag();
		}
		// Each row shows only the merchant name; no other field of the entry is read.
		mHold.my_sc_shaixuan_shopName_listView_item.setText(list.get(position).getNAME());
		return convertView;

	}

	private class ViewHold {
		private TextView my_sc_shaixuan_shopName_listView_item;
	}
}
