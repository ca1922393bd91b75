/*
 * Drives a two-level body-part and symptom picker: this adapter lists body parts, and its
 * constructor binds a separate InterrogationTableAdapter to the given list view to show the
 * symptoms of the selected part. setData resets everything and selects the first part, and
 * setNextData moves the selection and reloads the child adapter. saveData copies the child's
 * current symptoms back into the selected part and records its symptom ids and contents in idMap
 * under the position. getData saves first, then rebuilds idList in position order. setData must
 * run before saveData or getData, because idMap and idList are created there, and setNextData
 * itself never saves.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DemandTableBean.BodyPart;
import com.melnerio.fragment.home.DeMand_DetecetionChaneActivity;
import com.melnerio.fragment.home.DeMand_DetecetionChaneActivity.IDMap;
import com.melnerio.util.ImageManager;
import com.melnerio.wight.CircleImageView;
import com.melnerio.wight.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Description: 问诊表上面的listview
 */
public class InterrogationTableTopListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BodyPart> bodyPartList;
    private InterrogationTableAdapter adapter;
    private DisplayImageOptions displayOptions;

    /**
     * Index of the selected body part; it picks the arrow state in getView, the part that saveData
     * writes into, and the idMap key.
     */
    private int option;//选中的ITEM

    /**
     * Keyed by the position as a string, for example "2"; getData reads it back by looping over
     * positions, so insertion order does not decide idList order.
     */
    private HashMap<String, IDMap> idMap;
    /**
     * Filled only by getData, with one entry for each part that has at least one saved symptom id.
     */
    public ArrayList<IDMap> idList;


    public InterrogationTableTopListAdapter(Context context, MyListView listview) {
        this.context = context;
        bodyPartList = new ArrayList<BodyPart>();
        // The child adapter is owned here and attached once, so every later symptom reload goes
        // through setData on this instance.
        adapter = new InterrogationTableAdapter(context);
        listview.setAdapter(adapter);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.temp_xuqiu_wenzhenbiao_01)            //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.temp_xuqiu_wenzhenbiao_01)        //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.temp_xuqiu_wenzhenbiao_01)            //设置图片加载或解码过程中发生错误显示的图片
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)                                            //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                                                //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)                            //图片颜色类型
                .build();
    }

    public void setData(ArrayList<BodyPart> bodyPartList) {
        // Every call discards all selections saved for the previous list.
        idMap = new LinkedHashMap<String, IDMap>();
        idList = new ArrayList<IDMap>();
        if (bodyPartList != null) {
            option = 0;
            this.bodyPartList.clear();
            this.bodyPartList.addAll(bodyPartList);
            if(this.bodyPartList.size()>0){
                // Loads the first part's symptoms into the child list.
                setNextData(option);
            }else {
                adapter.setData(null);
            }
        } else {
            this.bodyPartList.clear();
            adapter.setData(null);
        }
        notifyDataSetChanged();
    }

    public void setNextData(int option) {
        this.option = option;
        // The option must be a valid index into bodyPartList, or getItem throws.
        adapter.setData(getItem(this.option).getSymptomTypeCfg());
        notifyDataSetChanged();
    }


    public void saveData(){
        if (bodyPartList.size() > 0) {
            // A part whose symptom list is null is neither updated nor recorded in idMap.
            if (bodyPartList.get(option).getSymptomTypeCfg() != null) {
                bodyPartList.get(option).getSymptomTypeCfg().clear();
                bodyPartList.get(option).getSymptomTypeCfg().addAll(adapter.getData());
                if (adapter.idList.size() > 0) {
                    // The qualified inner-class creation needs the context to be a
                    // DeMand_DetecetionChaneActivity; any other context throws ClassCastException
                    // here.
                    IDMap map = ((DeMand_DetecetionChaneActivity) context).new IDMap();
                    map.bodyPartId = bodyPartList.get(option).getId();
                    map.symptomIds = stringConcatenation(adapter.idList);
                    map.content = stringConcatenation(adapter.contentList);
                    idMap.put(option + "", map);

                } else {
                    // If no symptom is now chosen, a mapping saved earlier for this part is
                    // dropped.
                    idMap.remove(option + "");
                }
            }
        }
    }

    public ArrayList<BodyPart> getData(){
        saveData();
        // Rebuilt on each call; with saved entries at positions 0 and 2 of three parts, idList
        // becomes [entry0, entry2].
        idList.clear();
        for(int i=0;i<getCount();i++){
            if(idMap.get(i+"")!=null){
                idList.add(idMap.get(i+""));
            }
        }
        return bodyPartList;
    }

    private String stringConcatenation(ArrayList<String> stringList) {
        // Joins with commas and no trailing separator: ["3","7"] gives "3,7", one element gives it
        // alone, an empty list gives "".
        String t = "";
        int len = stringList.size();
        for (int i = 0; i < len; i++) {
            if (i + 1 == len) {
                t += stringList.get(i);
            } else {
                t += stringList.get(i) + ",";
            }
        }
        return t;
    }

    @Override
    public int getCount() {
        return bodyPartList.size();
    }

    @Override
    public BodyPart getItem(int position) {
        return bodyPartList.get(position);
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
            convertView = View.inflate(context, R.layout.interrogation_table_top_item, null);
            holder.image = (CircleImageView) convertView.findViewById(R.id.image);
            holder.partName = (TextView) convertView.findViewById(R.id.partName);
            holder.arrow = convertView.findViewById(R.id.arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, so a recycled row never keeps the arrow state of the row it showed
        // before.
        if (position == option) {
            holder.arrow.setSelected(true);
        } else {
            holder.arrow.setSelected(false);
        }
        BodyPart bodyPart = getItem(position);
        holder.partName.setText(bodyPart.getPartName());
        // The placeholder from displayOptions shows while loading, for an empty URL and on
        // failure.
        ImageManager.Load(bodyPart.getUrl(), holder.image, displayOptions);
        return convertView;
    }


    private class ViewHolder {
        public CircleImageView image;
        public TextView partName;
        public View arrow;
    }
}
