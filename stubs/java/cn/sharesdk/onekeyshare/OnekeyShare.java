// Stand-in for ShareSDK's OnekeyShare: the one-key share panel. It keeps what the app sets
// (title, links, text, image, callback); show opens nothing, as no share platform is here, so
// the share never completes and the callback is never called.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

	private boolean ssoDisabled;
	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private String imageUrl;
	private PlatformActionListener callback;

	// 关闭sso授权
	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
	}
}
