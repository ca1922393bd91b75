/*
 * Feeds a dialog list of names from one of three sources chosen at construction: done-project type
 * names, order merchants or notice merchants. mType picks the source. getCount, getItem and
 * getView branch on it in the same order, so they always read the same list.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.fragment.mycontent.MyNoticeBean.MyNoticeMerchant;
import com.melnerio.fragment.mycontent.MyOrderBean.MyOrderMerchant;

import java.util.List;

public class ProjectTypeDialogAdapter extends BaseAdapter {
	private Context context;
	private List<DoneProjectBean> list;

	private List<MyOrderMerchant> orderList;

	private List<MyNoticeMerchant> noticeList;

	/**
	 * Defaults to an empty string, so the two-argument constructor falls through to list in every
	 * branch.
	 */
	private String mType = "";

	public ProjectTypeDialogAdapter(Context context, List<DoneProjectBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * The casts are unchecked, so the elements must match mType. "OrderMerchant" needs
	 * MyOrderMerchant and "NoticeMerchant" needs MyNoticeMerchant, or a ClassCastException
	 * surfaces when getView reads a name.
	 */
	public ProjectTypeDialogAdapter(Context context, List<?> mList, String mType) {
		super();
		this.context = context;
		this.mType = mType;
		if (mType.equals("OrderMerchant")) {
			orderList = (List<MyOrderMerchant>) mList;
		} else if (mType.equals("NoticeMerchant")) {
			noticeList = (List<MyNoticeMerchant>) mList;
		}
	}

	@Override
	public int getCount() {
		return mType.equals("OrderMerchant") ? orderList.size() : mType
				.equals("NoticeMerchant") ? noticeList.size() : list.size();
	}

	@Override
	public Object getItem(int position) {
		return mType.equals("OrderMerchant") ? orderList.get(position) : mType
				.equals("NoticeMerchant") ? noticeList.get(position) : list
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.project_type_dialog_item, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.textview);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Merchants show their NAME and done projects show their type name, all in the same single
		// TextView.
		if (mType.equals("OrderMerchant")) {
			holder.typeText.setText(orderList.get(position).getNAME());
		} else if (mType.equals("NoticeMerchant")) {
			holder.typeText.setText(noticeList.get(position).getNAME());
		} else {
			holder.typeText.setText(list.get(position).getTypeName());
		}

		return convertView;
	}

	private class Holder {
		private TextView typeText;
	}
}
