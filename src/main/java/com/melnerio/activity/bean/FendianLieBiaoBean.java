package com.melnerio.activity.bean;

import java.util.ArrayList;

/**
 * A merchant's branches (分店列表), parsed by Gson; field names are the JSON keys.
 */
public class FendianLieBiaoBean {

	/**
	 * Info declares no fields of its own, so each branch is read with MerchantBean's fields.
	 */
	private ArrayList<Info> data;

	public ArrayList<Info> getData() {
		return data;
	}

	/** 分店 */
	public static class Info extends MerchantInfo {
	}
}
