package com.melnerio.activity.retallstore;

import java.util.ArrayList;

/**
 * One page of a store product's evaluations, parsed by Gson; field names are the JSON keys.
 */
public class RetallStoreCommentListBean {

	/**
	 * Stays 0 when the JSON has no totalPageNum.
	 */
	private int totalPageNum;
	private ArrayList<CommentList> commentList;

	public int getTotalPageNum() {
		return totalPageNum;
	}
	public ArrayList<CommentList> getCommentList() {
		return commentList;
	}

	/** 评价；NUM 为星级 */
	public static class CommentList {
		private String NAME;
		private String HEADURL;
		private String COMMENT_DATE;
		private String CONTENT;
		/**
		 * Star level held as text; parse it before use, allowing for an empty or missing value.
		 */
		private String NUM;

		public String getNAME() {
			return NAME;
		}
		public String getHEADURL() {
			return HEADURL;
		}
		public String getCOMMENT_DATE() {
			return COMMENT_DATE;
		}
		public String getCONTENT() {
			return CONTENT;
		}
		public String getNUM() {
			return NUM;
		}
	}
}
