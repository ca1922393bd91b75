/*
 * Holds seven float values, each with a getter and setter. No method averages, rounds or bounds
 * them, so RESULT and SCORE are whatever was last set, and 0.0 until then.
 */
package com.melnerio.activity.bean;

// 商家评分
public class MerchantScoreBean {

	private float RESULT;
	private float SCORE;
	private float SKILL;
	private float SERVICE;
	private float PRODUCT;
	private float ENVIRONMENT;
	/**
	 * MERCHANTID is a float, which represents whole numbers exactly only up to 16,777,216. An id
	 * of 16,777,217 would read back as 16,777,216.
	 */
	private float MERCHANTID;

	public float getRESULT() {
		return RESULT;
	}

	public void setRESULT(float rESULT) {
		RESULT = rESULT;
	}

	public float getSCORE() {
		return SCORE;
	}

	public void setSCORE(float sCORE) {
		SCORE = sCORE;
	}

	public float getSKILL() {
		return SKILL;
	}

	public void setSKILL(float sKILL) {
		SKILL = sKILL;
	}

	public float getSERVICE() {
		return SERVICE;
	}

	public void setSERVICE(float sERVICE) {
		SERVICE = sERVICE;
	}

	public float getPRODUCT() {
		return PRODUCT;
	}

	public void setPRODUCT(float pRODUCT) {
		PRODUCT = pRODUCT;
	}

	public float getENVIRONMENT() {
		return ENVIRONMENT;
	}

	public void setENVIRONMENT(float eNVIRONMENT) {
		ENVIRONMENT = eNVIRONMENT;
	}

	public float getMERCHANTID() {
		return MERCHANTID;
	}

	public void setMERCHANTID(float mERCHANTID) {
		MERCHANTID = mERCHANTID;
	}

}
