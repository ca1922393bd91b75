// Stand-in for Vitamio's MediaController: the play/pause bar of a video view. Android's own
// MediaController does that work.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}
}
