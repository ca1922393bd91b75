/*
 * Base wheel adapter that turns item text into views: getItem and getEmptyItem reuse the wheel's
 * convertView or create one, then set the text through getTextView. That TextView is the row
 * itself or the child with id itemTextResource. Subclasses give getItemText and getItemsCount, and
 * call notifyDataChangedEvent to reach every registered observer, such as the wheel's relayout
 * observer.
 */
package com.melnerio.wight.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字为子项的滚轮Adapter：子类给出每项文字，子项视图可以是自带的布局，也可以是默认的TextView
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	/** 不使用布局资源，用代码生成的TextView */
	protected static final int NO_RESOURCE = 0;

	protected Context context;
	private int itemResource;
	private int itemTextResource;
	private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected AbstractWheelTextAdapter(Context context) {
		this(context, NO_RESOURCE, NO_RESOURCE);
	}

	/**
	 * @param itemResource 子项布局
	 * @param itemTextResource 子项布局中显示文字的TextView的id，NO_RESOURCE时布局本身就是TextView
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	/** 第index项的文字 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range rows come back null; WheelView asks getEmptyItem for those instead.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = createView(parent);
		}
		getTextView(convertView).setText(getItemText(index));
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(parent);
		}
		// Blank rows use the same view and padding, so they are as tall as real rows.
		getTextView(convertView).setText("");
		return convertView;
	}

	/**
	 * A layout resource is inflated without attaching, and the wheel adds it with its own params.
	 * The default row is a centred single-line TextView at 18sp with 8dp padding above and below.
	 */
	private View createView(ViewGroup parent) {
		if (itemResource != NO_RESOURCE) {
			return LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		text.setTextColor(0xFF333333);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		text.setPadding(0, padding, 0, padding);
		text.setLines(1);
		return text;
	}

	/**
	 * The row, or the child with that id, has to be a TextView for the cast to work.
	 */
	private TextView getTextView(View view) {
		if (itemTextResource == NO_RESOURCE) {
			return (TextView) view;
		}
		return (TextView) view.findViewById(itemTextResource);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/** 文字变化后通知滚轮重画 */
	protected void notifyDataChangedEvent() {
		for (DataSetObserver observer : observers) {
			observer.onChanged();
		}
	}
}
