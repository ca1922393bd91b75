/*
 * Groups a list of ProjectInfo entries under a PROJECT_TYPE_NAME and a PROJECT_TYPE_ID, all set
 * and read through plain accessors. Each ProjectInfo also carries its own PROJECT_TYPE_ID, and
 * nothing here checks that it equals the group's. The list is stored and returned by reference and
 * is null until set. ProjectInfo is an inner class, so unlike Project, which has the same fields,
 * each entry belongs to an enclosing ProjectCollocation and cannot be created without one.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class ProjectCollocation {

    private String PROJECT_TYPE_NAME;
    private String PROJECT_TYPE_ID;
    /**
     * Null until setCollocationProjectList is called, so callers must check for null before
     * iterating. The getter returns this exact list, so changes made through it show up in the
     * bean.
     */
    private ArrayList<ProjectInfo> collocationProjectList;

    public String getPROJECT_TYPE_NAME() {
        return PROJECT_TYPE_NAME;
    }

    public void setPROJECT_TYPE_NAME(String PROJECT_TYPE_NAME) {
        this.PROJECT_TYPE_NAME = PROJECT_TYPE_NAME;
    }

    public String getPROJECT_TYPE_ID() {
        return PROJECT_TYPE_ID;
    }

    public void setPROJECT_TYPE_ID(String PROJECT_TYPE_ID) {
        this.PROJECT_TYPE_ID = PROJECT_TYPE_ID;
    }

    public ArrayList<ProjectInfo> getCollocationProjectList() {
        return collocationProjectList;
    }

    public void setCollocationProjectList(ArrayList<ProjectInfo> collocationProjectList) {
        this.collocationProjectList = collocationProjectList;
    }

    /**
     * Inner, not static: outside this class it is created as group.new ProjectInfo(). It holds a
     * hidden reference to that group, so keeping an entry alive also keeps its group alive.
     */
    public class ProjectInfo {
        private String PICTURE_URL;
        private String NAME;
        private String STATUS;
        private String APP_PICTURE_URL;
        private String BODY_PART;
        private String ID;
        private String BEAUT_TYPE;
        private String SOLVE_SCHEME;
        private String SALES_COUNT;
        private String TYPE;
        private String COST_PRICE;
        /**
         * Per-entry type ID, separate from the enclosing group's PROJECT_TYPE_ID. Filtering
         * entries by type means comparing these Strings with equals rather than ==.
         */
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

}
