/*
 * Binds each search result to a recycled row, reusing the holder stored in the view's tag, and
 * gives the row a click listener that starts the detail activity. The adapter holds the list by
 * reference, so rows the owner adds to it appear once notifyDataSetChanged runs.
 */
package com.melnerio.activity.retallstore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.R;

import java.util.ArrayList;

/**
 * Adapter for the search result rows. Each row shows the name, the comment count and the average
 * score, and a tap opens that product's detail screen.
 */
public class RetallStoreSearchAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<RetallStoreSearch.Searchdata> list;

	public RetallStoreSearchAdapter(ArrayList<RetallStoreSearch.Searchdata> list, Context context) {
		this.list = list;
		this.mContext = context;
	}

	/**
	 * Swaps in a new list object and redraws; the old list is no longer read.
	 */
	public void refresh(ArrayList<RetallStoreSearch.Searchdata> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when rows are inserted ahead of it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold mHold;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.retall_store_search_listview_item, null);
			mHold = new ViewHold();
			mHold.search_name = (TextView) convertView
					.findViewById(R.id.search_name);
			mHold.search_Comment_Num = (TextView) convertView
					.findViewById(R.id.search_Comment_Num);
			mHold.search_item_star = (RatingBar) convertView
					.findViewById(R.id.search_item_star);
			convertView.setTag(mHold);
		} else {
			mHold = (ViewHold) convertView.getTag();
		}
		mHold.search_name.setText(list.get(position).getNAME());
		// A non-empty COMMENTCOUNT is shown as given with a fixed suffix and no numeric check; an
		// empty or null one shows a fixed placeholder text instead.
		if (!TextUtils.isEmpty(list.get(position).getCOMMENTCOUNT())) {
			mHold.search_Comment_Num.setText(list.get(position)
					.getCOMMENTCOUNT() + "个点评");
		} else {
			mHold.search_Comment_Num.setText("暂无点评");
		}
		// An empty or null AVGSCORE shows no stars. Otherwise it must parse as a float; a
		// non-numeric value throws here.
		if (!TextUtils.isEmpty(list.get(position).getAVGSCORE())) {
			mHold.search_item_star.setRating(Float.valueOf(list.get(position)
					.getAVGSCORE()));
		} else {
			mHold.search_item_star.setRating(0f);
		}

		// 添加点击每一项的监听
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						RetallStoreDetailActivity.class);
				intent.putExtra("merchantId", list.get(position)
						.getMERCHANT_ID());
				intent.putExtra("productId", list.get(position).getID());
				intent.putExtra("title", list.get(position).getNAME());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHold {
		private TextView search_name;
		private TextView search_Comment_Num;
		private RatingBar search_item_star;
	}
}
