/*
 * Binds ordered projects to list rows, each row inflated once from an item layout and then reused
 * through a ViewHolder kept in the view's tag. getView reads the project at the given position
 * straight from the constructor's list and writes its operation time, name, struck-through
 * original price, optional current price and picture into the cached views. Because the list is
 * held by reference, its contents are re-read whenever the list view asks for rows again.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.fragment.mycontent.MyOrderProject;
import com.melnerio.util.ImageManager;

import java.util.List;

/**
 * 类名称:MyOrderProjectAdapter
 * 类描述:我的项目列表
 */

public class MyOrderProjectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, and read on every getCount and getView call, so it must not
     * be null.
     */
    private List<MyOrderProject> projectList;

    public MyOrderProjectAdapter(Context context, List<MyOrderProject> list) {
        this.context = context;
        this.projectList = list;
    }

    @Override
    public int getCount() {
        return projectList.size();
    }

    @Override
    public Object getItem(int position) {
        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyOrderProjectAdapter.ViewHolder holder = null;
        // Only a new row inflates the layout and looks up its children; a recycled row takes the
        // holder from its tag and skips every findViewById.
        if (convertView == null) {
            holder = new MyOrderProjectAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.listview_myorder_project_item, null);

            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_projectName = (TextView) convertView.findViewById(R.id.tv_project_name);
            holder.tv_new_amount = (TextView) convertView.findViewById(R.id.tv_new_amount);
            holder.tv_old_amount = (TextView) convertView.findViewById(R.id.tv_old_amount);
            holder.iv_left_img = (ImageView) convertView.findViewById(R.id.iv_project_left);

            convertView.setTag(holder);
        } else {
            holder = (MyOrderProjectAdapter.ViewHolder) convertView.getTag();
        }

        // The operation value gets a minutes suffix, e.g. a value of 30 shows as "30分钟".
        holder.tv_time.setText(projectList.get(position).getOPERA_DATE() + "分钟");
        holder.tv_projectName.setText(projectList.get(position).getPROJECTNAME());
        holder.tv_old_amount.setText("原价" + projectList.get(position).getCOST_PRICE());
        // setFlags replaces all paint flags at once, so ANTI_ALIAS_FLAG has to be passed with the
        // strike-through flag or the text would lose anti-aliasing.
        holder.tv_old_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加删除线
        // Visibility is set in both branches because a recycled row may come from a project whose
        // current price was null and whose price view was hidden.
        if (projectList.get(position).getCURRENT_PRICE() == null) {
            holder.tv_new_amount.setVisibility(View.GONE);
        } else {//折扣后金额
            holder.tv_new_amount.setVisibility(View.VISIBLE);
            holder.tv_new_amount.setText("￥" + projectList.get(position).getCURRENT_PRICE());
        }

        ImageManager.Load(projectList.get(position).getAPP_PICTURE_URL(), holder.iv_left_img);

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_time, tv_projectName, tv_old_amount,tv_new_amount;
        private ImageView iv_left_img;
    }
}
