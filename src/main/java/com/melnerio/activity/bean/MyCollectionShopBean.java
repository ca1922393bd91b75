/*
 * Holds a list of ShopInfo rows in data, a separate list of MerchantInfo elements in merchantList,
 * and the status, totalNum, totalPageNum and msg values, each behind a getter and setter pair.
 * Both lists are stored and returned by reference. An unset list reads as null rather than empty,
 * so code that iterates data should check for null first.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

// 我的收藏(商家)
public class MyCollectionShopBean {

	private ArrayList<MerchantInfo> merchantList;

	private ArrayList<ShopInfo> data; // 商家列表
	private String status;
	private int totalNum;
	private int totalPageNum;
	private String msg;

	public ArrayList<ShopInfo> getData() {
		return data;
	}

	public void setData(ArrayList<ShopInfo> data) {
		this.data = data;
	}

	public ArrayList<MerchantInfo> getMerchantList() {
		return merchantList;
	}

	public void setMerchantList(ArrayList<MerchantInfo> merchantList) {
		this.merchantList = merchantList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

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

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * ShopInfo is a non-static inner class, so each instance belongs to an enclosing
	 * MyCollectionShopBean and is built as outer.new ShopInfo(). Its one camelCase field,
	 * mainBusiness, is the only one whose setter writes this.mainBusiness. There the parameter has
	 * the field's exact name, so the bare name would refer to the parameter.
	 */
	public class ShopInfo {
		private String NAME;
		private String STORE_CODE_URL;
		private String mainBusiness;
		private String NUM;
		/**
		 * SCORE is text here, while MerchantScoreBean holds its scores as floats, so moving a
		 * value between the two needs a parse or format step.
		 */
		private String SCORE; // 商家评分
		private String COLLECTID;
		private String CUSTOMERID;
		private String MERCHANTID;

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String nAME) {
			NAME = nAME;
		}

		public String getSTORE_CODE_URL() {
			return STORE_CODE_URL;
		}

		public void setSTORE_CODE_URL(String sTORE_CODE_URL) {
			STORE_CODE_URL = sTORE_CODE_URL;
		}

		public String getCOLLECTID() {
			return COLLECTID;
		}

		public void setCOLLECTID(String cOLLECTID) {
			COLLECTID = cOLLECTID;
		}

		public String getSCORE() {
			return SCORE;
		}

		public void setSCORE(String sCORE) {
			SCORE = sCORE;
		}

		public String getMainBusiness() {
			return mainBusiness;
		}

		public void setMainBusiness(String mainBusiness) {
			this.mainBusiness = mainBusiness;
		}

		public String getNUM() {
			return NUM;
		}

		public void setNUM(String nUM) {
			NUM = nUM;
		}

		public String getCUSTOMERID() {
			return CUSTOMERID;
		}

		public void setCUSTOMERID(String cUSTOMERID) {
			CUSTOMERID = cUSTOMERID;
		}

		public String getMERCHANTID() {
			return MERCHANTID;
		}

		public void setMERCHANTID(String mERCHANTID) {
			MERCHANTID = mERCHANTID;
		}
	}
}
