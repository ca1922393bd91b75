package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The merchants listed by service trade, parsed by Gson; field names are the JSON keys.
 */
public class ServerTradeBean {

	private int totalPageNum;
	private ArrayList<ServerInfo> data;

	public int getTotalPageNum() {
		return totalPageNum;
	}
	public ArrayList<ServerInfo> getData() {
		return data;
	}

	/** 商家 */
	public static class ServerInfo {
		private String ID;
		private String NAME;
		private String POSTER_URL;//商家图片
		private String MERCHANT_TYPE;

		public String getID() {
			return ID;
		}
		public String getNAME() {
			return NAME;
		}
		public String getPOSTER_URL() {
			return POSTER_URL;
		}
		public String getMERCHANT_TYPE() {
			return MERCHANT_TYPE;
		}
	}
}
