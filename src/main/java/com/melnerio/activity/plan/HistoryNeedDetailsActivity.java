/*
 * Shows a single history-need image. onCreate sets the layout and header, then initView reads the
 * image address from the launching intent and loads it into the ImageView.
 */
package com.melnerio.activity.plan;

import android.os.Bundle;
import android.widget.ImageView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.util.ImageManager;

/** 历史需求详情：显示所点需求的图片 */
public class HistoryNeedDetailsActivity extends BaseActivity {
	private ImageView iv_history_need;
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById looks inside it.
		setContentView(R.layout.activity_history_need_details);
		setHeader("历史需求", true);
		initView();
	}

	private void initView() {
		// 由历史需求列表传入所点一项的图片地址
		imageUrl = getIntent().getStringExtra("ImageUrl");
		iv_history_need = (ImageView) findViewById(R.id.iv_history_need);
		// If the intent had no "ImageUrl" extra, imageUrl is null and is passed to
		// ImageManager.Load as it is.
		ImageManager.Load(imageUrl, iv_history_need);
	}
}
