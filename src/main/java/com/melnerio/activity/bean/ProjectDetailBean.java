/*
 * Gson fills these fields by reflection, and they are exposed only through getters, with no
 * setters or constructor. A key missing from the JSON leaves its field null, so callers must check
 * each value before using it.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * A project's detail page (head, introduction, effect sharing, comments, matching projects),
 * parsed by Gson; field names are the JSON keys.
 */
public class ProjectDetailBean {

	/**
	 * The praise and collect states are kept as the server's text, not as booleans.
	 */
	private String praiseStatus;//点赞状态
	private String collectStatus;//收藏状态
	private String projectTypeID;
	/**
	 * The head, description, sharing and comment parts are each a single object, despite the
	 * list-like names. Only collocationProjectList is a real list.
	 */
	private ProjectHead projectHeadList;
	private ProjectDescriptionList projectDescriptionList;
	private ShareResultsList shareResultsList;
	private ProjectComment projectCommentList;
	private ArrayList<ProjectCollocation> collocationProjectList;

	public String getPraiseStatus() {
		return praiseStatus;
	}
	public String getCollectStatus() {
		return collectStatus;
	}
	public String getProjectTypeID() {
		return projectTypeID;
	}
	public ProjectHead getProjectHeadList() {
		return projectHeadList;
	}
	public ProjectDescriptionList getProjectDescriptionList() {
		return projectDescriptionList;
	}
	public ShareResultsList getShareResultsList() {
		return shareResultsList;
	}
	public ProjectComment getProjectCommentList() {
		return projectCommentList;
	}
	public ArrayList<ProjectCollocation> getCollocationProjectList() {
		return collocationProjectList;
	}
}
