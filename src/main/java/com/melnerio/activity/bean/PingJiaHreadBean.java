/*
 * Flat holder of seven String fields: SCORE, RESULT, SKILL, SERVICE, PRODUCT, ENVIRONMENT and
 * MERCHANTID. Each is set and read unchanged, with no parsing or checks, and stays null until its
 * setter runs.
 */
package com.melnerio.activity.bean;

public class PingJiaHreadBean {

    /**
     * Scores are text, so averaging them needs parsing first. For example, "4.5" and "3.5" parse
     * to 4.5 and 3.5, with a mean of 4.0. A null or non-numeric value makes Double.parseDouble
     * throw.
     */
    private String SCORE;
    private String RESULT;
    private String SKILL;
    private String SERVICE;
    private String PRODUCT;
    private String ENVIRONMENT;
    private String MERCHANTID;

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public String getSKILL() {
        return SKILL;
    }

    public void setSKILL(String SKILL) {
        this.SKILL = SKILL;
    }

    public String getSERVICE() {
        return SERVICE;
    }

    public void setSERVICE(String SERVICE) {
        this.SERVICE = SERVICE;
    }

    public String getPRODUCT() {
        return PRODUCT;
    }

    public void setPRODUCT(String PRODUCT) {
        this.PRODUCT = PRODUCT;
    }

    public String getENVIRONMENT() {
        return ENVIRONMENT;
    }

    public void setENVIRONMENT(String ENVIRONMENT) {
        this.ENVIRONMENT = ENVIRONMENT;
    }

    public String getMERCHANTID() {
        return MERCHANTID;
    }

    public void setMERCHANTID(String MERCHANTID) {
        this.MERCHANTID = MERCHANTID;
    }
}
