/*
 * Lists plan notes, with each row showing a merchant name, a card text and an image grid built
 * from the comma-separated IMG1 string. Row views are looked up once per inflated row and kept in
 * a DataWrapper tag. getView copies them into the adapter fields item_shop, item_content and
 * item_mGridView before binding, so those fields hold only the views of the row most recently
 * bound. setItem swaps the backing list without notifying, so notifyDataSetChanged must follow for
 * the change to show.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanDiaryBean;
import com.melnerio.wight.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 疗程计划列表ListView适配器
 * 
 *
 */
public class TreatmentPlanListAdpter extends BaseAdapter {

	private Context context;
	/**
	 * The list is held by reference; getAddressInfoList hands back this same list, not a copy.
	 */
	private ArrayList<BeautifulPlanDiaryBean.NoteInfo> dataList;
	private LayoutInflater layoutInflater;
	private TextView item_shop;
	private TextView item_content;
	private MyGridView item_mGridView;
	

	public TreatmentPlanListAdpter(Context context, ArrayList<BeautifulPlanDiaryBean.NoteInfo> diaryList) {
		this.context = context;
		this.dataList = diaryList;
		
		
		// The inflater is fetched once here and reused for every row inflated in getView.
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 数据显示长度
	 */
	@Override
	public int getCount() {
		return dataList.size();
	}

	/**
	 * 数据项
	 */
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	/**
	 * 数据项Id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 数据项设置
	 * @param list
	 */
	public void setItem(ArrayList<BeautifulPlanDiaryBean.NoteInfo> list) {
		// No notifyDataSetChanged is called here, so the list view keeps showing old rows until it
		// is notified.
		dataList = list;
	}

	/**
	 * 数据项获取
	 * 
	 */
	public ArrayList<BeautifulPlanDiaryBean.NoteInfo> getAddressInfoList() {
		return this.dataList;
	}

	/**
	 * 视图设置
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null){
			convertView = layoutInflater.inflate(R.layout.item_treatment_plan_list, null);

			// Position位置将控件对象自定义对象绑定并且设置成标签
			item_shop = (TextView) convertView.findViewById(R.id.item_shop);
			item_content = (TextView) convertView.findViewById(R.id.item_content);
			item_mGridView = (MyGridView) convertView.findViewById(R.id.item_mGridView);
			convertView.setTag(new DataWrapper(item_shop,item_content,item_mGridView));
			
		}else{
			// On reuse, the shared fields are pointed at this row's views from its tag before
			// binding, so the binding code below never touches another row.
			DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
			item_shop = dataWrapper.item_shop;
			item_content = dataWrapper.item_content;
			item_mGridView = dataWrapper.item_mGridView;
		}

		// A null entry skips all binding, and the recycled row then keeps whatever it showed
		// before.
		BeautifulPlanDiaryBean.NoteInfo data = dataList.get(position);

		if (data != null) {

			item_shop.setText(data.getMERCHANTNAME());
			item_content.setText(data.getCARD1());
			// When IMG1 is null or empty, the grid adapter is cleared so a recycled row does not
			// keep the grid images of its earlier item.
			if (data.getIMG1() != null && !"".equals(data.getIMG1())) {
				String IMG = data.getIMG1();
				
				CoursePlanGridAdapter gAdapter = new CoursePlanGridAdapter(context, 2);
				item_mGridView.setAdapter(gAdapter);
				if (IMG.length() > 0) {
					// For example, "x.jpg,y.jpg" becomes the two-item list [x.jpg, y.jpg];
					// Arrays.asList returns a fixed-size list backed by the split array.
					List<String> ilist = Arrays.asList(IMG.split(","));
					gAdapter.setUrlList(ilist);
				}
			} else {
				item_mGridView.setAdapter(null);
			}
		}

		return convertView;
	}

	/**
	 * Tag标签存储对象(filedata)
	 * 			
	 */
	private final class DataWrapper {
		/**
		 * These hold the three views of one inflated row for as long as that row is recycled.
		 */
		public TextView item_shop;
		public TextView item_content;
		public MyGridView item_mGridView;

		public DataWrapper(TextView item_shop,TextView item_content,MyGridView item_mGridView) {
			this.item_shop = item_shop;
			this.item_content = item_content;
			this.item_mGridView = item_mGridView;
		}
	}
}
