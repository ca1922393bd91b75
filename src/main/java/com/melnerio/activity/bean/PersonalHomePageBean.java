/*
 * Mutable holder for the person shown; id and personalMessagelist have setters but no getters, so
 * other classes cannot read them back.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The person shown on the personal home page; url is a drawable id.
 */
public class PersonalHomePageBean {

	private String id;
	/**
	 * If setUrl is never called this stays 0, and 0 is never a valid Android resource id.
	 */
	private int url;
	private String name;
	private String age;
	private String zan;
	private String city;
	private String sex;
	/**
	 * setPersonalMessagelist stores the caller's list itself, not a copy, so later changes to that
	 * list show here.
	 */
	private ArrayList<PersonalMessageBean> personalMessagelist;

	public void setId(String id) {
		this.id = id;
	}
	public int getUrl() {
		return url;
	}
	public void setUrl(int url) {
		this.url = url;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getZan() {
		return zan;
	}
	public void setZan(String zan) {
		this.zan = zan;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setPersonalMessagelist(ArrayList<PersonalMessageBean> personalMessagelist) {
		this.personalMessagelist = personalMessagelist;
	}
}
