package com.melnerio.activity.bean;

/**
 * Today's or tomorrow's fortune, parsed by Gson from the "result" object; field names are the
 * JSON keys.
 */
public class MyYunShiResult {

	/**
	 * The indices stay Strings as the JSON gives them.
	 */
	private String all;//综合指数
	private String money;//财运指数
	private String health;//健康指数
	private String work;//工作指数
	private String love;//爱情指数
	/**
	 * OFriend's capital O must stay, since Gson matches the key by exact name.
	 */
	private String OFriend;//速配星座
	private String summary;//今日概述

	public String getAll() {
		return all;
	}
	public String getMoney() {
		return money;
	}
	public String getHealth() {
		return health;
	}
	public String getWork() {
		return work;
	}
	public String getLove() {
		return love;
	}
	public String getOFriend() {
		return OFriend;
	}
	public String getSummary() {
		return summary;
	}
}
