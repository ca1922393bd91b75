package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * A merchant's service items (服务预约), grouped by beauty type; parsed by Gson, field names are
 * the JSON keys.
 */
public class ServiceYuYueBean {

	/**
	 * Null, not empty, when the JSON has no data key.
	 */
	private ArrayList<ServiceYuYueOneBean> data;

	public ArrayList<ServiceYuYueOneBean> getData() {
		return data;
	}
}
