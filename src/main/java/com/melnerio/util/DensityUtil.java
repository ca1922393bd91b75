/*
 * Converts dp to whole pixels using the screen density and rounds to the nearest pixel: 3dp at
 * density 1.5 is 4.5, and adding 0.5 gives 5px.
 */
package com.melnerio.util;

import android.content.Context;

/**
 * dp转换为px
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
