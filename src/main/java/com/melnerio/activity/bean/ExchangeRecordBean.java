/*
 * Holds a list of RecordInfo rows together with the totalNum and totalPageNum counts and the
 * status and msg strings, each reached through a getter and setter pair. No method computes or
 * checks anything, so every value reads back exactly as last set. Unset fields read as 0 for the
 * ints and null for the strings and the list.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class ExchangeRecordBean {

	private int totalNum;
	private String status;
	private int totalPageNum;
	/**
	 * getData and setData hand over this list by reference, so edits to the returned list change
	 * the bean. Nothing keeps totalNum equal to the list's size.
	 */
	private ArrayList<RecordInfo> data;
	private String msg;
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getTotalPageNum() {
		return totalPageNum;
	}
	public void setTotalPageNum(int totalPageNum) {
		this.totalPageNum = totalPageNum;
	}
	public ArrayList<RecordInfo> getData() {
		return data;
	}
	public void setData(ArrayList<RecordInfo> data) {
		this.data = data;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	/**
	 * RecordInfo is a non-static inner class, so each instance is tied to an enclosing
	 * ExchangeRecordBean, and code outside must create one as outer.new RecordInfo(). Every field
	 * is a plain String, including those named like dates, phones and amounts, so any parsing is
	 * left to the caller.
	 */
	public class RecordInfo{
		private String NUM;
		private String COMMODITY_NAME;
		private String CUSTOMER_NAME;
		private String SUPPLIER_NAME;
		private String CUSTOMER_PHONE;
		private String ADDRESS;
		private String SCORE_CONSUMPTION;
		private String STATUS;
		private String INFORM_DATE;
		private String AFFIRM_DATE;
		private String ID;
		private String SUPPLIER_PHONE;
		private String CREATE_DATE;
		private String URL;
		public String getCUSTOMER_NAME() {
			return CUSTOMER_NAME;
		}
		/**
		 * The parameter differs from the field only in letter case, which is why the bare
		 * assignment reaches the field. Renaming the parameter to CUSTOMER_NAME would make the
		 * line assign the parameter to itself and leave the field unchanged. Every setter in
		 * RecordInfo relies on the same pattern.
		 */
		public void setCUSTOMER_NAME(String cUSTOMER_NAME) {
			CUSTOMER_NAME = cUSTOMER_NAME;
		}
		public String getSUPPLIER_NAME() {
			return SUPPLIER_NAME;
		}
		public void setSUPPLIER_NAME(String sUPPLIER_NAME) {
			SUPPLIER_NAME = sUPPLIER_NAME;
		}
		public String getCUSTOMER_PHONE() {
			return CUSTOMER_PHONE;
		}
		public void setCUSTOMER_PHONE(String cUSTOMER_PHONE) {
			CUSTOMER_PHONE = cUSTOMER_PHONE;
		}
		public String getADDRESS() {
			return ADDRESS;
		}
		public void setADDRESS(String aDDRESS) {
			ADDRESS = aDDRESS;
		}
		public String getSCORE_CONSUMPTION() {
			return SCORE_CONSUMPTION;
		}
		public void setSCORE_CONSUMPTION(String sCORE_CONSUMPTION) {
			SCORE_CONSUMPTION = sCORE_CONSUMPTION;
		}
		public String getSTATUS() {
			return STATUS;
		}
		public void setSTATUS(String sTATUS) {
			STATUS = sTATUS;
		}
		public String getINFORM_DATE() {
			return INFORM_DATE;
		}
		public void setINFORM_DATE(String iNFORM_DATE) {
			INFORM_DATE = iNFORM_DATE;
		}
		public String getAFFIRM_DATE() {
			return AFFIRM_DATE;
		}
		public void setAFFIRM_DATE(String aFFIRM_DATE) {
			AFFIRM_DATE = aFFIRM_DATE;
		}
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getSUPPLIER_PHONE() {
			return SUPPLIER_PHONE;
		}
		public void setSUPPLIER_PHONE(String sUPPLIER_PHONE) {
			SUPPLIER_PHONE = sUPPLIER_PHONE;
		}
		public String getCREATE_DATE() {
			return CREATE_DATE;
		}
		public void setCREATE_DATE(String cREATE_DATE) {
			CREATE_DATE = cREATE_DATE;
		}
		public String getURL() {
			return URL;
		}
		public void setURL(String uRL) {
			URL = uRL;
		}
		public String getNUM() {
			return NUM;
		}
		public void setNUM(String nUM) {
			NUM = nUM;
		}
		public String getCOMMODITY_NAME() {
			return COMMODITY_NAME;
		}
		public void setCOMMODITY_NAME(String cOMMODITY_NAME) {
			COMMODITY_NAME = cOMMODITY_NAME;
		}
		
		
	}
}
