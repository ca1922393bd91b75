/*
 * Wraps a Vitamio VideoView with start and pause overlays, and each tap hides the tapped overlay
 * and shows the other. startStats records whether playback was last started: setVideoURI and the
 * start overlay set it, and the pause overlay clears it. onPauseVideo pauses and swaps the
 * overlays only while startStats is set.
 */
package com.melnerio.wight;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnerio.activity.R;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class MyVideoView extends RelativeLayout {

	private Context mContext;
	private VideoView videoView;
	private LinearLayout start, pause;
	/**
	 * True after setVideoURI or the start button, false after the pause button.
	 */
	private boolean startStats = false;

	public MyVideoView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	/**
	 * Inflates first, because findView looks up the player and both buttons in the layout.
	 */
	private void initView() {
		LayoutInflater.from(mContext).inflate(R.layout.layout_videoview, this,
				true);
		findView();
	}

	private void findView() {
		videoView = (VideoView) findViewById(R.id.full_videoView);
		// Adds Vitamio's own playback controls alongside the custom start and pause views.
		videoView.setMediaController(new MediaController(mContext));
		pause = (LinearLayout) findViewById(R.id.pause);
		start = (LinearLayout) findViewById(R.id.start);
		initListener();
	}

	/**
	 * Starts playing at once and leaves the start and pause visibility as it is.
	 */
	public void setVideoURI(String path) {
		videoView.setVideoURI(Uri.parse(path));
		videoView.start();
		startStats = true;
	}

	/**
	 * Installs the start and pause button listeners, which keep startStats in step with playback.
	 */
	private void initListener() {
		start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				start.setVisibility(View.GONE);
				pause.setVisibility(View.VISIBLE);
				videoView.start();
				startStats = true;
			}
		});
		pause.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				videoView.pause();
				start.setVisibility(View.VISIBLE);
				pause.setVisibility(View.GONE);
				startStats = false;
			}
		});
	}

	public void onPauseVideo() {
		// Only acts while playback is running.
		if (startStats) {
			videoView.pause();
			start.setVisibility(View.VISIBLE);
			pause.setVisibility(View.GONE);
		}
	}

}
