/*
 * Wraps one commodity record with a status and a message, the record itself held in the inner
 * CommodityInfo class. Fields are set and read only through the accessors, start null and are
 * never parsed. Because CommodityInfo is an inner, non-static class, each instance is built
 * through an enclosing bean as outer.new CommodityInfo().
 */
package com.melnerio.activity.bean;

public class CommodityDetailBean {
	private String status;
	/**
	 * getData returns this same object, so changes made through it show up in the bean.
	 */
	private CommodityInfo data;
	private String msg;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public CommodityInfo getData() {
		return data;
	}

	public void setData(CommodityInfo data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public class CommodityInfo {
		private String PHONE;
		private String STORAGE;
		private String START_DATE;
		private String URL;
		private String NAME;
		private String END_DATE;
		private String ID;
		/**
		 * PHONE and PHONE2 are stored separately with no ordering or fallback between them, and
		 * the same holds for URL and URL1.
		 */
		private String PHONE2;
		private String REMARK;
		/**
		 * SCORE_PRICE, RESTSCORE and STORAGE are Strings, so comparing a price with the remaining
		 * score means parsing both, and null values must be handled before that.
		 */
		private String SCORE_PRICE;
		private String RESTSCORE;
		private String RULE_DESC;
		private String URL1;
		
		public String getURL1() {
			return URL1;
		}

		public void setURL1(String uRL1) {
			URL1 = uRL1;
		}

		public String getPHONE() {
			return PHONE;
		}

		public void setPHONE(String pHONE) {
			PHONE = pHONE;
		}

		public String getSTORAGE() {
			return STORAGE;
		}

		public void setSTORAGE(String sTORAGE) {
			STORAGE = sTORAGE;
		}

		public String getSTART_DATE() {
			return START_DATE;
		}

		public void setSTART_DATE(String sTART_DATE) {
			START_DATE = sTART_DATE;
		}

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String nAME) {
			NAME = nAME;
		}

		public String getEND_DATE() {
			return END_DATE;
		}

		public void setEND_DATE(String eND_DATE) {
			END_DATE = eND_DATE;
		}

		public String getSCORE_PRICE() {
			return SCORE_PRICE;
		}

		public void setSCORE_PRICE(String sCORE_PRICE) {
			SCORE_PRICE = sCORE_PRICE;
		}

		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getPHONE2() {
			return PHONE2;
		}

		public void setPHONE2(String pHONE2) {
			PHONE2 = pHONE2;
		}

		public String getREMARK() {
			return REMARK;
		}

		public void setREMARK(String rEMARK) {
			REMARK = rEMARK;
		}

		public String getRESTSCORE() {
			return RESTSCORE;
		}

		public void setRESTSCORE(String rESTSCORE) {
			RESTSCORE = rESTSCORE;
		}

		public String getRULE_DESC() {
			return RULE_DESC;
		}

		public void setRULE_DESC(String rULE_DESC) {
			RULE_DESC = rULE_DESC;
		}

		public String getURL() {
			return URL;
		}

		public void setURL(String uRL) {
			URL = uRL;
		}
	}
}
