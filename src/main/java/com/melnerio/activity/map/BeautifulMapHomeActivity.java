/*
 * Shows merchants on a Baidu map around a centre point, fetching their list from the server and
 * drawing one marker per merchant that has coordinates. onCreate wires the search box, city
 * picker, list button and map listeners, then sends the first request. A search or city result, a
 * changed selected city on resume, and a pan of more than 1000 m from the last requested centre
 * each send a new request. Each response rebuilds merchantList_ and arr_Marker in the same order,
 * and the marker click handler relies on that order to find the tapped merchant. isCityChange
 * decides whether the next response recentres on the chosen city or on the user and map centre.
 */
package com.melnerio.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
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
import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.activity.map.BeautifulMapMerchantBean.MerchantBean;
import com.melnerio.activity.mobile_car.BeautifulMobileCarActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautifulMapHomeActivity extends BaseActivity {

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
	 * the city picker's reply from the search screen's reply.
	 */
	private static final int SELECTCITY = 0;
	private static final int SEARCHNAME = 1;
	MapView mMapView = null;
	private BaiduMap mBaiduMap;
	private ImageView  center_image;
	private ImageView map_list;
	private EditText header_map_search;
	private TextView selete_city;
	private ArrayList<MerchantBean> merchantList;
	/**
	 * Parallel to merchantList_: arr_Marker[i] is the overlay drawn for merchantList_.get(i), so
	 * both must always be rebuilt together.
	 */
	private Marker[] arr_Marker;
	/**
	 * Marker for the user's own position, redrawn only in the response branch where no city change
	 * is pending.
	 */
	private Marker MyMarker;
	/**
	 * Zoom saved after each pan and reused when a normal response recentres the map, so reloading
	 * keeps the user's zoom; starts at 16.
	 */
	private float zoom = 16;
	/**
	 * Current map centre, sent as the query point and updated whenever a pan finishes.
	 */
	private double latitude = 0, longitude = 0;
	/**
	 * The user's own location from AppContext, sent alongside the centre and used for MyMarker.
	 */
	private double lat = 0, lng = 0;
	/**
	 * Centre of the chosen city; 0 in both means none is known, and then a city-change response
	 * leaves the camera where it is.
	 */
	private double city_lon = 0, city_lat = 0;
	/**
	 * Set before a request caused by a city or search change, cleared by the response that
	 * consumes it.
	 */
	private boolean isCityChange = false;
	/**
	 * Merchant type filter; it is never reassigned in this class, so every request sends it empty.
	 */
	private String merchantType = "";
	private String searchName = "";
	/**
	 * Centre used by the last request, compared with the new centre after a pan to decide whether
	 * to reload.
	 */
	private double request_latitude = 0, request_longitude = 0;
	private InfoWindow mInfoWindow;
	/**
	 * Five percent of the display height in pixels, used to lift the info window above its marker;
	 * a 1920-pixel-high display gives 96.
	 */
	private int length;
	/**
	 * Only the merchants whose latitude and longitude are both non-zero, the list that the markers
	 * are drawn from.
	 */
	private ArrayList<MerchantBean> merchantList_;
	private String city;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beautiful_map_home);
		setHeader("美丽地图", true);

		//初始化界面
		initView();
		
		//http请求美丽地图上商家信息
        customerMapMerchantList();
	}

     @Override  
     protected void onActivityResult(int requestCode, int resultCode,  
             Intent data) {  
         // The city picker answers 100. data is read without a null check, so the picker must
         // return an Intent with this result.
         if (resultCode == 100 && requestCode == SELECTCITY) {
        	 String city_name = data.getStringExtra("city_name");
         	 city_lon = data.getDoubleExtra("city_lon",0);
         	 city_lat = data.getDoubleExtra("city_lat",0);
        	 // An empty or missing name leaves everything unchanged and sends no request.
        	 if (!"".equals(city_name) && city_name != null) {
        		 AppContext app = AppContext.getInstance();
        		 // When the picked city is the device's own city, the live location replaces the
        		 // picker's coordinates, so the map centres on the user rather than on the city
        		 // centre.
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
     			 // Makes the response take the city branch, which recentres at zoom 16 on city_lat
     			 // and city_lon.
     			 isCityChange = true;
     			//http请求美丽地图上商家信息
                 customerMapMerchantList();
			 } 
         }
         
         if (resultCode == RESULT_OK && requestCode == SEARCHNAME) {
        	 String search_name = data.getStringExtra("search_name");
        	 // Either branch sends a request. An empty or null result clears searchName, so the
        	 // next list is unfiltered and the camera returns to the user and map centre.
        	 if (!"".equals(search_name) && search_name != null) {
        		 isCityChange = true;
        		 searchName = search_name;
     			 header_map_search.setText(searchName);
     			//http请求美丽地图上商家信息
                 customerMapMerchantList();
			 } else {
				 searchName = search_name;
				 header_map_search.setText(searchName);
				//http请求美丽地图上商家信息
                customerMapMerchantList();
			}
         }
         super.onActivityResult(requestCode, resultCode, data);  
	 }
     
     
     //初始化界面
 	private void initView() {
 	    WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();    
        // Computed once from the display height and kept for every info window shown later.
        length = (int) (d.getHeight() * 0.05);
        //获取百度地图经度纬度
        AppContext app = AppContext.getInstance();
        lat = app.lat;
        lng = app.lng;
        // Starts on the city chosen in AppContext unless it is the device's own city, in which
        // case the live location is the centre.
        if (app.selectcity_city.equals(app.city)) {
        	city = app.city;
        	latitude = app.lat;
        	longitude = app.lng;
		} else {
			city = app.selectcity_city;
        	latitude = app.selectcity_lat;
        	longitude = app.selectcity_lng;
		}
 		header_map_search = (EditText) findViewById(R.id.header_map_search);
 		header_map_search.setVisibility(View.VISIBLE);
 		// TYPE_NULL keeps the soft keyboard closed, so a tap on the box opens the search screen
 		// rather than editing text.
 		header_map_search.setInputType(InputType.TYPE_NULL);
 		header_map_search.setOnClickListener(new OnClickListener() {
 			@Override
 			public void onClick(View arg0) {
 				Intent intent = new Intent(BeautifulMapHomeActivity.this,BeautifulMapSearchActivity.class);
 				intent.putExtra("searchName", searchName);
 				intent.putExtra("city", city);
 				startActivityForResult(intent, SEARCHNAME); 
 			}
 		});
 		
 		selete_city = (TextView) findViewById(R.id.selete_city);
 		selete_city.setVisibility(View.VISIBLE);
 		// If the city is empty or null, the label keeps its layout text.
 		if (!"".equals(city) && city != null) {
 			selete_city.setText(city);
 		} 
        selete_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BeautifulMapHomeActivity.this,BeautifulMapSelectCityActivity.class);
				intent.putExtra("fromActivity", "BeautifulMapHomeActivity");
				intent.putExtra("city", city);
				startActivityForResult(intent, SELECTCITY); 
				
			}
		});
 		
 		
 		map_list = (ImageView) findViewById(R.id.map_list);
 		map_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BeautifulMapHomeActivity.this,BeautifulMapListActivity.class);
				startActivity(intent);	
			}
		}); 		
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(true);
		mBaiduMap = mMapView.getMap();
		//普通地图
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener(){

				@Override
				public void onMapStatusChange(MapStatus arg0) {		
				}

				@Override
				public void onMapStatusChangeFinish(MapStatus arg0) {
					// 获取地图当前的状态获取地图中心位置
					LatLng latlng = mBaiduMap.getMapStatus().target;
					latitude = latlng.latitude;
					longitude = latlng.longitude;
					// request_latitude and request_longitude were set by the request sent from
					// onCreate, so this compares the new centre with the last one actually
					// queried.
					LatLng start = new LatLng(request_latitude,request_longitude);
					LatLng end = new LatLng(latitude,longitude);
					// For example, a pan of about 0.01 degrees of longitude on the equator is
					// about 1112 m, which is above the limit and reloads; shorter pans keep the
					// current markers.
					if (getDistance(start,end) > 1000) {  
						//大于1000m时重新获取列表
						customerMapMerchantList();
	  				}
					MapStatus ms = mBaiduMap.getMapStatus();
					zoom = ms.zoom;
				}
				@Override
				public void onMapStatusChangeStart(MapStatus arg0) {
				}
			});
		
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			public boolean onMapPoiClick(MapPoi arg0) {
				// Returning false leaves map POI taps to the map's default handling.
				return false;
			}
			@Override
			public void onMapClick(LatLng arg0) {
				  // A tap on empty map closes any open merchant popup.
				  mBaiduMap.hideInfoWindow();
			}
		});
				
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(final Marker marker) {
					//创建InfoWindow展示的view 
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View layout = inflater.inflate(R.layout.popupwindow_map_button, null);
					TextView shop_name  = (TextView) layout.findViewById(R.id.shop_name);					
					TextView main_business  = (TextView) layout.findViewById(R.id.main_business);					
					RatingBar shop_rating = (RatingBar) layout.findViewById(R.id.shop_rating);
					TextView shop_distance  = (TextView) layout.findViewById(R.id.shop_distance);			
 				    // Matches the tapped marker by reference against arr_Marker. MyMarker matches
 				    // no entry, so tapping it shows nothing.
 				    if (merchantList_ != null && merchantList_.size() > 0) {
						for (int i = 0; i < merchantList_.size(); i++) {
							final MerchantBean merchant = merchantList_.get(i);
				    		if (marker == arr_Marker[i]) {
								shop_name.setText(merchant.getNAME());
								main_business.setText(merchant.getMAINBUSINESS());						
								if (!"".equals(merchant.getSCORE()) && merchant.getSCORE() != null) {
									// The score string is parsed as a float rating; an empty or
									// null score leaves the rating bar at its layout value.
									shop_rating.setRating(Float.valueOf(merchant.getSCORE()));
								} 
								if (!"".equals(merchant.getDISTANCE()) && merchant.getDISTANCE() != null) {
									Float d =Float.valueOf(merchant.getDISTANCE());
									// The distance is read in kilometres: under 1 it is shown in
									// metres with one decimal, so 0.4567 becomes 456.7m, while
									// 2.36 becomes 2.4km after half-up rounding.
									if (d < 1){
										BigDecimal bd=new BigDecimal(d*1000);
										BigDecimal bd1=bd.setScale(1,BigDecimal.ROUND_HALF_UP);
										shop_distance.setText(bd1.floatValue() + "m");  
									} else {
										BigDecimal bd=new BigDecimal(d);
										BigDecimal bd1=bd.setScale(1,BigDecimal.ROUND_HALF_UP);
										shop_distance.setText(bd1.floatValue() + "km");  
									}
				    		    } else {
			    		    	   shop_distance.setText("");
			    		        }
								layout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {	 
										PreferencesUtils pre = PreferencesUtils.getInstance(BeautifulMapHomeActivity.this);
										String userId = pre.getUserId();
										// Type "2" opens the shop page and type "3" opens the
										// mobile car page. Other types do nothing on tap. Without
										// a user id, the login screen receives the merchant id and
										// a fromActivity tag naming the target page.
										if (merchant.getMERCHANT_TYPE().equals("2")) {
											//点击店铺时执行
											if (!"".equals(userId) && userId != null) {
												Intent intent = new Intent(BeautifulMapHomeActivity.this,DPSY_gsjjActivity.class);
												intent.putExtra("merchantID", merchant.getID());
												startActivity(intent);
											} else {
												Intent intent = new Intent(BeautifulMapHomeActivity.this,Login_2Activity.class);
												intent.putExtra("merchantId", merchant.getID());
										    	intent.putExtra("fromActivity","BeautifulMapHomeActivity_DPSY_gsjjActivity");
										    	startActivity(intent);
											}
										} else if (merchant.getMERCHANT_TYPE().equals("3")) {
											if (!"".equals(userId) && userId != null) {
												Intent intent = new Intent(BeautifulMapHomeActivity.this,BeautifulMobileCarActivity.class);
												intent.putExtra("merchantID", merchant.getID());
												startActivity(intent);
											} else {
												Intent intent = new Intent(BeautifulMapHomeActivity.this,Login_2Activity.class);
												intent.putExtra("merchantId", merchant.getID());
										    	intent.putExtra("fromActivity","BeautifulMapHomeActivity_BeautifulMobileCarActivity");
										    	startActivity(intent);
											}
										} 
									}
								});
								//获取marker坐标 
								LatLng ll = marker.getPosition();
								//创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
						        mInfoWindow = new InfoWindow(layout, ll, -length);
						        //显示InfoWindow 
						        mBaiduMap.showInfoWindow(mInfoWindow);
				    		}		
						}
					}
					// Returning true consumes the click for every marker, including unmatched
					// ones.
					return true;
				}
			});	 												
	}

	// 计算两个经纬度之间直线距离，单位为米
	public double getDistance(LatLng start, LatLng end) {
		// The spherical law of cosines on a sphere with a 6371 km radius: degrees become radians,
		// the central angle times the radius gives kilometres, and the result is returned in
		// metres.
		double lat1 = ((double) ((Math.PI / 180) * start.latitude));
		double lat2 = ((double) ((Math.PI / 180) * end.latitude));

		double lon1 = ((double) ((Math.PI / 180) * start.longitude));
		double lon2 = ((double) ((Math.PI / 180) * end.longitude));

		// 地球半径
		double R = 6371;
		// 两点间距离 km，如果想要米的话，结果*1000就可以了
		double dis1 = (double) (Math.acos(Math.sin(lat1) * Math.sin(lat2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))
				* R);
		// For example, two equator points 0.01 degrees of longitude apart give 0.01 × π/180 × 6371
		// ≈ 1.112 km, returned as about 1112.
		return dis1 * 1000;
	}
		
	
	private void customerMapMerchantList() {
		// No paging or area filters are used; the page index and both area ids are sent empty.
		String pageIndex = "";
		String area1Id = "";
		String area2Id = "";		
		// The centre is recorded before sending, so the pan check compares against the point this
		// request asked for.
		request_latitude = latitude;
		request_longitude = longitude;
		// Sends the user's own position (lng, lat) and the map centre (longitude, latitude) as
		// strings, plus the city and search text.
		RequstClient.customerMapMerchantList(pageIndex,merchantType,area1Id,area2Id,String.valueOf(lng),
				String.valueOf(lat),String.valueOf(longitude),String.valueOf(latitude),city,searchName,
				new CustomResponseHandler(BeautifulMapHomeActivity.this, false) {
					@Override
					public void onFinish() {
						super.onFinish();
					}
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						JSONObject obj;
						try {
							obj = new JSONObject(content);				
							// Only status "100" counts as success; any other status shows the
							// server's msg and leaves the current markers on the map.
							if (!obj.getString("status").equals("100")) {
								String msg = obj.getString("msg");
								Toast.makeText(BeautifulMapHomeActivity.this, msg,Toast.LENGTH_SHORT).show();	
								return;
							} else {
								Gson gson = new Gson(); 		
								BeautifulMapMerchantBean merchantBean = gson.fromJson(content, BeautifulMapMerchantBean.class);
								merchantList = merchantBean.getData();
								// clear removes every overlay, including MyMarker and any open
								// info window, so both branches redraw all markers from scratch.
								mBaiduMap.clear();
								mMapView.setVisibility(View.VISIBLE);
								if (isCityChange) {
									isCityChange = false;
									if (merchantList != null && merchantList.size() > 0) {
										mMapView.setVisibility(View.VISIBLE);
										merchantList_ = new ArrayList<MerchantBean>();
										for (int i = 0; i < merchantList.size(); i++) {
											MerchantBean merchant = merchantList.get(i);
											// Merchants with a zero latitude or longitude are
											// dropped, which keeps arr_Marker indices aligned with
											// merchantList_ for the click handler.
											if (merchant.getLATITUDE() != 0 && merchant.getLONGITUDE() != 0) {
												merchantList_.add(merchant);
											}
										}
										arr_Marker = new Marker[merchantList_.size()];
										for (int i = 0; i < merchantList_.size(); i++) {
											MerchantBean merchant = merchantList_.get(i);
											LatLng ll0 = new LatLng(merchant.getLATITUDE(),merchant.getLONGITUDE());
											BitmapDescriptor bd0;
											// Type "3" merchants get the car icon; every other
											// type gets the store icon.
											if (merchant.getMERCHANT_TYPE().equals("3")) {
												bd0 = BitmapDescriptorFactory.fromResource(R.drawable.map_car);										
											} else {
												bd0 = BitmapDescriptorFactory.fromResource(R.drawable.map_store);
											}											
											OverlayOptions oo0 = new MarkerOptions().position(ll0).icon(bd0).zIndex(5);
											arr_Marker[i] = (Marker) (mBaiduMap.addOverlay(oo0));
										}
										// Recentres only when a city centre is known. After a
										// search with no city picked, both values are still 0 and
										// the camera stays put.
										if (city_lat != 0 && city_lon != 0) {
											LatLng ll0 = new LatLng(city_lat,city_lon);
											MapStatusUpdate mMapStatusUpdate0 = MapStatusUpdateFactory
													.newMapStatus(new MapStatus.Builder().target(ll0).zoom(16)
															.build());
											mBaiduMap.setMapStatus(mMapStatusUpdate0);								
										}	
									} else {
										// With an empty list the map stays cleared and only the
										// toast appears.
										Toast.makeText(BeautifulMapHomeActivity.this, "没有数据哦，亲",Toast.LENGTH_SHORT).show();
									}
								} else {
									if (merchantList != null && merchantList.size() > 0) {
										merchantList_ = new ArrayList<MerchantBean>();
										for (int i = 0; i < merchantList.size(); i++) {
											MerchantBean merchant = merchantList.get(i);
											if (merchant.getLATITUDE() != 0 && merchant.getLONGITUDE() != 0) {
												merchantList_.add(merchant);
											}
										}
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
											arr_Marker[i] = (Marker) (mBaiduMap.addOverlay(oo0));
										}								
									} else {
										Toast.makeText(BeautifulMapHomeActivity.this, "没有数据哦，亲",Toast.LENGTH_SHORT).show();
									}									
									// Draws the user marker at zoom 16. If a centre is known, the
									// camera then moves to it at the saved zoom, so the final view
									// is the map centre while the user marker stays drawn.
									LatLng ll = new LatLng(lat, lng);
									MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
										.newMapStatus(new MapStatus.Builder().target(ll).zoom(16).build());
									mBaiduMap.setMapStatus(mMapStatusUpdate);										
									BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_me);
									OverlayOptions oo = new MarkerOptions().position(ll).icon(bd).zIndex(5);
									MyMarker = (Marker) (mBaiduMap.addOverlay(oo));
									if (latitude != 0 || longitude != 0) {											
										LatLng ll0 = new LatLng(latitude,longitude);
										MapStatusUpdate mMapStatusUpdate0 = MapStatusUpdateFactory
												.newMapStatus(new MapStatus.Builder().target(ll0).zoom(zoom)
														.build());
										mBaiduMap.setMapStatus(mMapStatusUpdate0);								
									}																
								}
							}
						} catch (JSONException e) {
							// A malformed response is only logged; the map keeps whatever was
							// drawn before.
							e.printStackTrace();
						}
					}					
	    });  
 	}
	 
	@Override  
	 public void onDestroy() {  
	     super.onDestroy();  
	     // The Baidu MapView must receive the activity's destroy, resume and pause events, so each
	     // lifecycle method forwards to it.
	     mMapView.onDestroy();
	 }
	
	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
		AppContext app = AppContext.getInstance();;
    	// Reloads when the selected city in AppContext no longer matches this screen's city,
    	// choosing coordinates the same way as initView.
    	if (!city.equals(app.selectcity_city)) {
    		city = app.selectcity_city;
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
 			// Marks the reload as a city change so the response recentres on the new city centre.
 			isCityChange = true;
	        //http请求美丽地图上商家信息
	        customerMapMerchantList();
		}
	}
	
    @Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}		
}
