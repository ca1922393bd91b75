/*
 * Backs a grid of photos whose URLs come from DiaryAndHistoryBean items, loading each into its
 * cell through ImageManager. setType chooses the layout: test_report adds a trailing cell showing
 * add_bg, and time_photo shows the photos only. Any other type, including the initial empty
 * string, reports zero cells.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.DiaryAndHistoryBean;
import com.melnerio.util.DensityUtil;
import com.melnerio.util.ImageManager;

import java.util.List;

public class BeatifulCheckPhotoAdapter extends BaseAdapter {

    private Context context;
    private List<DiaryAndHistoryBean> list;
    /**
     * Must be set through setType before the grid draws, since the empty default yields no cells.
     */
    private String whoType = "";
    private int width;

    public BeatifulCheckPhotoAdapter(Context context, List<DiaryAndHistoryBean> list) {
        this.context = context;
        this.list = list;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
        width = width - DensityUtil.dip2px(context, 20);

    }

    // 获得项的数量
    @Override
    public int getCount() {
        // With 2 beans, test_report gives 3 cells and time_photo gives 2.
        if (whoType.equals("test_report"))
            return list.size() + 1;
        else if (whoType.equals("time_photo"))
            return list.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    // 创建View
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.gradview_checkphoto_item, null);
            holder.photo_iv = (ImageView) convertView.findViewById(R.id.photo_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Without braces, the first else pairs with the size check and the second with the
        // test_report check, so a position equal to the list size shows the add cell only in
        // test_report mode.
        if (whoType.equals("test_report"))
            if (list.size() == position)
                holder.photo_iv.setImageResource(R.drawable.add_bg);
            else
                ImageManager.Load(list.get(position).getUrl(), holder.photo_iv);
        else if (whoType.equals("time_photo"))
            ImageManager.Load(list.get(position).getUrl(), holder.photo_iv);
        return convertView;
    }

    public void setType(String type) {
        this.whoType = type;
    }

    private class Holder {

        private ImageView photo_iv;
    }
}
