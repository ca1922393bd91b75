/*
 * Feeds a looping image gallery from an array of URLs. It reports a practically endless count and
 * maps each position back into the array with a modulo, so scrolling wraps around.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnerio.activity.R;
import com.melnerio.util.ImageManager;

/**
 * 轮播图（商品详情顶部、首页）：无限循环，第 position 项显示第 position % length 张图
 */
public class GalleryViewflowRetallStoreAdapter extends BaseAdapter {

	private Context context;
	private String[] picUrl;

	public GalleryViewflowRetallStoreAdapter(Context context, String[] picUrl) {
		this.context = context;
		this.picUrl = picUrl;
	}

	@Override
	public int getCount() {
		// 循环轮播
		return picUrl.length == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 URLs, position 7 gives index 7 % 3 = 1.
		return picUrl[position % picUrl.length];
	}

	@Override
	public long getItemId(int position) {
		// Ids are raw positions, so the same picture has a different id in each lap.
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
		// Uses the same modulo mapping as getItem, so the picture shown and the item returned
		// agree.
		ImageManager.Load(picUrl[position % picUrl.length], holder.item_image);
		return convertView;
	}

	private class ViewHolder {
		private ImageView item_image;
	}
}
