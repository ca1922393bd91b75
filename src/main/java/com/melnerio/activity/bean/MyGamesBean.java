/*
 * Gson fills data with MyGamesListBean items by matching the upper-case JSON keys to field names,
 * so renaming a field stops it from being parsed. data stays null when the reply has no such key.
 * Every value, SORT and CLICK_COUNT included, is kept as a string, so tests on them compare text.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The games list, parsed by Gson; field names are the JSON keys.
 */
public class MyGamesBean {

	private ArrayList<MyGamesListBean> data;

	public ArrayList<MyGamesListBean> getData() {
		return data;
	}

	/** 游戏；SORT 为 "1" 的一条作顶部广告 */
	public static class MyGamesListBean {
		private String ID;
		private String SORT;
		private String NAME;
		private String DESCRIPTION;
		private String APP_PIC_URL;
		private String CLICK_COUNT;
		private String STATUS;
		private String URL;

		public String getID() {
			return ID;
		}
		public String getSORT() {
			return SORT;
		}
		public String getNAME() {
			return NAME;
		}
		public String getDESCRIPTION() {
			return DESCRIPTION;
		}
		public String getAPP_PIC_URL() {
			return APP_PIC_URL;
		}
		public String getCLICK_COUNT() {
			return CLICK_COUNT;
		}
		public String getSTATUS() {
			return STATUS;
		}
		public String getURL() {
			return URL;
		}
	}
}
