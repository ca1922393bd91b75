/*
 * Holds one technical-service entry of a booking scheme as plain fields with a getter and setter
 * each, and no logic of its own. Every value except the status is kept as a string, so prices,
 * counts and dates are neither parsed nor checked here. Callers converting them must handle null
 * and malformed text. Instances can be grouped in the list that ServiceYuYueTwoBean holds.
 */
package com.melnerio.activity.bean;

/**
 * 预约方案-技术服务
 */
public class ServiceYuYueThreeBean {
    private String PROJECT_TYPE_ID;
    private String APP_PICTURE_URL;
    /**
     * Kept as text alongside COST_PRICE, so any price comparison or sum must parse both strings
     * first. Either may be null if it was never set.
     */
    private String CURRENT_PRICE;
    private String PICTURE_URL;
    private String PRAISE;
    /**
     * The only primitive field: it reads 0 until setSTATUS is called, so an unset status cannot be
     * told apart from an explicit 0.
     */
    private int STATUS;
    private String OPERA_DATE;
    private String PROJECT_ID;
    private String PROJECT_NBR;
    /**
     * A string even though it holds a count, so sorting by it as text would put "10" before "9".
     */
    private String SALES_COUNT;
    private String PROJECT_NAME;
    private String TYPE;
    private String SOLVE_SCHEME;
    private String COST_PRICE;

    public String getPROJECT_NBR() {
        return PROJECT_NBR;
    }

    public void setPROJECT_NBR(String PROJECT_NBR) {
        this.PROJECT_NBR = PROJECT_NBR;
    }

    public String getCURRENT_PRICE() {
        return CURRENT_PRICE;
    }

    public void setCURRENT_PRICE(String CURRENT_PRICE) {
        this.CURRENT_PRICE = CURRENT_PRICE;
    }

    public String getPICTURE_URL() {
        return PICTURE_URL;
    }

    public void setPICTURE_URL(String PICTURE_URL) {
        this.PICTURE_URL = PICTURE_URL;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getOPERA_DATE() {
        return OPERA_DATE;
    }

    public void setOPERA_DATE(String OPERA_DATE) {
        this.OPERA_DATE = OPERA_DATE;
    }

    public String getPROJECT_ID() {
        return PROJECT_ID;
    }

    public void setPROJECT_ID(String PROJECT_ID) {
        this.PROJECT_ID = PROJECT_ID;
    }

    public String getSOLVE_SCHEME() {
        return SOLVE_SCHEME;
    }

    public void setSOLVE_SCHEME(String SOLVE_SCHEME) {
        this.SOLVE_SCHEME = SOLVE_SCHEME;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getPROJECT_TYPE_ID() {
        return PROJECT_TYPE_ID;
    }

    public void setPROJECT_TYPE_ID(String PROJECT_TYPE_ID) {
        this.PROJECT_TYPE_ID = PROJECT_TYPE_ID;
    }

    public String getCOST_PRICE() {
        return COST_PRICE;
    }

    public void setCOST_PRICE(String COST_PRICE) {
        this.COST_PRICE = COST_PRICE;
    }

    public String getAPP_PICTURE_URL() {
        return APP_PICTURE_URL;
    }

    public void setAPP_PICTURE_URL(String APP_PICTURE_URL) {
        this.APP_PICTURE_URL = APP_PICTURE_URL;
    }

    public String getPRAISE() {
        return PRAISE;
    }

    public void setPRAISE(String PRAISE) {
        this.PRAISE = PRAISE;
    }

    public String getSALES_COUNT() {
        return SALES_COUNT;
    }

    public void setSALES_COUNT(String SALES_COUNT) {
        this.SALES_COUNT = SALES_COUNT;
    }

    public String getPROJECT_NAME() {
        return PROJECT_NAME;
    }

    public void setPROJECT_NAME(String PROJECT_NAME) {
        this.PROJECT_NAME = PROJECT_NAME;
    }
}
