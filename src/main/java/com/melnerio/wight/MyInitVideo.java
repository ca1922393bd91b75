/*
 * Shows a video thumbnail and opens VideoActivity with the stored url when tapped. setThumbnail
 * records the url and, on a background thread, takes the bitmap from ACache or extracts a frame
 * and caches it, then posts the bitmap to the view's thread through handler. A tap on Wi-Fi starts
 * playback at once. On any other network it shows a MyDialog warning about mobile data, and
 * onclickListenr starts playback only if the user confirms.
 */
package com.melnerio.wight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnerio.activity.R;
import com.melnerio.activity.VideoActivity;
import com.melnerio.util.ACache;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MyInitVideo extends RelativeLayout {
	private Context mContext;
	private ImageView videoImg;
	private String url;
	private ACache cache;

	public MyInitVideo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	public MyInitVideo(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	public MyInitVideo(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	/**
	 * Inflates the layout into this view before findView, which looks up imageView_video inside
	 * it.
	 */
	private void initViews() {
		LayoutInflater.from(mContext).inflate(R.layout.layout_init_video, this,
				true);
		cache = ACache.get(mContext);
		findView();
	}

	private void findView() {
		videoImg = (ImageView) findViewById(R.id.imageView_video);
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Decided only by the type of the active network.
				if (isWifi(mContext)) {
					Intent intent = new Intent(mContext, VideoActivity.class);
					intent.putExtra("videoPath", url);
					mContext.startActivity(intent);
				} else {
					MyDialog myDialog = new MyDialog((Activity) mContext,
							"温馨提示", "非WIFI网络下播放视频会产生大量移动数据!", "取消", "继续");
					myDialog.show();
					myDialog.setOnclickListenr(onclickListenr);
				}
			}

		});
	}

	/**
	 * One listener shared by every warning dialog; a false answer does nothing.
	 */
	MyDialog.OnclickListenr onclickListenr = new MyDialog.OnclickListenr() {

		@Override
		public void onClick(boolean is) {
			if (is) {
				Intent intent = new Intent(mContext, VideoActivity.class);
				intent.putExtra("videoPath", url);
				mContext.startActivity(intent);
			}
		}
	};

	/**
	 * Handles no messages; it is used only to post runnables to the thread that built the view.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		};
	};

	/**
	 * The url is stored at once, so a tap opens the newest url even before its thumbnail arrives.
	 */
	public void setThumbnail(final String url) {
		this.url = url;

		new Thread() {
			public void run() {
				Bitmap result = cache.getAsBitmap(url);
				if (result == null) {
					// On a cache miss, a frame is extracted and stored under the url key, so later
					// calls for the same url skip the extraction.
					result = createVideoThumbnail(url, 720, 300);
					cache.put(url, result);
				}
				// Each thread shows its own result, and only while its url is still the current one.
				final Bitmap shown = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (shown != null && TextUtils.equals(url, MyInitVideo.this.url)) {
							videoImg.setImageBitmap(shown);
						}
					}
				});
			};
		}.start();
	}

	@SuppressLint("NewApi")
	private Bitmap createVideoThumbnail(String url, int width, int height) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		int kind = MediaStore.Video.Thumbnails.MINI_KIND;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// From Ice Cream Sandwich on, the overload that takes a headers map is used, here
				// with an empty map; older versions pass the path alone.
				retriever.setDataSource(url, new HashMap<String, String>());
			} else {
				retriever.setDataSource(url);
			}
			bitmap = retriever.getFrameAtTime();

		} catch (IllegalArgumentException ex) {
			// Assume this is a corrupt video file
		} catch (RuntimeException ex) {
			// Assume this is a corrupt video file.
		} finally {
			// release sits in finally, so the retriever is freed on success and on failure.
			try {
				retriever.release();
			} catch (Exception ex) {
				// Ignore failures while cleaning up.
			}
		}
		if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}

	/**
	 * True only when an active network exists and its type is Wi-Fi; with no active network it
	 * returns false.
	 */
	private static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

}
