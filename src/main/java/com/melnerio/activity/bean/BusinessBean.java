package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * One page of shop or platform offers (商家活动, 平台活动), parsed by Gson; field names are the JSON
 * keys.
 */
public class BusinessBean {

	/**
	 * Gson matches fields to JSON keys by exact name, so renaming a field stops it from being
	 * filled. totalPageNum is 0 when the key is missing.
	 */
	private int totalPageNum;
	private ArrayList<ActivityInfo> totalList;

	public int getTotalPageNum() {
		return totalPageNum;
	}
	public ArrayList<ActivityInfo> getTotalList() {
		return totalList;
	}

	/**
	 * One offer, a coupon or an event as MTYPE tells; BusinessListAdapter shows it and
	 * ActivityPreferenceDetailActivity opens it by ID ("commeId") and MTYPE ("mType").
	 */
	public static class ActivityInfo {
		/**
		 * All values stay Strings. MTYPE tells a coupon from an event, and ID together with MTYPE
		 * opens the detail page.
		 */
		private String ID;
		private String MTYPE;
		private String NAME;//活动名称
		private String PICTURE_URL;//活动图片
		private String START_DATE;
		private String END_DATE;

		public String getID() {
			return ID;
		}
		public String getMTYPE() {
			return MTYPE;
		}
		public String getNAME() {
			return NAME;
		}
		public String getPICTURE_URL() {
			return PICTURE_URL;
		}
		public String getSTART_DATE() {
			return START_DATE;
		}
		public String getEND_DATE() {
			return END_DATE;
		}
	}
}
