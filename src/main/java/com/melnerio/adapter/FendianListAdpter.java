/*
 * Shows branches in a popup by handing them to SelectMerchantAdpter as MerchantInfo.
 */
package com.melnerio.adapter;

import android.content.Context;

import com.melnerio.activity.bean.FendianLieBiaoBean.Info;
import com.melnerio.activity.bean.MerchantInfo;

import java.util.ArrayList;

/**
 * 分店列表（弹出框），显示分店名称：与选择商家的列表相同
 */
public class FendianListAdpter extends SelectMerchantAdpter {

	public FendianListAdpter(Context context, ArrayList<Info> infoList) {
		// Copies infoList into a new MerchantInfo list. This compiles only because Info is
		// assignable to MerchantInfo, and later changes to infoList are not seen by the adapter.
		super(context, new ArrayList<MerchantInfo>(infoList));
	}
}
