package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The beauty types of the demand detection (需求检测), parsed by Gson; field names are the JSON keys.
 */
public class DemandDetectionBean {

	/**
	 * This is null when the reply lacks "beautyTypeCfgs".
	 */
	private ArrayList<BeautyTypeInfo> beautyTypeCfgs;

	public ArrayList<BeautyTypeInfo> getBeautyTypeCfgs() {
		return beautyTypeCfgs;
	}

	/**
	 * One beauty type; DeMand_DetecetionAdapter shows it and opens DeMand_DetecetionChaneActivity
	 * with its id ("beautyType") and name ("beautyTypeName").
	 */
	public static class BeautyTypeInfo {
		/**
		 * Fields must keep the JSON key names. The adapter passes id and typeName on to the next
		 * screen.
		 */
		private String id;
		private String typeName;
		private String url;//图片

		public String getId() {
			return id;
		}
		public String getTypeName() {
			return typeName;
		}
		public String getUrl() {
			return url;
		}
	}
}
