package com.melnerio.fragment.plan;

import com.melnerio.activity.bean.DiaryAndHistoryBean;

import java.util.List;

/**
 * The check-report photos of one day (dateText "yyyy-MM-dd"), one row of BeatifulCheckAdapter.
 */
public class PlanTestBean {

	private String dateText;
	private List<DiaryAndHistoryBean> beanList;

	public String getDateText() {
		return dateText;
	}
	public void setDateText(String dateText) {
		this.dateText = dateText;
	}
	public List<DiaryAndHistoryBean> getBeanList() {
		return beanList;
	}
	/**
	 * The list is stored as given, not copied, so later changes by the caller are seen here.
	 */
	public void setBeanList(List<DiaryAndHistoryBean> beanList) {
		this.beanList = beanList;
	}
}
