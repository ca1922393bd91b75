/*
 * Opens the app's SQLite database through OrmLite, creates the SearchInfo table when the database
 * is first made, and drops and recreates it on a version upgrade. It also hands out one cached Dao
 * for SearchInfo. The constructor prepares the map before any getSearchListDao call can run. close
 * empties that map, so the next request fetches a new Dao.
 */
package com.melnerio.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DataHelper extends OrmLiteSqliteOpenHelper {
	private static final String TAG = "DataHelper"; //Log标签
	private static final String DATABASE_NAME = "yindaomei.db"; //数据库名称
	Map<String,Dao> daoMaps = null;

	private static final int DATABASE_VERSION = 1;

	public DataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		initDaoMaps();
	}

	private void initDaoMaps() {
		if (daoMaps == null)
			daoMaps = new HashMap<String,Dao>();
	}

	/***
	 * 第一次创建数据库
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

		try {
			TableUtils.createTable(connectionSource, SearchInfo.class);
			Log.i(TAG, "create database sucessfully");
		} catch (Exception e) {
			Log.i(TAG, "create database error", e);
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
						  int oldVersion, int newVersion) {
		try {
			// Passing true makes a missing table harmless. All stored rows are lost on any version
			// change before onCreate builds the table again.
			TableUtils.dropTable(connectionSource, SearchInfo.class, true);
			// onCreate catches and logs its own errors, so a failed recreate still reaches the
			// success log below.
			onCreate(db, connectionSource);
			Log.e(TAG, "update database sucessfully");
		} catch (SQLException e) {
			Log.e(TAG, "update database error", e);
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		super.close();
		daoMaps.clear();
	}


	public Dao<SearchInfo,Integer> getSearchListDao() {
		Dao<SearchInfo, Integer> searchListManager =  daoMaps.get("searchListManager");
		if (searchListManager == null) {
			try {
				searchListManager = getDao(SearchInfo.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// If getDao threw, null is stored. The null check above then makes the next call try
			// getDao again.
			daoMaps.put("searchListManager", searchListManager);
		}
		return searchListManager;
	}
	
}
