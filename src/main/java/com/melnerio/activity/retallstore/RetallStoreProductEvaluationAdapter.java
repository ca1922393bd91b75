/*
 * Feeds comment rows to a list view from one list of comment entries, each shown with a name,
 * date, text, avatar and star rating. refresh swaps in the caller's list and add appends to
 * whatever list is held, and both redraw the view. Rows are reused through a ViewHold stored as
 * each view's tag, so findViewById runs only when a row is first inflated.
 */
package com.melnerio.activity.retallstore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.util.ImageManager;
import com.melnerio.wight.CircleImageView;

import java.util.ArrayList;

public class RetallStoreProductEvaluationAdapter extends BaseAdapter {

	private ArrayList<RetallStoreCommentListBean.CommentList> list = new ArrayList<RetallStoreCommentListBean.CommentList>();
	private Context context;

	public RetallStoreProductEvaluationAdapter(Context context_) {
		this.context = context_;
	}

	/**
	 * After this call the adapter holds the passed list object itself, so a later add appends into
	 * that same list.
	 */
	public void refresh(ArrayList<RetallStoreCommentListBean.CommentList> arrayList) {
		this.list.clear();
		list = null;
		list = arrayList;
		notifyDataSetChanged();
	}

	public void add(ArrayList<RetallStoreCommentListBean.CommentList> data) {
		list.addAll(data);
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	/**
	 * The position doubles as the item id.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int arg0, View view, ViewGroup arg2) {
		final ViewHold mHold;
		if (view == null) {
			mHold = new ViewHold();
			view = View.inflate(context, R.layout.retallstore_product_evaluation_listview_item, null);
			mHold.name = (TextView) view
					.findViewById(R.id.name);
			mHold.time = (TextView) view
					.findViewById(R.id.time);
			mHold.evaluationUser_info_image = (CircleImageView) view
					.findViewById(R.id.evaluationUser_info_image);
			mHold.content = (TextView) view
					.findViewById(R.id.content);
			mHold.retallStore_shop_listview_item_star = (RatingBar) view
					.findViewById(R.id.retallStore_shop_listview_item_star);
			view.setTag(mHold);
		} else {
			mHold = (ViewHold) view.getTag();
		}

		// 显示姓名
		mHold.name.setText(list.get(arg0).getNAME());
		// 显示时间
		mHold.time.setText(list.get(arg0).getCOMMENT_DATE());
		//评论内容
		mHold.content.setText(list.get(arg0).getCONTENT());
		//头像地址
		
		ImageManager.Load(list.get(arg0).getHEADURL(), mHold.evaluationUser_info_image);
		
		//星级
		mHold.retallStore_shop_listview_item_star.setRating(Float.valueOf(list.get(arg0).getNUM()));
		return view;
	}

	private class ViewHold {
		private TextView name, time, content;
		private CircleImageView evaluationUser_info_image;
		private RatingBar retallStore_shop_listview_item_star;
	}
}
