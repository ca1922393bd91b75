/*
 * Holds a paged response of CouponInfo records plus a separate list of MerchantInfo entries, with
 * status and message text and two int totals. Unlike the String fields, the totals are primitives:
 * they read 0 until set and can never be null, so an unset total looks the same as a real zero.
 * All accessors store and return values unchanged. CouponInfo is an inner class tied to an
 * enclosing MyPreferentialBean.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class MyPreferentialBean {
    /** 总页数 */
    private int totalPageNum;
    /**
     * Defaults to zero. As an int it holds values up to Integer.MAX_VALUE, and setTotalNum stores
     * whatever it is given, negative values included.
     */
    private int totalNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    /**
     * Null until setMerchantList runs. getMerchantList returns this same list, so edits made
     * through it change the bean.
     */
    private ArrayList<MerchantInfo>merchantList;

    /**
     * Coupon records for the current page, likewise shared by reference with whoever calls
     * getData.
     */
    private ArrayList<CouponInfo> data;

    private String msg;
    private String status;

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

    public ArrayList<MerchantInfo> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(ArrayList<MerchantInfo> merchantList) {
        this.merchantList = merchantList;
    }

    public ArrayList<CouponInfo> getData() {
        return data;
    }

    public void setData(ArrayList<CouponInfo> data) {
        this.data = data;
    }

    /**
     * An inner class with eleven text fields. Constructing one directly needs an outer
     * MyPreferentialBean instance, as in outer.new CouponInfo().
     */
    public class CouponInfo {
        private String END_DATE;
        private String COUPON_ID;
        private String CUSTOMER_ID;
        private String CREATE_DATE;
        /**
         * This STATUS belongs to a single coupon and is separate from the bean-level status field;
         * the two are set independently.
         */
        private String STATUS;
        private String NUM;
        private String MERCHANT_ID;
        private String STORE_ENVIRONMENT_URL;
        private String USE_RULE;
        /**
         * FACE_VALUE is text, so summing coupons needs parsing first. Joining "5" and "10" as
         * Strings gives "510", while their parsed values add up to 15.
         */
        private String FACE_VALUE;
        private String NAME;

        public String getSTORE_ENVIRONMENT_URL() {
            return STORE_ENVIRONMENT_URL;
        }

        public void setSTORE_ENVIRONMENT_URL(String STORE_ENVIRONMENT_URL) {
            this.STORE_ENVIRONMENT_URL = STORE_ENVIRONMENT_URL;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getFACE_VALUE() {
            return FACE_VALUE;
        }

        public void setFACE_VALUE(String FACE_VALUE) {
            this.FACE_VALUE = FACE_VALUE;
        }

        public String getUSE_RULE() {
            return USE_RULE;
        }

        public void setUSE_RULE(String USE_RULE) {
            this.USE_RULE = USE_RULE;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String END_DATE) {
            this.END_DATE = END_DATE;
        }

        public String getCOUPON_ID() {
            return COUPON_ID;
        }

        public void setCOUPON_ID(String COUPON_ID) {
            this.COUPON_ID = COUPON_ID;
        }

        public String getCUSTOMER_ID() {
            return CUSTOMER_ID;
        }

        public void setCUSTOMER_ID(String CUSTOMER_ID) {
            this.CUSTOMER_ID = CUSTOMER_ID;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public void setCREATE_DATE(String CREATE_DATE) {
            this.CREATE_DATE = CREATE_DATE;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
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
}
