/*
 * Holds one customer review shown on a product's detail page: the reviewer's name, picture and
 * number, the review text, its score, its creation time and a merchant id. Every field is an
 * unvalidated string, so each getter returns null until its setter runs.
 */
package com.melnerio.activity.bean;

/**
 * 商品详情页面顾客评价列表
 */
public class ShopPingJiaItemBean {
    private String NAME;//姓名
    private String CONTENT;//内容
    /**
     * The score is text, so a star display or an average must parse it and cope with null or
     * non-numeric values.
     */
    private String SCORE;//分数
    private String PICTURE_URL;//头像
    private String CREATE_DATE;//创建时间
    private String NUM;//手机号
    private String MERCHANT_ID;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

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
