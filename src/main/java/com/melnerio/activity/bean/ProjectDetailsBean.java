/*
 * Gathers the data for one project's details: lists of head entries, collocation entries, share
 * results, description blocks and comment summaries, plus a status string and a message. Each list
 * is held by reference and starts null, so a section that was never set makes its getter return
 * null, not an empty list.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class ProjectDetailsBean {

	private ArrayList<ProjectHeadListBean> projectHeadList;
	private ArrayList<CollocationProjectListBean> collocationProjectList;
	private ArrayList<ShareResultsList> shareResultsList;
	private ArrayList<ProjectDescriptionListBean> projectDescriptionList;
	private ArrayList<ProjectCommentBean> projectCommentList;

	/**
	 * Status and message are free-form strings that this class never checks, so deciding what a
	 * status value means is up to the caller.
	 */
	private String status;
	private String msg;
	public ArrayList<ProjectCommentBean> getProjectCommentList() {
		return projectCommentList;
	}
	public void setProjectCommentList(ArrayList<ProjectCommentBean> projectCommentList) {
		this.projectCommentList = projectCommentList;
	}
	public ArrayList<ProjectDescriptionListBean> getProjectDescriptionList() {
		return projectDescriptionList;
	}
	public void setProjectDescriptionList(ArrayList<ProjectDescriptionListBean> projectDescriptionList) {
		this.projectDescriptionList = projectDescriptionList;
	}
	public ArrayList<ShareResultsList> getShareResultsList() {
		return shareResultsList;
	}
	public void setShareResultsList(ArrayList<ShareResultsList> shareResultsList) {
		this.shareResultsList = shareResultsList;
	}
	public ArrayList<ProjectHeadListBean> getProjectHeadList() {
		return projectHeadList;
	}
	public void setProjectHeadList(ArrayList<ProjectHeadListBean> projectHeadList) {
		this.projectHeadList = projectHeadList;
	}
	public ArrayList<CollocationProjectListBean> getCollocationProjectList() {
		return collocationProjectList;
	}
	/**
	 * The setter stores the list as it is given, with no copy, so a later change to the caller's
	 * list shows through getCollocationProjectList.
	 */
	public void setCollocationProjectList(
			ArrayList<CollocationProjectListBean> collocationProjectList) {
		this.collocationProjectList = collocationProjectList;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}

	
}
