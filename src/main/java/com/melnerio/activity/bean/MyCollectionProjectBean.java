/*
 * Holds two independent lists, merchantList of MerchantInfo elements and data of ProjectInfo rows,
 * alongside totalNum, totalPageNum, status and msg. All are reached through getter and setter
 * pairs with no logic. The two lists are set separately, and nothing in the class links an entry
 * in one to an entry in the other. Every ProjectInfo value is a String, including prices, counts
 * and dates.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

// 我的收藏(项目)
public class MyCollectionProjectBean {

	private int totalNum;
	private int totalPageNum;
	/**
	 * The getter and setter for this list pass the reference straight through. Edits made through
	 * either one therefore affect the same object the bean holds.
	 */
	private ArrayList<MerchantInfo> merchantList; // 商家

	private ArrayList<ProjectInfo> data; // 项目
	private String status;
	private String msg;

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}

	public void setTotalPageNum(int totalPageNum) {
		this.totalPageNum = totalPageNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ArrayList<ProjectInfo> getData() {
		return data;
	}

	public void setData(ArrayList<ProjectInfo> data) {
		this.data = data;
	}

	public ArrayList<MerchantInfo> getMerchantList() {
		return merchantList;
	}

	public void setMerchantList(ArrayList<MerchantInfo> merchantList) {
		this.merchantList = merchantList;
	}

	/**
	 * ProjectInfo is a non-static inner class, created from an enclosing bean as outer.new
	 * ProjectInfo(). Its id-like fields (PROJECT_ID, COLLECT_ID, PROJECT_TYPE_ID, CUSTOMER_ID and
	 * MERCHANT_ID) are plain strings with no checks, so an empty or null value passes through
	 * unchanged.
	 */
	public class ProjectInfo {
		private String NAME;
		/**
		 * CURRENT_PRICE, COST_PRICE and DISCOUNT are stored as separate strings, and nothing here
		 * derives one from the others. For example, a CURRENT_PRICE of 80 and a COST_PRICE of 100
		 * are kept as given, whatever DISCOUNT was set to.
		 */
		private String CURRENT_PRICE;
		private String PNAME;
		private String CUSTOMER_ID;
		private String APP_PICTURE_URL;
		/**
		 * COLLECTION_TIME and OPERA_DATE are independent text values with no format enforced.
		 */
		private String COLLECTION_TIME;
		private String OPERA_DATE;
		private String PROJECT_ID;
		private String PRAISE;
		private String SALES_COUNT;
		private String NUM;
		private String DISCOUNT;
		private String MERCHANT_ID;
		private String COST_PRICE;
		private String COLLECT_ID;
		private String PROJECT_TYPE_ID;

		public String getCOLLECTION_TIME() {
			return COLLECTION_TIME;
		}

		public void setCOLLECTION_TIME(String cOLLECTION_TIME) {
			COLLECTION_TIME = cOLLECTION_TIME;
		}

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String nAME) {
			NAME = nAME;
		}

		public String getCURRENT_PRICE() {
			return CURRENT_PRICE;
		}

		public void setCURRENT_PRICE(String cURRENT_PRICE) {
			CURRENT_PRICE = cURRENT_PRICE;
		}

		public String getPNAME() {
			return PNAME;
		}

		public void setPNAME(String pNAME) {
			PNAME = pNAME;
		}

		public String getCUSTOMER_ID() {
			return CUSTOMER_ID;
		}

		public void setCUSTOMER_ID(String cUSTOMER_ID) {
			CUSTOMER_ID = cUSTOMER_ID;
		}

		public String getAPP_PICTURE_URL() {
			return APP_PICTURE_URL;
		}

		public void setAPP_PICTURE_URL(String aPP_PICTURE_URL) {
			APP_PICTURE_URL = aPP_PICTURE_URL;
		}

		public String getOPERA_DATE() {
			return OPERA_DATE;
		}

		public void setOPERA_DATE(String oPERA_DATE) {
			OPERA_DATE = oPERA_DATE;
		}

		public String getPROJECT_ID() {
			return PROJECT_ID;
		}

		public void setPROJECT_ID(String pROJECT_ID) {
			PROJECT_ID = pROJECT_ID;
		}

		public String getPRAISE() {
			return PRAISE;
		}

		public void setPRAISE(String pRAISE) {
			PRAISE = pRAISE;
		}

		public String getSALES_COUNT() {
			return SALES_COUNT;
		}

		public void setSALES_COUNT(String sALES_COUNT) {
			SALES_COUNT = sALES_COUNT;
		}

		public String getNUM() {
			return NUM;
		}

		public void setNUM(String nUM) {
			NUM = nUM;
		}

		public String getDISCOUNT() {
			return DISCOUNT;
		}

		public void setDISCOUNT(String dISCOUNT) {
			DISCOUNT = dISCOUNT;
		}

		public String getMERCHANT_ID() {
			return MERCHANT_ID;
		}

		public void setMERCHANT_ID(String mERCHANT_ID) {
			MERCHANT_ID = mERCHANT_ID;
		}

		public String getCOST_PRICE() {
			return COST_PRICE;
		}

		public void setCOST_PRICE(String cOST_PRICE) {
			COST_PRICE = cOST_PRICE;
		}

		public String getCOLLECT_ID() {
			return COLLECT_ID;
		}

		public void setCOLLECT_ID(String cOLLECT_ID) {
			COLLECT_ID = cOLLECT_ID;
		}

		public String getPROJECT_TYPE_ID() {
			return PROJECT_TYPE_ID;
		}

		public void setPROJECT_TYPE_ID(String pROJECT_TYPE_ID) {
			PROJECT_TYPE_ID = pROJECT_TYPE_ID;
		}
	}

}
