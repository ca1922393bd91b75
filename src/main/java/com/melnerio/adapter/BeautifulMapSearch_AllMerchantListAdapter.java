/*
 * Reuses BeautifulMapListAdapter's rows and adds getList, which collects whatever the adapter
 * currently shows.
 */
package com.melnerio.adapter;

import android.content.Context;

import com.melnerio.activity.map.BeautifulMapMerchantBean.MerchantBean;

import java.util.ArrayList;

/**
 * 搜索结果的商家列表：行与地图列表相同，另可取出当前显示的商家
 */
public class BeautifulMapSearch_AllMerchantListAdapter extends BeautifulMapListAdapter {

	public BeautifulMapSearch_AllMerchantListAdapter(Context context) {
		super(context);
	}

	/**
	 * Builds a new list from getCount and getItem. Changing the result does not change the
	 * adapter, and an empty adapter gives an empty list.
	 */
	public ArrayList<MerchantBean> getList() {
		ArrayList<MerchantBean> list = new ArrayList<MerchantBean>();
		for (int i = 0; i < getCount(); i++) {
			list.add(getItem(i));
		}
		return list;
	}
}
