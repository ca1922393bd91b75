// Stand-in for the Baidu map SDK's MapView: the view that shows a BaiduMap. Here it is a plain
// FrameLayout (it draws no map) that owns the BaiduMap the app works on.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();
	private boolean zoomControlsShown = true;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControlsShown = show;
	}

	// 以下生命周期方法与 Activity 一致；没有地图引擎，只有 onDestroy 释放覆盖物
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.hideInfoWindow();
		map.clear();
	}
}
