/*
 * Backs a list of finished projects. Each row shows the project name, the total price, the count
 * and an image loaded from the bean's app URL through ImageManager. refresh swaps in a new list
 * and redraws, and getItem returns the bean at the position, with the position as its id.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.util.AsynImageLoader;
import com.melnerio.util.ImageManager;

import java.util.List;

public class BeatifulPlanOverProjectAdapter extends BaseAdapter {

    private Context context;
    private List<DoneProjectBean> list;
    private AsynImageLoader imageLoader;

    public BeatifulPlanOverProjectAdapter(Context context, List<DoneProjectBean> list) {
        this.context = context;
        this.list = list;
        imageLoader = new AsynImageLoader();
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's list is what the rows
     * read afterwards.
     */
    public void refresh(List<DoneProjectBean> arrayList) {
        this.list = arrayList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Views are inflated once per recycled row and cached in a Holder tag, so later binds
            // only reset the text and the image.
            holder = new Holder();
            convertView = View.inflate(context, R.layout.listview_overproject_item, null);
            holder.tv_over_project_item_price = (TextView) convertView.findViewById(R.id.tv_over_project_item_price);
            holder.tv_over_project_item_count = (TextView) convertView.findViewById(R.id.tv_over_project_item_count);
            holder.tv_over_project_item_title = (TextView) convertView.findViewById(R.id.tv_over_project_item_title);
            holder.iv_over_project_item = (ImageView) convertView.findViewById(R.id.iv_over_project_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tv_over_project_item_title.setText(list.get(position).getProjcetName());
        // Prefixes the sum with U+FFE5, the fullwidth yen sign.
        holder.tv_over_project_item_price.setText("\uffe5" + list.get(position).getSumPrice());
        holder.tv_over_project_item_count.setText(list.get(position).gettCount());
        // Called on every bind with the current bean's URL, so a recycled row is pointed at the
        // image of the item it now shows.
        ImageManager.Load(list.get(position).getAppUrl(), holder.iv_over_project_item);
        return convertView;
    }

    private class Holder {
        private TextView tv_over_project_item_title;
        private TextView tv_over_project_item_price;
        private TextView tv_over_project_item_count;
        private ImageView iv_over_project_item;
    }

}
