package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * One group of service items: its name and its solve schemes (ServiceYuYueTwoBean).
 */
public class ServiceYuYueOneBean {

	/**
	 * Upper-case NAME is the exact JSON key; renaming the field breaks parsing.
	 */
	private String NAME;
	private ArrayList<ServiceYuYueTwoBean> list;

	public String getNAME() {
		return NAME;
	}
	public ArrayList<ServiceYuYueTwoBean> getList() {
		return list;
	}
}
