package com.melnerio.wight.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用几个视图轮流充当无限多页：第position页是 views[position % views.length]
 */
public class CustomViewPagerAdapter<V extends View> extends PagerAdapter {
	private V[] views;
	private int[] positions;

	public CustomViewPagerAdapter(V[] views) {
		this.views = views;
		this.positions = new int[views.length];
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		V view = views[position % views.length];
		// 同一个视图可能还挂在别的页上
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		positions[position % views.length] = position;
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (positions[position % views.length] == position) {
			container.removeView((View) object);
		}
	}
}
