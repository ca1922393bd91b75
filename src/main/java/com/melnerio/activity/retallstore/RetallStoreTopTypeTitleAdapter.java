/*
 * Feeds a grid of category tiles. Each cell inflates an item layout that holds one image and picks
 * that image's background drawable by comparing the category's name with eight fixed strings. Only
 * the image is set; this adapter does not display the name.
 */
package com.melnerio.activity.retallstore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnerio.activity.R;

import java.util.ArrayList;

public class RetallStoreTopTypeTitleAdapter extends BaseAdapter {
	private Context mContent;
	private ArrayList<RetallStoreButyType> butyType;

	/**
	 * The list is stored by reference, not copied, so later changes the caller makes show once the
	 * grid is redrawn.
	 */
	public RetallStoreTopTypeTitleAdapter(Context mContent,
			ArrayList<RetallStoreButyType> butyType) {
		super();
		this.butyType = butyType;
		this.mContent = mContent;

	}

	@Override
	public int getCount() {
		return butyType.size();
	}

	@Override
	public Object getItem(int position) {
		return butyType.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold mHold;
		// Inflation and the view lookup happen only for a new cell; a recycled cell gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(mContent,
					R.layout.retall_store_toptype_title_gridview_item, null);
			mHold = new ViewHold();

			mHold.retall_store_toptypetitle_gridview_item_img = (ImageView) convertView
					.findViewById(R.id.retall_store_toptypetitle_gridview_item_img);
			convertView.setTag(mHold);
		} else {
			mHold = (ViewHold) convertView.getTag();
		}

		// Matches are exact and case-sensitive. The checks are separate ifs rather than else-if,
		// so every one runs, but since the eight strings differ at most one applies. A null name
		// throws at the first equals, so each item needs a name, and a name outside the eight sets
		// no background here.
		if (butyType.get(position).getName().equals("全部")) {
			mHold.retall_store_toptypetitle_gridview_item_img.setBackgroundResource(R.drawable.retallstore1);
		}
		if (butyType.get(position).getName().equals("美容")) {
			mHold.retall_store_toptypetitle_gridview_item_img.setBackgroundResource(R.drawable.retallstore2);
		}
		if (butyType.get(position).getName().equals("美体")) {
			mHold.retall_store_toptypetitle_gridview_item_img.setBackgroundResource(R.drawable.retallstore3);
		}
		if (butyType.get(position).getName().equals("SPA")) {
			mHold.retall_store_toptypetitle_gridview_item_img.setBackgroundResource(R.drawable.retallstore4);
		}
		if (butyType.get(position).getName().equals("美妆")) {
			mHold.retall_store_toptypetitle_gridview_item_img.setBackgroundResource(R.drawable.retallstore5);
		}
		if (butyType.get(position).getName().equals("美发")) {
			mHold.retall_store_toptypetitle_gridview_item_img.setBackgroundResource(R.drawable.retallstore6);
		}
		if (butyType.get(position).getName().equals("健康管理")) {
			mHold.retall_store_toptypetitle_gridview_item_img.setBackgroundResource(R.drawable.retallstore7);
		}
		if (butyType.get(position).getName().equals("医美整形")) {
			mHold.retall_store_toptypetitle_gridview_item_img.setBackgroundResource(R.drawable.retallstore8);
		}
		return convertView;
	}

	private class ViewHold {
		private ImageView  retall_store_toptypetitle_gridview_item_img;
	}

}
