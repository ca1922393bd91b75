/*
 * Flat holder of twelve String fields, including an ID, a NAME, two picture URLs, a type ID and
 * price and sales figures, all stored and returned unchanged and null until set.
 * ProjectCollocation.ProjectInfo declares the same twelve fields with matching accessors, but the
 * two types are unrelated, so moving data between them means copying field by field.
 */
package com.melnerio.activity.bean;

public class Project {

    /**
     * PICTURE_URL and APP_PICTURE_URL are separate fields, and nothing here falls back from one to
     * the other when either is null.
     */
    private String PICTURE_URL;
    private String NAME;
    private String STATUS;
    private String APP_PICTURE_URL;
    private String BODY_PART;
    private String ID;
    private String BEAUT_TYPE;
    private String SOLVE_SCHEME;
    /**
     * SALES_COUNT and COST_PRICE are text, and sorting them as Strings puts "9" after "10".
     * Numeric ordering needs Integer.parseInt or a similar parse first, which throws on null or
     * non-numeric values.
     */
    private String SALES_COUNT;
    private String TYPE;
    private String COST_PRICE;
    private String PROJECT_TYPE_ID;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPICTURE_URL() {
        return PICTURE_URL;
    }

    public void setPICTURE_URL(String PICTURE_URL) {
        this.PICTURE_URL = PICTURE_URL;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getAPP_PICTURE_URL() {
        return APP_PICTURE_URL;
    }

    public void setAPP_PICTURE_URL(String APP_PICTURE_URL) {
        this.APP_PICTURE_URL = APP_PICTURE_URL;
    }

    public String getBODY_PART() {
        return BODY_PART;
    }

    public void setBODY_PART(String BODY_PART) {
        this.BODY_PART = BODY_PART;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBEAUT_TYPE() {
        return BEAUT_TYPE;
    }

    public void setBEAUT_TYPE(String BEAUT_TYPE) {
        this.BEAUT_TYPE = BEAUT_TYPE;
    }

    public String getSOLVE_SCHEME() {
        return SOLVE_SCHEME;
    }

    public void setSOLVE_SCHEME(String SOLVE_SCHEME) {
        this.SOLVE_SCHEME = SOLVE_SCHEME;
    }

    public String getSALES_COUNT() {
        return SALES_COUNT;
    }

    public void setSALES_COUNT(String SALES_COUNT) {
        this.SALES_COUNT = SALES_COUNT;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getCOST_PRICE() {
        return COST_PRICE;
    }

    public void setCOST_PRICE(String COST_PRICE) {
        this.COST_PRICE = COST_PRICE;
    }

    public String getPROJECT_TYPE_ID() {
        return PROJECT_TYPE_ID;
    }

    public void setPROJECT_TYPE_ID(String PROJECT_TYPE_ID) {
        this.PROJECT_TYPE_ID = PROJECT_TYPE_ID;
    }

}
