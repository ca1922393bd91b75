/*
 * Gives one shared access point to stored SearchInfo rows. getInstance builds the single instance,
 * which owns its own DataHelper. Each method takes the cached Dao from that helper and runs one
 * OrmLite operation. The create, clear and delete methods return true on success, and false after
 * printing the stack trace of an SQLException. The two read methods return null on failure.
 */
package com.melnerio.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class SearchListDao {
	private static SearchListDao   searchListDao;
	private Context                       context;
	private DataHelper                dataHelper;


	private SearchListDao(Context context) {
		this.context = context;
		this.dataHelper = new DataHelper(context);
	}


	/**
	 * Only the context of the first caller is kept. Later callers get the same instance, and the
	 * context they pass is ignored.
	 */
	public static synchronized SearchListDao getInstance(Context context) {
		if (searchListDao == null) {
			searchListDao = new SearchListDao(context);
		}
		return searchListDao;
	}


	/***
	 * 创建或者修改
	 */
	public boolean createOrUpdatesearchList(SearchInfo searchList) {
		Dao<SearchInfo,Integer> searchListManager = dataHelper.getSearchListDao();
		try {
			searchListManager.createOrUpdate(searchList);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * 清空全部
	 */
	public boolean clearsearchLists() {
		Dao<SearchInfo,Integer> searchListManager = dataHelper.getSearchListDao();
		try {
			// Clearing reads every row and then deletes that list in one call. An empty table
			// gives an empty list.
			List<SearchInfo> searchListList = searchListManager.queryForAll();
			searchListManager.delete(searchListList);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean deletesearchList(SearchInfo searchList) {
		Dao<SearchInfo,Integer> searchListManager = dataHelper.getSearchListDao();
		try {
			searchListManager.delete(searchList);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean deletesearchListById(Integer id) {
		Dao<SearchInfo,Integer> searchListManager = dataHelper.getSearchListDao();
		try {
			DeleteBuilder<SearchInfo, Integer> deleteBuilder = searchListManager.deleteBuilder();
			deleteBuilder.where().eq("id", id);
			// k is the number of rows removed. The method still returns true when k is 0 because
			// no row had that id.
			int k = deleteBuilder.delete();
			System.out.println(k);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public List<SearchInfo> getsearchListsFormDb() {
		List<SearchInfo> searchListList = null;
		Dao<SearchInfo,Integer> searchListManager = dataHelper.getSearchListDao();
		try {
			QueryBuilder<SearchInfo, Integer> qb = searchListManager.queryBuilder();
			//倒序
			searchListList =  qb.orderBy("gid", false).query();
			return searchListList;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return searchListList;
	}
	/**
	 * 通过id  查询
	 */
	public SearchInfo getsearchListByIdFormDb(String id) {
		SearchInfo searchList = null;
		Dao<SearchInfo,Integer> searchListManager = dataHelper.getSearchListDao();
		try {
			// A non-numeric or null id throws NumberFormatException, which this catch does not
			// handle. An id with no matching row returns null.
			searchList = searchListManager.queryForId(Integer.valueOf(id));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return searchList;
	}
}
