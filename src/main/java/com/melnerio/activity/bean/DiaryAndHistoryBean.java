package com.melnerio.activity.bean;

/**
 * One photo of the check report or the history, filled by hand from the JSON (ID, CREATE_DATE,
 * URL, NUM).
 */
public class DiaryAndHistoryBean {

	/**
	 * These names differ from the JSON keys (CREATE_DATE, URL, NUM), so the screens must fill them
	 * by hand. number has a setter but no getter.
	 */
	private String ID;
	private String createDate;
	private String url;
	private String number;

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setNumber(String number) {
		this.number = number;
	}
}
