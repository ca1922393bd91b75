/*
 * Plain mutable holder: values go in through the setters and come out through the getters
 * unchanged. diaryId has a setter but no getter, so no other class can read it back.
 */
package com.melnerio.activity.bean;

/**
 * One diary, evaluation or course note row; the screens fill it by hand from their JSON.
 */
public class BeautifulDiaryBean {

	private String diaryId;
	private String name;
	private String createDate;
	private String diaryContent;
	private String imageUrl;
	/**
	 * score is kept as text rather than a number, so a caller that needs to compute with it must
	 * parse it first.
	 */
	private String score;
	private String bedName;

	public void setDiaryId(String diaryId) {
		this.diaryId = diaryId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getDiaryContent() {
		return diaryContent;
	}
	public void setDiaryContent(String diaryContent) {
		this.diaryContent = diaryContent;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getBedName() {
		return bedName;
	}
	public void setBedName(String bedName) {
		this.bedName = bedName;
	}
}
