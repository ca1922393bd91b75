// Stand-in for the Baidu map SDK's MapPoi: a point of interest on the map, handed to
// BaiduMap.OnMapClickListener.onMapPoiClick. The app reads none of its members.
package com.baidu.mapapi.map;

public class MapPoi {
}
