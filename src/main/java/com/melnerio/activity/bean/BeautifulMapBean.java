/*
 * Holds six display values for one list entry, all kept as strings. They are set together through
 * the constructor and then read or replaced one at a time; the class does no parsing, checking or
 * formatting of its own.
 */
package com.melnerio.activity.bean;

public class BeautifulMapBean {
    private String imgStr;
    private String titleShopName;
    private String kmNum;
    private String starNum;
    private String zanNum;
    private String buyNum;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance must
     * be built with all six values in this order. Nulls are stored as given.
     */
    public BeautifulMapBean(String imgStr, String titleShopName, String kmNum, String starNum, String zanNum, String buyNum) {
        this.imgStr = imgStr;
        this.titleShopName = titleShopName;
        this.kmNum = kmNum;
        this.starNum = starNum;
        this.zanNum = zanNum;
        this.buyNum = buyNum;
    }

    public String getImgStr() {
        return imgStr;
    }
    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }
    public String getTitleShopName() {
        return titleShopName;
    }
    public void setTitleShopName(String titleShopName) {
        this.titleShopName = titleShopName;
    }
    public String getKmNum() {
        return kmNum;
    }
    public void setKmNum(String kmNum) {
        this.kmNum = kmNum;
    }
    public String getStarNum() {
        return starNum;
    }
    public void setStarNum(String starNum) {
        this.starNum = starNum;
    }
    public String getZanNum() {
        return zanNum;
    }
    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }
    public String getBuyNum() {
        return buyNum;
    }
    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

}
