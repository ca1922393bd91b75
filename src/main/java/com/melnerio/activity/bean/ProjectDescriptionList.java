/*
 * Holds the same descriptive sections as ProjectDescription, with text and links for principle,
 * effect, attention, credentials and course proposal, plus the flow introduction, flow video, flow
 * pictures and introduction video. Each group of links is an ArrayList of strings here, so entries
 * can be added or removed after the object is built. All fields begin null. Getters return the
 * stored list itself, so adding to it changes this object, and a setter replaces the reference
 * rather than merging entries.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class ProjectDescriptionList {

		private String PROJECT_INTRODUCTION_VIDEO;
		
		private String OPERA_FLOW_INTRODUCE;
		/**
		 * A null list and an empty list are different states; code that appends must create the
		 * list first, because calling add on the null default throws NullPointerException.
		 */
		private ArrayList<String> ATTENTION_URL;
		private String CREDENTIALS_DESC;
		private ArrayList<String> CREDENTIALS_URL;
		private String ATTENTION;
		private ArrayList<String> EFFECT_URL;
		private ArrayList<String> FLOW_PICTURE_URL;
		private ArrayList<String> PRINCIPLE_URL;
		private String EFFECT_DESC;
		private String OPERA_FLOW_VIDEO;
		private String COURSES_PROPOSAL_DESC;
		private ArrayList<String> COURSES_PROPOSAL_URL;
		private String PRINCIPLE_DESC;	
		
		public String getOPERA_FLOW_VIDEO() {
			return OPERA_FLOW_VIDEO;
		}
		public void setOPERA_FLOW_VIDEO(String oPERA_FLOW_VIDEO) {
			OPERA_FLOW_VIDEO = oPERA_FLOW_VIDEO;
		}
		public String getPROJECT_INTRODUCTION_VIDEO() {
			return PROJECT_INTRODUCTION_VIDEO;
		}
		public void setPROJECT_INTRODUCTION_VIDEO(String pROJECT_INTRODUCTION_VIDEO) {
			PROJECT_INTRODUCTION_VIDEO = pROJECT_INTRODUCTION_VIDEO;
		}
		/**
		 * The field is declared as ArrayList rather than List, so callers must pass an ArrayList
		 * instance; any other List has to be wrapped first, for example as new ArrayList<>(list).
		 */
		public ArrayList<String> getPRINCIPLE_URL() {
			return PRINCIPLE_URL;
		}
		public void setPRINCIPLE_URL(ArrayList<String> pRINCIPLE_URL) {
			PRINCIPLE_URL = pRINCIPLE_URL;
		}
		public String getPRINCIPLE_DESC() {
			return PRINCIPLE_DESC;
		}
		public void setPRINCIPLE_DESC(String pRINCIPLE_DESC) {
			PRINCIPLE_DESC = pRINCIPLE_DESC;
		}
		
		public ArrayList<String> getEFFECT_URL() {
			return EFFECT_URL;
		}
		public void setEFFECT_URL(ArrayList<String> eFFECT_URL) {
			EFFECT_URL = eFFECT_URL;
		}
		public String getEFFECT_DESC() {
			return EFFECT_DESC;
		}
		public void setEFFECT_DESC(String eFFECT_DESC) {
			EFFECT_DESC = eFFECT_DESC;
		}
		
		public ArrayList<String> getFLOW_PICTURE_URL() {
			return FLOW_PICTURE_URL;
		}
		public void setFLOW_PICTURE_URL(ArrayList<String> fLOW_PICTURE_URL) {
			FLOW_PICTURE_URL = fLOW_PICTURE_URL;
		}
		public String getOPERA_FLOW_INTRODUCE() {
			return OPERA_FLOW_INTRODUCE;
		}
		public void setOPERA_FLOW_INTRODUCE(String oPERA_FLOW_INTRODUCE) {
			OPERA_FLOW_INTRODUCE = oPERA_FLOW_INTRODUCE;
		}
		public ArrayList<String> getATTENTION_URL() {
			return ATTENTION_URL;
		}
		public void setATTENTION_URL(ArrayList<String> aTTENTION_URL) {
			ATTENTION_URL = aTTENTION_URL;
		}
		
		public String getATTENTION() {
			return ATTENTION;
		}
		public void setATTENTION(String aTTENTION) {
			ATTENTION = aTTENTION;
		}
		public ArrayList<String> getCOURSES_PROPOSAL_URL() {
			return COURSES_PROPOSAL_URL;
		}
		public void setCOURSES_PROPOSAL_URL(ArrayList<String> cOURSES_PROPOSAL_URL) {
			COURSES_PROPOSAL_URL = cOURSES_PROPOSAL_URL;
		}
		public String getCOURSES_PROPOSAL_DESC() {
			return COURSES_PROPOSAL_DESC;
		}
		public void setCOURSES_PROPOSAL_DESC(String cOURSES_PROPOSAL_DESC) {
			COURSES_PROPOSAL_DESC = cOURSES_PROPOSAL_DESC;
		}
		public ArrayList<String> getCREDENTIALS_URL() {
			return CREDENTIALS_URL;
		}
		public void setCREDENTIALS_URL(ArrayList<String> cREDENTIALS_URL) {
			CREDENTIALS_URL = cREDENTIALS_URL;
		}
		public String getCREDENTIALS_DESC() {
			return CREDENTIALS_DESC;
		}
		public void setCREDENTIALS_DESC(String cREDENTIALS_DESC) {
			CREDENTIALS_DESC = cREDENTIALS_DESC;
		}
	
		
}
