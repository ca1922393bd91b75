package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The user's delivery addresses, parsed by Gson; field names are the JSON keys.
 */
public class MyInfo_AddressBean {

	private ArrayList<AddressInfo> data;

	public ArrayList<AddressInfo> getData() {
		return data;
	}

	/** 收货地址 */
	public static class AddressInfo {
		/**
		 * Field names must match the JSON keys.
		 */
		private String ID;
		private String NAME;//收货人
		private String MOBILE;//电话
		private String REGION;//所在地区
		private String ADDRESS;//详细地址
		private String ZIPCODE;//邮编
		/**
		 * Only "0" marks the default, so null or any other value means not default.
		 */
		private String DEFAULT_ADDRESS;//"0" 为默认地址

		public String getID() {
			return ID;
		}
		public String getNAME() {
			return NAME;
		}
		public String getMOBILE() {
			return MOBILE;
		}
		public String getREGION() {
			return REGION;
		}
		public String getADDRESS() {
			return ADDRESS;
		}
		public String getZIPCODE() {
			return ZIPCODE;
		}
		public String getDEFAULT_ADDRESS() {
			return DEFAULT_ADDRESS;
		}
	}
}
