// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map status, made by
// MapStatusUpdateFactory and applied by BaiduMap.setMapStatus. It either sets a whole status or
// changes the zoom level by a step.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

	private final MapStatus status;
	private final float zoomBy;

	MapStatusUpdate(MapStatus status, float zoomBy) {
		this.status = status;
		this.zoomBy = zoomBy;
	}

	// 缩放级别限制在 [min, max] 之内
	MapStatus applyTo(MapStatus current, float min, float max) {
		if (status != null) {
			return new MapStatus(status.target, Math.max(min, Math.min(max, status.zoom)));
		}
		return new MapStatus(current.target, Math.max(min, Math.min(max, current.zoom + zoomBy)));
	}
}
