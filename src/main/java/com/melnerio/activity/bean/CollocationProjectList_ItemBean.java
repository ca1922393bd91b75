/*
 * Flat record for one project item. Every field is a String that starts null and changes only
 * through its setter, and no value is parsed, trimmed or validated.
 */
package com.melnerio.activity.bean;

public class CollocationProjectList_ItemBean {
	private String NAME;
	/**
	 * PICTURE_URL and APP_PICTURE_URL are independent fields; nothing falls back from one to the
	 * other when one is null.
	 */
	private String PICTURE_URL;
	/**
	 * STATUS and TYPE are kept as free text, so callers comparing them must match strings exactly
	 * and handle null.
	 */
	private String STATUS;
	private String APP_PICTURE_URL;
	private String BODY_PART;
	private String ID;
	private String BEAUT_TYPE;
	private String SOLVE_SCHEME;
	/**
	 * SALES_COUNT and COST_PRICE are text; converting them with Integer.parseInt or BigDecimal
	 * throws on a null or non-numeric value.
	 */
	private String SALES_COUNT;
	private String TYPE;
	private String COST_PRICE;
	private String PROJECT_TYPE_ID;
	
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getPICTURE_URL() {
		return PICTURE_URL;
	}
	public void setPICTURE_URL(String pICTURE_URL) {
		PICTURE_URL = pICTURE_URL;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	
	public String getAPP_PICTURE_URL() {
		return APP_PICTURE_URL;
	}
	public void setAPP_PICTURE_URL(String aPP_PICTURE_URL) {
		APP_PICTURE_URL = aPP_PICTURE_URL;
	}
	public String getBODY_PART() {
		return BODY_PART;
	}
	public void setBODY_PART(String bODY_PART) {
		BODY_PART = bODY_PART;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getBEAUT_TYPE() {
		return BEAUT_TYPE;
	}
	public void setBEAUT_TYPE(String bEAUT_TYPE) {
		BEAUT_TYPE = bEAUT_TYPE;
	}
	public String getSOLVE_SCHEME() {
		return SOLVE_SCHEME;
	}
	public void setSOLVE_SCHEME(String sOLVE_SCHEME) {
		SOLVE_SCHEME = sOLVE_SCHEME;
	}
	public String getSALES_COUNT() {
		return SALES_COUNT;
	}
	public void setSALES_COUNT(String sALES_COUNT) {
		SALES_COUNT = sALES_COUNT;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	public String getCOST_PRICE() {
		return COST_PRICE;
	}
	public void setCOST_PRICE(String cOST_PRICE) {
		COST_PRICE = cOST_PRICE;
	}
	public String getPROJECT_TYPE_ID() {
		return PROJECT_TYPE_ID;
	}
	public void setPROJECT_TYPE_ID(String pROJECT_TYPE_ID) {
		PROJECT_TYPE_ID = pROJECT_TYPE_ID;
	}
}
