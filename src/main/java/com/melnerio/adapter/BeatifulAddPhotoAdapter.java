/*
 * Backs a grid of local image or video paths, switching mode on the deleteType value set through
 * setDeleteType. In todayDiaryPhoto mode each path shows as a decoded photo with a delete icon. In
 * todayDiaryView mode each shows as a video thumbnail without one. Any other value, including the
 * default empty string, shows the photos with delete icons plus one trailing cell with the add_bg
 * drawable.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnerio.activity.R;
import com.melnerio.util.imageupload.BitmapUtils;

import java.util.List;

public class BeatifulAddPhotoAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    private String deleteType = "";

    public BeatifulAddPhotoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    // 获得项的数量
    @Override
    public int getCount() {
        // Only the default mode adds a cell: with 3 paths it reports 4, and position 3 becomes the
        // add cell.
        if (deleteType.equals("todayDiaryPhoto")||deleteType.equals("todayDiaryView"))
            return list.size();
        else
            return list.size() + 1;

    }

    /**
     * No item object or id is provided, so click handlers must index the path list themselves.
     */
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
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (deleteType.equals("todayDiaryPhoto")) {
            Bitmap myBitmap = BitmapUtils.showimageFull(list.get(position), 480, 480);
            holder.photo_iv.setBackground(new BitmapDrawable(myBitmap));
            holder.iv_delete.setVisibility(View.VISIBLE);
        } else if (deleteType.equals("todayDiaryView")) {
            Bitmap myBitmap = getVideoDrawable(list.get(position), 100, 100);
            holder.photo_iv.setBackground(new BitmapDrawable(myBitmap));
            holder.iv_delete.setVisibility(View.GONE);
        } else if (list.size() == position) {
            holder.photo_iv.setBackgroundResource(R.drawable.add_bg);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            Bitmap myBitmap = BitmapUtils.showimageFull(list.get(position), 480, 480);
            holder.photo_iv.setBackground(new BitmapDrawable(myBitmap));
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setDeleteType(String deleteType) {
        this.deleteType = deleteType;
    }

    private class Holder {

        private ImageView photo_iv;
        private ImageView iv_delete;
    }

    private Bitmap getVideoDrawable(String filePath, int width, int hight) {
        // Takes a micro-kind frame from the video, then scales and crops it to width by hight;
        // OPTIONS_RECYCLE_INPUT recycles the first bitmap once the result exists.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
        return ThumbnailUtils.extractThumbnail(bitmap, width, hight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
