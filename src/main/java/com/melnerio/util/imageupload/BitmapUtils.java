/*
 * Decodes a local image with a power-of-two sample size, so the result is no smaller than the
 * requested width and height and the full-size image is never held in memory.
 */
package com.melnerio.util.imageupload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片的缩小读取
 */
public class BitmapUtils {

	/**
	 * 读取本地图片，按 2 的倍数缩小（缩小后宽高仍不小于 width、height），避免整张原图占用内存
	 */
	public static Bitmap showimageFull(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 先只读宽高
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// The sample size doubles only while both halved sides stay at least the target. For
		// 3000x4000 and a target of 720x1280 it stops at 2 (1500x2000), because 4 would bring the
		// height down to 1000. If the bounds cannot be read, outWidth is -1 and the loop does not
		// run.
		while (options.outWidth / (sampleSize * 2) >= width
				&& options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
