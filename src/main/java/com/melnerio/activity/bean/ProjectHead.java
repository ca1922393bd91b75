/*
 * Holds a project's header data: name, current and cost prices, score, praise and sales counts,
 * picture links, a collection time, and a merchant name and type. It has the same seven fields as
 * ProjectHeadListBean plus the last three listed here. Every value is a string, so prices and
 * counts must be parsed before any arithmetic.
 */
package com.melnerio.activity.bean;

public class ProjectHead {
		private String COLLECTION_TIME;
		private String NAME;
		private String CURRENT_PRICE;
		private String SCORE;
		/**
		 * The picture array is stored by reference; it may be empty or null, and readers must
		 * handle both cases.
		 */
		private String[] PICTURE_URL;
		private String PRAISE;
		private String SALES_COUNT;
		private String COST_PRICE;
		/**
		 * Unlike the other fields, these two use camel case, so their accessors are
		 * getMerchantName and getMerchantType rather than an upper-case form.
		 */
		private String merchantName;
		private String merchantType;
		
		public String getMerchantType() {
			return merchantType;
		}
		public void setMerchantType(String merchantType) {
			this.merchantType = merchantType;
		}
		public String getMerchantName() {
			return merchantName;
		}
		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}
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
		public String getSCORE() {
			return SCORE;
		}
		public void setSCORE(String sCORE) {
			SCORE = sCORE;
		}
		public String[] getPICTURE_URL() {
			return PICTURE_URL;
		}
		public void setPICTURE_URL(String[] pICTURE_URL) {
			PICTURE_URL = pICTURE_URL;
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
		public String getCOST_PRICE() {
			return COST_PRICE;
		}
		public void setCOST_PRICE(String cOST_PRICE) {
			COST_PRICE = cOST_PRICE;
		}

		
		

}
