package com.melnerio.fragment.standard;

import java.util.ArrayList;

/**
 * The beauty standards list, parsed by Gson; field names are the JSON keys.
 */
public class BeautyStandardBean {

	private ArrayList<BeautyStandardHome> beautyStandards;

	/**
	 * Stays null when the response has no beautyStandards key.
	 */
	public ArrayList<BeautyStandardHome> getBeautyStandards() {
		return beautyStandards;
	}
}
