// Stand-in for Vitamio's VideoView: plays a video from a URI. Android's own VideoView does that
// work (setMediaController, setVideoURI, start and pause are its own).
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends android.widget.VideoView {

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
