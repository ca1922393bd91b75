/*
 * Turns banner images into their URLs and hands those to the looping gallery adapter.
 */
package com.melnerio.adapter;

import android.content.Context;

import com.melnerio.activity.bean.HomeBeanner.HomeBeannerImage;

import java.util.ArrayList;

/**
 * 首页轮播图：显示各轮播图的地址，与商品详情的轮播相同
 */
public class GalleryViewflowAdapter extends GalleryViewflowRetallStoreAdapter {

	public GalleryViewflowAdapter(Context context, ArrayList<HomeBeannerImage> imgList) {
		super(context, urls(imgList));
	}

	/**
	 * static because it runs inside the super(...) call, before the instance exists. Three banners
	 * give an array of three URLs in the same order.
	 */
	private static String[] urls(ArrayList<HomeBeannerImage> imgList) {
		String[] urls = new String[imgList.size()];
		for (int i = 0; i < urls.length; i++) {
			urls[i] = imgList.get(i).getURL();
		}
		return urls;
	}
}
