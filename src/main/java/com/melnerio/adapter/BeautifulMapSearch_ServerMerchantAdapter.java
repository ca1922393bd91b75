/*
 * Rows come from ServerTrade_ListAdpter. This subclass only keeps the same list so the search page
 * can read it back.
 */
package com.melnerio.adapter;

import android.content.Context;

import com.melnerio.activity.bean.ServerTradeBean.ServerInfo;

import java.util.ArrayList;

/**
 * 地图搜索页：为您服务过的商家，行与“为您服务的商家”列表相同，另可取出列表
 */
public class BeautifulMapSearch_ServerMerchantAdapter extends ServerTrade_ListAdpter {

	/**
	 * The same list object passed to the superclass, not a copy.
	 */
	private ArrayList<ServerInfo> list;

	public BeautifulMapSearch_ServerMerchantAdapter(Context context, ArrayList<ServerInfo> list) {
		super(context, list);
		this.list = list;
	}

	public ArrayList<ServerInfo> getList() {
		return list;
	}
}
