package com.melnerio.activity.bean;

/**
 * One entry of the personal home page; url is a drawable id.
 */
public class PersonalMessageBean {

	private String id;
	/**
	 * As in the home page bean, this is an int resource id, not a URL.
	 */
	private int url;
	/**
	 * Time is plain text; nothing here parses or orders it.
	 */
	private String time;
	private String content;

	public void setId(String id) {
		this.id = id;
	}
	public int getUrl() {
		return url;
	}
	public void setUrl(int url) {
		this.url = url;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
