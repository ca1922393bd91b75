/*
 * Holds one order row as Gson parses it from the order-list response, with every value kept as a
 * string and the order's projects held as a nested list.
 */
package com.melnerio.fragment.mycontent;

import java.util.List;

public class MyOrderData {

	/**
	 * Field names are the JSON keys, mixed case included; Gson fills fields by name, so renaming
	 * one leaves it null after parsing unless the response key changes too.
	 */
	private String NUM;
	/**
	 * The order's projects; the cancel fragment copies this list into its static projectList when
	 * the row is tapped, so a null here makes that copy fail.
	 */
	private List<MyOrderProject> projectList;
	private String app_picture_url;
	private String projectId;
	private String SCHEDULER_NAME;
	private String ORDERSTATUS;
	private String MERCHANTID;
	private String CUSTOMERID;
	private String CREATE_DATE;
	private String comment_status;
	/**
	 * Amounts and dates stay as the strings received, with no parsing or formatting in this class.
	 */
	private String AMOUNT;
	private String NAME;
	private String projectname;
	private String SCHEDULEDATE;
	private String ORDERID;
	private String SCHEDULEENDDATE;
	/**
	 * Passed to MyOrderPublicActivity as the orderAmount extra when a cancelled order is tapped.
	 */
	private String DISCOUNT_AFTER_AMOUNT;
	private String PHONE;
	private String POSTER_URL;



	/**
	 * The accessors below only read or write their field, with no checks or conversion; Gson fills
	 * the fields directly and does not need them.
	 */
	public String getPOSTER_URL() {
		return POSTER_URL;
	}
	public void setPOSTER_URL(String pOSTER_URL) {
		POSTER_URL = pOSTER_URL;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getDISCOUNT_AFTER_AMOUNT() {
		return DISCOUNT_AFTER_AMOUNT;
	}
	public void setDISCOUNT_AFTER_AMOUNT(String dISCOUNT_AFTER_AMOUNT) {
		DISCOUNT_AFTER_AMOUNT = dISCOUNT_AFTER_AMOUNT;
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
	public String getComment_status() {
		return comment_status;
	}
	public void setComment_status(String comment_status) {
		this.comment_status = comment_status;
	}
	public String getProjectname() {
		return projectname;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public String getCREATE_DATE() {
		return CREATE_DATE;
	}
	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}
	public String getAMOUNT() {
		return AMOUNT;
	}
	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}
	public String getSCHEDULER_NAME() {
		return SCHEDULER_NAME;
	}
	public void setSCHEDULER_NAME(String sCHEDULER_NAME) {
		SCHEDULER_NAME = sCHEDULER_NAME;
	}
	public String getORDERSTATUS() {
		return ORDERSTATUS;
	}
	public void setORDERSTATUS(String oRDERSTATUS) {
		ORDERSTATUS = oRDERSTATUS;
	}
	public String getMERCHANTID() {
		return MERCHANTID;
	}
	public void setMERCHANTID(String mERCHANTID) {
		MERCHANTID = mERCHANTID;
	}
	public String getCUSTOMERID() {
		return CUSTOMERID;
	}
	public void setCUSTOMERID(String cUSTOMERID) {
		CUSTOMERID = cUSTOMERID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getApp_picture_url() {
		return app_picture_url;
	}
	public void setApp_picture_url(String app_picture_url) {
		this.app_picture_url = app_picture_url;
	}
	public List<MyOrderProject> getProjectList() {
		return projectList;
	}
	public void setProjectList(List<MyOrderProject> projectList) {
		this.projectList = projectList;
	}

	

}
