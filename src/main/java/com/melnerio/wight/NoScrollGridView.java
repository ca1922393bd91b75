package com.melnerio.wight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评价里的图片网格，与 MyGridView 一样按全部行的高度测量
 */
public class NoScrollGridView extends MyGridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
