/*
 * Holds rating totals and a list of Comment entries: an overall SCORE, five SUB_SCORE fields,
 * PEOPLES and totalNum as text, plus the projectComment list. Each Comment has its own SCORE,
 * independent of the parent's. Nothing here computes the parent values from the list; they are
 * whatever the setters received. Comment is an inner class tied to an enclosing ProjectComment,
 * and every field is null until set.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class ProjectComment {
    /**
     * Sub-scores are text, so showing them as numbers needs parsing. For example, "4.8" parses to
     * 4.8, while null or non-numeric text makes Double.parseDouble throw.
     */
    private String SUB_SCORE5;
    private String SUB_SCORE1;
    private String SUB_SCORE6;
    private String SUB_SCORE2;
    private String SCORE;
    private String SUB_SCORE3;
    private String PEOPLES;
    private ArrayList<Comment> projectComment;
    /**
     * totalNum is a String and may differ from the size of projectComment, since each is set on
     * its own. For example, a totalNum of "42" alongside a list of 10 entries is accepted as is.
     */
    private String totalNum;

    public String getSUB_SCORE5() {
        return SUB_SCORE5;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setSUB_SCORE5(String SUB_SCORE5) {
        this.SUB_SCORE5 = SUB_SCORE5;
    }

    public String getSUB_SCORE1() {
        return SUB_SCORE1;
    }

    public void setSUB_SCORE1(String SUB_SCORE1) {
        this.SUB_SCORE1 = SUB_SCORE1;
    }

    public String getSUB_SCORE6() {
        return SUB_SCORE6;
    }

    public void setSUB_SCORE6(String SUB_SCORE6) {
        this.SUB_SCORE6 = SUB_SCORE6;
    }

    public String getSUB_SCORE2() {
        return SUB_SCORE2;
    }

    public void setSUB_SCORE2(String SUB_SCORE2) {
        this.SUB_SCORE2 = SUB_SCORE2;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getSUB_SCORE3() {
        return SUB_SCORE3;
    }

    public void setSUB_SCORE3(String SUB_SCORE3) {
        this.SUB_SCORE3 = SUB_SCORE3;
    }

    public String getPEOPLES() {
        return PEOPLES;
    }

    public void setPEOPLES(String PEOPLES) {
        this.PEOPLES = PEOPLES;
    }

    public ArrayList<Comment> getProjectComment() {
        return projectComment;
    }

    public void setProjectComment(ArrayList<Comment> projectComment) {
        this.projectComment = projectComment;
    }

    /**
     * An inner class: outside ProjectComment it is created as parent.new Comment(), and each
     * instance keeps a reference to that parent.
     */
    public class Comment {
        private String COMMENTER;
        private String CONTENT;
        private String SCORE;
        private String CREATE_DATE;
        private String NUM;
        private String PICTURE_URL;
        /**
         * Both COMMENTER and NICKNAME are kept, and nothing here picks one over the other when
         * either is null.
         */
        private String NICKNAME;

        public String getNICKNAME() {
            return NICKNAME;
        }

        public void setNICKNAME(String NICKNAME) {
            this.NICKNAME = NICKNAME;
        }

        public String getPICTURE_URL() {
            return PICTURE_URL;
        }

        public void setPICTURE_URL(String PICTURE_URL) {
            this.PICTURE_URL = PICTURE_URL;
        }

        public String getCOMMENTER() {
            return COMMENTER;
        }

        public void setCOMMENTER(String COMMENTER) {
            this.COMMENTER = COMMENTER;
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
    }


}
