package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * One page of a shop's evaluations with the shop's scores, parsed by Gson; field names are the
 * JSON keys. Totals come as text.
 */
public class ShopPingJiaBean {

	/**
	 * Both totals are strings; parse them before any paging arithmetic, because an empty or
	 * missing value gives no number.
	 */
	private String totalNum;//评价总数
	private String totalPageNum;
	private ArrayList<PingJiaHreadBean> merchantScore;//店铺评分
	private ArrayList<ShopPingJiaItemBean> data;//评价

	public String getTotalNum() {
		return totalNum;
	}
	public String getTotalPageNum() {
		return totalPageNum;
	}
	public ArrayList<PingJiaHreadBean> getMerchantScore() {
		return merchantScore;
	}
	public ArrayList<ShopPingJiaItemBean> getData() {
		return data;
	}
}
