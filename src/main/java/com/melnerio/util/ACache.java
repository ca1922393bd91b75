/*
 * Keeps bitmaps as PNG files in one directory under the app's cache dir, each named from its key,
 * so pictures survive a restart and can be read back by the same key. One shared instance is built
 * on the first get; for any key, put writes and getAsBitmap reads the same file.
 */
package com.melnerio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地文件缓存：以 key 为名把图片存在应用缓存目录的 ACache 文件夹里，程序重启后仍可取回
 */
public class ACache {

	private static ACache instance;
	private File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		cacheDir.mkdirs();
	}

	/**
	 * synchronized so that two threads calling get for the first time cannot build two instances.
	 * The directory is fixed at that first call, and the contexts passed later are ignored.
	 */
	public static synchronized ACache get(Context ctx) {
		if (instance == null) {
			instance = new ACache(new File(ctx.getCacheDir(), "ACache"));
		}
		return instance;
	}

	/** key（如视频地址）对应的缓存文件 */
	private File newFile(String key) {
		// The name is the decimal String.hashCode of the key, so key "a" gives file "97", and a
		// negative hash gives a name starting with '-'. A null key throws NullPointerException.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	/** 缓存图片；图片为空时不缓存 */
	public void put(String key, Bitmap value) {
		if (value == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(newFile(key));
			// PNG is lossless, so the quality argument 100 has no effect. An existing file for the
			// key is overwritten.
			value.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 读取缓存的图片，没有则返回 null */
	public Bitmap getAsBitmap(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		// decodeFile returns null for a file it cannot decode, so callers get null for a missing
		// picture and an unreadable one alike.
		return BitmapFactory.decodeFile(file.getPath());
	}
}
