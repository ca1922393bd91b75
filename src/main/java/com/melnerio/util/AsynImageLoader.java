package com.melnerio.util;

/**
 * 异步图片加载器。图片现由 ImageManager 加载，使用者只创建它
 */
public class AsynImageLoader {

	/**
	 * Holds no state and starts no work, so creating it has no effect.
	 */
	public AsynImageLoader() {
	}
}
