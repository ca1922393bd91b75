/*
 * Holds a page of product search results: the status and counts as strings, and one Searchdata
 * entry per product with its name, ids, average score and comment count.
 */
package com.melnerio.activity.retallstore;

import java.util.ArrayList;

public class RetallStoreSearch {

	private String totalNum;//商品种类

	private String status;

	private String totalPageNum;

	private ArrayList<Searchdata> data;

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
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

	public ArrayList<Searchdata> getData() {
		return data;
	}

	public void setData(ArrayList<Searchdata> data) {
		this.data = data;
	}

	/**
	 * Declared as an inner class, so each instance belongs to an enclosing RetallStoreSearch;
	 * every value, scores and counts included, is a string that callers must parse before using it
	 * as a number.
	 */
	public class Searchdata {
		private String AVGSCORE;//评价统计
		private String NAME;//商品名称
		private String ID;//商品id
		private String RN;
		private String MERCHANT_ID;
		private String COMMENTCOUNT;//评价人数
		
		public String getCOMMENTCOUNT() {
			return COMMENTCOUNT;
		}
		public void setCOMMENTCOUNT(String cOMMENTCOUNT) {
			COMMENTCOUNT = cOMMENTCOUNT;
		}
		public String getAVGSCORE() {
			return AVGSCORE;
		}
		public void setAVGSCORE(String aVGSCORE) {
			AVGSCORE = aVGSCORE;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String nAME) {
			NAME = nAME;
		}
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getRN() {
			return RN;
		}
		public void setRN(String rN) {
			RN = rN;
		}
		public String getMERCHANT_ID() {
			return MERCHANT_ID;
		}
		public void setMERCHANT_ID(String mERCHANT_ID) {
			MERCHANT_ID = mERCHANT_ID;
		}
	} 
}
