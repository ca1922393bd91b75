/*
 * Holds one honor entry's time text and content text as plain strings, set through the constructor
 * or setters, with no checks or formatting.
 */
package com.melnerio.fragment.home;

/*
 * 荣誉证书描述实体类
 */
public class HonorData {

	private String honorTime;
	private String honorContent;
	
	public HonorData(String honorTime, String honorContent) {
		this.honorTime = honorTime;
		this.honorContent = honorContent;
	}
	
	public String getHonorTime() {
		return honorTime;
	}
	public void setHonorTime(String honorTime) {
		this.honorTime = honorTime;
	}
	public String getHonorContent() {
		return honorContent;
	}
	public void setHonorContent(String honorContent) {
		this.honorContent = honorContent;
	}
	
}
