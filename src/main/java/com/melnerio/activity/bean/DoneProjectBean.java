/*
 * Plain mutable holder shared by several lists, so in any row only the fields that its screen sets
 * are filled and the rest stay null. status and num have setters but no getters, so they cannot be
 * read back; tCount is reached through gettCount and settCount. Every value, counts and prices
 * included, is kept as a string.
 */
package com.melnerio.activity.bean;

/**
 * A finished project, an order of it, or a type/merchant entry (NAME and ID kept as typeName and
 * typeId); the screens fill it by hand from their JSON.
 */
public class DoneProjectBean {

	private String typeName;
	private String typeId;
	/**
	 * orderId, pid and projectId are three separate ids; the bean keeps whichever ones its screen
	 * sets and derives none from another.
	 */
	private String orderId;
	private String pid;
	private String projectId;
	private String projcetName;
	private String appUrl;
	private String pictureUrl;
	/**
	 * scheduleDate and scheduleEndDate are free text; nothing here checks their format or that the
	 * end comes after the start.
	 */
	private String scheduleDate;
	private String scheduleEndDate;
	private String status;
	private String commentStatu;
	private String tCount;
	private String num;
	/**
	 * sumPrice is text, so a total must be parsed before any arithmetic.
	 */
	private String sumPrice;

	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjcetName() {
		return projcetName;
	}
	public void setProjcetName(String projcetName) {
		this.projcetName = projcetName;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getScheduleDate() {
		return scheduleDate;
	}
	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}
	public String getScheduleEndDate() {
		return scheduleEndDate;
	}
	public void setScheduleEndDate(String scheduleEndDate) {
		this.scheduleEndDate = scheduleEndDate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCommentStatu() {
		return commentStatu;
	}
	public void setCommentStatu(String commentStatu) {
		this.commentStatu = commentStatu;
	}
	public String gettCount() {
		return tCount;
	}
	public void settCount(String tCount) {
		this.tCount = tCount;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getSumPrice() {
		return sumPrice;
	}
	public void setSumPrice(String sumPrice) {
		this.sumPrice = sumPrice;
	}
}
