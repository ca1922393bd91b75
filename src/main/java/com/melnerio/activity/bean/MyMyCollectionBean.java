/*
 * Holds a paged response: a status and message string, the item and page totals as text, a list of
 * MyCollectionDataBean item records, and a separate list of MymerChantList entries that each pair
 * an ID with a NAME. The two lists are independent, and nothing here links an item's MERCHANT_ID
 * to a merchantList entry; any lookup is left to callers. Every field stays null until its setter
 * runs, and no accessor validates, copies or converts anything. Both record types are inner
 * classes, so each instance belongs to an enclosing MyMyCollectionBean.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class MyMyCollectionBean {
    /**
     * 商家信息
     */
    private ArrayList<MymerChantList>merchantList;
    /**
     * Returns the stored list itself rather than a copy, or null if setMerchantList was never
     * called.
     */
    public ArrayList<MymerChantList> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(ArrayList<MymerChantList> merchantList) {
        this.merchantList = merchantList;
    }

    /**
     * Item records for the current page. As with merchantList, the getter returns this same
     * reference.
     */
    private ArrayList<MyCollectionDataBean> data;
    private String msg;
    private String status;
    /**
     * The page and item totals are Strings here, unlike the int fields in MyPreferentialBean, so
     * paging code must parse them. For example, Integer.parseInt("3") gives 3, while null or
     * non-numeric text makes it throw NumberFormatException.
     */
    private String totalPageNum;
    private String totalNum;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(String totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<MyCollectionDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<MyCollectionDataBean> data) {
        this.data = data;
    }

    /**
     * An inner class holding only an ID and NAME pair. Because it is non-static, it needs an
     * enclosing MyMyCollectionBean to be created, as in outer.new MymerChantList().
     */
    public   class MymerChantList{
        private String ID;
        private String NAME;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }

    /**
     * One entry in data, made of fifteen text fields, among them prices, counts and several IDs,
     * none of which are parsed or checked here.
     */
    public class MyCollectionDataBean {
        private String APP_PICTURE_URL;
        private String NAME;
        /**
         * CURRENT_PRICE and COST_PRICE are both plain text, so any comparison or difference needs
         * parsing first. For example, "80" and "100" parse to 80 and 100, a difference of 20.
         * Comparing the Strings directly orders them by character, which puts "100" before "80".
         */
        private String CURRENT_PRICE;
        private String PNAME;
        private String CUSTOMER_ID;
        private String OPERA_DATE;
        private String PROJECT_ID;
        private String PRAISE;
        private String SALES_COUNT;
        private String NUM;
        private String DISCOUNT;
        private String MERCHANT_ID;
        private String COST_PRICE;
        private String COLLECT_ID;
        private String PROJECT_TYPE_ID;

        public String getAPP_PICTURE_URL() {
            return APP_PICTURE_URL;
        }

        public void setAPP_PICTURE_URL(String APP_PICTURE_URL) {
            this.APP_PICTURE_URL = APP_PICTURE_URL;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCURRENT_PRICE() {
            return CURRENT_PRICE;
        }

        public void setCURRENT_PRICE(String CURRENT_PRICE) {
            this.CURRENT_PRICE = CURRENT_PRICE;
        }

        public String getPNAME() {
            return PNAME;
        }

        public void setPNAME(String PNAME) {
            this.PNAME = PNAME;
        }

        public String getCUSTOMER_ID() {
            return CUSTOMER_ID;
        }

        public void setCUSTOMER_ID(String CUSTOMER_ID) {
            this.CUSTOMER_ID = CUSTOMER_ID;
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

        public String getNUM() {
            return NUM;
        }

        public void setNUM(String NUM) {
            this.NUM = NUM;
        }

        public String getDISCOUNT() {
            return DISCOUNT;
        }

        public void setDISCOUNT(String DISCOUNT) {
            this.DISCOUNT = DISCOUNT;
        }

        public String getMERCHANT_ID() {
            return MERCHANT_ID;
        }

        public void setMERCHANT_ID(String MERCHANT_ID) {
            this.MERCHANT_ID = MERCHANT_ID;
        }

        public String getCOST_PRICE() {
            return COST_PRICE;
        }

        public void setCOST_PRICE(String COST_PRICE) {
            this.COST_PRICE = COST_PRICE;
        }

        public String getCOLLECT_ID() {
            return COLLECT_ID;
        }

        public void setCOLLECT_ID(String COLLECT_ID) {
            this.COLLECT_ID = COLLECT_ID;
        }

        public String getPROJECT_TYPE_ID() {
            return PROJECT_TYPE_ID;
        }

        public void setPROJECT_TYPE_ID(String PROJECT_TYPE_ID) {
            this.PROJECT_TYPE_ID = PROJECT_TYPE_ID;
        }
    }
}
