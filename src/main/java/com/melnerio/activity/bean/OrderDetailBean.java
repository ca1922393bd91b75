/*
 * Mutable holder of one order's display fields, each a string set and read through its accessors.
 * reception has a setter but no getter, so a value stored there cannot be read back by other
 * classes. Amounts and dates are kept exactly as set, so any formatting or arithmetic is left to
 * the caller.
 */
package com.melnerio.activity.bean;

/**
 * The detail of one order of a finished project; BeatifulDoneOrderInfoActivity fills it by hand
 * from its JSON.
 */
public class OrderDetailBean {

	private String orderNum;//订单号
	private String projectContent;//项目内容
	/**
	 * payStatu holds whatever value the caller sets; the bean does not map it to any other form.
	 */
	private String payStatu;//支付状态
	private String amount;//金额
	/**
	 * orderDate and orderEndDate are not checked against each other or for format.
	 */
	private String orderDate;//预约开始时间
	private String orderEndDate;//预约结束时间
	private String schedulerName;//预约人
	private String userName;//顾客
	private String telphone;//电话
	private String chantName;//商家
	private String bedName;//床位
	private String reception;//接待
	private String technician;//技师

	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public String getProjectContent() {
		return projectContent;
	}
	public void setProjectContent(String projectContent) {
		this.projectContent = projectContent;
	}
	public String getPayStatu() {
		return payStatu;
	}
	public void setPayStatu(String payStatu) {
		this.payStatu = payStatu;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public String getOrderEndDate() {
		return orderEndDate;
	}
	public void setOrderEndDate(String orderEndDate) {
		this.orderEndDate = orderEndDate;
	}
	public String getSchedulerName() {
		return schedulerName;
	}
	public void setSchedulerName(String schedulerName) {
		this.schedulerName = schedulerName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	public String getChantName() {
		return chantName;
	}
	public void setChantName(String chantName) {
		this.chantName = chantName;
	}
	public String getBedName() {
		return bedName;
	}
	public void setBedName(String bedName) {
		this.bedName = bedName;
	}
	public void setReception(String reception) {
		this.reception = reception;
	}
	public String getTechnician() {
		return technician;
	}
	public void setTechnician(String technician) {
		this.technician = technician;
	}
}
