/*
 * Lists personal messages, each row with a background image from a drawable resource id, a time
 * and a content text. The list starts empty; refresh installs a new list and add appends to the
 * current one, both followed by notifyDataSetChanged. getView binds rows through a cached
 * ViewHolder.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.PersonalMessageBean;

import java.util.ArrayList;

public class MyInfoAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list, so getCount returns 0 before the first refresh.
	 */
	private ArrayList<PersonalMessageBean> datas = new ArrayList<PersonalMessageBean>();
	private Context context;

	public MyInfoAdapter(Context context) {
		super();
		this.context = context;

	}

	/**
	 * The old list, unless it is arrayList itself, is cleared and then dropped. The caller's
	 * arrayList becomes the backing list itself, so a later add() appends into the caller's list.
	 */
	public void refresh(ArrayList<PersonalMessageBean> arrayList) {
		if (datas != arrayList) {
			datas.clear();
		}
		datas = null;
		datas = arrayList;
		notifyDataSetChanged();
	}

	public void add(ArrayList<PersonalMessageBean> data) {
		// Appends to whatever list refresh last installed, which may be the caller's own; before
		// any refresh it fills the initial empty list.
		datas.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int arg0) {
		return datas.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_myinfo_list, null);
			holder.itme_image = (ImageView) convertView.findViewById(R.id.itme_image);
			holder.itme_time = (TextView) convertView.findViewById(R.id.itme_time);
			holder.itme_content = (TextView) convertView.findViewById(R.id.itme_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getUrl must return a drawable resource id, since setBackgroundResource takes an int id,
		// not a URL.
		holder.itme_image.setBackgroundResource(datas.get(position).getUrl());
		holder.itme_time.setText(datas.get(position).getTime());
		holder.itme_content.setText(datas.get(position).getContent());

		return convertView;
	}

	private class ViewHolder {
		private ImageView itme_image;
		private TextView itme_time;
		private TextView itme_content;

	}

}
