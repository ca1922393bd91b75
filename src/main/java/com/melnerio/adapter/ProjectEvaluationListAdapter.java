/*
 * Binds project comments to list rows, each showing a star rating, nickname, date, text and a
 * picture grid. Callers replace the data with refresh or append a page with add, and both redraw
 * the list. getView reuses a recycled row through its ViewHolder tag, rewrites every field from
 * the comment at that position, and hides the divider under the last row.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.ProjectComment;
import com.melnerio.wight.NoScrollGridView;

import java.util.ArrayList;

public class ProjectEvaluationListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 before the first refresh. After refresh it is the
     * caller's own list, so add appends into that list.
     */
    private ArrayList<ProjectComment.Comment> datas = new ArrayList<ProjectComment.Comment>();

    public ProjectEvaluationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A different list passed in causes the old list to be cleared in place, so any other holder
     * of it sees it emptied. Passing the same list again skips the clear and only redraws.
     */
    public void refresh(ArrayList<ProjectComment.Comment> datas) {
        if (this.datas != datas) {
            this.datas.clear();
        }
        this.datas = null;
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void add(ArrayList<ProjectComment.Comment> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_projectevaluation_list, null);
            holder.item_rating = (RatingBar) convertView.findViewById(R.id.item_rating);
            holder.item_gridView = (NoScrollGridView) convertView.findViewById(R.id.item_gridView);
            holder.item_userid = (TextView) convertView.findViewById(R.id.item_userid);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.item_content = (TextView) convertView.findViewById(R.id.item_content);
            holder.item_line = (View) convertView.findViewById(R.id.item_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A non-empty score must parse as a float: "4.5" fills four and a half stars. A null or
        // empty score leaves the bar as it was.
        if (!"".equals(datas.get(position).getSCORE()) && datas.get(position).getSCORE() != null) {
            holder.item_rating.setRating(Float.parseFloat(datas.get(position).getSCORE()));
        }
        holder.item_userid.setText(datas.get(position).getNICKNAME());
        holder.item_date.setText(datas.get(position).getCREATE_DATE());
        holder.item_content.setText(datas.get(position).getCONTENT());

        String urls = datas.get(position).getPICTURE_URL();
        // Rows without pictures get an empty grid. "a.jpg,b.jpg" gives
        // two grid cells.
        if (!"".equals(urls) && urls != null) {
            String[] urls_arr = urls.split(",");
            GridViewAdapter adapter = new GridViewAdapter(context, urls_arr);
            holder.item_gridView.setAdapter(adapter);
        } else {
            holder.item_gridView.setAdapter(null);
        }

        // With three comments, position 2 hides the divider and positions 0 and 1 show it. The
        // else branch restores it on a recycled row that was last before add grew the list.
        if(position == (datas.size()-1)){
        	holder.item_line.setVisibility(View.GONE);
        }else{
        	holder.item_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Cached in the row's tag, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class ViewHolder {
        private TextView item_content;
        private TextView item_date;
        private TextView item_userid;
        private NoScrollGridView item_gridView;
        private RatingBar item_rating;
        private View item_line;
    }

}
