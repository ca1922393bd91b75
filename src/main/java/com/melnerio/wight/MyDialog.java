/*
 * Shows a two-button prompt dialog built from text_dialog, with a title and a message, sized to
 * 80% of the screen width, that cannot be closed by tapping outside. Tapping define or cancel
 * passes true or false to the registered OnclickListenr and then dismisses the dialog.
 */
package com.melnerio.wight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnerio.activity.R;

public class MyDialog extends Dialog implements View.OnClickListener {
	Context mContext;
	String title, msg, cancelText, defineText;

	/**
	 * Stores only the context; it sets no content view and does not call initViews.
	 */
	public MyDialog(Context context) {
		super(context);
		mContext = context;
	}

	public MyDialog(Activity activity, String title, String msg,
			String cancelText, String defineText) {
		super(activity, R.style.dialog_with_alpha);
		this.title = title;
		this.msg = msg;
		this.cancelText = cancelText;
		this.defineText = defineText;
		setContentView(R.layout.text_dialog);
		Window dialogWindow = getWindow();
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		dialogWindow.setAttributes(lp);
		setCanceledOnTouchOutside(false);// 不允许点击外部区域关闭

		// Runs after setContentView, so findViewById finds the layout's title, content and button
		// views.
		initViews();
	}

	private void initViews() {
		TextView tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(title);
		TextView content = (TextView) findViewById(R.id.content);
		content.setText(msg);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		cancel.setText(cancelText);
		cancel.setOnClickListener(this);
		TextView define = (TextView) findViewById(R.id.define);
		define.setText(defineText);
		define.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both branches call onclickListenr, so it must be set before the user taps; MyInitVideo
		// sets it right after show(), which does not block.
		switch (v.getId()) {
		case R.id.define:
			onclickListenr.onClick(true);
			dismiss();
			break;
		case R.id.cancel:
			onclickListenr.onClick(false);
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Receives true for define and false for cancel.
	 */
	public interface OnclickListenr {
		void onClick(boolean is);
	}

	OnclickListenr onclickListenr;

	public void setOnclickListenr(OnclickListenr onclickListenr) {
		this.onclickListenr = onclickListenr;
	}

}
