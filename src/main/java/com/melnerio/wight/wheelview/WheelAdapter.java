package com.melnerio.wight.wheelview;

/**
 * wheel视图的Adapter接口
 */
public interface WheelAdapter {
	
	/**
	 * 获取子项大小
	 * @return the count of items in the adapter
	 */
	int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 *
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	String getItem(int index);

	/**
	 * Gets maximum item length.
	 * 获取最大字体的长度 it is used by WheelView to estimate the width
	 * 好让 WheelView到一个适当的宽度
	 *
	 * @return the maximum length of text item
	 */
	int getMaximumLength();
}
