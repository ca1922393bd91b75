/*
 * Adds nothing to SuperTreeExpandableAdapter. The constructor passes the context, data, customer
 * and merchant ids and activity straight to the parent.
 */
package com.melnerio.adapter;

import android.app.Activity;
import android.content.Context;

import com.melnerio.activity.bean.ServiceYuYueTwoBean;

import java.util.List;

/**
 * 服务项目分类树，与 SuperTreeExpandableAdapter 相同
 */
public class SuperTreeViewAdapter extends SuperTreeExpandableAdapter {

	public SuperTreeViewAdapter(Context context, List<ServiceYuYueTwoBean> datas,
								String customerId, String merchantId, Activity activity) {
		super(context, datas, customerId, merchantId, activity);
	}
}
