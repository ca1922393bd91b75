/*
 * Holds one detail response as plain mutable data: a status and message pair, a type value, one
 * coupon, one event, and lists of projects and merchants, each modelled by a class nested inside.
 * Nothing is computed or checked. Callers fill the object through the setters and read it back
 * through the getters, and each field stays null until its setter runs. The nested classes are
 * inner, not static, so each of their instances is tied to an enclosing BusinessDetailBean and is
 * created as outer.new CouponInfo() and the like.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class BusinessDetailBean {
	private String mType;
	private String status;
	private String msg;
	private CouponInfo couponInfo;
	private EventInfo eventInfo;
	/**
	 * The getter returns this same ArrayList, not a copy, so adding or removing entries through it
	 * changes the bean's contents; a list that was never set reads as null.
	 */
	private ArrayList<ProjectInfo> projectList;
	/**
	 * ProjectInfo and merchantInfo both carry a merchant ID and name, but nothing here links list
	 * entries to each other or checks that the IDs match.
	 */
	private ArrayList<merchantInfo> merchantList;

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public CouponInfo getCouponInfo() {
		return couponInfo;
	}

	public void setCouponInfo(CouponInfo couponInfo) {
		this.couponInfo = couponInfo;
	}

	public EventInfo getEventInfo() {
		return eventInfo;
	}

	public void setEventInfo(EventInfo eventInfo) {
		this.eventInfo = eventInfo;
	}

	public ArrayList<ProjectInfo> getProjectList() {
		return projectList;
	}

	public void setProjectList(ArrayList<ProjectInfo> projectList) {
		this.projectList = projectList;
	}

	public ArrayList<merchantInfo> getMerchantList() {
		return merchantList;
	}

	public void setMerchantList(ArrayList<merchantInfo> merchantList) {
		this.merchantList = merchantList;
	}

	/**
	 * Every coupon value, dates included, is a String; START_DATE, END_DATE and CREATE_DATE are
	 * not parsed here, so any ordering or range check must convert them first and handle null or
	 * malformed text.
	 */
	public class CouponInfo {
		private String NAME;
		private String COUPON_INTRODUCE_PICTURE;
		private String REMARK;
		private String END_DATE;
		private String CREATE_DATE;
		private String COUPON_PICTURE;
		/**
		 * ISGET is held as text, not a boolean, so a caller testing it must compare strings, and a
		 * missing value reads as null rather than false.
		 */
		private String ISGET;
		private String TYPE;
		private String ID;
		private String START_DATE;
		/**
		 * This isIng is a separate field from EventInfo's isIng; setting one has no effect on the
		 * other.
		 */
		private String isIng;

		public String getIsIng() {
			return isIng;
		}

		public void setIsIng(String isIng) {
			this.isIng = isIng;
		}

		public String getSTART_DATE() {
			return START_DATE;
		}

		public void setSTART_DATE(String sTART_DATE) {
			START_DATE = sTART_DATE;
		}

		public String getISGET() {
			return ISGET;
		}

		public void setISGET(String iSGET) {
			ISGET = iSGET;
		}

		public String getCOUPON_PICTURE() {
			return COUPON_PICTURE;
		}

		public void setCOUPON_PICTURE(String cOUPON_PICTURE) {
			COUPON_PICTURE = cOUPON_PICTURE;
		}

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String nAME) {
			NAME = nAME;
		}

		public String getEND_DATE() {
			return END_DATE;
		}

		public void setEND_DATE(String eND_DATE) {
			END_DATE = eND_DATE;
		}

		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getREMARK() {
			return REMARK;
		}

		public void setREMARK(String rEMARK) {
			REMARK = rEMARK;
		}

		public String getCREATE_DATE() {
			return CREATE_DATE;
		}

		public void setCREATE_DATE(String cREATE_DATE) {
			CREATE_DATE = cREATE_DATE;
		}

		public String getCOUPON_INTRODUCE_PICTURE() {
			return COUPON_INTRODUCE_PICTURE;
		}

		public void setCOUPON_INTRODUCE_PICTURE(String cOUPON_INTRODUCE_PICTURE) {
			COUPON_INTRODUCE_PICTURE = cOUPON_INTRODUCE_PICTURE;
		}

		public String getTYPE() {
			return TYPE;
		}

		public void setTYPE(String tYPE) {
			TYPE = tYPE;
		}
	}

	/**
	 * EventInfo follows the same pattern as CouponInfo but uses TIME fields instead of DATE
	 * fields; as an inner class it needs an enclosing BusinessDetailBean to be constructed.
	 */
	public class EventInfo {
		private String CREATE_TIME;
		private String EVENT_INTRODUCE_PICTURE;
		private String isIng;
		private String TYPE;
		private String START_TIME;
		private String EVENT_VIDEO;
		/**
		 * DISCOUNT is a String, so any arithmetic needs parsing first, and a null or non-numeric
		 * value fails at that parsing step, not here.
		 */
		private String DISCOUNT;
		private String END_TIME;
		private String DESCRIPTION;
		private String EVENT_NAME;
		private String EVENT_PICTURE;

		public String getIsIng() {
			return isIng;
		}

		public void setIsIng(String isIng) {
			this.isIng = isIng;
		}

		public String getEVENT_PICTURE() {
			return EVENT_PICTURE;
		}

		public void setEVENT_PICTURE(String eVENT_PICTURE) {
			EVENT_PICTURE = eVENT_PICTURE;
		}

		public String getEVENT_NAME() {
			return EVENT_NAME;
		}

		public void setEVENT_NAME(String eVENT_NAME) {
			EVENT_NAME = eVENT_NAME;
		}

		public String getEVENT_INTRODUCE_PICTURE() {
			return EVENT_INTRODUCE_PICTURE;
		}

		public void setEVENT_INTRODUCE_PICTURE(String eVENT_INTRODUCE_PICTURE) {
			EVENT_INTRODUCE_PICTURE = eVENT_INTRODUCE_PICTURE;
		}

		public String getCREATE_TIME() {
			return CREATE_TIME;
		}

		public void setCREATE_TIME(String cREATE_TIME) {
			CREATE_TIME = cREATE_TIME;
		}

		public String getDESCRIPTION() {
			return DESCRIPTION;
		}

		public void setDESCRIPTION(String dESCRIPTION) {
			DESCRIPTION = dESCRIPTION;
		}

		public String getEND_TIME() {
			return END_TIME;
		}

		public void setEND_TIME(String eND_TIME) {
			END_TIME = eND_TIME;
		}

		public String getSTART_TIME() {
			return START_TIME;
		}

		public void setSTART_TIME(String sTART_TIME) {
			START_TIME = sTART_TIME;
		}

		public String getDISCOUNT() {
			return DISCOUNT;
		}

		public void setDISCOUNT(String dISCOUNT) {
			DISCOUNT = dISCOUNT;
		}

		public String getEVENT_VIDEO() {
			return EVENT_VIDEO;
		}

		public void setEVENT_VIDEO(String eVENT_VIDEO) {
			EVENT_VIDEO = eVENT_VIDEO;
		}

		public String getTYPE() {
			return TYPE;
		}

		public void setTYPE(String tYPE) {
			TYPE = tYPE;
		}
	}

	/**
	 * One entry of projectList. projectPrice is kept as text, and merchantID is only stored, not
	 * resolved against merchantList.
	 */
	public class ProjectInfo {
		private String merchantName;
		private String projectName;
		private String projectPic;
		private String projectID;
		private String projectPrice;
		private String merchantID;

		public String getMerchantName() {
			return merchantName;
		}

		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}

		public String getProjectName() {
			return projectName;
		}

		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}

		public String getProjectPic() {
			return projectPic;
		}

		public void setProjectPic(String projectPic) {
			this.projectPic = projectPic;
		}

		public String getProjectID() {
			return projectID;
		}

		public void setProjectID(String projectID) {
			this.projectID = projectID;
		}

		public String getProjectPrice() {
			return projectPrice;
		}

		public void setProjectPrice(String projectPrice) {
			this.projectPrice = projectPrice;
		}

		public String getMerchantID() {
			return merchantID;
		}

		public void setMerchantID(String merchantID) {
			this.merchantID = merchantID;
		}
	}

	/**
	 * One entry of merchantList, holding just an ID and a name; duplicate IDs are accepted because
	 * the list does no checking.
	 */
	public class merchantInfo {
		private String merchantID;
		private String merchantName;

		public String getMerchantID() {
			return merchantID;
		}

		public void setMerchantID(String merchantID) {
			this.merchantID = merchantID;
		}

		public String getMerchantName() {
			return merchantName;
		}

		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}
	}
}
