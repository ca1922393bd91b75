/*
 * Base class for request callbacks: the constructor registers the handler in a static set, onStart
 * may put up a cancelable loading dialog, onFailure shows the network-failure toast, and onFinish
 * takes the dialog down. The handler leaves the set once the finish message has been handled, so
 * it stays reachable for the whole request. Subclasses that override onStart or onFinish must call
 * super to keep the dialog in step.
 */
package com.melnerio.http;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.Header;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melnerio.activity.R;

/**
 * 所有请求共用的回调：需要时显示加载对话框，失败时提示，结束时关闭对话框
 */
public class CustomResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * 网络库只以弱引用找到回调，没有别处持有的回调可能在结果送达前被回收：请求结束前都保存在这里
	 */
	private static final Set<CustomResponseHandler> PENDING = Collections
			.synchronizedSet(new HashSet<CustomResponseHandler>());

	private Context context;
	private boolean showDialog;
	private Dialog dialog;

	public CustomResponseHandler(Context context) {
		this(context, false);
	}

	public CustomResponseHandler(Context context, boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;
		// Registration happens at construction, before the handler is handed to any request.
		PENDING.add(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		// super runs first, so onFinish has already been called by the time the handler is dropped
		// from PENDING.
		if (msg.what == FINISH_MESSAGE) {
			PENDING.remove(this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// No dialog unless requested, and only for a live Activity, because a Dialog needs an
		// Activity window. Otherwise dialog stays null and onFinish skips it.
		if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = new Dialog(context, R.style.dialog_with_alpha);
			dialog.setContentView(R.layout.load_doag);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Does not call super. Subclasses that also want this toast must call super.onFailure, as
		// ImageUpload does.
		Toast.makeText(context, R.string.networkFailure, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// isShowing covers a dialog the user has already cancelled with the back key.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
