/*
 * One project-type group: its name and ID plus the list of item beans under it, all stored as
 * given with no checks.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class CollocationProjectListBean {
	private String PROJECT_TYPE_NAME;
	/**
	 * Nothing compares this group's PROJECT_TYPE_ID with the PROJECT_TYPE_ID held by each item, so
	 * mismatches pass through.
	 */
	private ArrayList<CollocationProjectList_ItemBean> collocationProjectList;
	private String PROJECT_TYPE_ID;
	public String getPROJECT_TYPE_NAME() {
		return PROJECT_TYPE_NAME;
	}
	public void setPROJECT_TYPE_NAME(String pROJECT_TYPE_NAME) {
		PROJECT_TYPE_NAME = pROJECT_TYPE_NAME;
	}
	public ArrayList<CollocationProjectList_ItemBean> getCollocationProjectList() {
		return collocationProjectList;
	}
	public void setCollocationProjectList(
			ArrayList<CollocationProjectList_ItemBean> collocationProjectList) {
		this.collocationProjectList = collocationProjectList;
	}
	public String getPROJECT_TYPE_ID() {
		return PROJECT_TYPE_ID;
	}
	public void setPROJECT_TYPE_ID(String pROJECT_TYPE_ID) {
		PROJECT_TYPE_ID = pROJECT_TYPE_ID;
	}
}
