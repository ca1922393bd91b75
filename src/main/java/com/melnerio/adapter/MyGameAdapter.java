/*
 * Shows a list of games, each row with a name, a description and an icon loaded from the game's
 * picture URL. getView inflates game_layout only for new row views and keeps the three child views
 * in a ViewHold tag, so recycled rows rebind without findViewById.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyGamesBean.MyGamesListBean;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

public class MyGameAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<MyGamesListBean> mGamesBeans;

	public MyGameAdapter(Context mContext_, ArrayList<MyGamesListBean> myGamesBeans_) {
		this.mContext = mContext_;
		this.mGamesBeans = myGamesBeans_;
	}

	@Override
	public int getCount() {
		// Reads the caller's list directly, so changes to it appear after notifyDataSetChanged.
		return this.mGamesBeans.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.mGamesBeans.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		ViewHold mHold = null;
		if (view == null) {
			mHold = new ViewHold();
			view = View.inflate(mContext, R.layout.game_layout, null);
			mHold.icon = (ImageView) view.findViewById(R.id.icon_showImg);
			mHold.content = (TextView) view.findViewById(R.id.gameContent);
			mHold.title = (TextView) view.findViewById(R.id.titleName);
			view.setTag(mHold);
		} else {
			mHold = (ViewHold) view.getTag();
		}

		mHold.content.setText(mGamesBeans.get(arg0).getDESCRIPTION());
		mHold.title.setText(mGamesBeans.get(arg0).getNAME());
		 // The icon URL is passed on every bind, recycled rows included.
		 ImageManager.Load(mGamesBeans.get(arg0).getAPP_PIC_URL(), mHold.icon);
		return view;
	}

	private class ViewHold {
		private ImageView icon;
		private TextView content;
		private TextView title;
	}
}
