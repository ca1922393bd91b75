/*
 * Shows a grid of image URLs in square cells sized by a column count, with an optional delete
 * mode. In delete mode each cell shows a button that removes its URL. setUrlList, addUrl and
 * deleteUrl edit the adapter's own list, and getReturnUrl joins the list back into one
 * comma-separated string.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnerio.activity.R;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class MyDiaryGridViewAdapter extends BaseAdapter {

	private Context mContext;
	public ArrayList<String> urlList;
	private int num;
	private int width;
	private boolean status;

	/**
	 * number is the column count and must be non-zero, since cell size divides by it. Usable width
	 * is screen width minus 40 dp.
	 */
	public MyDiaryGridViewAdapter(Context cc, int number) {
		mContext = cc;
		urlList = new ArrayList<String>();
		num = number;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth()
				- DensityUtil.dip2px(mContext, 40);
		status = false;
	}
	
	/**
	 * Toggles the per-cell delete buttons for every cell on the next redraw.
	 */
	public void setDeleteStatus(boolean b){
		status = b;
		notifyDataSetChanged();
	}

	/**
	 * Copies the given URLs into the adapter's own list, so the caller's list is not held. Null or
	 * empty input just empties the grid.
	 */
	public void setUrlList(List<String> url) {
		urlList.clear();
		if (url != null && url.size() > 0) {
			urlList.addAll(url);
		}
		notifyDataSetChanged();
	}

	/**
	 * Null or empty URLs are ignored without a redraw.
	 */
	public void addUrl(String url) {
		if (url != null && url.length() > 0) {
			urlList.add(url);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * position must be a valid index, or ArrayList.remove throws IndexOutOfBoundsException.
	 */
	public void deleteUrl(int position){
		urlList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Joins with commas and no trailing comma: ["a","b","c"] gives "a,b,c", and an empty list
	 * gives "".
	 */
	public String getReturnUrl() {
		String url = "";
		int count = getCount();
		for (int i = 0; i < count; i++) {
			if (i + 1 == count) {
				url += urlList.get(i);
			} else {
				url += (urlList.get(i) + ",");
			}
		}
		return url;
	}

	@Override
	public int getCount() {
		return urlList.size();
	}

	@Override
	public String getItem(int location) {
		return urlList.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int itemPosition, View convertView, ViewGroup parent) {	
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_image_grid, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image);
			viewHolder.delete = (ImageView) convertView.findViewById(R.id.delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each cell is a square of width / num; for example, 1000 px over 4 columns gives 250 by
		// 250 px cells.
		convertView.setLayoutParams(new AbsListView.LayoutParams(width / num, width
				/ num));
		ImageManager.Load(getItem(itemPosition), viewHolder.imageView);
		if(status){
			viewHolder.delete.setVisibility(View.VISIBLE);
		}else{
			viewHolder.delete.setVisibility(View.GONE);
		}
		viewHolder.delete.setTag(Integer.valueOf(itemPosition));
		// The click uses the captured itemPosition rather than the view's tag, and it is rebound
		// on each getView call to match the row.
		viewHolder.delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteUrl(itemPosition);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		ImageView delete;
	}
}
