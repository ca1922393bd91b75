/*
 * Holds a list of Comment rows in projectComment along with totalNum, totalPageNum, status and
 * msg, each behind a getter and setter pair. The list and the counts are stored independently, so
 * totalNum need not match the list size. projectComment stays null until set.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class MoreCommentBean {

	private int totalNum;
	private String status;
	private int totalPageNum;
	private String msg;
	/**
	 * The getter returns this same list object, not a copy, so changes made through it show up in
	 * the bean.
	 */
	private ArrayList<Comment> projectComment;

	public ArrayList<Comment> getProjectComment() {
		return projectComment;
	}

	public void setProjectComment(ArrayList<Comment> projectComment) {
		this.projectComment = projectComment;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getTotalPageNum() {
		return totalPageNum;
	}

	public void setTotalPageNum(int totalPageNum) {
		this.totalPageNum = totalPageNum;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Comment is a non-static inner class, so an instance needs an enclosing MoreCommentBean and
	 * is created as outer.new Comment(). SCORE and CREATE_DATE are strings, so sorting or
	 * averaging comments requires parsing them first.
	 */
	public class Comment {
		private String NICKNAME;
		private String COMMENTER;
		private String CONTENT;
		private String SCORE;
		private String PICTURE_URL;
		private String CREATE_DATE;
		private String NUM;

		public String getNICKNAME() {
			return NICKNAME;
		}

		public void setNICKNAME(String nICKNAME) {
			NICKNAME = nICKNAME;
		}

		public String getCOMMENTER() {
			return COMMENTER;
		}

		public void setCOMMENTER(String cOMMENTER) {
			COMMENTER = cOMMENTER;
		}

		public String getCONTENT() {
			return CONTENT;
		}

		public void setCONTENT(String cONTENT) {
			CONTENT = cONTENT;
		}

		public String getSCORE() {
			return SCORE;
		}

		public void setSCORE(String sCORE) {
			SCORE = sCORE;
		}

		public String getPICTURE_URL() {
			return PICTURE_URL;
		}

		public void setPICTURE_URL(String pICTURE_URL) {
			PICTURE_URL = pICTURE_URL;
		}

		public String getCREATE_DATE() {
			return CREATE_DATE;
		}

		public void setCREATE_DATE(String cREATE_DATE) {
			CREATE_DATE = cREATE_DATE;
		}

		public String getNUM() {
			return NUM;
		}

		public void setNUM(String nUM) {
			NUM = nUM;
		}
	}
}
