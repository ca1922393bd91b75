/*
 * Adds nothing to MyDiaryGridViewAdapter. It only passes context and number on.
 */
package com.melnerio.adapter;

import android.content.Context;

/**
 * 疗程计划的图片网格，与日记的图片网格相同（number 为列数）
 */
public class CoursePlanGridAdapter extends MyDiaryGridViewAdapter {

	public CoursePlanGridAdapter(Context context, int number) {
		super(context, number);
	}
}
