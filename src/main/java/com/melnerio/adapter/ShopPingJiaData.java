/*
 * Read-only holder for one shop review's user name, time and content, exposed through getters
 * only.
 */
package com.melnerio.adapter;

/**
 * One shop review row of ShopPingJiaContentAdapter.
 */
public class ShopPingJiaData {

	private String userName;
	private String time;
	private String pingJiaContent;

	public String getUserName() {
		return userName;
	}
	public String getTime() {
		return time;
	}
	public String getPingJiaContent() {
		return pingJiaContent;
	}
}
