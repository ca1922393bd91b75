/*
 * Shows nearby merchants two ways, as markers on a Baidu map and as a paged, sortable list, inside
 * one container that flips between them with a two-half 3D rotation. The map path runs through
 * customerMapMerchantList, which sends the current map center, the device location, the city, the
 * search keyword and the map tab filter. On success it clears the overlays, keeps only merchants
 * with non-zero coordinates in merchantList_, and adds one marker for each into arr_Marker at the
 * same index, so a marker click can find its merchant by position. The list path runs through
 * getListDate, which sends pageIndex, the list tab filter and one sort key; XListView refresh and
 * load-more change pageIndex, and a failed page rolls it back. City and keyword choices come back
 * through onActivityResult, which resets the filters and reloads; initView must run before
 * setListener and before either request, because both read the views and coordinates that initView
 * sets up.
 */
package com.melnerio.activity.map;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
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
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.activity.map.BeautifulMapMerchantBean.MerchantBean;
import com.melnerio.activity.mobile_car.BeautifulMobileCarActivity;
import com.melnerio.adapter.BeautifulMapListAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.xlist.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutItFragment extends Fragment implements XListView.IXListViewListener {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the city picker and
	 * the search screen apart by them.
	 */
	private static final int SEARCHNAME = 1;
	private static final int SELECTCITY = 0;

	private View rootView ;
    FrameLayout containerView = null;

    /**
     * 1 while the map half is showing and 0 while the list half is showing; header_right flips it
     * and it picks the type extra sent to the city picker.
     */
    private int index = 1;
    /**
     * Length in milliseconds of each half of the flip, so one full switch takes 600 ms.
     */
    int mDuration = 300;
	private TextView header_right;
	private LinearLayout map_frame_layout;
	private LinearLayout list_frame_layout;

	MapView mMapView = null;
	public BaiduMap mBaiduMap;
	/**
	 * Last zoom level read from the map; a reload that is not a city change restores the view at
	 * this zoom instead of jumping back to 16.
	 */
	private float zoom = 16.0f;
	/**
	 * latitude/longitude hold the point the map is centered on or should move to, and they are
	 * sent as the query center; lat/lng below hold the device location and are assigned only in
	 * initView.
	 */
	private double latitude = 0.0;// 纬度
	private double longitude = 0.0;// 经度
	private double lat = 0.0;// 纬度
	private double lng = 0.0;// 经度
	/**
	 * Center of the chosen city; 0.0 means no city has been chosen yet, and getListDate then sends
	 * an empty string instead of a number.
	 */
	private double city_lon = 0.0;
	private double city_lat = 0.0;
	private String city;
	private String area1Id;
	private String area2Id;
	private Marker MyMarker;
	/**
	 * One-shot flag read and cleared by the map response handler; when true the handler centers on
	 * the device or the city at zoom 16, and when false it keeps the spot the user panned to.
	 */
	private boolean isCityChange = false;
	private OverlayOptions overlayOptions;
	/**
	 * Map tab filter with the same codes as merchantType; kept apart from it so the map tabs and
	 * the list tabs do not change each other's results.
	 */
	private String map_merchantType = "";
	private String searchName = "";
	/**
	 * Center sent with the last map request; onMapStatusChangeFinish measures how far the map has
	 * moved from this point to decide whether to reload.
	 */
	private double request_latitude = 0.0;
	private double request_longitude = 0.0;
	/**
	 * Parallel to merchantList_: arr_Marker[i] is the marker drawn for merchantList_.get(i), and
	 * the marker click handler relies on both having the same order and length.
	 */
	private Marker[] arr_Marker;
	/**
	 * Written by both the map response and the list response, so it holds whichever of the two
	 * arrived last.
	 */
	private ArrayList<MerchantBean> merchantList;// 请求参数的数据
	private ArrayList<MerchantBean> merchantList_;// 门店数据，不含经纬度为0的数据
	private LinearLayout all_layout;// 全部布局
	private LinearLayout store_layout;// 门店服务布局
	private LinearLayout car_layout;// 移动养车布局
	private TextView all_title;// 全部标题
	private TextView store_title;// 门店服务标题
	private TextView car_title;// 移动养车标题
	private View all_line;// 全部线条
	private View store_line;// 门店服务线条
	private View car_line;// 移动养车线条
	private LinearLayout distance_layout;// 距离布局
	private LinearLayout praise_layout;// 好评布局
	private LinearLayout score_layout;// 综合布局
	private TextView distance_text;// 距离标题
	private TextView praise_text;// 好评标题
	private TextView score_text;// 综合标题
	/**
	 * One-based page to request next; totalCount is the page count from the last successful list
	 * response.
	 */
	private int pageIndex = 1;
	private int totalCount = 1;
	private String merchantType = "";// 空为全部 2门店 3上门
	/**
	 * Exactly one of praise, score and distance is non-empty after any sort header click; distance
	 * "1" is the default that the tab and city resets restore.
	 */
	private String praise = "";// 好评排序
	private String score = "";// 评分排序
	private String distance = "1";// 距离排序
	private LinearLayout ll_no_notice;// 无数据显示
	private Button map_big;// 放大
	private Button map_small;// 缩小
	private Button map_my_location;// 我的位置
	private TextView selete_city;// 选择城市
	private EditText header_map_search;// 店铺搜索框
	private LinearLayout map_all_layout;// 地图全部标签布局
	private LinearLayout map_store_layout;// 地图门店标签布局
	private LinearLayout map_car_layout;// 地图移动养车标签布局
	private ImageView map_all_image;// 地图全部标签图标
	private ImageView map_store_image;// 地图门店标签图标
	private ImageView map_car_image;// 地图移动养车标签图标
	private TextView map_all_text;// 地图全部标签标题
	private TextView map_store_text;// 地图门店标签标题
	private TextView map_car_text;// 地图移动养车标签标题

	/**
	 * Sends the same two requests as onCreateView, so the host can reload the map and list
	 * together.
	 */
	public void initData() {
		// 请求服务器数据
		customerMapMerchantList();
		getListDate();
		
	}

	/**
	 * popupwindow
	 */
	View layout2;
	/**
	 * The info window built for the marker last clicked; replaced on each marker click.
	 */
	private InfoWindow mInfoWindow;
	/**
	 * Vertical offset in pixels for the info window, set to 5% of the screen height; on a
	 * 1920-pixel-tall display it is 96.
	 */
	private int length;
	private BeautifulMapListAdapter adapter;
	private XListView xListView;


    /**
     * initView finds every view and sets city and coordinates from AppContext, so it has to run
     * before setListener binds the list tabs and before the two requests read city and latitude.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument is not used for layout parameters.
        rootView = View.inflate(getActivity(), R.layout.fragment_about_it,null);
        initView();
        setListener();
        customerMapMerchantList();
        getListDate();
        return rootView;
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择城市回退
		if (resultCode == 100 && requestCode == SELECTCITY) {
			String city_name = data.getStringExtra("city_name");
			city_lon = data.getDoubleExtra("city_lon", 0.0);
			city_lat = data.getDoubleExtra("city_lat", 0.0);
			// Only a non-empty city name switches city; an empty or missing one leaves everything
			// as it was.
			if (!"".equals(city_name) && city_name != null) {
				// 重新定位
                AppContext app = AppContext.getInstance();
				// Choosing the city the device is in uses the device coordinates for both the map
				// center and the city center, so the list and the map agree; any other city uses
				// the coordinates returned by the picker.
				if (city_name.equals(app.city)) {
					latitude = app.lat;
					longitude = app.lng;
					city_lon = app.lng;
					city_lat = app.lat;
				} else {
					latitude = city_lat;
					longitude = city_lon;
				}
				city = city_name;

				selete_city.setText(city);
				// Makes the next map response recenter on the new city at zoom 16 instead of
				// keeping the previous pan position.
				isCityChange = true;
				// 请求服务器数据
				map_merchantType = "";
				map_all_image.setSelected(true);
				map_store_image.setSelected(false);
				map_car_image.setSelected(false);
				map_all_text.setSelected(true);
				map_store_text.setSelected(false);
				map_car_text.setSelected(false);
				customerMapMerchantList();
				// 获取列表页数据
				merchantType = "";
				pageIndex = 1;
				score = "";
				distance = "1";
				praise = "";
				// 设置综合排序图标
				Drawable drawable = getResources().getDrawable(R.drawable.map_list_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable,null);
				score_text.setCompoundDrawables(null, null, drawable, null);
				drawable = getResources().getDrawable(R.drawable.map_list_up_selectded);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(R.color.text_blue));
				praise_text.setTextColor(getResources().getColor(R.color.text_333));
				score_text.setTextColor(getResources().getColor(R.color.text_333));
				// 标题样式
				all_title.setTextColor(getResources().getColor(R.color.text_blue));
				all_line.setBackgroundColor(getResources().getColor(R.color.header_bg));
				store_title.setTextColor(getResources().getColor(R.color.text_333));
				store_line.setBackgroundColor(getResources().getColor(R.color.transparent));
				car_title.setTextColor(getResources().getColor(R.color.text_333));
				car_line.setBackgroundColor(getResources().getColor(R.color.transparent));
				getListDate();
			}
		}
		// 店铺搜索回退
		if (resultCode == getActivity().RESULT_OK && requestCode == SEARCHNAME) {
			String name = data.getStringExtra("search_name");
			if (!"".equals(name) && name != null) {
				// 根据搜索关键字请求数据
				isCityChange = true;
				searchName = name;
				header_map_search.setText(searchName);
				// 请求服务器数据
				customerMapMerchantList();
			} else {
				// 请求服务器数据
				searchName = name;
				header_map_search.setText(searchName);
				customerMapMerchantList();

			}
		}
	}


	/**
	 *
	 *  1.初始化标题栏
	 *  2.初始化地图
	 *
	 */
	private void initView() {
		// The header button is the flip toggle, and its label names the view that a click will
		// show next.
		header_right = (TextView) rootView.findViewById(R.id.header_right);
		header_right.setVisibility(View.VISIBLE);
		header_right.setText("列表");

		map_frame_layout = (LinearLayout) rootView.findViewById(R.id.map_frame_layout);
		list_frame_layout = (LinearLayout) rootView.findViewById(R.id.list_frame_layout);
		containerView = (FrameLayout) rootView.findViewById(R.id.container);

		header_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// From the map, rotate 0 to 90 degrees and then show the list (tag 1); from the
				// list, rotate 0 to -90 and then show the map (tag 0).
				if (index == 1) {
					applyRotation(1, 0, 90);
					index = 0;
				} else {
					applyRotation(0, 0, -90);
					index = 1;
				}
			}
		});

		// 初始化搜索框，显示搜索框，覆盖原有的点击事件，点击事件跳转到别的页面
		header_map_search = (EditText) rootView.findViewById(R.id.header_map_search);
		header_map_search.setVisibility(View.VISIBLE);
		// TYPE_NULL keeps the soft keyboard from opening, so the field acts as a button that opens
		// the search screen with the current keyword and city.
		header_map_search.setInputType(InputType.TYPE_NULL);
		header_map_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent =new Intent(getActivity(),BeautifulMapSearchActivity.class);
				intent.putExtra("searchName",searchName);
				intent.putExtra("city",city);
				startActivityForResult(intent, SEARCHNAME);
			}
			
		});
		//初始化定位城市
        AppContext app = AppContext.getInstance();
        selete_city = (TextView) rootView.findViewById(R.id.selete_city);
		// The label first shows the located city and is then overridden by city if that is already
		// set; on first creation city is still null at this point.
		if(app.city != null && !"".equals(app.city)){
			selete_city.setText(app.city);
		}
		//如果选择城市不为空，通知改变定位城市
		selete_city.setVisibility(View.VISIBLE);
		if (!"".equals(city) && city != null) {
			selete_city.setText(city);
		}
		
		//点击切换城市
		selete_city.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both branches open the same picker under SELECTCITY; they differ only in the
				// type extra, "1" from the map half and "2" from the list half.
				if(index == 1){
					Intent intent =new Intent(getActivity(),BeautifulMapSelectCityActivity.class);
					intent.putExtra("fromActivity", "AboutItFragment");
					intent.putExtra("city", city); // 当前定位城市
					intent.putExtra("type", "1");// 选择城市type=1
					startActivityForResult(intent, SELECTCITY);
				}else if(index == 0){
					Intent intent =new Intent(getActivity(),BeautifulMapSelectCityActivity.class);
					intent.putExtra("fromActivity", "AboutItFragment");
					intent.putExtra("city", city); // 当前定位城市
					intent.putExtra("type", "2");// 选择城市type=2
					startActivityForResult(intent, SELECTCITY);
				}
			}
		});

		
		//获取屏幕分辨率 定位Windows偏移距离
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay();
		// getHeight is the older Display API; its value is cached once here and reused for every
		// info window.
		length = (int) (d.getHeight() * 0.05);
		
		// 经纬度赋值
		lat = app.lat;
		lng = app.lng;
		
		// 选择城市和当前城市比较
		if (app.selectcity_city.equals(app.city)) {
			city = app.city;
			latitude = app.lat;
			longitude = app.lng;
		} else {
			city = app.selectcity_city;
			latitude = app.selectcity_lat;
			longitude = app.selectcity_lng;
		}
		// 初始化地图页面标签切换
		map_all_layout = (LinearLayout) rootView.findViewById(R.id.map_all_layout);
		map_store_layout = (LinearLayout) rootView.findViewById(R.id.map_store_layout);
		map_car_layout = (LinearLayout) rootView.findViewById(R.id.map_car_layout);
		map_all_image = (ImageView) rootView.findViewById(R.id.map_all_image);
		map_store_image = (ImageView) rootView.findViewById(R.id.map_store_image);
		map_car_image = (ImageView) rootView.findViewById(R.id.map_car_image);
		map_all_text = (TextView) rootView.findViewById(R.id.map_all_text);
		map_store_text = (TextView) rootView.findViewById(R.id.map_store_text);
		map_car_text = (TextView) rootView.findViewById(R.id.map_car_text);
		// The map tabs start on "all", which matches the empty map_merchantType.
		map_all_image.setSelected(true);
		map_store_image.setSelected(false);
		map_car_image.setSelected(false);
		map_all_text.setSelected(true);
		map_store_text.setSelected(false);
		map_car_text.setSelected(false);
		// 全部
		map_all_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Saving the zoom before reloading lets the response handler keep the current
				// zoom, since a tab switch is not a city change.
				zoom = mBaiduMap.getMapStatus().zoom;
				// 设置标签样式
				map_merchantType = "";
				map_all_image.setSelected(true);
				map_store_image.setSelected(false);
				map_car_image.setSelected(false);
				map_all_text.setSelected(true);
				map_store_text.setSelected(false);
				map_car_text.setSelected(false);
				// 请求服务器数据
				customerMapMerchantList();
			}
		});
		// 门店
		map_store_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				zoom = mBaiduMap.getMapStatus().zoom;
				// 设置标签样式
				map_merchantType = "2";
				map_all_image.setSelected(false);
				map_store_image.setSelected(true);
				map_car_image.setSelected(false);
				map_all_text.setSelected(false);
				map_store_text.setSelected(true);
				map_car_text.setSelected(false);
				// 请求服务器数据
				customerMapMerchantList();
			}
		});
		// 上门
		map_car_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				zoom = mBaiduMap.getMapStatus().zoom;
				// 设置标签样式
				map_merchantType = "3";
				map_all_image.setSelected(false);
				map_store_image.setSelected(false);
				map_car_image.setSelected(true);
				map_all_text.setSelected(false);
				map_store_text.setSelected(false);
				map_car_text.setSelected(true);
				// 请求服务器数据
				customerMapMerchantList();
			}
		});
		// 初始化Map
		mMapView = (MapView) rootView.findViewById(R.id.bmapView);
		// The built-in zoom controls are hidden; map_big and map_small replace them.
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		// 放大
		map_big = (Button) rootView.findViewById(R.id.map_big);
		// 缩小
		map_small = (Button) rootView.findViewById(R.id.map_small);
		// 我的位置
		map_my_location = (Button) rootView.findViewById(R.id.map_my_location);
		// 放大
		map_big.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 地图状态
				float zoomLevel = mBaiduMap.getMapStatus().zoom;
				// zoomIn is sent only below the map's maximum level.
				if (zoomLevel < mBaiduMap.getMaxZoomLevel()) {
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
				}
			}
		});
		// 缩小
		map_small.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 地图状态
				float zoomLevel = mBaiduMap.getMapStatus().zoom;
				// Zooming out stops at level 8: at 8.5 one more zoomOut is allowed, at 8.0 the
				// click does nothing.
				if (zoomLevel > 8f) {
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
				}
			}
		});

		// 我的位置
		map_my_location.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

                AppContext app = AppContext.getInstance();
				// In the located city this only moves the camera to the device at zoom 16 with no
				// reload; in any other city it switches back to the located city and reloads both
				// the map and the list with default filters.
				if (city.equals(app.city)) {
					// 当前城市是定位城市时直接显示我的位置
					LatLng ll = new LatLng(lat, lng);
					MapStatus mMapStatus = new MapStatus.Builder().target(ll)
							.zoom(16.0f).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
							.newMapStatus(mMapStatus);
					mBaiduMap.setMapStatus(mMapStatusUpdate);
				} else {
					// 切换回当前定位城市
                    // 设置城市
					city = app.city;
					selete_city.setText(city);
					latitude = app.lat;
					longitude = app.lng;
					city_lon = app.lng;
					city_lat = app.lat;
					isCityChange = true;
					// 设置标签样式
					map_all_image.setSelected(true);
					map_store_image.setSelected(false);
					map_car_image.setSelected(false);
					map_all_text.setSelected(true);
					map_store_text.setSelected(false);
					map_car_text.setSelected(false);
					map_merchantType = "";
					customerMapMerchantList();
					merchantType = "";
					pageIndex = 1;
					score = "";
					distance = "1";
					praise = "";
					// 设置综合排序图标
					Drawable drawable = getResources().getDrawable(
							R.drawable.map_list_default);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					praise_text.setCompoundDrawables(null, null, drawable, null);
					score_text.setCompoundDrawables(null, null, drawable, null);
					drawable = getResources().getDrawable(
							R.drawable.map_list_up_selectded);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					distance_text.setCompoundDrawables(null, null, drawable, null);
					distance_text.setTextColor(getResources().getColor(R.color.text_blue));
					praise_text.setTextColor(getResources().getColor(R.color.text_333));
					score_text.setTextColor(getResources().getColor(R.color.text_333));
					// 标题样式
					all_title.setTextColor(getResources().getColor(R.color.text_blue));
					all_line.setBackgroundColor(getResources().getColor(R.color.header_bg));
					store_title.setTextColor(getResources().getColor(R.color.text_333));
					store_line.setBackgroundColor(getResources().getColor(R.color.transparent));
					car_title.setTextColor(getResources().getColor(R.color.text_333));
					car_line.setBackgroundColor(getResources().getColor(R.color.transparent));
					getListDate();
				}
			}
		});
		// 改变地图页面为普通类型
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 地图触摸手势操作监听
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// 改变当前定位数据
				LatLng latlng = mBaiduMap.getMapStatus().target;
				latitude = latlng.latitude;
				longitude = latlng.longitude;
				// 移动超过1000米时重新请求服务器数据
				LatLng start = new LatLng(request_latitude, request_longitude);
				LatLng end = new LatLng(latitude, longitude);
				// getDistance returns meters, so a pan of 0.01 degrees of latitude (about 1112 m)
				// triggers a reload, while 0.005 degrees (about 556 m) does not.
				if (getDistance(start, end) > 1000.0) {
					customerMapMerchantList();
				}
				// 地图状态
				MapStatus ms = mBaiduMap.getMapStatus();
				// Keeps zoom current so the pan-triggered reload restores the same level.
				zoom = ms.zoom;
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
				// 手势操作中
			}

		});

		// 地图点击事件监听
		mBaiduMap.setOnMapClickListener(new OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// Tapping empty map closes any open info window.
				mBaiduMap.hideInfoWindow();
				if (layout2 != null) {
					layout2 = null;
				}
			}
		});

		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// Any open window is closed first, so only one info window is shown at a time.
				mBaiduMap.hideInfoWindow();
				if (layout2 != null) {
					layout2 = null;
				}
				LayoutInflater inflater2 = (LayoutInflater) getActivity()
						.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
				// 引入窗口配置文件
				layout2 = inflater2.inflate(R.layout.popupwindow_map_button,
						null);

				// 弹窗控件
				final TextView shop_name = (TextView) layout2
						.findViewById(R.id.shop_name);
				final TextView main_business = (TextView) layout2
						.findViewById(R.id.main_business);
				final RatingBar shop_rating = (RatingBar) layout2
						.findViewById(R.id.shop_rating);
				final TextView shop_distance = (TextView) layout2
						.findViewById(R.id.shop_distance);
				// Markers are matched by identity against arr_Marker, which holds the objects
				// addOverlay returned; the my-location marker matches no entry, so clicking it
				// opens nothing. The click is consumed in either case.
				if (merchantList_ != null && merchantList_.size() > 0) {
					for (int i = 0; i < merchantList_.size(); i++) {
						final MerchantBean merchant = merchantList_.get(i);
						if (marker == arr_Marker[i]) {
							shop_name.setText(merchant.getNAME());
							main_business.setText(merchant.getMAINBUSINESS());
							// SCORE is a numeric string used directly as the star rating; an empty
							// or null score leaves the bar at its layout default.
							if (!"".equals(merchant.getSCORE())
									&& merchant.getSCORE() != null) {
								shop_rating.setRating(Float.valueOf(merchant
										.getSCORE()));
							}
							if (!"".equals(merchant.getDISTANCE())
									&& merchant.getDISTANCE() != null) {
								Float d = Float
										.valueOf(merchant.getDISTANCE());
								// DISTANCE is in kilometers: below 1 it is shown in meters with
								// one decimal, so 0.35 shows "350.0m"; otherwise in kilometers, so
								// 1.234 shows "1.2km".
								if (d < 1) {
									BigDecimal bd = new BigDecimal(d * 1000)
											.setScale(1,
													BigDecimal.ROUND_HALF_UP);
									shop_distance.setText(bd.floatValue() + "m");
								} else {
									BigDecimal bd = new BigDecimal(d)
											.setScale(1,
													BigDecimal.ROUND_HALF_UP);
									shop_distance.setText(bd.floatValue() + "km");
								}
							} else {
								shop_distance.setText("");
							}
							// Tapping the window opens the merchant detail for type "2" or the
							// mobile-car detail for type "3", or the login screen with the
							// merchant id when no user id is stored; any other type does nothing.
							layout2.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									PreferencesUtils pre = PreferencesUtils.getInstance(getActivity());
									String userId = pre.getUserId();
									if (merchant.getMERCHANT_TYPE().equals("2")) {
										// 判断用户是否登录
										if (!"".equals(userId)
												&& userId != null) {
											// 服务站详情
											Intent intent = new Intent(getActivity(),DPSY_gsjjActivity.class);
											intent.putExtra("merchantID",merchant.getID());
											startActivity(intent);
										} else {
											// 登陆界面
											Intent intent = new Intent(getActivity(),Login_2Activity.class);
											intent.putExtra("merchantId",merchant.getID());
											intent.putExtra("fromActivity","BeautifulMapHomeActivity_DPSY_gsjjActivity");
											startActivity(intent);
										}
									} else if (merchant.getMERCHANT_TYPE().equals("3")) {
										// 判断用户是否登录
										if (!"".equals(userId)&& userId != null) {
											// 上门详情
											Intent intent = new Intent(getActivity(),BeautifulMobileCarActivity.class);
											intent.putExtra("merchantID",merchant.getID());
											startActivity(intent);
										} else {
											// 登陆界面
											Intent intent = new Intent(getActivity(),Login_2Activity.class);
											intent.putExtra("merchantId",merchant.getID());
											intent.putExtra("fromActivity","BeautifulMapHomeActivity_BeautifulMobileCarActivity");
											startActivity(intent);
										}
									}

								}
							});
							LatLng ll = marker.getPosition();
							if (mInfoWindow != null) {
								mInfoWindow = null;
							}
							// The window is anchored at the marker and shifted by length pixels on
							// the y axis.
							mInfoWindow = new InfoWindow(layout2, ll, -length);
							mBaiduMap.showInfoWindow(mInfoWindow);
						}
					}
					return true;
				}
				return true;
			}
		});
		// 列表页初始化控件
		// 无数据显示
		ll_no_notice = (LinearLayout) rootView.findViewById(R.id.ll_no_notice);
		// 列表
		xListView = (XListView) rootView.findViewById(R.id.xListView);
		// Both pull-to-refresh and load-more are enabled; their callbacks are onRefresh and
		// onLoadMore below.
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		// 设置列表唯一标识
		xListView.setTheOnlyMark("BeautifulMapListActivity");
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// 获取封装好的数据
				MerchantBean merchantBean = adapter.getItem(arg2 - 1);
				PreferencesUtils pre = PreferencesUtils.getInstance(getActivity());
				String userId = pre.getUserId();
				// Same routing as the map info window, with a different fromActivity tag passed to
				// the login screen.
				if (merchantBean.getMERCHANT_TYPE().equals("2")) {
					// 判断用户是否登录
					if (!"".equals(userId) && userId != null) {
						// 服务站详情
						Intent intent = new Intent(getActivity(),DPSY_gsjjActivity.class);
						intent.putExtra("merchantID", merchantBean.getID());
						startActivity(intent);
					} else {
						// 登陆界面
						Intent intent = new Intent(getActivity(),Login_2Activity.class);
						intent.putExtra("merchantId", merchantBean.getID());
						intent.putExtra("fromActivity","BeautifulMapListActivity_DPSY_gsjjActivity");
						startActivity(intent);
					}
				} else if (merchantBean.getMERCHANT_TYPE().equals("3")) {
					// 判断用户是否登录
					if (!"".equals(userId)&& userId != null) {
						// 上门详情
						Intent intent = new Intent(getActivity(),BeautifulMobileCarActivity.class);
						intent.putExtra("merchantID", merchantBean.getID());
						startActivity(intent);
					} else {
						// 登陆界面
						Intent intent = new Intent(getActivity(),Login_2Activity.class);
						intent.putExtra("merchantId", merchantBean.getID());
						intent.putExtra("fromActivity","BeautifulMapListActivity_BeautifulMobileCarActivity");
						startActivity(intent);
					}
				}
			}
		});

		// 初始化列表页面标签切换
		all_layout = (LinearLayout) rootView.findViewById(R.id.all_layout);
		all_title = (TextView) rootView.findViewById(R.id.all_title);
		all_line = rootView.findViewById(R.id.all_line);
		store_layout = (LinearLayout) rootView.findViewById(R.id.store_layout);
		store_title = (TextView) rootView.findViewById(R.id.store_title);
		store_line = rootView.findViewById(R.id.store_line);
		car_layout = (LinearLayout) rootView.findViewById(R.id.car_layout);
		car_title = (TextView) rootView.findViewById(R.id.car_title);
		car_line = rootView.findViewById(R.id.car_line);
		distance_layout = (LinearLayout) rootView.findViewById(R.id.distance_layout);
		distance_text = (TextView) rootView.findViewById(R.id.distance_text);
		praise_layout = (LinearLayout) rootView.findViewById(R.id.praise_layout);
		praise_text = (TextView) rootView.findViewById(R.id.praise_text);
		score_layout = (LinearLayout) rootView.findViewById(R.id.score_layout);
		score_text = (TextView) rootView.findViewById(R.id.score_text);
	}

	/**
	 * Great-circle distance by the spherical law of cosines with a 6371 km radius, converted to
	 * meters. For example, 0.01 degrees of latitude on one meridian gives 6371 × 0.01 × π/180 ≈
	 * 1.112 km, returned as about 1112.
	 */
	public double getDistance(LatLng start, LatLng end) {
		double lat1 = (Math.PI / 180) * start.latitude;
		double lat2 = (Math.PI / 180) * end.latitude;

		double lon1 = (Math.PI / 180) * start.longitude;
		double lon2 = (Math.PI / 180) * end.longitude;
		// 地球半径
		double R = 6371;
		// 两点间距离 km，
		double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
				* Math.cos(lat2) * Math.cos(lon2 - lon1))
				* R;
		return d * 1000;
	}

	/**
	 * 请求数据
	 */
	private void customerMapMerchantList() {
		// These locals shadow the fields, so the map request always goes out unpaged and without
		// area ids.
		String pageIndex = "";// 当前页
		String area1Id = "";
		String area2Id = "";
		// 记录本次请求的中心点
		request_latitude = latitude;
		request_longitude = longitude;
		RequstClient.customerMapMerchantList(pageIndex, map_merchantType,
				area1Id, area2Id, String.valueOf(lng),
				String.valueOf(lat), String.valueOf(longitude),
				String.valueOf(latitude), city, searchName,
				new CustomResponseHandler(getActivity(), false) {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							// Only status "100" is treated as success; any other status shows the
							// server's msg and leaves the map as it was.
							if (!obj.getString("status").equals("100")) {
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
							} else {
								// 解析对象
								Gson gson = new Gson();
								BeautifulMapMerchantBean merchantBean = gson.fromJson(content,BeautifulMapMerchantBean.class);
								merchantList = merchantBean.getData();
								// clear removes every overlay, including the my-location marker,
								// which is why the branches below add it again when they want it
								// shown.
								mBaiduMap.clear();
								mBaiduMap.hideInfoWindow();
								mMapView.setVisibility(View.VISIBLE);
								// 选择切换城市的时候初始数据时不闪动地图，移动屏幕初始化数据时modify过去
								if (isCityChange) {
									// The flag is cleared before the markers are drawn, so only
									// this one response gets the city-change treatment.
									isCityChange = false;

									if (merchantList != null && merchantList.size() > 0) {
										mMapView.setVisibility(View.VISIBLE);
										merchantList_ = new ArrayList<MerchantBean>();
										for (int i = 0; i < merchantList.size(); i++) {
											MerchantBean merchant = merchantList.get(i);
											// Merchants at 0.0 latitude or longitude are dropped,
											// so merchantList_ can be shorter than merchantList
											// and the marker array is sized from merchantList_.
											if (merchant.getLATITUDE() != 0.0 && merchant.getLONGITUDE() != 0.0) {
												merchantList_.add(merchant);
											}
										}
										//arr_Marker数组长度为没有0值merchantList长度
										arr_Marker = new Marker[merchantList_.size()];
										for (int i = 0; i < merchantList_.size(); i++) {
											MerchantBean merchant = merchantList_.get(i);
											LatLng ll0 = new LatLng(merchant.getLATITUDE(),merchant.getLONGITUDE());
                                            BitmapDescriptor bd0;
											// Type "3" gets the car icon and every other type the
											// store icon; zIndex 5 keeps merchants under the
											// my-location marker at 6.
											if (merchant.getMERCHANT_TYPE().equals("3")) {
												bd0 = BitmapDescriptorFactory.fromResource(R.drawable.map_car);
											} else {
												bd0 = BitmapDescriptorFactory.fromResource(R.drawable.map_store);
											}
                                            OverlayOptions oo0 = new MarkerOptions().position(ll0).icon(bd0).zIndex(5);
                                            //只有在这个地方每一个shop的Marker才会有相同的对象地址，可以用于判定用户的点击事件
                                            Marker marker = (Marker) (mBaiduMap.addOverlay(oo0));
											arr_Marker[i] = marker;
										}
									}
                                    AppContext app = AppContext.getInstance();
									// In the located city, center on the device at zoom 16 and
									// draw the my-location marker; in another city, center on the
									// city at zoom 16 only when both city coordinates are known,
									// with no my-location marker.
									if (city.equals(app.city)) {
										// 显示我的位置
										LatLng ll = new LatLng(lat, lng);
										MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(16.0f).build());
										mBaiduMap.setMapStatus(mMapStatusUpdate);
										// 设置Marker位置，图标，zIndex
										LatLng ll1 = new LatLng(lat, lng);
										BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_mylocation);
										OverlayOptions oo = new MarkerOptions().position(ll1).icon(bd).zIndex(6);
										MyMarker = (Marker) (mBaiduMap.addOverlay(oo));
									} else {
										if(city_lat != 0.0 && city_lon != 0.0){
											LatLng ll2 = new LatLng(city_lat,city_lon);
											MapStatusUpdate mMapStatusUpdate2 = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll2).zoom(16.0f).build());
											mBaiduMap.setMapStatus(mMapStatusUpdate2);
										}
									}
								} else {
									//跟随移动屏幕添加地址数据，shop没有返回数据的情况下改变Marker
									if (merchantList != null && merchantList.size() > 0) {
										merchantList_ = new ArrayList<MerchantBean>();
										for (int i = 0; i < merchantList.size(); i++) {
											MerchantBean merchant = merchantList.get(i);
											if (merchant.getLATITUDE() != 0.0 && merchant.getLONGITUDE() != 0.0) {
												merchantList_.add(merchant);
											}
										}

										//arr_Marker数组长度为没有0值merchantList长度
										arr_Marker = new Marker[merchantList_.size()];
										for (int i = 0; i < merchantList_.size(); i++) {
											MerchantBean merchant = merchantList_.get(i);
											LatLng ll0 = new LatLng(merchant.getLATITUDE(),merchant.getLONGITUDE());
											BitmapDescriptor bd0;
											if (merchant.getMERCHANT_TYPE().equals("3")) {
												bd0 = BitmapDescriptorFactory.fromResource(R.drawable.map_car);
											} else {
												bd0 = BitmapDescriptorFactory.fromResource(R.drawable.map_store);
											}
											OverlayOptions oo0 = new MarkerOptions().position(ll0).icon(bd0).zIndex(5);
											//只有在这个地方每一个shop的Marker才会有相同的对象地址，可以用于判定用户的点击事件
											Marker marker = (Marker) (mBaiduMap.addOverlay(oo0));
											arr_Marker[i] = marker;
										}
									}

									// 显示我的位置
									LatLng ll = new LatLng(lat, lng);
									MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(16.0f).build());
									mBaiduMap.setMapStatus(mMapStatusUpdate);
									// 设置Marker位置，图标，zIndex
									LatLng ll1 = new LatLng(lat, lng);
									BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_mylocation);
									OverlayOptions oo = new MarkerOptions().position(ll1).icon(bd).zIndex(6);
									MyMarker = (Marker) (mBaiduMap.addOverlay(oo));
									//有经纬度则改变地址位置，修改为当前移动地图的经纬度
									if(latitude != 0.0 || longitude != 0.0){
										LatLng ll2 = new LatLng(latitude,longitude);
										MapStatusUpdate mMapStatusUpdate2 = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll2).zoom(zoom).build());
										mBaiduMap.setMapStatus(mMapStatusUpdate2);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}


	/**
	 * Binds the list tabs and sort headers; each tab click resets the page to 1 and the sort to
	 * distance ascending before it reloads.
	 */
	private void setListener() {

		// 全部按钮
		all_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 获取列表页数据
				merchantType = "";
				pageIndex = 1;
				score = "";
				distance = "1";
				praise = "";
				// 设置综合排序图标
				Drawable drawable = getResources().getDrawable(R.drawable.map_list_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				score_text.setCompoundDrawables(null, null, drawable, null);
				drawable = getResources().getDrawable(R.drawable.map_list_up_selectded);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(R.color.text_blue));
				praise_text.setTextColor(getResources().getColor(R.color.text_333));
				score_text.setTextColor(getResources().getColor(R.color.text_333));
				// 标题样式
				all_title.setTextColor(getResources().getColor(R.color.text_blue));
				all_line.setBackgroundColor(getResources().getColor(R.color.header_bg));
				store_title.setTextColor(getResources().getColor(R.color.text_333));
				store_line.setBackgroundColor(getResources().getColor(R.color.transparent));
				car_title.setTextColor(getResources().getColor(R.color.text_333));
				car_line.setBackgroundColor(getResources().getColor(R.color.transparent));
				// 请求数据
				getListDate();
			}
		});
		// 门店服务
		store_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 获取列表页数据
				merchantType = "2";
				pageIndex = 1;
				score = "";
				distance = "1";
				praise = "";
				// 设置综合排序图标
				Drawable drawable = getResources().getDrawable(
						R.drawable.map_list_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				score_text.setCompoundDrawables(null, null, drawable, null);
				drawable = getResources().getDrawable(
						R.drawable.map_list_up_selectded);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(R.color.text_blue));
				praise_text.setTextColor(getResources().getColor(R.color.text_333));
				score_text.setTextColor(getResources().getColor(R.color.text_333));
				// 标题样式
				all_title.setTextColor(getResources().getColor(R.color.text_333));
				all_line.setBackgroundColor(getResources().getColor(R.color.transparent));
				store_title.setTextColor(getResources().getColor(R.color.text_blue));
				store_line.setBackgroundColor(getResources().getColor(R.color.header_bg));
				car_title.setTextColor(getResources().getColor(R.color.text_333));
				car_line.setBackgroundColor(getResources().getColor(R.color.transparent));
				// 请求数据
				getListDate();
			}
		});
		// 移动养车
		car_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 获取列表页数据
				merchantType = "3";
				pageIndex = 1;
				score = "";
				distance = "1";
				praise = "";
				// 设置综合排序图标
				Drawable drawable = getResources().getDrawable(
						R.drawable.map_list_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				score_text.setCompoundDrawables(null, null, drawable, null);
				drawable = getResources().getDrawable(
						R.drawable.map_list_up_selectded);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(R.color.text_blue));
				praise_text.setTextColor(getResources().getColor(R.color.text_333));
				score_text.setTextColor(getResources().getColor(R.color.text_333));
				// 标题样式
				all_title.setTextColor(getResources().getColor(R.color.text_333));
				all_line.setBackgroundColor(getResources().getColor(R.color.transparent));
				store_title.setTextColor(getResources().getColor(R.color.text_333));
				store_line.setBackgroundColor(getResources().getColor(R.color.transparent));
				car_title.setTextColor(getResources().getColor(R.color.text_blue));
				car_line.setBackgroundColor(getResources().getColor(R.color.header_bg));
				// 请求数据
				getListDate();
			}
		});
		// 距离
		distance_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 设置综合排序图标
				Drawable drawable = getResources().getDrawable(
						R.drawable.map_list_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				score_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(R.color.text_blue));
				praise_text.setTextColor(getResources().getColor(R.color.text_333));
				score_text.setTextColor(getResources().getColor(R.color.text_333));
				// Distance alternates between "1" (up icon) and "2" (down icon), and each click
				// clears the other two sort keys and starts again from page 1.
				if (distance.equals("1")) {
					distance = "2";
					drawable = getResources().getDrawable(R.drawable.map_list_down_selectded);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					distance_text.setCompoundDrawables(null, null, drawable,null);
					// 取第一页
					pageIndex = 1;
					score = "";
					praise = "";
					getListDate();
				} else {
					distance = "1";
					drawable = getResources().getDrawable(
							R.drawable.map_list_up_selectded);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					distance_text.setCompoundDrawables(null, null, drawable,
							null);
					// 取第一页
					pageIndex = 1;
					score = "";
					praise = "";
					getListDate();
				}
			}
		});
		// 好评
		praise_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 设置综合排序图标
				Drawable drawable = getResources().getDrawable(R.drawable.map_list_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				score_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(R.color.text_333));
				praise_text.setTextColor(getResources().getColor(R.color.text_blue));
				score_text.setTextColor(getResources().getColor(R.color.text_333));
				// Praise turns to "2" (up icon) from any other value and to "1" (down icon) from
				// "2", so the first click always sends "2"; distance is cleared so only one sort
				// key is sent.
				if (praise.equals("2")) {
					praise = "1";
					drawable = getResources().getDrawable(
							R.drawable.map_list_down_selectded);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					praise_text.setCompoundDrawables(null, null, drawable, null);
					// 取第一页
					pageIndex = 1;
					score = "";
					distance = "";
					getListDate();
				} else {
					praise = "2";
					drawable = getResources().getDrawable(R.drawable.map_list_up_selectded);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					praise_text.setCompoundDrawables(null, null, drawable, null);
					// 取第一页
					pageIndex = 1;
					score = "";
					distance = "";
					getListDate();
				}
			}
		});
		// 综合
		score_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 设置综合排序图标
				Drawable drawable = getResources().getDrawable(R.drawable.map_list_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				praise_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setCompoundDrawables(null, null, drawable, null);
				distance_text.setTextColor(getResources().getColor(R.color.text_333));
				praise_text.setTextColor(getResources().getColor(R.color.text_333));
				score_text.setTextColor(getResources().getColor(R.color.text_blue));
				// Same toggle as praise: the first click sends "2", the next "1", and the other
				// two keys are cleared.
				if (score.equals("2")) {
					score = "1";
					drawable = getResources().getDrawable(R.drawable.map_list_down_selectded);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					score_text.setCompoundDrawables(null, null, drawable, null);
					// 取第一页
					pageIndex = 1;
					praise = "";
					distance = "";
					getListDate();
				} else {
					score = "2";
					drawable = getResources().getDrawable(R.drawable.map_list_up_selectded);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					score_text.setCompoundDrawables(null, null, drawable, null);
					// 取第一页
					pageIndex = 1;
					praise = "";
					distance = "";
					getListDate();
				}
			}
		});
	}

	/**
	 * 获取列表页数据
	 */
	private void getListDate() {
		// An unset (0.0) city center is sent as an empty string rather than "0.0".
		String city_lon_s = "";
		if (city_lon == 0.0) {
			city_lon_s = "";
		} else {
			city_lon_s = String.valueOf(city_lon);
		}
		String city_lat_s = "";
		if (city_lat == 0.0) {
			city_lat_s = "";
		} else {
			city_lat_s = String.valueOf(city_lat);
		}

		// The list request sends the device location, the city center, the filters and the
		// keyword; the handler shows its own loading state here, unlike the map request.
		RequstClient.customerAllMerchantList(pageIndex + "", merchantType,
				area1Id, area2Id, String.valueOf(lng), String.valueOf(lat),city_lon_s, city_lat_s,
				city, praise, score, distance, searchName,
				new CustomResponseHandler(getActivity(), true) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							if (!obj.getString("status").equals("100")) {
								// A failed status rolls back the page that load-more advanced, so
								// the next load-more asks for the same page again; for example,
								// page 3 fails, pageIndex returns to 2, and the next attempt asks
								// for 3.
								if (pageIndex > 1) {
									pageIndex--;
								}
								endUpData();
								String msg = obj.getString("msg");
								Toast.makeText(getActivity(), msg,Toast.LENGTH_SHORT).show();
							} else {
								// 解析对象
								Gson gson = new Gson();
								BeautifulMapMerchantBean merchantBean = gson.fromJson(content,BeautifulMapMerchantBean.class);
								// Total page count, used for the footer and by onLoadMore.
								totalCount = merchantBean.getTotalPageNum();
								merchantList = merchantBean.getData();
								if (merchantList != null && merchantList.size() > 0) {
									xListView.setVisibility(View.VISIBLE);
									ll_no_notice.setVisibility(View.GONE);
									// 设置列表界面
									if (adapter == null) {
										// 绑定适配器
										adapter = new BeautifulMapListAdapter(
												getActivity());
										xListView.setAdapter(adapter);
									}
									// Page 1 replaces the items (tab change, sort change or
									// refresh), while later pages append.
									if (pageIndex == 1) {
										adapter.refresh(merchantList);
									} else {
										adapter.add(merchantList);
									}
									// The footer is hidden only when the page just loaded equals
									// the total page count.
									if (pageIndex == totalCount) {
										// 加载更多隐藏
										xListView.hideFooter();
									} else {
										// 加载更多显示
										xListView.showFooter();
									}
								} else {
									// 设置列表界面
									xListView.setVisibility(View.GONE);
									ll_no_notice.setVisibility(View.VISIBLE);
								}
								// Refresh and load-more indicators are stopped after a successful
								// status; an error status stops them too.
								endUpData();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody, error);
						if (pageIndex > 1) {
							pageIndex--;
						}
						endUpData();
					}
				});
	}

	/**
	 * 结束刷新和加载更多
	 */
	private void endUpData() {
		// Stops both indicators, since the request behind them may have been either a refresh or a
		// load-more.
		xListView.stopLoadMore();
		xListView.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// 刷新
		pageIndex = 1;
		getListDate();
	}

	@Override
	public void onLoadMore() {
		// 加载更多
		pageIndex = pageIndex + 1;
		if (pageIndex <= totalCount) {
			getListDate();
		} else {
			endUpData();
		}
	}

	/**
	 * 以下生命周期同该地图一致
	 */
	@Override
	public void onDestroy() {
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		if(mMapView != null){
			mMapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.setVisibility(View.VISIBLE);
		mMapView.onResume();


        AppContext app = AppContext.getInstance();
		// 选择的城市变化时重新定位
		if (city != null && !city.equals(app.selectcity_city)) {
			city = app.selectcity_city;// 当前定位的城市或者选择的开通城市
			if (app.selectcity_city.equals(app.city)) {
				latitude = app.lat;
				longitude = app.lng;
				city_lon = app.lng;
				city_lat = app.lat;
			} else {
				latitude = app.selectcity_lat;
				longitude = app.selectcity_lng;
				city_lon = app.selectcity_lng;
				city_lat = app.selectcity_lat;
			}
			selete_city.setText(city);
			// 如果切换城市需要更改请求参数
			isCityChange = true;
			customerMapMerchantList();
		}
		// 页面统计
		StatService.onPageStart(getActivity(), "约吧");
		super.onResume();
	}

	@Override
	public void onPause() {
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		if(mBaiduMap != null){
			// The info window is closed and the map hidden before pausing, so no stale window
			// shows on return.
			mBaiduMap.hideInfoWindow();
		}
		mMapView.setVisibility(View.INVISIBLE);
		mMapView.onPause();
		// 页面统计
		StatService.onPageEnd(getActivity(), "约吧");
		super.onPause();
	}
	/**
	 * Setup a new 3D rotation on the container view.
	 *
	 * @param tag      0 to show the map, 1 to show the list
	 * @param start    the start angle at which the rotation must begin
	 * @param end      the end angle of the rotation
	 */
	private void applyRotation(int tag, float start, float end) {
		// Find the center of the container
		final float centerX = containerView.getWidth() / 2.0f;
		final float centerY = containerView.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3d rotation = new Rotate3d(start, end, centerX, centerY, 500f,true);
		rotation.setDuration(mDuration);
		// Accelerates into the edge-on point; the second half in showView decelerates out of it.
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(tag));

		containerView.startAnimation(rotation);
	}

	/**
	 * This class listens for the end of the first half of the animation.
	 * It then posts a new action that effectively swaps the views when the container
	 * is rotated 90 degrees and thus invisible.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int tag;

		private DisplayNextView(int position) {
			tag = position;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Posting to the container runs SwapViews on the UI thread on a later message-loop
			// turn.
			containerView.post(new SwapViews(tag));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * This class is responsible for swapping the views and start the second
	 * half of the animation.
	 */
	private final class SwapViews implements Runnable {
		private final int tag;

		public SwapViews(int position) {
			tag = position;
		}

		public void run() {
			if (tag == 0) {
				header_right.setText("列表");
				// The map half comes back from 90 degrees and the list half from -90, matching the
				// directions applyRotation used on the way out.
				showView(tag, map_frame_layout,list_frame_layout, 90, 0);
			} else if (tag == 1) {
				header_right.setText("地图");
				showView(tag, list_frame_layout,map_frame_layout, -90, 0);
			}
		}
	}

	/**
	 * Second half of the flip: swaps which layout is visible and turns the container from start_jd
	 * back to 0.
	 */
	private void showView(int tag, LinearLayout showView,
						  LinearLayout hiddenView, int start_jd, int end_jd) {
		final float centerX = showView.getWidth() / 2.0f;
		final float centerY = showView.getHeight() / 2.0f;
		float mCenterX = centerX;
		float mCenterY = centerY;
		// A layout that was GONE may not have a size yet, so it is measured unconstrained to get a
		// usable center instead of rotating about the corner.
		if (centerX == 0f || centerY == 0f) {
			showView.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			mCenterX = showView.getMeasuredWidth() / 2.0f;
			mCenterY = showView.getMeasuredHeight() / 2.0f;
		}

		// Immediately hide the initial view
		hiddenView.setVisibility(View.GONE);

		// After this the new view is displayed, it is rotated to the initial angle
		showView.setVisibility(View.VISIBLE);

		// Create a new animation in the reverse order
		final Rotate3d rotation = new Rotate3d(start_jd, end_jd, mCenterX,mCenterY, 500f, false);
		rotation.setDuration(mDuration);
		rotation.setInterpolator(new DecelerateInterpolator());

		containerView.startAnimation(rotation);
	}
}
