/*
 * Fills a grid where each cell shows a date, a name and an image set as background from a drawable
 * resource id. Cells are inflated once and reused through a holder in the view's tag. Tapping a
 * cell opens MyYunShiFragmetActivity with that cell's name as the "name" extra.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyYunShiBean;
import com.melnerio.fragment.find.MyYunShiFragmetActivity;

import java.util.ArrayList;

public class MyYunShiGridViewAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Held by reference and read on every call, including at click time, so it must not be null.
	 */
	private ArrayList<MyYunShiBean> mBeans;

	public MyYunShiGridViewAdapter(Context context, ArrayList<MyYunShiBean> beans) {
		this.context = context;
		this.mBeans = beans;
	}

	@Override
	public int getCount() {
		return mBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return mBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold mHold;

		// Only a new cell inflates and finds its children; recycled cells reuse the holder.
		if (convertView == null) {
			mHold = new ViewHold();
			convertView = View.inflate(context, R.layout.my_yunshi_gridview_item, null);
			mHold.date = (TextView) convertView.findViewById(R.id.my_YunShi_date);
			mHold.name = (TextView) convertView.findViewById(R.id.my_YunShi_Name);
			mHold.showImg = (ImageView) convertView.findViewById(R.id.my_YunShi_img);
			convertView.setTag(mHold);
		} else {
			mHold = (ViewHold) convertView.getTag();
		}

		mHold.date.setText(mBeans.get(position).getDate());
		mHold.name.setText(mBeans.get(position).getName());
		// getImgID must be a drawable resource id; an unknown id makes setBackgroundResource throw
		// Resources.NotFoundException, and 0 removes the background.
		mHold.showImg.setBackgroundResource(mBeans.get(position).getImgID());

		// The listener is replaced on each bind because it captures the final position, so a
		// recycled cell opens the item it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The name is read from the list at tap time, so if the list changed after
				// binding, the name sent is whatever entry now sits at that position.
				context.startActivity(new Intent(context, MyYunShiFragmetActivity.class).putExtra("name", mBeans.get(position).getName()));
			}
		});
		return convertView;
	}

	private class ViewHold {
		private TextView date, name;
		private ImageView showImg;
	}
}
