/*
 * Adds nothing to MyPingJiaImgAdaPter; the constructor only passes the context and URLs up to it.
 */
package com.melnerio.adapter;

import android.content.Context;

/**
 * 评价图片网格，每个地址一格，与店铺评价的图片网格相同
 */
public class GridViewAdapter extends MyPingJiaImgAdaPter {

	public GridViewAdapter(Context context, String[] urls) {
		super(context, urls);
	}
}
