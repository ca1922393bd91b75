/*
 * Flat holder of seven String fields, among them CONTENT, SCORE, PICTURE_URL, CREATE_DATE and
 * MERCHANT_ID. Each is stored and returned unchanged by plain accessors and stays null until set.
 */
package com.melnerio.activity.bean;

public class PingJiaItemBean {

    private String CONTENT;
    private String SCORE;
    private String PICTURE_URL;
    private String BEDNAME;
    /**
     * CREATE_DATE is a String, so sorting items by it orders them by character. That matches time
     * order only when every value uses one fixed-width, year-first format.
     */
    private String CREATE_DATE;
    private String NUM;
    private String MERCHANT_ID;

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getPICTURE_URL() {
        return PICTURE_URL;
    }

    public void setPICTURE_URL(String PICTURE_URL) {
        this.PICTURE_URL = PICTURE_URL;
    }

    public String getBEDNAME() {
        return BEDNAME;
    }

    public void setBEDNAME(String BEDNAME) {
        this.BEDNAME = BEDNAME;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public String getMERCHANT_ID() {
        return MERCHANT_ID;
    }

    public void setMERCHANT_ID(String MERCHANT_ID) {
        this.MERCHANT_ID = MERCHANT_ID;
    }
}
