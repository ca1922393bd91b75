/*
 * Backs a list of diary evaluations. Each row shows a title of name, creation date and bed name
 * joined by spaces, the diary text, a star score and a one-row strip of its photos. The photo
 * strip is a nested GridView fed by BeatifulCheckPhotoAdapter in time_photo mode, built from the
 * bean's comma-separated image URL field. Tapping a photo opens ImageZoomActivity with that
 * photo's URL under the ImageUrl extra.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulDiaryBean;
import com.melnerio.activity.bean.DiaryAndHistoryBean;
import com.melnerio.activity.plan.ImageZoomActivity;

import java.util.ArrayList;
import java.util.List;

public class BeatifulPlanEvaluationAdapter extends BaseAdapter {

    private Context context;
    private List<BeautifulDiaryBean> list;

    public BeatifulPlanEvaluationAdapter(Context context, List<BeautifulDiaryBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's list is what the rows
     * read afterwards.
     */
    public void refresh(List<BeautifulDiaryBean> list) {
        this.list = list;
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
            holder = new Holder();
            convertView = View.inflate(context, R.layout.listview_evaluation_item, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_evaluation_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_evaluation_content);
            holder.rb_score = (RatingBar) convertView.findViewById(R.id.rb_evalution_score);
            holder.gv_photo = (GridView) convertView.findViewById(R.id.gv_photo);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tv_title.setText(list.get(position).getName() + " " + list.get(position).getCreateDate() + " "
                + list.get(position).getBedName());

        holder.tv_content.setText(list.get(position).getDiaryContent());
        holder.rb_score.setRating(Float.valueOf(list.get(position).getScore()));

        String photoPath = list.get(position).getImageUrl();
        final List<DiaryAndHistoryBean> photoList = new ArrayList<DiaryAndHistoryBean>();
        // A null, empty or literal null string means the row has no photos, so photoList stays
        // empty.
        if (photoPath == null || photoPath.equals("") || photoPath.equals("null")) {

        } else {
            // Each comma-separated part becomes one bean, e.g. a.jpg,b.jpg gives two; split drops
            // trailing empty parts, so a.jpg, gives one.
            String[] data = photoPath.split(",");
            for (int i = 0; i < data.length; i++) {
                DiaryAndHistoryBean bean = new DiaryAndHistoryBean();
                bean.setUrl(data[i]);
                photoList.add(bean);
            }
        }
        // 设置gradview
        LinearLayout.LayoutParams gradViewLayoutParams = new LinearLayout.LayoutParams(photoList.size() * 200,
                LinearLayout.LayoutParams.MATCH_PARENT);
        holder.gv_photo.setLayoutParams(gradViewLayoutParams);
        holder.gv_photo.setNumColumns(photoList.size());
        if (photoList.size() != 0) {
            BeatifulCheckPhotoAdapter adapter = new BeatifulCheckPhotoAdapter(context, photoList);
            adapter.setType("time_photo");
            holder.gv_photo.setAdapter(adapter);
        }

        // The listener is reset on every bind and captures this row's own photoList, so a recycled
        // view opens the URLs of the row it now shows; the inner position is the photo index
        // within that row.
        holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ImageZoomActivity.class);
                intent.putExtra("ImageUrl", photoList.get(position).getUrl());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class Holder {
        private TextView tv_title;
        private TextView tv_content;
        private RatingBar rb_score;
        private GridView gv_photo;
    }
}
