package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.HomeBeanner.HomeBeannerImage;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 首页轮播图：无限循环，第 position 项显示第 position % size 张图
 */
public class GalleryViewflowAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HomeBeannerImage> imgList;

	public GalleryViewflowAdapter(Context context, ArrayList<HomeBeannerImage> imgList) {
		this.context = context;
		this.imgList = imgList;
	}

	@Override
	public int getCount() {
		// 循环轮播
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return imgList.get(position % imgList.size());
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
		ImageManager.Load(imgList.get(position % imgList.size()).getURL(), holder.item_image);
		return convertView;
	}

	private class ViewHolder {
		private ImageView item_image;
	}
}
