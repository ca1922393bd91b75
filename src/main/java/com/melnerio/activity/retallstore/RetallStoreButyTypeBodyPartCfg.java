package com.melnerio.activity.retallstore;

import java.util.ArrayList;

/**
 * A body part of a retail store beauty type, with its solve schemes; parsed by Gson.
 */
public class RetallStoreButyTypeBodyPartCfg {

	private String id;
	private String partName;
	/**
	 * Null when the JSON has no solveSchemeCfg; Gson uses the implicit default constructor.
	 */
	private ArrayList<RetallStoreButyTypeSolveSchemeCfg> solveSchemeCfg;

	public String getId() {
		return id;
	}
	public String getPartName() {
		return partName;
	}
	public ArrayList<RetallStoreButyTypeSolveSchemeCfg> getSolveSchemeCfg() {
		return solveSchemeCfg;
	}
}
