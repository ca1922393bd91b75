/*
 * Every callback posts a Runnable to mActivity's UI thread, so the activity passed to the
 * constructor must still be alive when the share ends. onComplete picks a report request by the
 * value of type, and the inner ShareHandler uses the same mActivity both as its base handler's
 * context and for its toast. onError and onCancel share showToast, which takes the same thread
 * hop.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 分享结果回调：分享成功后按分享类型告诉服务器（店铺分享、活动优惠分享），
 * 其余结果只提示用户。ShareSDK 可能在其他线程回调，所以提示和请求都转到主线程
 */
public class OneKeyShareCallback implements PlatformActionListener {

	private Activity mActivity;
	/** 分享类型，例如“店铺分享”“活动优惠分享”“项目分享” */
	private String type;

	public OneKeyShareCallback(Activity activity, String type) {
		this.mActivity = activity;
		this.type = type;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String customerId = PreferencesUtils.getInstance(mActivity).getUserId();
				// This is an exact string match, so any other type, null included, skips the
				// request and only shows the local success toast.
				if ("店铺分享".equals(type)) {
					RequstClient.customerMerchantShare(customerId, new ShareHandler());
				} else if ("活动优惠分享".equals(type)) {
					RequstClient.eventCouponShareForC(customerId, new ShareHandler());
				} else {
					Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// The throwable is dropped, so the user sees only this fixed text whatever the cause.
		showToast("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		showToast("取消分享");
	}

	private void showToast(final String msg) {
		// msg is final so that the anonymous Runnable can capture it.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 分享上报的结果：显示服务器返回的提示 */
	private class ShareHandler extends CustomResponseHandler {
		ShareHandler() {
			super(mActivity, false);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String content) {
			// The base handler runs before the reply is parsed.
			super.onSuccess(statusCode, headers, content);
			try {
				// A reply that is not JSON, or has no "msg" key, throws here; the catch swallows
				// it, so no toast appears.
				JSONObject obj = new JSONObject(content);
				Toast.makeText(mActivity, obj.getString("msg"), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}
}
