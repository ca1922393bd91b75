package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * The booking form of one or more projects (new booking or change of a booking), parsed by Gson;
 * field names are the JSON keys.
 */
public class ProjectOrderBean {

	/**
	 * Which of user or name/phone is filled depends on the kind of booking; Gson leaves the other
	 * null, so readers check both.
	 */
	private User user;//新预约：当前用户
	private String name;//改预约：预约人
	private String phone;
	/**
	 * sex and service_type are codes held as text; compare them with "0", "1" or "2", not as
	 * numbers.
	 */
	private String sex;//"0" 女，"1" 男
	private String service_type;//"1" 上门，"2" 到店
	private String schedule_date;//"yyyy-MM-dd HH:mm:ss"
	private ArrayList<Projects> projects;

	public User getUser() {
		return user;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getSex() {
		return sex;
	}
	public String getService_type() {
		return service_type;
	}
	public String getSchedule_date() {
		return schedule_date;
	}
	public ArrayList<Projects> getProjects() {
		return projects;
	}

	public static class User {
		/**
		 * Upper-case names match the JSON keys, because Gson maps field names exactly.
		 */
		private String NAME;
		private String TELPHONE;
		private String SEX;

		public String getNAME() {
			return NAME;
		}
		public String getTELPHONE() {
			return TELPHONE;
		}
		public String getSEX() {
			return SEX;
		}
	}

	/** 预约的项目；OPERA_DATE 为操作时长（分钟） */
	public static class Projects {
		private String ID;
		private String NAME;
		/**
		 * Prices and OPERA_DATE are text; parse them before adding or comparing, since an empty
		 * string fails to parse.
		 */
		private String CURRENT_PRICE;
		private String COST_PRICE;
		private String OPERA_DATE;

		public String getID() {
			return ID;
		}
		public String getNAME() {
			return NAME;
		}
		public String getCURRENT_PRICE() {
			return CURRENT_PRICE;
		}
		public String getCOST_PRICE() {
			return COST_PRICE;
		}
		public String getOPERA_DATE() {
			return OPERA_DATE;
		}
	}
}
