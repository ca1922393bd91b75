/*
 * Supplies file names for camera photos in a temp folder on external storage, creating the folder
 * whenever a name is requested.
 */
package com.melnerio.util.imageupload;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照图片存放的目录
 */
public class ImageFolder {

	/** 存储卡上的临时图片目录 */
	private static File getTempFolder() {
		File folder = new File(Environment.getExternalStorageDirectory(), "melnerio/temp");
		folder.mkdirs();
		return folder;
	}

	/** 新的临时图片文件（以拍照时间命名），供相机写入 */
	public static File getTempImageName() {
		// Names are precise to the second: IMG_, then 14 digits, then .jpg. Two calls within the
		// same second return the same file.
		String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		return new File(getTempFolder(), "IMG_" + name + ".jpg");
	}
}
