package com.melnerio.activity.bean;

/**
 * One sign of the fortune grid: its icon, name and date range.
 */
public class MyYunShiBean {

	/**
	 * imgID is kept as the int passed in. All three fields are fixed at construction.
	 */
	private int imgID;
	private String name;
	private String date;

	public MyYunShiBean(int imgID, String name, String date) {
		this.imgID = imgID;
		this.name = name;
		this.date = date;
	}

	public int getImgID() {
		return imgID;
	}
	public String getName() {
		return name;
	}
	public String getDate() {
		return date;
	}
}
