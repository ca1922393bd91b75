// Stand-in for the Baidu map SDK's BaiduMap: the map that a MapView shows. It keeps what the app
// gives it: the map type, the map status, the markers added with addOverlay, the info window
// shown and the listeners. Nothing here draws tiles or takes touches, so the listeners are kept
// but only a user's gesture on a real map would call them.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	// 普通地图
	public static final int MAP_TYPE_NORMAL = 1;

	private static final float MIN_ZOOM = 3;
	private static final float MAX_ZOOM = 21;

	private int mapType = MAP_TYPE_NORMAL;
	private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12);
	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindow infoWindow;
	private OnMapClickListener onMapClickListener;
	private OnMapStatusChangeListener onMapStatusChangeListener;
	private OnMarkerClickListener onMarkerClickListener;

	BaiduMap() {
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus, MIN_ZOOM, MAX_ZOOM);
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	/** 添加覆盖物，返回地图上保存的 Marker */
	public Marker addOverlay(OverlayOptions options) {
		Marker marker = options.newOverlay();
		markers.add(marker);
		return marker;
	}

	/** 清除地图上的所有覆盖物 */
	public void clear() {
		markers.clear();
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		onMapStatusChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
