// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes the MapStatusUpdates that
// BaiduMap.setMapStatus applies.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status, 0);
	}

	// 放大一级
	public static MapStatusUpdate zoomIn() {
		return new MapStatusUpdate(null, 1);
	}

	// 缩小一级
	public static MapStatusUpdate zoomOut() {
		return new MapStatusUpdate(null, -1);
	}
}
