/*
 * Lists projects the user has done, showing image, name, total price and a count line. Rows are
 * recycled through a ViewHolder.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanDiaryBean.ProjectInfo;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 做过的项目列表
 */
public class DoneProjectListAdpter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference and never refreshed here, so new data needs a new adapter or a change to
	 * this same list.
	 */
	private ArrayList<ProjectInfo> list;

	public DoneProjectListAdpter(Context context, ArrayList<ProjectInfo> list) {
		this.context = context;
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_done_project_list, null);
			holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
			holder.item_price = (TextView) convertView.findViewById(R.id.item_price);
			holder.item_code = (TextView) convertView.findViewById(R.id.item_code);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProjectInfo info = list.get(position);
		// Pictures here go through ImageManager.LoadProject, not Load.
		ImageManager.LoadProject(info.getAPP_PICTURE_URL(), holder.item_image);
		holder.item_title.setText(info.getPROJECT_NAME());
		holder.item_price.setText("\uffe5" + info.getSUM_PRICE());
		// 已做次数/疗程总次数
		holder.item_code.setText("已做" + info.getNUM() + "次/共" + info.getT_COUNT() + "次");
		return convertView;
	}

	private class ViewHolder {
		private ImageView item_image;// 项目图片
		private TextView item_title;// 项目名称
		private TextView item_price;// 总价
		private TextView item_code;// 次数
	}
}
