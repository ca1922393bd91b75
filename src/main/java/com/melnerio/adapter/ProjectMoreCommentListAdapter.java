/*
 * Binds more-comment entries to list rows using the same pattern as the project evaluation list
 * but a separate row layout. refresh swaps in a whole list, add appends a page, and getView
 * refills a recycled row from its ViewHolder tag. The divider is hidden on the last row only.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MoreCommentBean;
import com.melnerio.wight.NoScrollGridView;

import java.util.ArrayList;

public class ProjectMoreCommentListAdapter extends BaseAdapter{

     private Context context;
     /**
      * Starts empty, so the list can be drawn before any data arrives.
      */
     private ArrayList<MoreCommentBean.Comment> datas = new ArrayList<MoreCommentBean.Comment>();


     public ProjectMoreCommentListAdapter(Context context){
         this.context = context;
     }

     /**
      * Swaps in the caller's list without clearing the previous one; add then appends directly
      * into the caller's list. The argument must not be null, since getCount calls size on it.
      */
     public void refresh(ArrayList<MoreCommentBean.Comment> datas){
         this.datas = null;
         this.datas = datas;
         notifyDataSetChanged();
     }

     public void add(ArrayList<MoreCommentBean.Comment> data) {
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
    public long getItemId(int i){
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder holder= null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context,R.layout.item_projectevaluation_list_more, null);
            holder.item_rating = (RatingBar)convertView.findViewById(R.id.item_rating);
            holder.item_gridView = (NoScrollGridView)convertView.findViewById(R.id.item_gridView);
            holder.item_userid = (TextView)convertView.findViewById(R.id.item_userid);
            holder.item_date = (TextView)convertView.findViewById(R.id.item_date);
            holder.item_content = (TextView)convertView.findViewById(R.id.item_content);
            holder.item_line = (View)convertView.findViewById(R.id.item_line);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // A non-empty score must parse as a float: "3" fills three stars. A null or empty score
        // leaves the bar unchanged.
        if(!"".equals(datas.get(position).getSCORE()) && datas.get(position).getSCORE() != null){
            holder.item_rating.setRating(Float.parseFloat(datas.get(position).getSCORE()));
        }
        holder.item_userid.setText(datas.get(position).getNICKNAME());
        holder.item_date.setText(datas.get(position).getCREATE_DATE());
        holder.item_content.setText(datas.get(position).getCONTENT());
        

        String urls = datas.get(position).getPICTURE_URL();
        // A row without pictures clears the grid adapter left by the recycled view.
        if(!"".equals(urls) && urls != null){
            String[] urls_arr = urls.split(",");
            // A fresh GridViewAdapter is built on every bind. "a.jpg,b.jpg,c.jpg" gives three grid
            // cells.
            GridViewAdapter adapter = new GridViewAdapter(context, urls_arr);
            holder.item_gridView.setAdapter(adapter);
        }else{
            holder.item_gridView.setAdapter(null);
        }

        // Recomputed on every bind, so when add grows the list the old last row gets its divider
        // back when it is redrawn.
        if(position == (datas.size()-1)){
        	holder.item_line.setVisibility(View.GONE);
        }else{
        	holder.item_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the six child views in the row tag, so lookups happen only when a row is first
     * inflated.
     */
    private class ViewHolder{
        private TextView item_content;
        private TextView item_date;
        private TextView item_userid;
        private NoScrollGridView item_gridView;
        private RatingBar item_rating;
        private View item_line;
    }

}
