/*
 * Feeds a gallery with local drawable ids when there is no network. It reports Integer.MAX_VALUE
 * items so the gallery can keep scrolling, and wraps every position back onto the image array with
 * a modulo.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnerio.activity.R;

/**
 * 首页轮播图（无网络时）：显示本地图片，无限循环
 */
public class GalleryViewflow_NoNetAdapter extends BaseAdapter {

	private Context context;
	private int[] img;

	public GalleryViewflow_NoNetAdapter(Context context, int[] img) {
		this.context = context;
		this.img = img;
	}

	@Override
	public int getCount() {
		// 循环轮播
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return img[position % img.length];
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
			convertView = View.inflate(context, R.layout.item_gridview_image, null);
			holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The modulo maps any position onto the array: with 3 images, position 7 shows img[1]. img
		// must hold at least one id, or the modulo divides by zero.
		holder.item_image.setImageResource(img[position % img.length]);
		return convertView;
	}

	private class ViewHolder {
		private ImageView item_image;
	}
}
