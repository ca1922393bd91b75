package com.melnerio.wight.wheelview;

/**
 * 单击事件
 */
public interface OnWheelClickedListener {

	/**
	 * 单击事件
	 * @param wheel the wheel view
	 * @param itemIndex the item index
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
