/*
 * Opens ShareSDK's one-key share panel for a link built as URLs.SERVER_URL plus url, so callers
 * pass a relative path; that full link serves as both the title link and the shared URL, and type
 * is handed to OneKeyShareCallback.
 */
package com.melnerio.activity;

import android.app.Activity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OneKeyShareCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.melnerio.http.URLs;

public class ShareSDKUtils {

	public static void showShare(Activity mActivity,String mtitle,String info,String imagepath,String url,String type) {
		url = URLs.SERVER_URL+url;

		ShareSDK.initSDK(mActivity);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		// title标题
		oks.setTitle(mtitle);
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(info);
		oks.setUrl(url);
		// imageUrl是图片的网络路径
		oks.setImageUrl(imagepath);
		// 设置分享回调
		oks.setCallback(new OneKeyShareCallback(mActivity,type));
		// 启动分享GUI
		oks.show(mActivity);
	}
}
