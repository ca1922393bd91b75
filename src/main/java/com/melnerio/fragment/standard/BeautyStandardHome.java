package com.melnerio.fragment.standard;

import java.util.ArrayList;

/**
 * Gson target for one beauty standard category of the list response; field names match the JSON
 * keys.
 */
public class BeautyStandardHome {

	/** 类别名称，例如“云·美标定义” */
	private String name;

	/** 类别图标地址 */
	private String resUrl;

	/** 类别下的说明列表 */
	private ArrayList<BeautyStandardTwo> beautyStandardDescs;

	public String getName() {
		return name;
	}

	public String getResUrl() {
		return resUrl;
	}

	/**
	 * Null, not an empty list, when the category JSON has no beautyStandardDescs key.
	 */
	public ArrayList<BeautyStandardTwo> getBeautyStandardDescs() {
		return beautyStandardDescs;
	}
}
