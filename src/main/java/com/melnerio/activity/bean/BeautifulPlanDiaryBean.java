/*
 * Groups three lists of entries with a status and message. Each list element is a non-static inner
 * class that needs an enclosing BeautifulPlanDiaryBean to be created. All values are strings
 * stored exactly as set, with no parsing, checks or copying, so whoever reads the dates, prices
 * and counts must parse them.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class BeautifulPlanDiaryBean {

    /**
     * Each list is null until its setter runs. The getters hand back the stored list itself, so
     * changes made through it alter this bean.
     */
    private  ArrayList<DiaryInfo> diaryList;
    private  ArrayList<ProjectInfo> projectList;
    private  ArrayList<NoteInfo> noteList;
    private String msg;
    /**
     * Status and message describe the response as a whole and are independent of the three lists.
     */
    private String status;

    public ArrayList<DiaryInfo> getDiaryList() {
        return diaryList;
    }

    public void setDiaryList(ArrayList<DiaryInfo> diaryList) {
        this.diaryList = diaryList;
    }
    public ArrayList<ProjectInfo> getProjectList() {
        return projectList;
    }
    public void setProjectList(ArrayList<ProjectInfo> projectList) {
        this.projectList = projectList;
    }
    public ArrayList<NoteInfo> getNoteList() {
        return noteList;
    }
    public void setNoteList(ArrayList<NoteInfo> noteList) {
        this.noteList = noteList;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One diary entry. CREATE_DATE is a plain string with no format enforced, so ordering entries
     * by it as text is correct only when every value uses the same fixed-width layout.
     */
    public class DiaryInfo{
        private String ACTIONCONTENT;
        private String RES_URL ;
        private String ID;
        private String CREATE_DATE;

        public String getACTIONCONTENT() {
            return ACTIONCONTENT;
        }

        public void setACTIONCONTENT(String ACTIONCONTENT) {
            this.ACTIONCONTENT = ACTIONCONTENT;
        }

        public String getRES_URL() {
            return RES_URL;
        }

        public void setRES_URL(String RES_URL) {
            this.RES_URL = RES_URL;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public void setCREATE_DATE(String CREATE_DATE) {
            this.CREATE_DATE = CREATE_DATE;
        }
    }

    /**
     * One project entry. SUM_PRICE, T_COUNT and NUM are strings, so totals across entries need
     * each value parsed, and a null one makes Integer.parseInt or Double.parseDouble throw.
     */
    public class ProjectInfo{

        private String PROJECT_ID ;
        private String SUM_PRICE;
        private String APP_PICTURE_URL;
        private String T_COUNT ;
        private String MERCHANT_ID ;
        private String NUM ;
        private String PROJECT_NAME ;

        public String getMERCHANT_ID() {
            return MERCHANT_ID;
        }

        public void setMERCHANT_ID(String MERCHANT_ID) {
            this.MERCHANT_ID = MERCHANT_ID;
        }

        public String getAPP_PICTURE_URL() {
            return APP_PICTURE_URL;
        }

        public void setAPP_PICTURE_URL(String APP_PICTURE_URL) {
            this.APP_PICTURE_URL = APP_PICTURE_URL;
        }

        public String getPROJECT_ID() {
            return PROJECT_ID;
        }

        public void setPROJECT_ID(String PROJECT_ID) {
            this.PROJECT_ID = PROJECT_ID;
        }

        public String getSUM_PRICE() {
            return SUM_PRICE;
        }

        public void setSUM_PRICE(String SUM_PRICE) {
            this.SUM_PRICE = SUM_PRICE;
        }

        public String getT_COUNT() {
            return T_COUNT;
        }

        /**
         * The parameter differs from the field only in case, and Java names are case-sensitive, so
         * T_COUNT here refers to the field without needing this.
         */
        public void setT_COUNT(String t_COUNT) {
            T_COUNT = t_COUNT;
        }

        public String getNUM() {
            return NUM;
        }

        public void setNUM(String NUM) {
            this.NUM = NUM;
        }

        public String getPROJECT_NAME() {
            return PROJECT_NAME;
        }

        public void setPROJECT_NAME(String PROJECT_NAME) {
            this.PROJECT_NAME = PROJECT_NAME;
        }
    }

    /**
     * One note entry. Only CARD1 and IMG1 exist, with no fields for other numbers, so a second
     * card or image cannot be held by this type.
     */
    public class NoteInfo{
        private String MERCHANTNAME;
        private String NOTEDATE;
        private String CARD1 ;
        private String IMG1 ;

        public String getCARD1() {
            return CARD1;
        }

        public void setCARD1(String CARD1) {
            this.CARD1 = CARD1;
        }

        public String getMERCHANTNAME() {
            return MERCHANTNAME;
        }

        public void setMERCHANTNAME(String MERCHANTNAME) {
            this.MERCHANTNAME = MERCHANTNAME;
        }

        public String getIMG1() {
            return IMG1;
        }

        public void setIMG1(String IMG1) {
            this.IMG1 = IMG1;
        }

        public String getNOTEDATE() {
            return NOTEDATE;
        }

        public void setNOTEDATE(String NOTEDATE) {
            this.NOTEDATE = NOTEDATE;
        }
    }

}
