/*
 * Shows a single image in a zoomable MatrixImageView, loading it through ImageManager from the URL
 * passed in the "ImageUrl" intent extra.
 */
package com.melnerio.activity.plan;

import android.os.Bundle;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.fragment.plan.MatrixImageView;
import com.melnerio.util.ImageManager;

/** 图片缩放查看 */
public class ImageZoomActivity extends BaseActivity {
	private MatrixImageView imgView;
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_zoom);
		setHeader("", true);
		initView();
	}

	private void initView() {
		// The launching intent must carry extras, because getExtras() returns null when there are
		// none and this line would then throw.
		imageUrl = getIntent().getExtras().getString("ImageUrl");
		imgView = (MatrixImageView) findViewById(R.id.iv_scale_zoom);
		ImageManager.Load(imageUrl, imgView);
	}
}
