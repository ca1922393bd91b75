/*
 * Shows one store on a Baidu map, centered at zoom 18 with a marker, using the coordinates,
 * address, name and merchant type passed as intent extras. onCreate parses the extras, then
 * initView builds the map. When either coordinate is 0, the map is hidden and a no-location layout
 * is shown instead. Tapping the marker opens an info window with the address, and tapping the map
 * or the window closes it. The MapView is kept in step with the activity's resume, pause and
 * destroy calls.
 */
package com.melnerio.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

public class StoreMapActivity extends BaseActivity {
	

	private BaiduMap mBaiduMap;

	MapView mMapView = null;

	private String address;

	private int width;

	private TextView store_address;
	private int length;

	private InfoWindow mInfoWindow;

	private Marker store_Marker;

	private String store_name;
     //没有定位
	private LinearLayout no_dingwei_layout;

	private double store_lng = 0;

	private double store_lat = 0;

	private String merchant_type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_map);
		setHeader("地图", true);
		Intent intent = getIntent();
		// Coordinates arrive as strings; a missing extra leaves the default 0, which initView
		// treats as having no location.
		if (intent.getStringExtra("store_lng") != null) {
			store_lng = Double.valueOf(intent.getStringExtra("store_lng"));
		}
		if (intent.getStringExtra("store_lat") != null) {
			store_lat = Double.valueOf(intent.getStringExtra("store_lat"));
		}
		merchant_type = intent.getStringExtra("merchant_type");
		address = intent.getStringExtra("address");
		store_name = intent.getStringExtra("store_name");

		initView();
	}

	private void initView() {
		no_dingwei_layout = (LinearLayout) findViewById(R.id.no_dingwei_layout);
		store_address = (TextView) findViewById(R.id.store_address);
		//获取屏幕信息
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// length is 5% of the screen height, for example 96 px on a 1920 px screen, and becomes
		// the info window's y offset; width caps the popup text at 90%, for example 972 px on a
		// 1080 px screen.
		length = (int) (display.getHeight() * 0.05);
		width = display.getWidth();
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		//设定普通地图
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// A tap on the map background closes any open info window; POI taps return false and are
		// not consumed.
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}

			@Override
			public void onMapClick(LatLng latLng) {
				mBaiduMap.hideInfoWindow();
			}
		});

		if (!"".equals(address) && address != null) {
					store_address.setText(address);
				}

		// Both coordinates must be non-zero for the map to show; otherwise the no-location layout
		// replaces it.
		if (store_lng != 0 && store_lat != 0) {
			mMapView.setVisibility(View.VISIBLE);
			no_dingwei_layout.setVisibility(View.GONE);
		 	//设定中心点坐标
			LatLng ll = new LatLng(store_lat, store_lng);
			//定义地图状态
			MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(18).build();
			//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
			//改变地图状态
			mBaiduMap.setMapStatus(mMapStatusUpdate);
			BitmapDescriptor bitmap = null;
			// A merchant_type of "3" selects the car icon, and any other value selects the store
			// icon.
			if (merchant_type.equals("3")) {
			// 构建Marker图标
			 bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.map_car);
			}else{
				bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.map_store);
			}
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap).zIndex(5);
			// 在地图上添加Marker，并显示
			store_Marker = (Marker) mBaiduMap.addOverlay(option);
			//为标记添加监听器
			mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(final Marker marker) {
					// The popup view is inflated again on every marker click; only a click on
					// store_Marker shows it, and returning true consumes the click in both cases.
					LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View view = layoutInflater.inflate(R.layout.popupwindow_map_address, null);
					TextView shop_address = (TextView) view.findViewById(R.id.shop_address);
					shop_address.setMaxWidth((int) (width * 0.9));
					shop_address.setText(address);

					if (marker == store_Marker) {
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mBaiduMap.hideInfoWindow();
							}
						});
					LatLng ll = marker.getPosition();
					// Places the window at the marker's position, shifted by -length pixels on the
					// y axis.
					mInfoWindow = new InfoWindow(view, ll, -length);
					mBaiduMap.showInfoWindow(mInfoWindow);

					}
					return true;
				}
			});
		} else {
			no_dingwei_layout.setVisibility(View.VISIBLE);
			mMapView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The MapView must receive the activity's lifecycle calls; mMapView is assigned in
		// initView even when the map is hidden, so these forwards always have a target.
		mMapView.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}
}
