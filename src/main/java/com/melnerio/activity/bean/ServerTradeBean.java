package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The merchants listed by service trade, parsed by Gson; field names are the JSON keys.
 */
public class ServerTradeBean {

	/**
	 * Stays 0 when the JSON has no totalPageNum.
	 */
	private int totalPageNum;
	private ArrayList<ServerInfo> data;

	public int getTotalPageNum() {
		return totalPageNum;
	}
	/**
	 * Each element parses as a ServerInfo, which adds nothing to MerchantBean's fields.
	 */
	public ArrayList<ServerInfo> getData() {
		return data;
	}

	/** 商家 */
	public static class ServerInfo extends MerchantBean {
	}
}
