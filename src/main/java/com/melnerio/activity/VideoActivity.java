/*
 * Plays the video whose path comes in the "videoPath" extra in a VideoView, starting playback as
 * soon as the screen is created, under the header "视频播放".
 */
package com.melnerio.activity;

import android.os.Bundle;
import android.widget.VideoView;

public class VideoActivity extends BaseActivity{

	private VideoView videoView;
	private String videoPath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		setHeader("视频播放", true);

		initViews();
	}

	private void initViews() {
		videoPath = getIntent().getStringExtra("videoPath");
		videoView = (VideoView) this.findViewById(R.id.myvideo);
		videoView.setVideoPath(videoPath);
		videoView.start();
	}
}
