/*
 * Models a response carrying a status and message, one record object, two lists and paging counts,
 * each stored as handed in with no parsing or checks. The record and list entries are non-static
 * inner classes, so each instance is tied to an enclosing BeautifulPlanBean and must be created
 * with a form such as outer.new ProjectList(). Counts, prices and ids are all strings, so callers
 * parse them before any arithmetic. Getters return the stored objects themselves, so changes made
 * through them are seen by every later reader.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class BeautifulPlanBean {

    /**
     * Status and message of the whole response; the fields with the same names inside
     * SolveSchemeCfgs and BeautyRecord are separate.
     */
    private String status;
    private String msg;
    private BeautyRecord beautyRecord;

    /**
     * Kept as strings, unlike the int counts of the same name in BeautifulPlanProjectListBean, so
     * a value such as "3" must be parsed before it is used as a page limit; each is null until
     * set.
     */
    private String totalPageNum;
    private String projectTotalNum;
    private String diagnosisRepartId;
    /**
     * Both lists are null until their setters run, so callers should check for null as well as for
     * an empty list before looping.
     */
    private ArrayList<SolveSchemeCfgs> solveSchemeCfgs;
    private ArrayList<ProjectList> projectList;

    public String getProjectTotalNum() {
        return projectTotalNum;
    }

    public void setProjectTotalNum(String projectTotalNum) {
        this.projectTotalNum = projectTotalNum;
    }

    public String getDiagnosisRepartId() {
        return diagnosisRepartId;
    }

    public void setDiagnosisRepartId(String diagnosisRepartId) {
        this.diagnosisRepartId = diagnosisRepartId;
    }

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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean.
     */
    public ArrayList<SolveSchemeCfgs> getSolveSchemeCfgs() {
        return solveSchemeCfgs;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setSolveSchemeCfgs(ArrayList<SolveSchemeCfgs> solveSchemeCfgs) {
        this.solveSchemeCfgs = solveSchemeCfgs;
    }

    public BeautyRecord getBeautyRecord() {
        return beautyRecord;
    }
    public void setBeautyRecord(BeautyRecord beautyRecord) {
        this.beautyRecord = beautyRecord;
    }

    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<ProjectList> getProjectList() {
        return projectList;
    }
    public void setProjectList(ArrayList<ProjectList> projectList) {
        this.projectList = projectList;
    }

    /**
     * Entry of projectList. It has the same fields as BeautifulPlanProjectListBean.ProjectList but
     * is a different type, so values cannot be passed between the two without copying them field
     * by field.
     */
    public class ProjectList{
        /**
         * Both prices are strings, so comparing COST_PRICE with CURRENT_PRICE needs parsing first;
         * compared as text, "100" sorts before "20".
         */
        private String COST_PRICE;
        private String PROJECT_TYPE_ID;
        private String MAIN_SOLVE_SCHEME_ID;
        private String APP_PICTURE_URL;
        private String CURRENT_PRICE;
        private String NAME;
        /**
         * SALES_COUNT and PRAISE are strings too, and Integer.parseInt throws on a null or
         * non-numeric value, so callers must guard their parse.
         */
        private String SALES_COUNT;
        private String PICTURE_URL;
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

    /**
     * Only the suffixes 2, 3 and 5 exist for CONTENT and VIDEO_URL, with no field for any other
     * suffix, so a caller indexing by number must handle just these three.
     */
    public class BeautyRecord{
        private String CONTENT_5;
        /**
         * Status of this record alone, separate from the outer BeautifulPlanBean status.
         */
        private String STATUS;

        private String CONTENT_3;
        private String CONTENT_2;

        private String VIDEO_URL_5;
        private String VIDEO_URL_3;
        private String VIDEO_URL_2;

        public String getVIDEO_URL_5() {
            return VIDEO_URL_5;
        }

        public void setVIDEO_URL_5(String VIDEO_URL_5) {
            this.VIDEO_URL_5 = VIDEO_URL_5;
        }

        public String getVIDEO_URL_3() {
            return VIDEO_URL_3;
        }
        public void setVIDEO_URL_3(String VIDEO_URL_3) {
            this.VIDEO_URL_3 = VIDEO_URL_3;
        }

        public String getVIDEO_URL_2() {
            return VIDEO_URL_2;
        }

        public void setVIDEO_URL_2(String VIDEO_URL_2) {
            this.VIDEO_URL_2 = VIDEO_URL_2;
        }


        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getCONTENT_3() {
            return CONTENT_3;
        }

        public void setCONTENT_3(String CONTENT_3) {
            this.CONTENT_3 = CONTENT_3;
        }

        public String getCONTENT_2() {
            return CONTENT_2;
        }

        public void setCONTENT_2(String CONTENT_2) {
            this.CONTENT_2 = CONTENT_2;
        }

        public String getCONTENT_5() {
            return CONTENT_5;
        }

        public void setCONTENT_5(String CONTENT_5) {
            this.CONTENT_5 = CONTENT_5;
        }

    }

    /**
     * Entry of solveSchemeCfgs. Three of its fields are declared at the bottom, after the
     * accessors, which Java allows.
     */
    public class SolveSchemeCfgs{
        private String content;
        /**
         * sortNbr is a string, so ordering entries by it as text puts "10" before "9"; parse it to
         * sort numerically.
         */
        private String sortNbr;
        private String id;
        private String bodyPartId;

        public String getBodyPartId() {
            return bodyPartId;
        }

        public void setBodyPartId(String bodyPartId) {
            this.bodyPartId = bodyPartId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSortNbr() {
            return sortNbr;
        }

        public void setSortNbr(String sortNbr) {
            this.sortNbr = sortNbr;
        }

        /**
         * Inside this inner class the name status resolves to its own field, which shadows the
         * outer bean's status; BeautifulPlanBean.this.status reaches the outer one.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * These three fields belong to the class like those at the top, and the accessors above
         * read and write them.
         */
        private String createDate;
        private String status;
        private String url;
    }
}
