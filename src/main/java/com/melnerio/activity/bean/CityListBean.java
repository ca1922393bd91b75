package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * Province or city list, parsed by Gson; field names are the JSON keys.
 */
public class CityListBean {

	/**
	 * Field names must match the JSON keys exactly. Each list is null when its key is absent.
	 */
	private ArrayList<CityInfo> data;
	private ArrayList<CityInfo> hotCity;//热门城市

	public ArrayList<CityInfo> getData() {
		return data;
	}
	public ArrayList<CityInfo> getHotCity() {
		return hotCity;
	}

	/**
	 * Inner class: Province_CityListActivity makes the "全部" row with new CityListBean().new CityInfo().
	 */
	public class CityInfo {
		/**
		 * Because CityInfo is non-static, building one with new needs an enclosing CityListBean.
		 * LONGITUDE and LATITUDE have no setters, so a hand-made row keeps 0.0 for both.
		 */
		private String ID;
		private String NAME;
		private String FIRSTSTR;//拼音首字母
		private double LONGITUDE;
		private double LATITUDE;

		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String nAME) {
			NAME = nAME;
		}
		public String getFIRSTSTR() {
			return FIRSTSTR;
		}
		public void setFIRSTSTR(String fIRSTSTR) {
			FIRSTSTR = fIRSTSTR;
		}
		public double getLONGITUDE() {
			return LONGITUDE;
		}
		public double getLATITUDE() {
			return LATITUDE;
		}
	}
}
