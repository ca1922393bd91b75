/*
 * Groups one solution scheme, its text and numeric id, with the list of ServiceYuYueThreeBean
 * entries that belong to it.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class ServiceYuYueTwoBean {
    private String SOLVE_SCHEME_CONTENT;
    private int SOLVE_SCHEME_ID;
    /**
     * Null until set. The getter and setter hand over the same list object, so a caller's edits to
     * it show up in this bean.
     */
    private ArrayList<ServiceYuYueThreeBean> SolveSchemeList;
    public String getSOLVE_SCHEME_CONTENT() {
        return SOLVE_SCHEME_CONTENT;
    }
    public void setSOLVE_SCHEME_CONTENT(String sOLVE_SCHEME_CONTENT) {
        this.SOLVE_SCHEME_CONTENT = sOLVE_SCHEME_CONTENT;
    }
    public int getSOLVE_SCHEME_ID() {
        return SOLVE_SCHEME_ID;
    }
    public void setSOLVE_SCHEME_ID(int sOLVE_SCHEME_ID) {
        this.SOLVE_SCHEME_ID = sOLVE_SCHEME_ID;
    }
    public ArrayList<ServiceYuYueThreeBean> getSolveSchemeList() {
        return SolveSchemeList;
    }
    public void setSolveSchemeList(
            ArrayList<ServiceYuYueThreeBean> solveSchemeList) {
        SolveSchemeList = solveSchemeList;
    }

}
