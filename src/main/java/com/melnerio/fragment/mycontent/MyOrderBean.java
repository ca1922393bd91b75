package com.melnerio.fragment.mycontent;

import com.melnerio.activity.bean.MerchantBean;

import java.util.List;

/**
 * One page of the order list, parsed by Gson; field names are the JSON keys. The orders are
 * MyOrderData; merchantList feeds the merchant filter.
 */
public class MyOrderBean {

	/**
	 * Kept as the String Gson reads, so it must be parsed before being compared with a page
	 * number.
	 */
	private String totalPageNum;
	private List<MyOrderMerchant> merchantList;
	private List<MyOrderData> data;

	public String getTotalPageNum() {
		return totalPageNum;
	}
	public List<MyOrderMerchant> getMerchantList() {
		return merchantList;
	}
	/**
	 * Stays null, not empty, when the JSON has no data key.
	 */
	public List<MyOrderData> getData() {
		return data;
	}

	/** 筛选用的商家（ID、NAME） */
	public static class MyOrderMerchant extends MerchantBean {
	}
}
