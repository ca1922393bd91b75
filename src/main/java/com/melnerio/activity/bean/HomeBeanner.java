package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The home page banners, parsed by Gson; field names are the JSON keys.
 */
public class HomeBeanner {

	/**
	 * This is null when the reply has no "data" key.
	 */
	private ArrayList<HomeBeannerImage> data;

	public ArrayList<HomeBeannerImage> getData() {
		return data;
	}

	/** 轮播图，GalleryViewflowAdapter 显示 */
	public static class HomeBeannerImage {
		private String URL;//图片地址

		public String getURL() {
			return URL;
		}
	}
}
