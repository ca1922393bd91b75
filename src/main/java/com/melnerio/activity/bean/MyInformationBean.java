/*
 * Holds a response made of a status string, a message string and a list of MyInfo records, each
 * with eleven text fields. Nothing is computed or checked: every getter returns exactly what the
 * matching setter stored, and each field stays null until it is set. MyInfo is an inner
 * (non-static) class, so each record is tied to an enclosing MyInformationBean instance.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class MyInformationBean {
    private String status;
    private String msg;
    /**
     * Null until setData is called. getData hands back this same list object, so adding to or
     * removing from the returned list changes the bean's contents.
     */
    private ArrayList<MyInfo> data;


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

    public ArrayList<MyInfo> getData() {
        return data;
    }

    public void setData(ArrayList<MyInfo> data) {
        this.data = data;
    }

    /**
     * An inner rather than static nested class. Creating one in code needs an outer instance, as
     * in outerBean.new MyInfo(), and each record keeps a hidden reference to that outer bean.
     */
    public class MyInfo {
        private String ID;//ID

        private String NAME;//名称

        private String SEX;//性别

        /**
         * Kept as a String rather than a date type, so callers must parse it themselves and handle
         * null or malformed text.
         */
        private String BIRTHDAY;//出生日期

        private String TELPHONE;//电话

        private String WECHAT;//微信

        private String EMAIL;//邮箱

        private String HEADURL;//头像

        private String MOOD;//心情短句

        private String NICKNAME;//昵称

        private String LOGIN_NAME;//用户名


        public String getTELPHONE() {
            return TELPHONE;
        }

        public void setTELPHONE(String TELPHONE) {
            this.TELPHONE = TELPHONE;
        }

        public String getMOOD() {
            return MOOD;
        }

        public void setMOOD(String MOOD) {
            this.MOOD = MOOD;
        }

        public String getLOGIN_NAME() {
            return LOGIN_NAME;
        }

        public void setLOGIN_NAME(String LOGIN_NAME) {
            this.LOGIN_NAME = LOGIN_NAME;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }


        public String getHEADURL() {
            return HEADURL;
        }

        public void setHEADURL(String HEADURL) {
            this.HEADURL = HEADURL;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public String getWECHAT() {
            return WECHAT;
        }

        public void setWECHAT(String WECHAT) {
            this.WECHAT = WECHAT;
        }

        public String getNICKNAME() {
            return NICKNAME;
        }

        public void setNICKNAME(String NICKNAME) {
            this.NICKNAME = NICKNAME;
        }


    }

}
