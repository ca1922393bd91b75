/*
 * Backs a list of standard entries in one of two modes, fixed when the adapter is built. The
 * two-argument constructor leaves mType empty, so rows show homeList names with an icon loaded
 * from each entry's URL. Passing "standardTwo" to the three-argument constructor switches count,
 * items and rows to twoList titles with the icon hidden. The refresh methods swap in the list for
 * their mode and redraw.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.fragment.standard.BeautyStandardHome;
import com.melnerio.fragment.standard.BeautyStandardTwo;
import com.melnerio.util.ImageManager;

import java.util.List;

/****
 * 云·美标
 * 
 */
public class BeautyStandardAdapter extends BaseAdapter {
	private Context context;
	private List<BeautyStandardHome> homeList;
	private List<BeautyStandardTwo> twoList;
	/**
	 * Starts empty so the equals checks run without null in home mode; only the exact value
	 * "standardTwo" selects twoList.
	 */
	private String mType = "";

	public BeautyStandardAdapter(Context context, List<BeautyStandardHome> list) {
		this.context = context;
		this.homeList = list;
	}

	public BeautyStandardAdapter(Context context, List<BeautyStandardTwo> list,
			String type) {
		this.context = context;
		this.twoList = list;
		this.mType = type;
	}

	public void refreshHome(List<BeautyStandardHome> arrayList) {
		this.homeList = arrayList;
		notifyDataSetChanged();
	}

	public void refreshTwo(List<BeautyStandardTwo> arrayList) {
		this.twoList = arrayList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list used here must be the one the constructor received, since the other list is
		// never set by either constructor.
		return mType.equals("standardTwo") ? twoList.size() : homeList.size();
	}

	@Override
	public Object getItem(int position) {
		return mType.equals("standardTwo") ? twoList.get(position) : homeList
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder is created once per inflated row and kept as its tag, so recycled rows skip the
		// findViewById lookups.
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.listview_standard_item,
					null);
			holder.tv_standard_type = (TextView) convertView
					.findViewById(R.id.tv_standard_type);
			holder.iv_standard_left = (ImageView) convertView
					.findViewById(R.id.iv_standard_left);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Each branch sets the icon's visibility itself, so a reused row never relies on the state
		// left by an earlier bind.
		if (mType.equals("standardTwo")) {
			holder.tv_standard_type.setText(twoList.get(position).getTITLE());
			holder.iv_standard_left.setVisibility(View.GONE);
		} else {
			holder.tv_standard_type.setText(homeList.get(position).getName());
			holder.iv_standard_left.setVisibility(View.VISIBLE);
			ImageManager.Load(homeList.get(position).getResUrl(),
					holder.iv_standard_left);
		}
		return convertView;
	}

	/**
	 * Caches the row's two views so getView only rebinds text, visibility and image.
	 */
	private class Holder {
		/** 标题的文本，例如“云·美标定义” **/
		private TextView tv_standard_type;
		/** 标题前边的图标，例如美项目的小图标 **/
		private ImageView iv_standard_left;
	}

}
