package com.melnerio.activity.retallstore;

/**
 * A solve scheme of a body part (the finest filter of the retail store); parsed by Gson.
 */
public class RetallStoreButyTypeSolveSchemeCfg {

	/**
	 * id and content are text; nothing here checks either.
	 */
	private String id;
	private String content;

	public String getId() {
		return id;
	}
	public String getContent() {
		return content;
	}
}
