package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * One page of gifts of the integral mall (to exchange or to draw), parsed by Gson; field names
 * are the JSON keys.
 */
public class CommodityListBean {

	/**
	 * totalPageNum is 0 when the key is missing. Each list is null when its key is absent.
	 */
	private int totalPageNum;
	private ArrayList<Prize> data;
	private ArrayList<CommoType> commodityType;

	public int getTotalPageNum() {
		return totalPageNum;
	}
	public ArrayList<Prize> getData() {
		return data;
	}
	public ArrayList<CommoType> getCommodityType() {
		return commodityType;
	}

	/** 礼品 */
	public static class Prize {
		/**
		 * Stock and price are Strings, so callers must parse them before any arithmetic.
		 * COMMODITY_TYPE holds the category's ID, which matches CommoType's ID.
		 */
		private String ID;
		private String URL;//图片
		private String STORAGE;//库存
		private String SCORE_PRICE;//所需积分
		private String COMMODITY_TYPE;//礼品类别ID

		public String getID() {
			return ID;
		}
		public String getURL() {
			return URL;
		}
		public String getSTORAGE() {
			return STORAGE;
		}
		public String getSCORE_PRICE() {
			return SCORE_PRICE;
		}
		public String getCOMMODITY_TYPE() {
			return COMMODITY_TYPE;
		}
	}

	/** 礼品类别 */
	public static class CommoType {
		private String ID;
		private String NAME;

		public String getID() {
			return ID;
		}
		public String getNAME() {
			return NAME;
		}
	}
}
