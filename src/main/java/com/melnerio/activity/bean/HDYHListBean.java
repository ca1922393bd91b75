package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * A shop's offers (活动优惠), parsed by Gson; each item is an HDYHDetailBean.
 */
public class HDYHListBean {

	/**
	 * totalNum is kept as a String. Items are null when "data" is missing.
	 */
	private String totalNum;
	private ArrayList<HDYHDetailBean> data;

	public String getTotalNum() {
		return totalNum;
	}
	public ArrayList<HDYHDetailBean> getData() {
		return data;
	}
}
