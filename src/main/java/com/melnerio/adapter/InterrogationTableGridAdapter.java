/*
 * Shows the symptoms of one group as selectable text cells and tracks which ones are chosen. A
 * symptom counts as chosen when its status is 0. getView syncs idList and contentList with each
 * shown symptom's status, and a tap flips the status between 0 and -1 together with the cell's
 * selected state and both lists. The SymptomCfg objects are the caller's own, so status changes
 * are seen through them.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.DemandTableBean.SymptomCfg;

import java.util.ArrayList;

public class InterrogationTableGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SymptomCfg> symptom;
	
	/**
	 * Parallel lists: an ID and its symptom's content are added and removed together.
	 */
	public ArrayList<String> idList;
	public ArrayList<String> contentList;

	public InterrogationTableGridAdapter(Context context) {
		super();
		this.context = context;
		symptom = new ArrayList<SymptomCfg>();
		
		idList = new ArrayList<String>();
		contentList = new ArrayList<String>();
	}

	/**
	 * Copies the entries into its own list, so later changes to the caller's list do not affect
	 * it. Null empties the grid.
	 */
	public void setData(ArrayList<SymptomCfg> symptom) {
		if (symptom != null) {
			this.symptom.clear();
			this.symptom.addAll(symptom);
			notifyDataSetChanged();
		} else {
			this.symptom.clear();
			notifyDataSetChanged();
		}
	}

	public ArrayList<SymptomCfg> getData() {
		return this.symptom;
	}

	@Override
	public int getCount() {
		return symptom.size();
	}

	@Override
	public SymptomCfg getItem(int position) {
		return symptom.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.interrogation_table_grid_item, null);
			holder.content2 = (TextView) convertView
					.findViewById(R.id.content2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final SymptomCfg item = getItem(position);
		// The contains check keeps a redraw from adding the same ID twice. Only cells that are
		// shown are synced here.
		if (item.getStatus() == 0) {
			holder.content2.setSelected(true);
			if(!idList.contains(item.getId())) {
				idList.add(item.getId());
				contentList.add(item.getContent());
			}
		} else {
			holder.content2.setSelected(false);
			if(idList.contains(item.getId())) {
				idList.remove(item.getId());
				contentList.remove(item.getContent());
			}
		}
		
		holder.content2.setText(item.getContent());

		holder.content2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cell's selected state decides the toggle. -1 marks a symptom as not chosen,
				// and its ID and content leave the lists together.
				if (v.isSelected()) {
					item.setStatus(-1);
					v.setSelected(false);
					idList.remove(item.getId());
					contentList.remove(item.getContent());
				} else {
					item.setStatus(0);
					v.setSelected(true);
					
					idList.add(item.getId());
					contentList.add(item.getContent());
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView content2;
	}
}
