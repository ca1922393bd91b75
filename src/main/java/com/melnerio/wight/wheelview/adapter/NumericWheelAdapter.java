/*
 * Wheel adapter for the integers minValue to maxValue inclusive, where each row shows minValue +
 * index, formatted when format is set and followed by label.
 */
package com.melnerio.wight.wheelview.adapter;

import android.content.Context;

/**
 * 数字滚轮Adapter：第index项是 minValue + index
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private int minValue;
	private int maxValue;
	/** String.format 的格式，如 "%02d"；为null时直接显示数字 */
	private String format;
	/** 跟在数字后面的单位，如"年" */
	private String label = "";

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setLabel(String label) {
		this.label = label;
		// Observers such as the wheel remeasure and redraw, since wider text can change the width.
		notifyDataChangedEvent();
	}

	@Override
	protected CharSequence getItemText(int index) {
		int value = minValue + index;
		// Example: minValue 1 and format "%02d" make index 0 show "01" plus the label.
		return (format != null ? String.format(format, value) : Integer.toString(value)) + label;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
}
