/*
 * Holds profile content as pairs of a description string and a list of URL strings, plus a
 * standalone certificate URL list and a single video URL. The pairing exists only in the field
 * names: nothing ties a description to its list or checks list sizes or URL format, and any field
 * may be null until set.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * Turns off the compiler's unused-code warnings for every member of this class.
 */
@SuppressWarnings("unused")
public class CompanyProfile {
	/**
	 * BUSINESS_CERT_URL has no matching description field, unlike the other list fields.
	 */
	private ArrayList<String> BUSINESS_CERT_URL;
	private String OTHER_BRANCHES_DESC;
	private ArrayList<String> OTHER_BRANCHES_URL;
	private String HONOR_INSTRODUCE;
	private ArrayList<String> HONOR_INSTRODUCE_URL;
	private String TEAM_INTRODUCE;
	private ArrayList<String> TEAM_INTRODUCE_URL;
	private String STORE_ENVIRONMENT_DESC;
	private ArrayList<String> STORE_ENVIRONMENT_URL;
	private String COMPONENT_INTRODUCT;
	private ArrayList<String> COMPONENT_INTRODUCT_URL;
	/**
	 * VIDEO_URL is one String, not a list, so only a single video can be held.
	 */
	private String VIDEO_URL;

	public String getVIDEO_URL() {
		return VIDEO_URL;
	}

	public void setVIDEO_URL(String vIDEO_URL) {
		VIDEO_URL = vIDEO_URL;
	}

	/**
	 * The list getters return the stored ArrayList itself, so a caller that adds or removes
	 * entries alters this profile; to replace a list, pass a new one to the setter.
	 */
	public ArrayList<String> getCOMPONENT_INTRODUCT_URL() {
		return COMPONENT_INTRODUCT_URL;
	}

	public void setCOMPONENT_INTRODUCT_URL(
			ArrayList<String> cOMPONENT_INTRODUCT_URL) {
		COMPONENT_INTRODUCT_URL = cOMPONENT_INTRODUCT_URL;
	}

	public String getCOMPONENT_INTRODUCT() {
		return COMPONENT_INTRODUCT;
	}

	public void setCOMPONENT_INTRODUCT(String cOMPONENT_INTRODUCT) {
		COMPONENT_INTRODUCT = cOMPONENT_INTRODUCT;
	}

	public ArrayList<String> getSTORE_ENVIRONMENT_URL() {
		return STORE_ENVIRONMENT_URL;
	}

	public void setSTORE_ENVIRONMENT_URL(ArrayList<String> sTORE_ENVIRONMENT_URL) {
		STORE_ENVIRONMENT_URL = sTORE_ENVIRONMENT_URL;
	}

	public String getSTORE_ENVIRONMENT_DESC() {
		return STORE_ENVIRONMENT_DESC;
	}

	public void setSTORE_ENVIRONMENT_DESC(String sTORE_ENVIRONMENT_DESC) {
		STORE_ENVIRONMENT_DESC = sTORE_ENVIRONMENT_DESC;
	}

	public ArrayList<String> getTEAM_INTRODUCE_URL() {
		return TEAM_INTRODUCE_URL;
	}

	public void setTEAM_INTRODUCE_URL(ArrayList<String> tEAM_INTRODUCE_URL) {
		TEAM_INTRODUCE_URL = tEAM_INTRODUCE_URL;
	}

	public String getTEAM_INTRODUCE() {
		return TEAM_INTRODUCE;
	}

	public void setTEAM_INTRODUCE(String tEAM_INTRODUCE) {
		TEAM_INTRODUCE = tEAM_INTRODUCE;
	}

	public ArrayList<String> getHONOR_INSTRODUCE_URL() {
		return HONOR_INSTRODUCE_URL;
	}

	public void setHONOR_INSTRODUCE_URL(ArrayList<String> hONOR_INSTRODUCE_URL) {
		HONOR_INSTRODUCE_URL = hONOR_INSTRODUCE_URL;
	}

	public String getHONOR_INSTRODUCE() {
		return HONOR_INSTRODUCE;
	}

	public void setHONOR_INSTRODUCE(String hONOR_INSTRODUCE) {
		HONOR_INSTRODUCE = hONOR_INSTRODUCE;
	}

	public ArrayList<String> getOTHER_BRANCHES_URL() {
		return OTHER_BRANCHES_URL;
	}

	public void setOTHER_BRANCHES_URL(ArrayList<String> oTHER_BRANCHES_URL) {
		OTHER_BRANCHES_URL = oTHER_BRANCHES_URL;
	}

	public String getOTHER_BRANCHES_DESC() {
		return OTHER_BRANCHES_DESC;
	}

	public void setOTHER_BRANCHES_DESC(String oTHER_BRANCHES_DESC) {
		OTHER_BRANCHES_DESC = oTHER_BRANCHES_DESC;
	}

	public ArrayList<String> getBUSINESS_CERT_URL() {
		return BUSINESS_CERT_URL;
	}

	public void setBUSINESS_CERT_URL(ArrayList<String> bUSINESS_CERT_URL) {
		BUSINESS_CERT_URL = bUSINESS_CERT_URL;
	}
}
