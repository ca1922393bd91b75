/*
 * Plain holder for one project record: twelve String fields, all set by a single constructor and
 * each exposed through its own getter and setter, with no validation or conversion.
 */
package com.melnerio.activity.retallstore;

public class RetallStoreShowData {
	// 项目部位
	private String BODY_PART;
	// 项目价格
	private String CURRENT_PRICE;
	// 是否上线
	private String PLATFORM_ONLINE;
	// 图片地址
	private String PICTURE_URL;
	// 项目ID
	private String ID;
	// 项目简介
	private String SOLVE_SCHEME;
	// 美容类型
	private String BEAUT_TYPE;
	// 项目名称
	private String PROJECTNAME;
	// 状态
	private String STATUS;
	private String NUM;
	// 商家ID
	private String MERCHANT_ID;
	// 成本价格
	private String COST_PRICE;

	/**
	 * Arguments are assigned in the order the fields are declared, so callers must pass them in
	 * that order; nothing here checks for null or empty values.
	 */
	public RetallStoreShowData(String bODY_PART, String cURRENT_PRICE,
			String pLATFORM_ONLINE, String pICTURE_URL, String iD,
			String sOLVE_SCHEME, String bEAUT_TYPE, String pROJECTNAME,
			String sTATUS, String nUM, String mERCHANT_ID, String cOST_PRICE) {
		super();
		BODY_PART = bODY_PART;
		CURRENT_PRICE = cURRENT_PRICE;
		PLATFORM_ONLINE = pLATFORM_ONLINE;
		PICTURE_URL = pICTURE_URL;
		ID = iD;
		SOLVE_SCHEME = sOLVE_SCHEME;
		BEAUT_TYPE = bEAUT_TYPE;
		PROJECTNAME = pROJECTNAME;
		STATUS = sTATUS;
		NUM = nUM;
		MERCHANT_ID = mERCHANT_ID;
		COST_PRICE = cOST_PRICE;
	}

	public String getBODY_PART() {
		return BODY_PART;
	}

	/**
	 * Each setter overwrites one field and leaves the rest untouched, so an object can be changed
	 * piece by piece after construction.
	 */
	public void setBODY_PART(String bODY_PART) {
		BODY_PART = bODY_PART;
	}

	/**
	 * Prices are kept and returned as the Strings given, so any numeric use needs parsing by the
	 * caller.
	 */
	public String getCURRENT_PRICE() {
		return CURRENT_PRICE;
	}

	public void setCURRENT_PRICE(String cURRENT_PRICE) {
		CURRENT_PRICE = cURRENT_PRICE;
	}

	/**
	 * The online flag is a String, not a boolean, so comparisons must use its text form.
	 */
	public String getPLATFORM_ONLINE() {
		return PLATFORM_ONLINE;
	}

	public void setPLATFORM_ONLINE(String pLATFORM_ONLINE) {
		PLATFORM_ONLINE = pLATFORM_ONLINE;
	}

	public String getPICTURE_URL() {
		return PICTURE_URL;
	}

	public void setPICTURE_URL(String pICTURE_URL) {
		PICTURE_URL = pICTURE_URL;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getSOLVE_SCHEME() {
		return SOLVE_SCHEME;
	}

	public void setSOLVE_SCHEME(String sOLVE_SCHEME) {
		SOLVE_SCHEME = sOLVE_SCHEME;
	}

	public String getBEAUT_TYPE() {
		return BEAUT_TYPE;
	}

	public void setBEAUT_TYPE(String bEAUT_TYPE) {
		BEAUT_TYPE = bEAUT_TYPE;
	}

	public String getPROJECTNAME() {
		return PROJECTNAME;
	}

	public void setPROJECTNAME(String pROJECTNAME) {
		PROJECTNAME = pROJECTNAME;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String nUM) {
		NUM = nUM;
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

}
