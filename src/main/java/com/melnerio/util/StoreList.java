/*
 * An item made of three strings (name, address and distance), set once in the constructor and read
 * through getters.
 */
package com.melnerio.util;

/**
 * 积分筛选列表的一项（目前为模拟数据）
 */
public class StoreList {

	private String name;
	private String address;
	private String distance;

	public StoreList(String name, String address, String distance) {
		this.name = name;
		this.address = address;
		this.distance = distance;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}
}
