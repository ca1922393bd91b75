/*
 * Lists diary entries, with each row showing the date, the name, the emoji-parsed content and,
 * when the entry has images, a grid of them. The image field is a comma-separated string that is
 * split into a URL list and passed to a new MyDiaryGridViewAdapter with deletion turned off.
 * refresh swaps in a new list and redraws, and rows are recycled through a Holder stored as the
 * view tag.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulDiaryBean;
import com.melnerio.wight.MyGridView;
import com.melnerio.wight.emoji.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

public class TreatmentPlanAdapter extends BaseAdapter {

	private Context context;
	private List<BeautifulDiaryBean> list;
	String deleteType = "";

	public TreatmentPlanAdapter(Context context, List<BeautifulDiaryBean> beanList) {
		this.context = context;
		this.list = beanList;
	}

	/**
	 * The adapter keeps the given list itself, and notifyDataSetChanged makes the list view rebind
	 * its visible rows from it.
	 */
	public void refresh(List<BeautifulDiaryBean> beanList) {
		this.list = beanList;
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			holder = new Holder();
			convertView = View.inflate(context, R.layout.listview_treatment_item, null);
			holder.tv_data = (TextView)convertView.findViewById(R.id.tv_data);
			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_content = (TextView)convertView.findViewById(R.id.tv_content);
			holder.gv_treament_img = (MyGridView)convertView.findViewById(R.id.gv_treatment_plan);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		holder.tv_data.setText(list.get(position).getCreateDate());
		holder.tv_name.setText(list.get(position).getName());
		String emojiString = list.get(position).getDiaryContent();
		holder.tv_content.setText(EmojiUtil.paresString(context, emojiString));
		String photoPath = list.get(position).getImageUrl();
		// Null, empty or the literal text "null" all mean no images. Visibility is set in both
		// branches because a recycled row may have shown a grid before.
		if(photoPath== null || photoPath.equals("")||photoPath.equals("null")){
			holder.gv_treament_img.setVisibility(View.GONE);
		}else{
			holder.gv_treament_img.setVisibility(View.VISIBLE);
			List<String> photoList = new ArrayList<String>();
			// For example, "a.jpg,b.jpg" gives two URLs; String.split drops trailing empty pieces,
			// so "a.jpg," gives only one.
			String[] data = photoPath.split(",");
			for (int i = 0; i < data.length; i++) {
				photoList.add(data[i]);
			}
			// A new grid adapter is built on every bind and attached before the URLs are set, so a
			// recycled row never shows the previous entry's images.
			MyDiaryGridViewAdapter gridAdapter = new MyDiaryGridViewAdapter(context, 2);
			gridAdapter.setDeleteStatus(false);
			holder.gv_treament_img.setAdapter(gridAdapter);
			gridAdapter.setUrlList(photoList);
		}
		return convertView;
	}
	private class Holder{
		private TextView tv_data;
		private TextView tv_name;
		private TextView tv_content;
		private MyGridView gv_treament_img;
	}


}
