// Stand-in for the Baidu map SDK's OverlayOptions: the description of something to put on the
// map; BaiduMap.addOverlay makes the overlay from it. MarkerOptions is the only kind the app uses.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Marker newOverlay();
}
