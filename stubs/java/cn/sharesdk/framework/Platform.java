// Stand-in for ShareSDK's Platform: a share platform (WeChat, Weibo...), handed to a
// PlatformActionListener. No platform exists here.
package cn.sharesdk.framework;

public abstract class Platform {
}
