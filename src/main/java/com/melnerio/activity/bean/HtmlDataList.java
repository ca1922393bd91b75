package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * One titled section (text and pictures) of an introduction page, turned into HTML by its users.
 */
public class HtmlDataList {

	private String htmlTitle;
	private String htmlContent;
	private ArrayList<String> imgs;

	/**
	 * The list passed in is stored as is, not copied, so later changes by the caller show here.
	 */
	public HtmlDataList(String htmlTitle, String htmlContent, ArrayList<String> imgs) {
		this.htmlTitle = htmlTitle;
		this.htmlContent = htmlContent;
		this.imgs = imgs;
	}

	public String getHtmlTitle() {
		return htmlTitle;
	}
	public String getHtmlContent() {
		return htmlContent;
	}
	public ArrayList<String> getImgs() {
		return imgs;
	}
}
