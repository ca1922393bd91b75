package com.melnerio.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One search of the map search history, kept in the local database by SearchListDao.
 * gid is the auto-increment key, so ordering by it descending lists the newest search first.
 */
@DatabaseTable(tableName = "searchinfo")
public class SearchInfo {

	/**
	 * ORMLite assigns gid on insert. New rows leave it null, and its ascending order is insertion
	 * order.
	 */
	@DatabaseField(generatedId = true)
	private Integer gid;
	/**
	 * id is stored apart from gid and is never set in this class.
	 */
	@DatabaseField
	private Integer id;
	@DatabaseField
	private String title;//搜索内容

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
