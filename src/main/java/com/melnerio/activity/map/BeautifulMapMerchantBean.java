/*
 * Holds one page of merchant search results that BeautifulMapSearchActivity builds with Gson
 * straight from the response JSON, so field names here must match the JSON keys. The outer fields
 * carry the response status, message and page count, and data carries the MerchantBean rows the
 * activity hands to its list adapter.
 */
package com.melnerio.activity.map;

import java.io.Serializable;
import java.util.ArrayList;

public class BeautifulMapMerchantBean {
	private String status ;
	/**
	 * Number of result pages; the activity compares it with the page it requested to decide
	 * whether more pages can be loaded.
	 */
	private int totalPageNum ;
	private String msg ;
	/**
	 * Left null by Gson when the response has no data key, which is why the activity checks for
	 * null as well as empty.
	 */
	private ArrayList<MerchantBean> data ;
	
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
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public ArrayList<MerchantBean> getData() {
		return data;
	}
	public void setData(ArrayList<MerchantBean> data) {
		this.data = data;
	}
	/**
	 * One merchant row; Gson matches fields by name, so renaming any uppercase field stops that
	 * JSON key from being read. Numeric-looking values such as DISTANCE, SCORE and NUM are kept as
	 * strings, and only the two coordinates are parsed as doubles.
	 */
	public class MerchantBean implements Serializable{
		
		/**
		 * Fixed so that serialized instances stay readable after this class is recompiled;
		 * changing it makes earlier serialized forms fail to load.
		 */
		private static final long serialVersionUID = -7060210544600464481L;
		public String DISTANCE ;
		public String ID ;
		public String NUM ;
		public String SCORE ;
		public String NAME ;
		public double LONGITUDE ;
		public double LATITUDE ;
		public String PRAISE ;	//好评率
		public String POSTER_URL ;
		public String MAINBUSINESS ;    //主营项目
		public String MERCHANT_TYPE ;
		public String getMAINBUSINESS() {
			return MAINBUSINESS;
		}
		public void setMAINBUSINESS(String mAINBUSINESS) {
			MAINBUSINESS = mAINBUSINESS;
		}
		public String getPRAISE() {
			return PRAISE;
		}
		public void setPRAISE(String pRAISE) {
			PRAISE = pRAISE;
		}
		public String getDISTANCE() {
			return DISTANCE;
		}
		public void setDISTANCE(String dISTANCE) {
			DISTANCE = dISTANCE;
		}
		public double getLONGITUDE() {
			return LONGITUDE;
		}
		public void setLONGITUDE(double lONGITUDE) {
			LONGITUDE = lONGITUDE;
		}
		public double getLATITUDE() {
			return LATITUDE;
		}
		public void setLATITUDE(double lATITUDE) {
			LATITUDE = lATITUDE;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String nAME) {
			NAME = nAME;
		}
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getMERCHANT_TYPE() {
			return MERCHANT_TYPE;
		}
		public void setMERCHANT_TYPE(String mERCHANT_TYPE) {
			MERCHANT_TYPE = mERCHANT_TYPE;
		}
		public String getNUM() {
			return NUM;
		}
		public void setNUM(String nUM) {
			NUM = nUM;
		}
		public String getPOSTER_URL() {
			return POSTER_URL;
		}
		public void setPOSTER_URL(String pOSTER_URL) {
			POSTER_URL = pOSTER_URL;
		}
		public String getSCORE() {
			return SCORE;
		}
		public void setSCORE(String sCORE) {
			SCORE = sCORE;
		}
		
	}
}
