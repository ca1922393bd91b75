/*
 * Holds one page of store listing data: the status, counts kept as strings, the list of product
 * entries and a list of RetallStoreButyType values, exposed only through plain getters and
 * setters.
 */
package com.melnerio.activity.retallstore;

import java.util.ArrayList;

public class RetallStoreMainDataBean {

	/**
	 * Counts arrive and stay as strings, so any arithmetic needs the caller to parse them first.
	 */
	private String tatalNum;//商品种类
	private String status;//状态
	private String totalPageNum;//页数
	private ArrayList<RetallStoreShowData> data;//商品分项数据
	private ArrayList<RetallStoreButyType> butyType;
	public String getTatalNum() {
		return tatalNum;
	}
	public void setTatalNum(String tatalNum) {
		this.tatalNum = tatalNum;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTotalPageNum() {
		return totalPageNum;
	}
	public void setTotalPageNum(String totalPageNum) {
		this.totalPageNum = totalPageNum;
	}
	public ArrayList<RetallStoreShowData> getData() {
		return data;
	}
	public void setData(ArrayList<RetallStoreShowData> data) {
		this.data = data;
	}
	public ArrayList<RetallStoreButyType> getButyType() {
		return butyType;
	}
	public void setButyType(ArrayList<RetallStoreButyType> butyType) {
		this.butyType = butyType;
	}
	
	
}
