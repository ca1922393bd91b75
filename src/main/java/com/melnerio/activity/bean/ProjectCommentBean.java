/*
 * Holds one comment summary: a list of ProjectComment entries, an overall score, five sub-scores
 * numbered 1, 2, 3, 5 and 6, and a PEOPLES value. All of these are kept as strings, so callers
 * must parse any numeric-looking value themselves, and every field stays null until its setter
 * runs.
 */
package com.melnerio.activity.bean;

import java.util.ArrayList;

public class ProjectCommentBean {
	/**
	 * The list is held by reference, not copied, so changes made through the list returned by the
	 * getter are seen by every holder of this bean.
	 */
	private ArrayList<ProjectComment> projectComment;
	private String SUB_SCORE5;
	private String SUB_SCORE1;
	private String SUB_SCORE6;
	private String SUB_SCORE2;
	private String SUB_SCORE3;
	private String SCORE;
	private String PEOPLES;
	public ArrayList<ProjectComment> getProjectComment() {
		return projectComment;
	}
	public void setProjectComment(ArrayList<ProjectComment> projectComment) {
		this.projectComment = projectComment;
	}
	public String getSUB_SCORE5() {
		return SUB_SCORE5;
	}
	public void setSUB_SCORE5(String sUB_SCORE5) {
		// The parameter differs from the field only in the case of its first letter, which is why
		// the bare assignment reaches the field; renaming the parameter to match the field would
		// make this a self-assignment.
		SUB_SCORE5 = sUB_SCORE5;
	}
	public String getSUB_SCORE1() {
		return SUB_SCORE1;
	}
	public void setSUB_SCORE1(String sUB_SCORE1) {
		SUB_SCORE1 = sUB_SCORE1;
	}
	public String getSUB_SCORE6() {
		return SUB_SCORE6;
	}
	public void setSUB_SCORE6(String sUB_SCORE6) {
		SUB_SCORE6 = sUB_SCORE6;
	}
	public String getSUB_SCORE2() {
		return SUB_SCORE2;
	}
	public void setSUB_SCORE2(String sUB_SCORE2) {
		SUB_SCORE2 = sUB_SCORE2;
	}
	public String getSUB_SCORE3() {
		return SUB_SCORE3;
	}
	public void setSUB_SCORE3(String sUB_SCORE3) {
		SUB_SCORE3 = sUB_SCORE3;
	}
	public String getSCORE() {
		return SCORE;
	}
	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}
	public String getPEOPLES() {
		return PEOPLES;
	}
	public void setPEOPLES(String pEOPLES) {
		PEOPLES = pEOPLES;
	}


}
