/*
 * Shows symptom groups as a list in which each row carries a title and a grid of symptoms, with
 * one grid adapter per row kept in adapterList by position. setData filters the input before it is
 * displayed. getData writes each grid's current symptoms back into its group and gathers the
 * selected IDs and contents of all grids into idList and contentList. getData reads adapterList by
 * row index, so it relies on getView having already made the grid adapter for every row.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.DemandTableBean.SymptomCfg;
import com.melnerio.activity.bean.DemandTableBean.SymptomTypeCfg;
import com.melnerio.wight.MyGridView;

import java.util.ArrayList;

public class InterrogationTableAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<SymptomTypeCfg> symptom;
	/**
	 * Index i holds the grid adapter for row i. Entries are created lazily in getView and kept
	 * across redraws, so selection lists survive row recycling.
	 */
	private ArrayList<InterrogationTableGridAdapter> adapterList;	
	
	/**
	 * Filled only by getData, from every grid in row order.
	 */
	public ArrayList<String> idList;
	public ArrayList<String> contentList;
	
	public InterrogationTableAdapter(Context context) {
		super();
		this.context = context;
		symptom = new ArrayList<SymptomTypeCfg>();
		adapterList = new ArrayList<InterrogationTableGridAdapter>();
		
		idList = new ArrayList<String>();
		contentList = new ArrayList<String>();
	}

	public void setData(ArrayList<SymptomTypeCfg> symptom) {
		// Drops the previous groups, grid adapters and collected selections before loading.
		clear();

		if (symptom != null) {
			ArrayList<SymptomTypeCfg> new_symptomTypeCfg = new ArrayList<SymptomTypeCfg>();
			for (int i = 0; i < symptom.size(); i++) {
				SymptomTypeCfg symptomTypeCfg = symptom.get(i);
				// A kept group has its symptom list replaced with only the entries whose content
				// is non-empty, and a group left with none is dropped. The input objects are
				// therefore changed as well.
				if (!"皮肤类型".equals(symptomTypeCfg.getTypeName())) {// 跳过皮肤类型
					ArrayList<SymptomCfg> new_symptomCfgList = new ArrayList<SymptomCfg>();
					ArrayList<SymptomCfg> symptomCfgList = symptomTypeCfg.getSymptomCfg();
					for (int j = 0; j < symptomCfgList.size(); j++) {
						SymptomCfg symptomCfg = symptomCfgList.get(j);
						if (symptomCfg.getContent() != null && !"".equals(symptomCfg.getContent())) {
							new_symptomCfgList.add(symptomCfg);
						}
					}
					if (new_symptomCfgList.size() > 0) {
						symptomTypeCfg.setSymptomCfg(new_symptomCfgList);
						new_symptomTypeCfg.add(symptomTypeCfg);
					}
				}
			}
			this.symptom.addAll(new_symptomTypeCfg);
		}

		notifyDataSetChanged();
	}
	
	public ArrayList<SymptomTypeCfg> getData() {
		idList.clear();
		contentList.clear();
		
		for(int i = 0; i < getCount(); i++) {
			if(symptom.get(i).getSymptomCfg() != null) {
				// The grid adapter keeps its own copy of the list from setData, so clearing the
				// group's list here does not empty the grid's data before it is added back.
				symptom.get(i).getSymptomCfg().clear();
				symptom.get(i).getSymptomCfg().addAll(adapterList.get(i).getData());
				
				//获取id数据
				idList.addAll(adapterList.get(i).idList);
				//获取content数据
				contentList.addAll(adapterList.get(i).contentList);
			}
		}
		return symptom;
	}
	
	public void clear() {
		symptom.clear();
		adapterList.clear();
		idList.clear();
		contentList.clear();
		
	}

	@Override
	public int getCount() {
		return symptom.size();
	}

	@Override
	public SymptomTypeCfg getItem(int position) {
		return symptom.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.interrogation_table_item, null);
			holder.typeName = (TextView) convertView.findViewById(R.id.title);			
			holder.gridview = (MyGridView) convertView.findViewById(R.id.interrogation_table_grid);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Grows the adapter list by one when a row is first shown, and the same adapter is then
		// reused for that position.
		if(adapterList.size() <= position) {
			adapterList.add(position, new InterrogationTableGridAdapter(context));
		}
		
		final SymptomTypeCfg item = getItem(position);
		holder.typeName.setText(item.getTypeName());
		holder.gridview.setAdapter(adapterList.get(position));

		// Runs on every getView and copies the group's symptom objects into the grid again. Their
		// status values are shared, so earlier taps stay.
		adapterList.get(position).setData(item.getSymptomCfg());
		return convertView;
	}
	
	private class ViewHolder {
		TextView typeName;
		MyGridView gridview;
	}

}
