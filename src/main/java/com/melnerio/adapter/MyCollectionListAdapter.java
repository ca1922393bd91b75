/*
 * Shows a list of collected projects, each row with its name, booking count, duration, current
 * price and struck-through original price, and opens MakeAppointmentActivity with the project's id
 * when a row is tapped. The adapter works on the list object it is given: the constructor and
 * refresh take the caller's list by reference, and add appends into it.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyMyCollectionBean;
import com.melnerio.activity.project.MakeAppointmentActivity;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * @Description 我的收藏列表的adapter
 *
 */
public class MyCollectionListAdapter extends BaseAdapter {
	private Context context;
    /**
     * The initial empty list is replaced by the constructor, so the list passed there must not be
     * null, since getCount reads its size.
     */
    private ArrayList<MyMyCollectionBean.MyCollectionDataBean> datas = new ArrayList<MyMyCollectionBean.MyCollectionDataBean>();
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.listview_collection_item, null);
            holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
            holder.item_project_name = (TextView) convertView.findViewById(R.id.item_project_name);
            holder.item_projet_peop_num = (TextView) convertView.findViewById(R.id.item_projet_peop_num);
            holder.item_project_time = (TextView) convertView.findViewById(R.id.item_project_time);
            holder.item_project_price1 = (TextView) convertView.findViewById(R.id.item_project_price1);
            holder.item_project_price2 = (TextView) convertView.findViewById(R.id.item_project_price2);
            holder.tv_content_name = (TextView) convertView.findViewById(R.id.tv_content_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        holder.item_project_name.setText(datas.get(position).getPNAME());
        // The count is followed by a fixed suffix, so a count of 12 shows as "12人预约".
        holder.item_projet_peop_num.setText(datas.get(position).getSALES_COUNT() + "人预约");
        holder.item_project_time.setText(datas.get(position).getOPERA_DATE() + "分钟");
        holder.item_project_price1 .setText("¥" + datas.get(position).getCURRENT_PRICE());
        holder.item_project_price2.setText("¥" + datas.get(position).getCOST_PRICE());
        // setFlags replaces the paint's whole flag set rather than adding the strike-through bit
        // to it.
        holder.item_project_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_content_name.setText(datas.get(position).getNAME());
        ImageManager.Load(datas.get(position).getAPP_PICTURE_URL(),holder.item_image);

 		
		// A new listener is set on every bind, so a recycled row opens the project at its current
		// position rather than the one it showed earlier.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                context.startActivity(new Intent(context, MakeAppointmentActivity.class).putExtra("projectIds", datas.get(position).getPROJECT_ID()));
			}
		});
		return convertView;
	}

	public MyCollectionListAdapter(Context context, ArrayList<MyMyCollectionBean.MyCollectionDataBean> data_) {
		this.context = context;
        // Kept by reference: later changes to the caller's list show up after
        // notifyDataSetChanged.
        this.datas = data_;
	}


    /**
     * Empties the current list, unless it is the given one, before switching to the given one.
     * Any other holder of the old list sees it emptied.
     */
    public void refresh(ArrayList<MyMyCollectionBean.MyCollectionDataBean> arrayList) {
		if (datas != arrayList) {
			datas.clear();
		}
		datas = null;
		datas = arrayList;
		MyCollectionListAdapter.this.notifyDataSetChanged();
	}

    /**
     * Appends to the current list object, which may be the caller's own list, then redraws.
     */
    public void add(ArrayList<MyMyCollectionBean.MyCollectionDataBean> data) {
        datas.addAll(data);
        MyCollectionListAdapter.this.notifyDataSetChanged();
	}

    private class ViewHolder {
        private ImageView item_image;
        private TextView item_project_name;
        private TextView item_projet_peop_num;
        private TextView item_project_time;
        private TextView item_project_price1;
        private TextView item_project_price2;
        private TextView tv_content_name;
	}
}
