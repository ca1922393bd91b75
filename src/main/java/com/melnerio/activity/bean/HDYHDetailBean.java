/*
 * Holds seventeen String fields for a single record, each read and written through its own getter
 * and setter pair. There are no checks, conversions or derived values, so times, ids, the picture
 * and video entries and status values stay as text, and any parsing or comparison happens in the
 * caller.
 */
package com.melnerio.activity.bean;

public class HDYHDetailBean {

	private String EVENT_NAME;
	private String EVENT_TYPE;
	private String CREATE_MERCHANT_ID;
	private String EVENT_PICTURE;
	private String DESCRIPTION;
	/**
	 * LAST_STATUS and STATUS are separate fields, each set on its own; nothing in the class
	 * relates one to the other.
	 */
	private String LAST_STATUS;
	/**
	 * START_TIME and END_TIME are strings, and the class never checks that the end comes after the
	 * start. Comparing them as text gives the right order only if both use the same fixed-width
	 * format.
	 */
	private String START_TIME;
	private String EVENT_TITLE;
	private String STATUS;
	private String EVENT_VIDEO;
	private String PROJECT_NUMBER;
	private String EVENT_ID;
	private String END_TIME;
	private String NUM;
	private String MERCHANT_NAME;
	private String MERCHANT_ID;
	private String TYPE;
	
	
	
	public String getEVENT_NAME() {
		return EVENT_NAME;
	}
	/**
	 * As in every setter here, the parameter name differs from the field only in case, so the
	 * unqualified assignment targets the field. Giving the parameter the field's exact name would
	 * turn the line into a self-assignment that changes nothing.
	 */
	public void setEVENT_NAME(String eVENT_NAME) {
		EVENT_NAME = eVENT_NAME;
	}
	public String getEVENT_TYPE() {
		return EVENT_TYPE;
	}
	public void setEVENT_TYPE(String eVENT_TYPE) {
		EVENT_TYPE = eVENT_TYPE;
	}
	public String getCREATE_MERCHANT_ID() {
		return CREATE_MERCHANT_ID;
	}
	public void setCREATE_MERCHANT_ID(String cREATE_MERCHANT_ID) {
		CREATE_MERCHANT_ID = cREATE_MERCHANT_ID;
	}
	public String getEVENT_PICTURE() {
		return EVENT_PICTURE;
	}
	public void setEVENT_PICTURE(String eVENT_PICTURE) {
		EVENT_PICTURE = eVENT_PICTURE;
	}
	public String getDESCRIPTION() {
		return DESCRIPTION;
	}
	public void setDESCRIPTION(String dESCRIPTION) {
		DESCRIPTION = dESCRIPTION;
	}
	public String getLAST_STATUS() {
		return LAST_STATUS;
	}
	public void setLAST_STATUS(String lAST_STATUS) {
		LAST_STATUS = lAST_STATUS;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}
	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}
	public String getEVENT_TITLE() {
		return EVENT_TITLE;
	}
	public void setEVENT_TITLE(String eVENT_TITLE) {
		EVENT_TITLE = eVENT_TITLE;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getEVENT_VIDEO() {
		return EVENT_VIDEO;
	}
	public void setEVENT_VIDEO(String eVENT_VIDEO) {
		EVENT_VIDEO = eVENT_VIDEO;
	}
	public String getPROJECT_NUMBER() {
		return PROJECT_NUMBER;
	}
	public void setPROJECT_NUMBER(String pROJECT_NUMBER) {
		PROJECT_NUMBER = pROJECT_NUMBER;
	}
	public String getEVENT_ID() {
		return EVENT_ID;
	}
	public void setEVENT_ID(String eVENT_ID) {
		EVENT_ID = eVENT_ID;
	}
	public String getEND_TIME() {
		return END_TIME;
	}
	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}
	public String getNUM() {
		return NUM;
	}
	public void setNUM(String nUM) {
		NUM = nUM;
	}
	public String getMERCHANT_NAME() {
		return MERCHANT_NAME;
	}
	public void setMERCHANT_NAME(String mERCHANT_NAME) {
		MERCHANT_NAME = mERCHANT_NAME;
	}
	public String getMERCHANT_ID() {
		return MERCHANT_ID;
	}
	public void setMERCHANT_ID(String mERCHANT_ID) {
		MERCHANT_ID = mERCHANT_ID;
	}
	public String getTYPE() {
		return TYPE;
	}
	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
	
	
}
