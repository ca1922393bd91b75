package com.melnerio.wight.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View的Adapter接口
 * 这个类负责创建视图为每个项目，以一种包装在一个滚轮视图
 */
public interface WheelViewAdapter {

    /**
     * 获取视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取项视图总数
     */
    int getItemsCount();

    /**
     * 获取在滚动发生时显示的空项视图
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 随着用户滚动wheel来注册observer接口
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
