/*
 * Holds one project line of an order as plain strings, with a getter and setter per field and no
 * logic. MyOrderFinishFragment copies an order's list of these into its static projectList.
 * MyOrderPublicActivity reads PROJECTID and MERCHANTID from the tapped row. From element 0 it
 * reads the order number, scheduler name, schedule date, phone, create date and order ID.
 */
package com.melnerio.fragment.mycontent;

public class MyOrderProject {
	/**
	 * Field names are kept exactly as written; if these objects are filled by Gson, as the order
	 * response in MyOrderFinishFragment is, Gson matches JSON keys to field names, and a renamed
	 * field would stay null.
	 */
	private String PID;
	private String MERCHANTNAME; //商家名
	private String CURRENT_PRICE;
	private String PROJECTNAME;
	/**
	 * Sent with MERCHANTID to the project detail screen when a project row is tapped.
	 */
	private String PROJECTID;
	private String COMMENT_STATUS;
	private String CUSTOMERID;
	private String MERCHANTID;
	private String ORDERSTATUS;
	private String PHONE;
	private String APP_PICTURE_URL;
	private String SCHEDULEENDDATE;
	/**
	 * ORDERID, not ORDER_NBR, is what the modify and cancel actions send; ORDER_NBR is only
	 * displayed.
	 */
	private String ORDERID;
	private String SCHEDULEDATE;
	private String CREATE_DATE;
	private String DISCOUNT;
	private String SCHEDULER_NAME;
	private String COST_PRICE;
	private String OPERA_DATE;
	private String ORDER_NBR;
	/**
	 * Accessors do no conversion or checks, so a value missing from the source stays null.
	 */
	public String getPID() {
		return PID;
	}
	public void setPID(String pID) {
		PID = pID;
	}
	public String getMERCHANTNAME() {
		return MERCHANTNAME;
	}
	public void setMERCHANTNAME(String mERCHANTNAME) {
		MERCHANTNAME = mERCHANTNAME;
	}
	public String getCURRENT_PRICE() {
		return CURRENT_PRICE;
	}
	public void setCURRENT_PRICE(String cURRENT_PRICE) {
		CURRENT_PRICE = cURRENT_PRICE;
	}
	public String getPROJECTNAME() {
		return PROJECTNAME;
	}
	public void setPROJECTNAME(String pROJECTNAME) {
		PROJECTNAME = pROJECTNAME;
	}
	public String getPROJECTID() {
		return PROJECTID;
	}
	public void setPROJECTID(String pROJECTID) {
		PROJECTID = pROJECTID;
	}
	public String getCOMMENT_STATUS() {
		return COMMENT_STATUS;
	}
	public void setCOMMENT_STATUS(String cOMMENT_STATUS) {
		COMMENT_STATUS = cOMMENT_STATUS;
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
	public String getORDERSTATUS() {
		return ORDERSTATUS;
	}
	public void setORDERSTATUS(String oRDERSTATUS) {
		ORDERSTATUS = oRDERSTATUS;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getAPP_PICTURE_URL() {
		return APP_PICTURE_URL;
	}
	public void setAPP_PICTURE_URL(String aPP_PICTURE_URL) {
		APP_PICTURE_URL = aPP_PICTURE_URL;
	}
	public String getSCHEDULEENDDATE() {
		return SCHEDULEENDDATE;
	}
	public void setSCHEDULEENDDATE(String sCHEDULEENDDATE) {
		SCHEDULEENDDATE = sCHEDULEENDDATE;
	}
	public String getORDERID() {
		return ORDERID;
	}
	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}
	public String getSCHEDULEDATE() {
		return SCHEDULEDATE;
	}
	public void setSCHEDULEDATE(String sCHEDULEDATE) {
		SCHEDULEDATE = sCHEDULEDATE;
	}
	public String getCREATE_DATE() {
		return CREATE_DATE;
	}
	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}
	public String getDISCOUNT() {
		return DISCOUNT;
	}
	public void setDISCOUNT(String dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}
	public String getSCHEDULER_NAME() {
		return SCHEDULER_NAME;
	}
	public void setSCHEDULER_NAME(String sCHEDULER_NAME) {
		SCHEDULER_NAME = sCHEDULER_NAME;
	}
	public String getCOST_PRICE() {
		return COST_PRICE;
	}
	public void setCOST_PRICE(String cOST_PRICE) {
		COST_PRICE = cOST_PRICE;
	}
	public String getOPERA_DATE() {
		return OPERA_DATE;
	}
	public void setOPERA_DATE(String oPERA_DATE) {
		OPERA_DATE = oPERA_DATE;
	}
	public String getORDER_NBR() {
		return ORDER_NBR;
	}
	public void setORDER_NBR(String oRDER_NBR) {
		ORDER_NBR = oRDER_NBR;
	}
	

}
