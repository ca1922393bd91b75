package com.melnerio.wight.wheelview;

/**
 * 滚动监听器
 */
public interface OnWheelScrollListener {

	/**
	 * 开始滚动
	 * @param wheel
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 停止滚动
	 * @param wheel
	 */
	void onScrollingFinished(WheelView wheel);
}
