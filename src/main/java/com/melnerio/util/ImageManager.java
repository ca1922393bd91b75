/*
 * Displays remote pictures through Universal Image Loader. The global loader is initialised on
 * first use, and each call picks the placeholder shown while loading, for an empty address and on
 * failure. Each public method builds its options and hands the url and the view to displayImage;
 * the two-argument Load uses the small default picture.
 */
package com.melnerio.util;

import android.content.Context;
import android.widget.ImageView;

import com.melnerio.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 网络图片加载：在图片下载完成前显示默认图
 */
public class ImageManager {

	/**
	 * One picture covers all three states. Results are cached in memory and on disk, so a repeated
	 * url is not downloaded again.
	 */
	private static DisplayImageOptions options(int defaultImage) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	private static ImageLoader loader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// The loader is a process-wide singleton, so init runs only once. It uses the application
		// context so that no activity is held.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}

	public static void Load(String url, ImageView imageView) {
		Load(url, imageView, options(R.drawable.image_default_small));
	}

	public static void Load(String url, ImageView imageView, DisplayImageOptions displayOptions) {
		loader(imageView.getContext()).displayImage(url, imageView, displayOptions);
	}

	/** 项目图片 */
	public static void LoadProject(String url, ImageView imageView) {
		Load(url, imageView, options(R.drawable.default_xmxq));
	}

	/** 网页中的大图 */
	public static void LoadWeb(String url, ImageView imageView, Context context) {
		loader(context).displayImage(url, imageView, options(R.drawable.image_default_big));
	}
}
