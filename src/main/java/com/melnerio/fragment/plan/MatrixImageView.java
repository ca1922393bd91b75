package com.melnerio.fragment.plan;

import android.content.Context;
import android.util.AttributeSet;

import com.melnerio.wight.imageshow.TouchImageView;

/**
 * 查看大图用的可缩放图片，缩放与拖动同 TouchImageView
 */
public class MatrixImageView extends TouchImageView {

	/**
	 * Only the XML-inflation constructor exists, so this view can only be created from a layout.
	 */
	public MatrixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
