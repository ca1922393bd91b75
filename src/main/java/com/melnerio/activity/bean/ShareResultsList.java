/*
 * Carries the result a user shares: a video, a set of effect pictures with a description, and a
 * set of beauty-record pictures with their own description. It is a plain holder with no checks.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * 分享成果list
 */
public class ShareResultsList {
private String EFECT_SHARE_VIDEO;//	变美视频
/**
 * Both picture lists are stored and returned as the very list objects passed in, not copies. They
 * are null until set.
 */
private ArrayList<String>EFECT_PICTURE_URL;//效果图集合
private String EFECT_SHARE_DESC;//	描述
private ArrayList<String>BEAUTY_RECORD_URL;//	美容记录图片集合
private String BEAUTY_RECORD;//	描述
public String getEFECT_SHARE_VIDEO() {
	return EFECT_SHARE_VIDEO;
}




public void setEFECT_SHARE_VIDEO(String eFECT_SHARE_VIDEO) {
	EFECT_SHARE_VIDEO = eFECT_SHARE_VIDEO;
}




public ArrayList<String> getEFECT_PICTURE_URL() {
	return EFECT_PICTURE_URL;
}




public void setEFECT_PICTURE_URL(ArrayList<String> eFECT_PICTURE_URL) {
	EFECT_PICTURE_URL = eFECT_PICTURE_URL;
}




public String getEFECT_SHARE_DESC() {
	return EFECT_SHARE_DESC;
}




public void setEFECT_SHARE_DESC(String eFECT_SHARE_DESC) {
	EFECT_SHARE_DESC = eFECT_SHARE_DESC;
}




public ArrayList<String> getBEAUTY_RECORD_URL() {
	return BEAUTY_RECORD_URL;
}




public void setBEAUTY_RECORD_URL(ArrayList<String> bEAUTY_RECORD_URL) {
	BEAUTY_RECORD_URL = bEAUTY_RECORD_URL;
}




public String getBEAUTY_RECORD() {
	return BEAUTY_RECORD;
}




public void setBEAUTY_RECORD(String bEAUTY_RECORD) {
	BEAUTY_RECORD = bEAUTY_RECORD;
}



}
