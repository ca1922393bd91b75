/*
 * Holds nine String fields for one merchant, each with a plain getter and setter pair and no
 * validation.
 */
package com.melnerio.activity.bean;

public class MerchantBean {

	/**
	 * LATITUDE and LONGITUDE are kept as text, and nothing here checks that they parse as numbers.
	 * Any distance or map calculation must convert them first and handle a null or malformed value
	 * at that point.
	 */
	private String LATITUDE;
	private String LONGITUDE;
	private String MERCHANT_TYPE;
	private String ADDRESS;
	private String PHONE1;
	private String NAME;
	private String POSTER_URL;
	private String PRAISE;
	private String ID;

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}

	public String getMERCHANT_TYPE() {
		return MERCHANT_TYPE;
	}

	public void setMERCHANT_TYPE(String mERCHANT_TYPE) {
		MERCHANT_TYPE = mERCHANT_TYPE;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getPHONE1() {
		return PHONE1;
	}

	public void setPHONE1(String pHONE1) {
		PHONE1 = pHONE1;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getPOSTER_URL() {
		return POSTER_URL;
	}

	public void setPOSTER_URL(String pOSTER_URL) {
		POSTER_URL = pOSTER_URL;
	}

	public String getPRAISE() {
		return PRAISE;
	}

	public void setPRAISE(String pRAISE) {
		PRAISE = pRAISE;
	}

	public String getID() {
		return ID;
	}

	/**
	 * The parameter differs from the field only in case, which lets the bare assignment reach the
	 * field. A parameter named exactly ID would shadow it and make this a no-op.
	 */
	public void setID(String iD) {
		ID = iD;
	}

}
