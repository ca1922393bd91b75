/*
 * Describes a project's sections with the same fields as ProjectDescription, grouped here by
 * section: effect text and images, introduction video, flow introduction, attention text and
 * images, credentials, flow video and pictures, course proposal, and principle. Each group of
 * links is a String array and each text field is a plain string. ProjectDetailsBean holds a list
 * of these, so one details object can carry several description blocks. Nothing is validated or
 * copied on the way in or out.
 */
package com.melnerio.activity.bean;

public class ProjectDescriptionListBean {
		private String EFFECT_DESC;
		/**
		 * An array of length 0 means the section has no images, while null means the value was
		 * never set; a for-each loop over a null array throws NullPointerException, so callers
		 * need a null check.
		 */
		private String[] EFFECT_URL;

		private String PROJECT_INTRODUCTION_VIDEO;

		private String OPERA_FLOW_INTRODUCE;
		private String ATTENTION;
		private String[] ATTENTION_URL;

		private String CREDENTIALS_DESC;
		private String[] CREDENTIALS_URL;

		private String OPERA_FLOW_VIDEO;
		private String[] FLOW_PICTURE_URL;

		private String COURSES_PROPOSAL_DESC;
		private String[] COURSES_PROPOSAL_URL;

		private String PRINCIPLE_DESC;
		private String[] PRINCIPLE_URL;
		/**
		 * JavaBeans introspection derives property names from the getter and setter names, so
		 * renaming an accessor changes the property name that such tools see, while renaming only
		 * the private field does not.
		 */
		public String getPROJECT_INTRODUCTION_VIDEO() {
			return PROJECT_INTRODUCTION_VIDEO;
		}
		public void setPROJECT_INTRODUCTION_VIDEO(String pROJECT_INTRODUCTION_VIDEO) {
			PROJECT_INTRODUCTION_VIDEO = pROJECT_INTRODUCTION_VIDEO;
		}
		public String getOPERA_FLOW_INTRODUCE() {
			return OPERA_FLOW_INTRODUCE;
		}
		public void setOPERA_FLOW_INTRODUCE(String oPERA_FLOW_INTRODUCE) {
			OPERA_FLOW_INTRODUCE = oPERA_FLOW_INTRODUCE;
		}
		public String getCREDENTIALS_DESC() {
			return CREDENTIALS_DESC;
		}
		public void setCREDENTIALS_DESC(String cREDENTIALS_DESC) {
			CREDENTIALS_DESC = cREDENTIALS_DESC;
		}
		public String getATTENTION() {
			return ATTENTION;
		}
		public void setATTENTION(String aTTENTION) {
			ATTENTION = aTTENTION;
		}
		public String getEFFECT_DESC() {
			return EFFECT_DESC;
		}
		public void setEFFECT_DESC(String eFFECT_DESC) {
			EFFECT_DESC = eFFECT_DESC;
		}
		public String getOPERA_FLOW_VIDEO() {
			return OPERA_FLOW_VIDEO;
		}
		public void setOPERA_FLOW_VIDEO(String oPERA_FLOW_VIDEO) {
			OPERA_FLOW_VIDEO = oPERA_FLOW_VIDEO;
		}
		public String getCOURSES_PROPOSAL_DESC() {
			return COURSES_PROPOSAL_DESC;
		}
		public void setCOURSES_PROPOSAL_DESC(String cOURSES_PROPOSAL_DESC) {
			COURSES_PROPOSAL_DESC = cOURSES_PROPOSAL_DESC;
		}
		public String getPRINCIPLE_DESC() {
			return PRINCIPLE_DESC;
		}
		public void setPRINCIPLE_DESC(String pRINCIPLE_DESC) {
			PRINCIPLE_DESC = pRINCIPLE_DESC;
		}
		public String[] getATTENTION_URL() {
			return ATTENTION_URL;
		}
		public void setATTENTION_URL(String[] aTTENTION_URL) {
			ATTENTION_URL = aTTENTION_URL;
		}
		public String[] getCREDENTIALS_URL() {
			return CREDENTIALS_URL;
		}
		public void setCREDENTIALS_URL(String[] cREDENTIALS_URL) {
			CREDENTIALS_URL = cREDENTIALS_URL;
		}
		public String[] getEFFECT_URL() {
			return EFFECT_URL;
		}
		public void setEFFECT_URL(String[] eFFECT_URL) {
			EFFECT_URL = eFFECT_URL;
		}
		public String[] getFLOW_PICTURE_URL() {
			return FLOW_PICTURE_URL;
		}
		public void setFLOW_PICTURE_URL(String[] fLOW_PICTURE_URL) {
			FLOW_PICTURE_URL = fLOW_PICTURE_URL;
		}
		public String[] getPRINCIPLE_URL() {
			return PRINCIPLE_URL;
		}
		public void setPRINCIPLE_URL(String[] pRINCIPLE_URL) {
			PRINCIPLE_URL = pRINCIPLE_URL;
		}
		public String[] getCOURSES_PROPOSAL_URL() {
			return COURSES_PROPOSAL_URL;
		}
		public void setCOURSES_PROPOSAL_URL(String[] cOURSES_PROPOSAL_URL) {
			COURSES_PROPOSAL_URL = cOURSES_PROPOSAL_URL;
		}

		

}
