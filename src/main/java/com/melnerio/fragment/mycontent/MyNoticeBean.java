/*
 * Holds one page of notices: the total page count as text, the merchants offered as a filter, and
 * the notice entries. Any of them may be null when the reply omits the key.
 */
package com.melnerio.fragment.mycontent;

import com.melnerio.activity.bean.MerchantBean;

import java.util.List;

/**
 * One page of the notice list, parsed by Gson; field names are the JSON keys.
 */
public class MyNoticeBean {

	/**
	 * Kept as a string, so callers must parse it before comparing it with a page number.
	 */
	private String totalPageNum;
	private List<MyNoticeMerchant> merchantList;
	private List<MyNoticeData> data;

	public String getTotalPageNum() {
		return totalPageNum;
	}
	public List<MyNoticeMerchant> getMerchantList() {
		return merchantList;
	}
	public List<MyNoticeData> getData() {
		return data;
	}

	/** 通知；STATUS 为 "0" 表示未读 */
	public static class MyNoticeData {
		private String ID;
		private String NAME;
		private String CONTENT;
		private String CREATE_DATE;
		private String STATUS;
		private String TYPE;
		/**
		 * IMG and POSTER_URL are both kept as given; nothing here chooses between them or splits
		 * them.
		 */
		private String IMG;
		private String POSTER_URL;

		public String getID() {
			return ID;
		}
		public String getNAME() {
			return NAME;
		}
		public String getCONTENT() {
			return CONTENT;
		}
		public String getCREATE_DATE() {
			return CREATE_DATE;
		}
		public String getSTATUS() {
			return STATUS;
		}
		public String getTYPE() {
			return TYPE;
		}
		public String getIMG() {
			return IMG;
		}
		public String getPOSTER_URL() {
			return POSTER_URL;
		}
	}

	/** 筛选用的商家（ID、NAME） */
	public static class MyNoticeMerchant extends MerchantBean {
	}
}
