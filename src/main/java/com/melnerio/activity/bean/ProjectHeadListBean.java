/*
 * Holds a project header entry, the element type of ProjectDetailsBean's head list: name, current
 * and cost prices, score, praise, sales count and picture links. All of these are strings with
 * pass-through accessors. Unlike ProjectHead, it has no collection time or merchant fields.
 */
package com.melnerio.activity.bean;

public class ProjectHeadListBean {
		private String NAME;
		private String CURRENT_PRICE;
		private String SCORE;
		/**
		 * Stored by reference, and null until setPICTURE_URL runs, so readers must check before
		 * indexing.
		 */
		private String[] PICTURE_URL;
		private String PRAISE;
		private String SALES_COUNT;
		private String COST_PRICE;
		
		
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
