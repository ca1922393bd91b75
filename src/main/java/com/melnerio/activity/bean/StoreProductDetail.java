/*
 * Wraps a store product's detail, with a collect flag at the outer level and the product's own
 * fields in the nested StoreProductDetailData. Readers go through getData() and then the inner
 * getters, so data must be set, or checked for null, before its fields are read. Like the other
 * beans, it only stores and returns values.
 */
package com.melnerio.activity.bean;

public class StoreProductDetail {
    /**
     * The collect state is a string, not a boolean, so its values are compared as text. It is null
     * until setIsCollect runs.
     */
    private String isCollect;
    private StoreProductDetailData data;

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }


    public StoreProductDetailData getData() {
        return data;
    }

    public void setData(StoreProductDetailData data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so creating one needs an enclosing StoreProductDetail instance, as
     * in outer.new StoreProductDetailData(). Its constructor implicitly takes that outer instance,
     * so it has no true no-argument constructor.
     */
    public class StoreProductDetailData {
        private String EFFECT_URL;
        private String PRODUCT_ID;
        private String PRODUCT_NAME;
        /**
         * COST_PRICE and CURRENT_PRICE are both strings, so showing a discount means parsing each,
         * and either may be null.
         */
        private String COST_PRICE;
        private String PICTURE_URL;
        private String BRAND_NAME;
        private String MERCHANT_ID;
        private String EFFECT_DESC;
        private String CURRENT_PRICE;
        private String GUIGE;

        public String getGUIGE() {
            return GUIGE;
        }

        public void setGUIGE(String GUIGE) {
            this.GUIGE = GUIGE;
        }

        public String getEFFECT_URL() {
            return EFFECT_URL;
        }

        public void setEFFECT_URL(String EFFECT_URL) {
            this.EFFECT_URL = EFFECT_URL;
        }

        public String getCURRENT_PRICE() {
            return CURRENT_PRICE;
        }

        public void setCURRENT_PRICE(String CURRENT_PRICE) {
            this.CURRENT_PRICE = CURRENT_PRICE;
        }

        public String getEFFECT_DESC() {
            return EFFECT_DESC;
        }

        public void setEFFECT_DESC(String EFFECT_DESC) {
            this.EFFECT_DESC = EFFECT_DESC;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getPICTURE_URL() {
            return PICTURE_URL;
        }

        public void setPICTURE_URL(String PICTURE_URL) {
            this.PICTURE_URL = PICTURE_URL;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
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
    }
}
