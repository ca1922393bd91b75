/*
 * Callback that passes a chosen care project back, either as a whole Project or as its id.
 */
package com.melnerio.activity.bean.interfacebean;

import com.melnerio.activity.bean.Project;

/**
 * 用来回调护理项目名称，id等信息的
 */
public interface OnBackProjectItem {
   void onBackProjectItem(Project projectName);
    void onBackProjectItemId(String projectid);
}
