/*
 * Holds three int score totals, the totalNum and totalPageNum counts, the status and msg strings,
 * and a list of Scoreinfo rows, all exposed through getter and setter pairs. The totals are ints,
 * but each row's amounts are strings, so summing rows needs parsing. Nothing here computes one
 * value from another.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class IntegralListBean {

	private int totalNum;
	private int HIS_COUNT_SCORE;// 累计获得积分
	private int CONSUME_SCORE;// 累计消费积分
	/**
	 * REST_SCORE is stored, not derived. If HIS_COUNT_SCORE is set to 100 and CONSUME_SCORE to 30,
	 * REST_SCORE still holds whatever was last set (0 if never set), not 70.
	 */
	private int REST_SCORE;// 剩余积分
	private String status;
	private int totalPageNum;
	private ArrayList<Scoreinfo> data;
	private String msg;

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getHIS_COUNT_SCORE() {
		return HIS_COUNT_SCORE;
	}

	public void setHIS_COUNT_SCORE(int hIS_COUNT_SCORE) {
		HIS_COUNT_SCORE = hIS_COUNT_SCORE;
	}

	public int getCONSUME_SCORE() {
		return CONSUME_SCORE;
	}

	public void setCONSUME_SCORE(int cONSUME_SCORE) {
		CONSUME_SCORE = cONSUME_SCORE;
	}

	public int getREST_SCORE() {
		return REST_SCORE;
	}

	public void setREST_SCORE(int rEST_SCORE) {
		REST_SCORE = rEST_SCORE;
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

	public ArrayList<Scoreinfo> getData() {
		return data;
	}

	public void setData(ArrayList<Scoreinfo> data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Scoreinfo is a non-static inner class, so each instance is bound to an enclosing
	 * IntegralListBean and must be created as outer.new Scoreinfo(). SCORE_IN, SCORE_OUT and SCORE
	 * are independent strings, and the class enforces no relation among them.
	 */
	public class Scoreinfo {
		private String SCORE_IN;
		private String NUM;
		private String SCORE_OUT;
		private String CREATE_DATE;
		private String SOURCE;
		private String SCORE;

		public String getSCORE_OUT() {
			return SCORE_OUT;
		}

		public void setSCORE_OUT(String sCORE_OUT) {
			SCORE_OUT = sCORE_OUT;
		}

		public String getSOURCE() {
			return SOURCE;
		}

		public void setSOURCE(String sOURCE) {
			SOURCE = sOURCE;
		}

		public String getSCORE() {
			return SCORE;
		}

		public void setSCORE(String sCORE) {
			SCORE = sCORE;
		}

		public String getCREATE_DATE() {
			return CREATE_DATE;
		}

		public void setCREATE_DATE(String cREATE_DATE) {
			CREATE_DATE = cREATE_DATE;
		}

		public String getSCORE_IN() {
			return SCORE_IN;
		}

		public void setSCORE_IN(String sCORE_IN) {
			SCORE_IN = sCORE_IN;
		}

		public String getNUM() {
			return NUM;
		}

		public void setNUM(String nUM) {
			NUM = nUM;
		}
	}
}
