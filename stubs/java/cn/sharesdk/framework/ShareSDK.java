// Stand-in for ShareSDK's ShareSDK: initialises the share SDK. There are no share platforms here,
// so initSDK does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
