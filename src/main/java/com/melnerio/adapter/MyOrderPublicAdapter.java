/*
 * Shows a user's orders as list rows whose look depends on a type string given to setType:
 * "finishType" hides the time block and shows a review-status button, "cancelType" only hides the
 * time block, and other values change neither. refresh and setType both call notifyDataSetChanged,
 * so every visible row is bound again with the new list or type. Each bind attaches a click
 * listener to the status button that opens either the page for writing a review or the page
 * showing an existing one, passing ids taken from the order at that position.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.plan.ProjectBeenEvaluatedActivity;
import com.melnerio.activity.plan.ProjectNotEvaluatedActivity;
import com.melnerio.fragment.mycontent.MyOrderData;
import com.melnerio.util.ImageManager;

import java.util.List;

/**
 * 类名称:MyOrderPublicAdapter
 * 类描述:我的订单列表
 */

public class MyOrderPublicAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderData> dataList;
    /**
     * Starts empty so the equals checks in getView can run before setType is ever called; passing
     * null to setType would make those checks throw.
     */
    private String mType = "";

    public MyOrderPublicAdapter(Context context, List<MyOrderData> list) {
        this.context = context;
        this.dataList = list;
    }

    /**
     * Swaps the reference rather than copying, so later binds read the caller's list directly.
     */
    public void refresh(List<MyOrderData> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row inflates the layout and looks up its children; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_myorder_item, null);

            holder.tv_right = (TextView) convertView.findViewById(R.id.tv_myorder_right);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.tv_all_projectName = (TextView) convertView.findViewById(R.id.tv_all_projectName);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_after_amount = (TextView) convertView.findViewById(R.id.tv_after_amount);
            holder.tv_merchant_name = (TextView) convertView.findViewById(R.id.tv_merchant_name);
            holder.iv_left_img = (ImageView) convertView.findViewById(R.id.iv_left_image);
            holder.ll_time = (LinearLayout) convertView.findViewById(R.id.ll_order_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_time.setText(dataList.get(position).getSCHEDULEDATE());
        holder.tv_all_projectName.setText(dataList.get(position).getProjectname());
        holder.tv_after_amount.setText("￥" + dataList.get(position).getDISCOUNT_AFTER_AMOUNT());
        holder.tv_amount.setText("原价" + dataList.get(position).getAMOUNT());
        holder.tv_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);//加删除线
        holder.tv_merchant_name.setText(dataList.get(position).getNAME());

        // Read before the type check but used only for "finishType" rows.
        String commentStatus = dataList.get(position).getComment_status();
        if (mType.equals("finishType")) {
            holder.ll_time.setVisibility(View.GONE);
            holder.tv_right.setVisibility(View.VISIBLE);

            // A null status is treated the same as "0", so such an order is labelled as not yet
            // reviewed and styled with the blue button.
            if (commentStatus == null || commentStatus.equals("0")) {
                holder.tv_right.setText("未评价");
                holder.tv_right.setBackgroundResource(R.drawable.button_no_evaluation);
                holder.tv_right.setTextColor(context.getResources().getColor(R.color.text_blue));
            } else {
                holder.tv_right.setText("已评价");
                holder.tv_right.setBackgroundResource(R.drawable.button_have_evaluation);
                holder.tv_right.setTextColor(context.getResources().getColor(R.color.text_333));
            }

        }else if (mType.equals("cancelType")){
            holder.ll_time.setVisibility(View.GONE);
        }

        String allImagePath = dataList.get(position).getPOSTER_URL();
        // The poster field may be null, empty or the literal text "null"; only the first
        // comma-separated URL is loaded, and a row with no poster shows the default image.
        if (allImagePath != null && !allImagePath.equals("") && !allImagePath.equals("null")) {
            String[] imgSpit = allImagePath.split(",");
            ImageManager.Load(imgSpit[0], holder.iv_left_img);
        } else {
            ImageManager.Load("", holder.iv_left_img);
        }

        // The label is read once here and captured by the listener, so the page a tap opens
        // depends on the text the button showed when this row was last bound, not on the order's
        // status at tap time.
        final String commentText = holder.tv_right.getText().toString();
        holder.tv_right.setTag(position);
        // A new listener replaces the old one on every bind, so a recycled button always uses this
        // row's position and label.
        holder.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentText.equals("未评价")) {
                    Intent intent = new Intent(context, ProjectNotEvaluatedActivity.class);
                    intent.putExtra("merchantID", dataList.get(position).getMERCHANTID());
                    intent.putExtra("projectID", dataList.get(position).getProjectId());
                    // Takes the PID of the first entry in the order's project list, so that list
                    // must be non-empty or get(0) throws.
                    intent.putExtra("orderProjectId", dataList.get(position).getProjectList().get(0).getPID());
                    intent.putExtra("orderID", dataList.get(position).getORDERID());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ProjectBeenEvaluatedActivity.class);
                    intent.putExtra("merchantID", dataList.get(position).getMERCHANTID());
                    // In this branch the projectID extra carries the first project's PID, while
                    // the branch above sends getProjectId() under the same key and the PID under
                    // orderProjectId.
                    intent.putExtra("projectID", dataList.get(position).getProjectList().get(0).getPID());
                    context.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView tv_right, tv_time, tv_all_projectName, tv_amount, tv_after_amount, tv_merchant_name;
        private ImageView iv_left_img;
        private LinearLayout ll_time;
    }
}
