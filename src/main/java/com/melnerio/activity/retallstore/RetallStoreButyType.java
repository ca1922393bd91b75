package com.melnerio.activity.retallstore;

import java.util.ArrayList;

/**
 * A beauty type of the retail store (美容, 美体, SPA...), with its body parts; parsed by Gson, field
 * names are the JSON keys. RetallStoreActivity also builds the "全部" entry by hand.
 */
public class RetallStoreButyType {

	/**
	 * Only name and bodyPartCfg have getters; the other fields are only stored.
	 */
	private String id;
	private String sortNbr;
	private String status;
	private String name;
	private String createDate;
	private String url;
	private ArrayList<RetallStoreButyTypeBodyPartCfg> bodyPartCfg;

	/**
	 * The hand-built entry uses this constructor; bodyPartCfg is kept as given, not copied.
	 */
	public RetallStoreButyType(String id, String sortNbr, String status, String name,
			String createDate, String url, ArrayList<RetallStoreButyTypeBodyPartCfg> bodyPartCfg) {
		this.id = id;
		this.sortNbr = sortNbr;
		this.status = status;
		this.name = name;
		this.createDate = createDate;
		this.url = url;
		this.bodyPartCfg = bodyPartCfg;
	}

	public String getName() {
		return name;
	}
	public ArrayList<RetallStoreButyTypeBodyPartCfg> getBodyPartCfg() {
		return bodyPartCfg;
	}
}
