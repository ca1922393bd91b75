/*
 * Holds one page of project entries with a status, a message and int totals, stored as set with no
 * parsing or checks. Entries are a non-static inner class, so each needs an enclosing
 * BeautifulPlanProjectListBean. They are a separate type from BeautifulPlanBean.ProjectList even
 * though their fields match.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class BeautifulPlanProjectListBean {

    private  String status;
    private String msg;
    /**
     * Unlike the other beans, these counts are int, so they read 0 until set and a missing value
     * cannot be told apart from a real zero.
     */
    private int totalNum;
    /**
     * A page loop written as for (int p = 1; p <= totalPageNum; p++) runs zero times while this is
     * 0 and three times when it is 3.
     */
    private int totalPageNum;
    private ArrayList<ProjectList> projectList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, which is null until setProjectList runs; changes to the
     * returned list change this bean.
     */
    public ArrayList<ProjectList> getProjectList() {
        return projectList;
    }
    public void setProjectList(ArrayList<ProjectList> projectList) {
        this.projectList = projectList;
    }

    /**
     * Same field set as BeautifulPlanBean.ProjectList, so a field added to one does not appear in
     * the other, and both must be edited to stay alike.
     */
    public class ProjectList{
        /**
         * Prices are strings, so they need parsing before arithmetic; compared as text, "100"
         * comes before "20".
         */
        private String COST_PRICE;
        private String PROJECT_TYPE_ID;
        private String APP_PICTURE_URL;
        private String MAIN_SOLVE_SCHEME_ID;
        private String CURRENT_PRICE;
        private String NAME;
        /**
         * SALES_COUNT and PRAISE are strings, unlike the int totals above, so summing them needs
         * Integer.parseInt, which throws on null or non-numeric text.
         */
        private String SALES_COUNT;
        private String PICTURE_URL;
        /**
         * ID, MERCHANT_ID and MAIN_SOLVE_SCHEME_ID are strings, so they should be compared with
         * equals rather than ==, which tests reference identity.
         */
        private String ID;
        private String TYPE;
        private String PRAISE;
        private String OPERA_DATE;
        private String  AREA_2;
        private String  MERCHANTNAME;
        private String  MERCHANT_ID;

        public String getMERCHANT_ID() {
            return MERCHANT_ID;
        }

        public void setMERCHANT_ID(String MERCHANT_ID) {
            this.MERCHANT_ID = MERCHANT_ID;
        }
        public String getMERCHANTNAME() {
            return MERCHANTNAME;
        }

        public void setMERCHANTNAME(String MERCHANTNAME) {
            this.MERCHANTNAME = MERCHANTNAME;
        }

        public String getAREA_2() {
            return AREA_2;
        }

        public void setAREA_2(String AREA_2) {
            this.AREA_2 = AREA_2;
        }
        public String getMAIN_SOLVE_SCHEME_ID() {
            return MAIN_SOLVE_SCHEME_ID;
        }

        public void setMAIN_SOLVE_SCHEME_ID(String MAIN_SOLVE_SCHEME_ID) {
            this.MAIN_SOLVE_SCHEME_ID = MAIN_SOLVE_SCHEME_ID;
        }

        public String getNAME() {
            return NAME;
        }
        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
        public String getAPP_PICTURE_URL() {
            return APP_PICTURE_URL;
        }

        public void setAPP_PICTURE_URL(String APP_PICTURE_URL) {
            this.APP_PICTURE_URL = APP_PICTURE_URL;
        }

        public String getOPERA_DATE() {
            return OPERA_DATE;
        }

        public void setOPERA_DATE(String OPERA_DATE) {
            this.OPERA_DATE = OPERA_DATE;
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

        public String getPRAISE() {
            return PRAISE;
        }

        public void setPRAISE(String PRAISE) {
            this.PRAISE = PRAISE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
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
    }

}
