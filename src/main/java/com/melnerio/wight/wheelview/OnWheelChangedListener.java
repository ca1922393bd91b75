package com.melnerio.wight.wheelview;

/**
 * 选择区间的改变事件
 */
public interface OnWheelChangedListener {
	/**
	 * 选中项改变时的事件
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
