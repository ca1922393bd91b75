// Stand-in for Baidu push's PushManager: starts the push service with the app's api_key. There
// is no push service here: startWork does nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
