/*
 * Groups projects under a name and a PROJECT_TYPE_NAME, with the project records held in a static
 * nested class that can be serialized on its own. The outer class is not Serializable and only
 * stores references; it neither fills, filters nor copies its lists.
 */
package com.melnerio.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CollocationProjectList {
	private String name;
	/**
	 * projects and collocationProjectList hold the same element type but are separate fields.
	 * Setting one leaves the other unchanged, and each getter hands back the stored list itself.
	 */
	private ArrayList<CollocationProjectLists> projects;
	private String PROJECT_TYPE_NAME;
	private ArrayList<CollocationProjectLists> collocationProjectList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<CollocationProjectLists> getProjects() {
		return projects;
	}

	public void setProjects(ArrayList<CollocationProjectLists> projects) {
		this.projects = projects;
	}

	public String getPROJECT_TYPE_NAME() {
		return PROJECT_TYPE_NAME;
	}

	public void setPROJECT_TYPE_NAME(String pROJECT_TYPE_NAME) {
		PROJECT_TYPE_NAME = pROJECT_TYPE_NAME;
	}

	public ArrayList<CollocationProjectLists> getCollocationProjectList() {
		return collocationProjectList;
	}

	public void setCollocationProjectList(ArrayList<CollocationProjectLists> collocationProjectList) {
		this.collocationProjectList = collocationProjectList;
	}


	/**
	 * Because it is static, instances exist without an outer CollocationProjectList and serialize
	 * without it. Every instance field is a String, so prices, SALES_COUNT and PRAISE need parsing
	 * before arithmetic.
	 */
	public static class CollocationProjectLists implements Serializable {
		/**
		 * Keeping this value fixed lets previously serialized instances load after compatible
		 * field changes; changing it makes such old data fail to deserialize with
		 * InvalidClassException.
		 */
		private static final long serialVersionUID = 1L;
		private String NAME;
		private String CURRENT_PRICE;
		private String PICTURE_URL;
		private String ID;
		private String SALES_COUNT;
		private String PROJECT_TYPE_ID;
		private String COST_PRICE;
		private String OPERA_DATE;
		private String PRAISE;

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String nAME) {
			NAME = nAME;
		}

		public String getCURRENT_PRICE() {
			return CURRENT_PRICE;
		}

		public void setCURRENT_PRICE(String cURRENT_PRICE) {
			CURRENT_PRICE = cURRENT_PRICE;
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

		public String getSALES_COUNT() {
			return SALES_COUNT;
		}

		public void setSALES_COUNT(String sALES_COUNT) {
			SALES_COUNT = sALES_COUNT;
		}

		public String getPROJECT_TYPE_ID() {
			return PROJECT_TYPE_ID;
		}

		public void setPROJECT_TYPE_ID(String pROJECT_TYPE_ID) {
			PROJECT_TYPE_ID = pROJECT_TYPE_ID;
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

		public String getPRAISE() {
			return PRAISE;
		}

		public void setPRAISE(String pRAISE) {
			PRAISE = pRAISE;
		}


	}
}
