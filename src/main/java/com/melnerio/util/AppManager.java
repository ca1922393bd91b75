/*
 * Tracks open activities in a static stack so the app can close them all at once. Callers add each
 * activity and remove it when it goes away, and AppExit finishes every tracked activity and
 * empties the stack.
 */
package com.melnerio.util;

import java.util.Stack;

import android.app.Activity;
import android.content.Context;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** 添加Activity到堆栈 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 从堆栈移除Activity */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 结束所有Activity */
	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		// clear comes after the loop, so the stack is not changed while it is being iterated.
		activityStack.clear();
	}

	/** 退出应用程序 */
	public void AppExit(Context context) {
		finishAllActivity();
	}
}
