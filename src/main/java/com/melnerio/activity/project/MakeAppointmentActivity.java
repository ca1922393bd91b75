/*
 * Lets a customer confirm a booking for one or more service projects at a merchant: it loads order
 * data from the server, shows the project rows and contact fields, lets the user pick a date and a
 * start time, and submits the order. onCreate binds the views, then sends either the new-order
 * request or, when the intent's status is "update", the modify-order request for an existing
 * orderId. Both response handlers fill the same shared state: bedIds, the per-day bed schedules in
 * map and maps, the total duration operaDate and the isOK flag. The date popup and the time popup
 * read that state when their confirm buttons are pressed. The time confirm checks the chosen slot
 * against the bed schedules and writes scheduleDate, which saveOrder sends after checkInfo has
 * validated the form.
 */
package com.melnerio.activity.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.ProjectOrderBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.MathUtil;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.StringUtils;
import com.melnerio.util.TimeFactory;
import com.melnerio.util.Utils;
import com.melnerio.wight.CoordinatesView;
import com.melnerio.wight.wheelview.OnWheelChangedListener;
import com.melnerio.wight.wheelview.OnWheelScrollListener;
import com.melnerio.wight.wheelview.WheelView;
import com.melnerio.wight.wheelview.adapter.AbstractWheelTextAdapter;
import com.melnerio.wight.wheelview.adapter.NumericWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are shared by the two response callbacks, the click handlers and the wheel listeners; a
 * successful response overwrites bedIds, map, maps, operaDate and the project rows.
 */
public class MakeAppointmentActivity extends BaseActivity {
	/**
	 * Sent as the first argument of confirmOrder; the home and shop buttons switch it, and the
	 * modify-order response replaces it with the stored order's value.
	 */
	private String serviceType = "2";//1上门，2到店
	private LinearLayout makeapponit_projectlist;
	private Button makeapponit_type_shop,makeapponit_type_home;
	private Button makeapponit_sex_woman,makeapponit_sex_man;
	private EditText makeapponit_name,makeapponit_phone,makeapponit_message;
	/**
	 * The man button sets "1" and the woman button sets "0"; the response handlers highlight the
	 * woman button only when the value is "0", so any other value, including null in modifyOrder,
	 * is shown as man.
	 */
	private String sex = "1"; // 性别
	private TextView makeapponit_time,select_date;
	private LinearLayout select_date_layout;
	private ImageView makeapponit_time_image;
	private RelativeLayout makeapponit_time_layout;
	private WheelView year_wheel, month_wheel, day_wheel,hour_wheel,min_wheel;
	/**
	 * Filled with the current time each time the time popup is opened.
	 */
	Calendar c = null;
	/**
	 * Taken from c when the time popup opens; curMinute is the current minute plus one, so a wheel
	 * index of curMinute/5+1 is the first 5-minute label strictly after now.
	 */
	private int curHour,curMinute;
	/**
	 * curYear_, curMonth_ and curDay_ hold today's date, fixed in init and used by the date wheels
	 * as a lower bound; year, month and day hold the date currently chosen on the wheels.
	 */
	private int curYear_, curMonth_, curDay_,year, month, day;
	private PopupWindow selectDatePopWindow,birthdayDatePopWindow;
	private TextView select_time;
	private CoordinatesView morning,afternoon,night;
	/**
	 * The start time chosen in the time popup; scrollListener2 and the popup-opening code update
	 * it, and hour starts at 8 to match the first hour label.
	 */
	private int hour,min;
	/**
	 * Twelve labels at 5-minute steps, so a minute m maps to wheel index m/5 (for example 35 →
	 * index 7).
	 */
	private String[] minuteArrayString = new String[]{"00","05","10","15","20","25","30","35","40","45","50","55"};
	/**
	 * Fourteen hour labels from 08 to 21, so a wheel index plus 8 gives the hour (index 6 → 14).
	 */
	private String[] hourArrayString = new String[]{"08","09","10","11","12","13","14","15","16","17","18","19","20","21"};
    /**
     * Filled from the score field of either response.
     */
    private String score = "0";//总积分
    /**
     * Comma-separated project IDs. The intent supplies the first value; it is rebuilt whenever
     * project rows are drawn, for example IDs 3 and 7 give "3,7".
     */
    private String projectIds = "";
	private String customerId;
    /**
     * Passed to confirmOrder as it is; nothing in this class changes it.
     */
    private String payStatus = "310";
	private ArrayList<ProjectOrderBean.Projects> projectsList;
	private TextView zhifu_type, makeapponit_yuyue;
    private RelativeLayout zhifu_layout;
	/**
	 * Request code for SelectPayActivity, matched in onActivityResult.
	 */
	private static final int SELECTPAY = 0;
	private String merchantId;
	/**
	 * Bed IDs from the response; showDate and the time confirm treat a day's schedule as complete
	 * only when its per-bed list count equals this size.
	 */
	private ArrayList<String> bedIds;
	/**
	 * Per-bed busy lists for the date shown in select_date; showDate takes them from maps and the
	 * time confirm reads them. The value is null when maps has no entry for that date.
	 */
	List<List<String>> lists;
	private String require = "";
    private String discountAmount = ""; //优惠券金额
    private String status;
    private String orderId;
	/**
	 * Total duration in minutes of the listed projects; it sets the slot length in the views and
	 * the end time shown after the start time.
	 */
	private int operaDate = 0;
	/**
	 * Becomes true after a response with status "100"; until then both popup confirm buttons show
	 * a failure toast instead of acting.
	 */
	private boolean isOK = false;
	/**
	 * Keyed by the response's "day" strings. map holds TimeFactory.retainLists of all beds for
	 * that day, and maps holds the raw per-bed lists. showDate looks them up with a yyyy-MM-dd
	 * string, so a key in any other format never matches.
	 */
	private Map<String,List<String>> map;
	private Map<String,ArrayList<List<String>>> maps;
	/**
	 * init must run before either request, because the response handlers write into the views it
	 * binds. The popups are built after the request is sent; their confirm buttons depend on isOK,
	 * so pressing them before the response arrives only shows a toast.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_makeappointment);
		setHeader("确定预约", true);
		init();
		// The intent value is only a starting point; drawing the project rows from the response
		// replaces it with the IDs the server returned.
		projectIds = getIntent().getStringExtra("projectIds");
		merchantId = getIntent().getStringExtra("merchantId");
		status = getIntent().getStringExtra("status");
		orderId = getIntent().getStringExtra("orderId");
		PreferencesUtils pre = PreferencesUtils.getInstance(this);
		customerId = pre.getUserId();
		// Any status other than "update", including null, is treated as a new booking.
		if(status!=null&&status.equals("update")){
			modifyOrder();
		}else{
			customerOrder();
		}
		setListener();
		initSelectDatePopWindow();
		initSelectTimePopWindow();
	}
	/**
	 * Binds the form views and makes the home icon visible; pressing it starts MainActivity and
	 * then calls back(). It also records today's date as both the selected date and the lower
	 * bound for the date wheels.
	 */
	private void init() {
		ImageView header_right_home_Img= (ImageView)findViewById(R.id.header_right_home_Img);
		header_right_home_Img.setVisibility(View.VISIBLE);
		header_right_home_Img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MakeAppointmentActivity.this,MainActivity.class));
				back();
			}
		});
		makeapponit_projectlist = (LinearLayout)findViewById(R.id.makeapponit_projectlist);

		makeapponit_type_home = (Button)findViewById(R.id.makeapponit_type_home);
		makeapponit_type_shop = (Button)findViewById(R.id.makeapponit_type_shop);

		makeapponit_time_layout = (RelativeLayout)findViewById(R.id.makeapponit_time_layout);
		select_date_layout = (LinearLayout)findViewById(R.id.select_date_layout);
		makeapponit_time_image = (ImageView)findViewById(R.id.makeapponit_time_image);
		makeapponit_time = (TextView)findViewById(R.id.makeapponit_time);
		select_date = (TextView)findViewById(R.id.select_date);
		// Today's date is formatted as yyyy-MM-dd and split on "-"; Integer.valueOf drops leading
		// zeros, so a month part of "03" becomes 3.
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// 可以方便地修改日期格式
		String hehe = dateFormat.format(now);
		String[] arr_Now = hehe.split("-");
		year = Integer.valueOf(arr_Now[0]);
		month = Integer.valueOf(arr_Now[1]);
		day = Integer.valueOf(arr_Now[2]);
		curYear_ = year;
		curMonth_ = month;
		curDay_ = day;
		// Shows today in the same zero-padded format that showDate later uses as a map key.
		select_date.setText(initDate(year, month, day));
		select_time = (TextView)findViewById(R.id.select_time);

		morning = (CoordinatesView)findViewById(R.id.morning);
		afternoon = (CoordinatesView)findViewById(R.id.afternoon);
		night = (CoordinatesView)findViewById(R.id.night);

		makeapponit_sex_man = (Button)findViewById(R.id.makeapponit_sex_man);
		makeapponit_sex_woman = (Button)findViewById(R.id.makeapponit_sex_woman);
		makeapponit_name = (EditText)findViewById(R.id.makeapponit_name);
		makeapponit_phone = (EditText)findViewById(R.id.makeapponit_phone);
		makeapponit_message = (EditText)findViewById(R.id.makeapponit_message);

        zhifu_layout = (RelativeLayout) findViewById(R.id.zhifu_layout);
        zhifu_type = (TextView) findViewById(R.id.zhifu_type);
        makeapponit_yuyue = (TextView) findViewById(R.id.makeapponit_yuyue);
	}

	/**
	 * 获取预约数据
	 */
	private void customerOrder(){
		// Requests the new-order data for the project IDs, merchant and customer. On status "100"
		// it fills bedIds, prefills the contact fields, draws one removable row per project,
		// builds the per-day bed maps, then reads operaDate and calls CalculateTotalPic so the
		// slot views show today. Any other status shows the server's msg in a toast.
		RequstClient.buyCustomerOrder(projectIds, merchantId, customerId,
				new CustomResponseHandler(MakeAppointmentActivity.this,true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							String status = obj.getString("status");
							if (status.equals("100")){
								isOK = true;
								// Gson gives the typed user and project objects; bedIds,
								// bedsForBay, operaDate and score are read from the raw JSONObject
								// instead.
								ProjectOrderBean projectOrder = new Gson().fromJson(content, ProjectOrderBean.class);
								JSONArray array = new JSONArray(obj.getString("bedIds"));
								bedIds = new ArrayList<String>();
								for (int i=0;i<array.length();i++){
									bedIds.add(array.getString(i));
								}
								// Contact fields are prefilled only when a user ID is stored; the
								// phone is set even when the name is null.
								if(customerId != null && !"".equals(customerId)){
									ProjectOrderBean.User user = projectOrder.getUser();
									if(user.getNAME()!=null){
										makeapponit_name.setText(user.getNAME());
									}
									makeapponit_phone.setText(user.getTELPHONE());
									// A missing sex falls back to "1", so the man button ends up
									// highlighted.
									if(user.getSEX()!=null){
										sex = user.getSEX();
									}else{
										sex = "1";
									}
						   			if(sex.equals("0")){
						   				makeapponit_sex_man.setBackgroundResource(R.drawable.gender_default);
						   				makeapponit_sex_man.setTextColor(getResources().getColor(R.color.text_666));
						   				makeapponit_sex_woman.setBackgroundResource(R.drawable.gender_select);
						   				makeapponit_sex_woman.setTextColor(getResources().getColor(R.color.text_blue));
						   			}else{
						   				makeapponit_sex_man.setBackgroundResource(R.drawable.gender_select);
						   				makeapponit_sex_man.setTextColor(getResources().getColor(R.color.text_blue));
						   				makeapponit_sex_woman.setBackgroundResource(R.drawable.gender_default);
						   				makeapponit_sex_woman.setTextColor(getResources().getColor(R.color.text_666));
						   			}
								}
								projectsList = projectOrder.getProjects();
								if(projectsList!=null&&projectsList.size()>0){
									for (int i = 0; i < projectsList.size(); i++) {
										// Each row's listener captures its index at creation.
										// After a removal, addProject redraws every row, so the
										// captured indices match the shortened list again.
										final int item = i;
										ProjectOrderBean.Projects projects = projectsList.get(i);
										View view = View.inflate(mContext, R.layout.item_order_project_layout, null);
										ImageView imgView = (ImageView) view.findViewById(R.id.img);
										TextView textView = (TextView) view.findViewById(R.id.text);
										TextView pictext = (TextView)view.findViewById(R.id.pic);
										textView.setText(projects.getNAME());
										// Shows the current price when it is non-empty, otherwise
										// the cost price.
										if(!"".equals(projects.getCURRENT_PRICE())&&projects.getCURRENT_PRICE()!=null){
											pictext.setText(MathUtil.priceForAppWithSign(projects.getCURRENT_PRICE()));
										}else{
											pictext.setText(MathUtil.priceForAppWithSign(projects.getCOST_PRICE()));
										}
										// The first row resets projectIds and later rows append
										// ",ID", so the string always mirrors the rows just drawn.
										if(i == 0){
											projectIds = projects.getID();
										}else{
											projectIds = projectIds + "," + projects.getID();
										}
										imgView.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// The last remaining project cannot be removed.
												if (projectsList.size() < 2) {
													Toast.makeText(MakeAppointmentActivity.this, "必须保留一个项目", Toast.LENGTH_SHORT).show();
													return;
												}
												// The duration is subtracted before the remove so
												// that get(item) still points at the removed
												// project; for example, a total of 90 with a removed
												// OPERA_DATE of 30 leaves 60.
												operaDate = operaDate - Integer.parseInt(projectsList.get(item).getOPERA_DATE());
												projectsList.remove(item);
												addProject();
											}
										});
										makeapponit_projectlist.addView(view);
									}
								}
								// Both maps are rebuilt from scratch. Each schedule entry becomes
								// "start-end" via Utils.getbedTime, each bed's list goes through
								// TimeFactory.timesToList, map gets the combined result and maps
								// keeps the per-bed lists.
								map = new HashMap<String, List<String>>();
								maps = new HashMap<String, ArrayList<List<String>>>();
								JSONArray bedsForBayArray = new JSONArray(obj.getString("bedsForBay"));
								for (int i=0;i<bedsForBayArray.length();i++){
									JSONObject obj1 = bedsForBayArray.getJSONObject(i);
									JSONArray bedsArray = new JSONArray(obj1.getString("beds"));
									ArrayList<List<String>> lists = new ArrayList<List<String>>();
									for(int j=0;j<bedsArray.length();j++){
										JSONObject bedDatas = bedsArray.getJSONObject(j);
										JSONArray schedulesArray = new JSONArray(bedDatas.getString("schedules"));
										List<String> beds = new ArrayList<String>();
										for (int k=0;k<schedulesArray.length();k++){
											JSONObject bedData = schedulesArray.getJSONObject(k);
											beds.add(Utils.getbedTime(bedData.getString("startDate"))+"-"+Utils.getbedTime(bedData.getString("endDate")));
										}
										List<String> bedList = TimeFactory.timesToList(beds);
										lists.add(bedList);
									}
									map.put(obj1.getString("day"), TimeFactory.retainLists(lists));
									maps.put(obj1.getString("day"),lists);
								}
								// operaDate must be set before CalculateTotalPic, which passes it
								// to the three slot views.
								operaDate = obj.getInt("operaDate");
								score = obj.getString("score");
								CalculateTotalPic();
							}else{
								String msg = obj.getString("msg");
								Toast.makeText(MakeAppointmentActivity.this, msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}

	/**
	 * 修改预约获取预约数据
	 */
	private void modifyOrder(){
		// Loads an existing order by orderId. It differs from customerOrder in that it prefills
		// name, phone and sex from top-level fields, restores serviceType and the booked time, and
		// reads operaDate first. The project rows, bed maps and CalculateTotalPic follow the same
		// steps.
		RequstClient.customerModifyOrder(orderId,
				new CustomResponseHandler(MakeAppointmentActivity.this,true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							String status = obj.getString("status");
							if (status.equals("100")){
								isOK = true;
								// Read before the schedule line below, because the displayed end
								// time is the start time plus operaDate.
								operaDate = obj.getInt("operaDate");
								score = obj.getString("score");
								ProjectOrderBean projectOrder = new Gson().fromJson(content, ProjectOrderBean.class);
								JSONArray array = new JSONArray(obj.getString("bedIds"));
								bedIds = new ArrayList<String>();
								for (int i=0;i<array.length();i++){
									bedIds.add(array.getString(i));
								}
								if(customerId != null && !"".equals(customerId)){
									makeapponit_name.setText(projectOrder.getName());
									makeapponit_phone.setText(projectOrder.getPhone());
									sex = projectOrder.getSex();
									if(sex != null && sex.equals("0")){
										makeapponit_sex_man.setBackgroundResource(R.drawable.gender_default);
										makeapponit_sex_man.setTextColor(getResources().getColor(R.color.text_666));
										makeapponit_sex_woman.setBackgroundResource(R.drawable.gender_select);
										makeapponit_sex_woman.setTextColor(getResources().getColor(R.color.text_blue));
									}else{
										makeapponit_sex_man.setBackgroundResource(R.drawable.gender_select);
										makeapponit_sex_man.setTextColor(getResources().getColor(R.color.text_blue));
										makeapponit_sex_woman.setBackgroundResource(R.drawable.gender_default);
										makeapponit_sex_woman.setTextColor(getResources().getColor(R.color.text_666));
									}
								}
								// Any value other than "1", including null, highlights the shop
								// button, but the raw value stays in serviceType.
								serviceType = projectOrder.getService_type();
								if(serviceType != null && serviceType.equals("1")){//上门
									makeapponit_type_home.setBackgroundResource(R.drawable.fwlx_select);
									makeapponit_type_home.setTextColor(getResources().getColor(R.color.text_blue));
									makeapponit_type_shop.setBackgroundResource(R.drawable.fwlx_default);
									makeapponit_type_shop.setTextColor(getResources().getColor(R.color.text_666));
								}else{//到店
									makeapponit_type_home.setBackgroundResource(R.drawable.fwlx_default);
									makeapponit_type_home.setTextColor(getResources().getColor(R.color.text_666));
									makeapponit_type_shop.setBackgroundResource(R.drawable.fwlx_select);
									makeapponit_type_shop.setTextColor(getResources().getColor(R.color.text_blue));
								}
								// The server's schedule date is kept in scheduleDate as it is and
								// sent back unless the user picks a new time. For display it is
								// split into a date part and HH:mm; for example, a time part of
								// 14:30:00 with operaDate 60 is shown as the date followed by
								// 14:30-15:30.
								scheduleDate = projectOrder.getSchedule_date();
								if(!"".equals(scheduleDate)&&scheduleDate != null){
									String[] arr_scheduleDate = scheduleDate.split(" ");
									String[] arr_time = arr_scheduleDate[1].split(":");
									String time = arr_time[0]+":"+arr_time[1];
									makeapponit_time.setText(arr_scheduleDate[0]+" "+time+"-"+getMinuteBefore(time,operaDate));
								}
								projectsList = projectOrder.getProjects();
								if(projectsList!=null&&projectsList.size()>0){
									for (int i = 0; i < projectsList.size(); i++) {
										final int item = i;
										ProjectOrderBean.Projects projects = projectsList.get(i);
										View view = View.inflate(mContext, R.layout.item_order_project_layout, null);
										ImageView imgView = (ImageView) view.findViewById(R.id.img);
										TextView textView = (TextView) view.findViewById(R.id.text);
										TextView pictext = (TextView)view.findViewById(R.id.pic);
										textView.setText(projects.getNAME());
										if(!"".equals(projects.getCURRENT_PRICE())&&projects.getCURRENT_PRICE()!=null){
											pictext.setText(MathUtil.priceForAppWithSign(projects.getCURRENT_PRICE()));
										}else{
											pictext.setText(MathUtil.priceForAppWithSign(projects.getCOST_PRICE()));
										}
										if(i == 0){
											projectIds = projects.getID();
										}else{
											projectIds = projectIds + "," + projects.getID();
										}
										imgView.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if (projectsList.size() < 2) {
													Toast.makeText(MakeAppointmentActivity.this, "必须保留一个项目", Toast.LENGTH_SHORT).show();
												} else {
													operaDate = operaDate - Integer.parseInt(projectsList.get(item).getOPERA_DATE());
													projectsList.remove(item);
													addProject();
												}
											}
										});
										makeapponit_projectlist.addView(view);
									}
								}
								map = new HashMap<String, List<String>>();
								maps = new HashMap<String, ArrayList<List<String>>>();
								JSONArray bedsForBayArray = new JSONArray(obj.getString("bedsForBay"));
								for (int i=0;i<bedsForBayArray.length();i++){
									JSONObject obj1 = bedsForBayArray.getJSONObject(i);
									JSONArray bedsArray = new JSONArray(obj1.getString("beds"));
									ArrayList<List<String>> lists = new ArrayList<List<String>>();
									for(int j=0;j<bedsArray.length();j++){
										JSONObject bedDatas = bedsArray.getJSONObject(j);
										JSONArray schedulesArray = new JSONArray(bedDatas.getString("schedules"));
										List<String> beds = new ArrayList<String>();
										for (int k=0;k<schedulesArray.length();k++){
											JSONObject bedData = schedulesArray.getJSONObject(k);
											beds.add(Utils.getbedTime(bedData.getString("startDate"))+"-"+Utils.getbedTime(bedData.getString("endDate")));
										}
										List<String> bedList = TimeFactory.timesToList(beds);
										lists.add(bedList);
									}
									map.put(obj1.getString("day"), TimeFactory.retainLists(lists));
									maps.put(obj1.getString("day"), lists);
								}
								CalculateTotalPic();
							}else{
								String msg = obj.getString("msg");
								Toast.makeText(MakeAppointmentActivity.this, msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}

	/**
	 * Wires the form controls. The type and sex buttons set their field and swap the selected and
	 * default styles of the pair.
	 */
	private void setListener() {
		makeapponit_type_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				serviceType = "1";
				makeapponit_type_home.setBackgroundResource(R.drawable.fwlx_select);
				makeapponit_type_home.setTextColor(MakeAppointmentActivity.this.getResources().getColor(R.color.text_blue));
				makeapponit_type_shop.setBackgroundResource(R.drawable.fwlx_default);
				makeapponit_type_shop.setTextColor(MakeAppointmentActivity.this.getResources().getColor(R.color.text_666));
			}
		});
		makeapponit_type_shop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				serviceType = "2";
				makeapponit_type_home.setBackgroundResource(R.drawable.fwlx_default);
				makeapponit_type_home.setTextColor(MakeAppointmentActivity.this.getResources().getColor(R.color.text_666));
				makeapponit_type_shop.setBackgroundResource(R.drawable.fwlx_select);
				makeapponit_type_shop.setTextColor(MakeAppointmentActivity.this.getResources().getColor(R.color.text_blue));
			}
		});
		makeapponit_sex_man.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sex = "1";
				makeapponit_sex_man.setBackgroundResource(R.drawable.gender_select);
				makeapponit_sex_man.setTextColor(MakeAppointmentActivity.this.getResources().getColor(R.color.text_blue));
				makeapponit_sex_woman.setBackgroundResource(R.drawable.gender_default);
				makeapponit_sex_woman.setTextColor(MakeAppointmentActivity.this.getResources().getColor(R.color.text_666));
			}
		});
		makeapponit_sex_woman.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sex = "0";
				makeapponit_sex_man.setBackgroundResource(R.drawable.gender_default);
				makeapponit_sex_man.setTextColor(MakeAppointmentActivity.this.getResources().getColor(R.color.text_666));
				makeapponit_sex_woman.setBackgroundResource(R.drawable.gender_select);
				makeapponit_sex_woman.setTextColor(MakeAppointmentActivity.this.getResources().getColor(R.color.text_blue));
			}
		});

		// Shows or hides the date and time picking area and flips the arrow icon to match.
		makeapponit_time_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(select_date_layout.getVisibility() == View.VISIBLE){//隐藏
					select_date_layout.setVisibility(View.GONE);
					makeapponit_time_image.setBackgroundResource(R.drawable.makeapponit_down);
				}else{//显示
					select_date_layout.setVisibility(View.VISIBLE);
					makeapponit_time_image.setBackgroundResource(R.drawable.makeapponit_up);
				}
			}
		});
		// checkInfo must pass first, because it copies name, phone and require from the form into
		// the fields that saveOrder sends.
		makeapponit_yuyue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(checkInfo()){
					saveOrder();
				}
			}
		});
		// Re-syncs year, month and day from the shown date text before opening, so the wheels
		// start at the displayed date; the year index is year - 1950 and the month and day indices
		// are one less than their values.
		select_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String dateString = select_date.getText().toString().trim();
				String[] arr_Now = dateString.split("-");
				year = Integer.valueOf(arr_Now[0]);
				month = Integer.valueOf(arr_Now[1]);
				day = Integer.valueOf(arr_Now[2]);
				year_wheel.setCurrentItem(year - 1950);
				month_wheel.setCurrentItem(month - 1);
				day_wheel.setCurrentItem(day - 1);
				if (birthdayDatePopWindow.isShowing()) {
					birthdayDatePopWindow.dismiss();
				} else {
					birthdayDatePopWindow.showAtLocation(select_date, Gravity.CENTER, 0, 0);
					backgroundAlpha(0.5f);
				}
			}
		});
		// Opens or closes the time popup. When the selected date is today, it moves the wheels so
		// they do not start before the current time.
		select_time.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectDatePopWindow.isShowing()) {
					selectDatePopWindow.dismiss();
				} else {
					selectDatePopWindow.showAtLocation(select_date, Gravity.CENTER, 0, 0);
					c = Calendar.getInstance();
					curHour = c.get(Calendar.HOUR_OF_DAY);
					curMinute = c.get(Calendar.MINUTE) + 1;


					String date = initDate(year, month, day);
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
					String str = formatter.format(new Date());
					// The clamping below applies only when the chosen date equals today's
					// yyyy-MM-dd string.
					if(str.equals(date)){
						int selectHour = 0; int selectMinu = 0;
						String selecttime = select_time.getText().toString().trim();
						String[] arr_selecttime = selecttime.split(":");
						// With the placeholder text or an empty label, selectHour stays 0, which
						// is below any curHour, so the wheels move to the current time.
						if(!"".equals(selecttime)&&selecttime!=null&&!"请选择时间".equals(selecttime)){
							selectHour = Integer.parseInt(arr_selecttime[0]);
							selectMinu = Integer.parseInt(arr_selecttime[1]);
						}
						// For a current hour before 8 the hour wheel goes to 08; from 22 onward a
						// toast says booking time has passed and the hour wheel stays where it is.
						if(selectHour < curHour ){//当前时间大于选择时间时改为当前时间
							if(curHour<8){
								hour_wheel.setCurrentItem(0);
							}else if (curHour>=8&&curHour<22){
								hour = curHour;
								hour_wheel.setCurrentItem( curHour - 8);
							}else{
								Toast.makeText(MakeAppointmentActivity.this, "已超过预约时间", Toast.LENGTH_SHORT).show();
							}
							// When the wheel sits on the current hour, the minute wheel moves to
							// the next label after now. For example, at 10:17 curMinute is 18,
							// 18/5+1 = 4 and the label is "20". From minute 54 the index reaches
							// 12 or more, so min is left unchanged and the hour wheel steps
							// forward one hour.
							if(curHour == hour_wheel.getCurrentItem() + 8){
								if(curMinute/5+1 < minuteArrayString.length){
									min = Integer.parseInt(minuteArrayString[curMinute/5+1]);
								}
								min_wheel.setCurrentItem(curMinute/5+1);
								if(curMinute/5+1 > 11){
									hour_wheel.setCurrentItem(hour_wheel.getCurrentItem() + 1);
								}
							}
						}else{
							// The previously chosen time is not earlier than now, so the wheels go
							// back to it; "14:35" gives hour index 6 and minute index 7.
							hour = selectHour;
							hour_wheel.setCurrentItem(selectHour - 8);
							min = Integer.parseInt(minuteArrayString[selectMinu/5]);
							min_wheel.setCurrentItem(selectMinu/5);
							if(selectMinu/5 > 11){
								hour_wheel.setCurrentItem(hour_wheel.getCurrentItem() + 1);
							}
						}
					}
					backgroundAlpha(0.5f);
				}
			}
		});

        // Opens SelectPayActivity for a result; onActivityResult shows the returned payType.
        zhifu_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MakeAppointmentActivity.this, SelectPayActivity.class);
				startActivityForResult(intent,SELECTPAY);
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-empty payType replaces the shown payment text.
		if(resultCode==RESULT_OK && requestCode == SELECTPAY){
			String payType = data.getStringExtra("payType");
			if(!"".equals(payType)&&payType != null){
				zhifu_type.setText(payType);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Written by the time confirm as the full booking label "date HH:mm-HH:mm", taken as it is
	 * from the server in modifyOrder, and cleared by addProject.
	 */
	private String scheduleDate;
	/**
	 * Sends the order only when projectIds is non-empty. On status "100" it opens
	 * MakeAppointmentSuccessActivity with merchantId; otherwise it shows the server's msg.
	 */
	private void saveOrder(){
		if (!"".equals(projectIds)&&projectIds!=null){
			RequstClient.confirmOrder(serviceType, scheduleDate, sex, name, phone,
					merchantId, customerId, projectIds, payStatus, require, discountAmount, orderId,
					new CustomResponseHandler(MakeAppointmentActivity.this,true) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String content) {
							super.onSuccess(statusCode, headers, content);
							try {
								JSONObject obj = new JSONObject(content);
								String status = obj.getString("status");
								if (status.equals("100")){
									Intent intent = new Intent(MakeAppointmentActivity.this, MakeAppointmentSuccessActivity.class);
									intent.putExtra("merchantId", merchantId);
									startActivity(intent);
								}else{
									String msg = obj.getString("msg");
									Toast.makeText(MakeAppointmentActivity.this, msg, Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.getMessage();
							}
						}
					});
		}else{
			Toast.makeText(this, "没有选择预约项目", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Filled by checkInfo and read by saveOrder, so checkInfo must run first.
	 */
	private String name = "",phone = "";
	/**
	 * Trims the name, phone and message into their fields. The checks run in order (name, phone
	 * present, phone format, booking time chosen); the first one that fails shows its toast and
	 * the method returns false.
	 */
	private boolean checkInfo(){
		boolean z = false;
		name = makeapponit_name.getText().toString().trim();
		phone = makeapponit_phone.getText().toString().trim();
		require = makeapponit_message.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请填写预约人姓名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "请填写预约人手机号", Toast.LENGTH_SHORT).show();
		} else if(!StringUtils.isPhoneNumber(phone)){
			Toast.makeText(this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
			} else if(makeapponit_time.getText().equals("请选择预约时间")||TextUtils.isEmpty(makeapponit_time.getText().toString())){
			Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
		}else{
			z = true;
		}
		return z;
	}

	/**
	 * 删除项目添加项目
	 */
	private void addProject(){
		// Redraws the project rows after a removal. The chosen time is cleared because its end
		// time was computed from the old operaDate.
		makeapponit_projectlist.removeAllViews();
		// Passes the reduced operaDate to the slot views and resets the shown date to today
		// through showDate.
		CalculateTotalPic();
		makeapponit_time.setText("请选择预约时间");
		scheduleDate = "";
		if(projectsList!=null&&projectsList.size()>0){
			for (int i = 0; i < projectsList.size(); i++) {
				final int item = i;
				ProjectOrderBean.Projects projects = projectsList.get(i);
				View view = View.inflate(mContext, R.layout.item_order_project_layout, null);
				ImageView imgView = (ImageView) view.findViewById(R.id.img);
				TextView textView = (TextView) view.findViewById(R.id.text);
				TextView pictext = (TextView)view.findViewById(R.id.pic);
				textView.setText(projects.getNAME());
				// Uses the same price choice as the response handlers: the current price when it
				// is non-empty, otherwise the cost price.
				pictext.setText(MathUtil.priceForAppWithSign(!"".equals(projects.getCURRENT_PRICE())&&projects.getCURRENT_PRICE()!=null ? projects.getCURRENT_PRICE() : projects.getCOST_PRICE()));
				if(i == 0){
					projectIds = projects.getID();
				}else{
					projectIds = projectIds + "," + projects.getID();
				}
				imgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (projectsList.size() < 2) {
							Toast.makeText(MakeAppointmentActivity.this, "必须保留一个项目", Toast.LENGTH_SHORT).show();
							return;
						}
						operaDate = operaDate - Integer.parseInt(projectsList.get(item).getOPERA_DATE());
						projectsList.remove(item);
						addProject();
					}
				});
				makeapponit_projectlist.addView(view);
			}
		}
	}


	/**
	 * 计算特效
	 */
	private void CalculateTotalPic() {
		// Passes the total duration to the three slot views, then shows today's slots.
		int minutes = operaDate;//分钟
		setTime(minutes);
		showDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	}

	/**
	 * The morning, afternoon and evening views all receive the same duration in minutes.
	 */
	private void setTime(int minute){
		morning.setTime(minute);
		afternoon.setTime(minute);
		night.setTime(minute);
	}

	/**
	 * Selecting a date clears the chosen time and loads that date's data. lists is set even when
	 * it is null; in that case the time confirm treats the day as having no busy times. The merged
	 * busy list goes to the views only when the date exists in map and the per-bed count equals
	 * bedIds, otherwise they get null. Because map and maps are filled with the same keys, lists
	 * is non-null whenever map.get(time) is.
	 */
	private void showDate(String time) {
		select_date.setText(time);
		refresh();//显示当天时间先清除掉之前的活动状态
		select_time.setText("请选择时间");
		if (map != null && map.size() > 0 && maps != null){
			lists = maps.get(time);
			if (map.get(time)!=null&&lists.size() == bedIds.size()){
				morning.setTiems(map.get(time));
				afternoon.setTiems(map.get(time));
				night.setTiems(map.get(time));
			}else{
				morning.setTiems(null);
				afternoon.setTiems(null);
				night.setTiems(null);
			}
		}else{
			morning.setTiems(null);
			afternoon.setTiems(null);
			night.setTiems(null);
		}
	}

	/**
	 * Clears the previous selection marks from all three slot views.
	 */
	private void refresh(){
		morning.refresh();
		afternoon.refresh();
		night.refresh();
	}

	/**
	 * Builds the time popup with a 14-item hour wheel and a 12-item minute wheel. Both use
	 * scrollListener2 to store hour and min, and both have change listeners that push the
	 * selection past the current time when the chosen date is today.
	 */
	private void initSelectTimePopWindow(){
		DisplayMetrics disPlay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disPlay);
		LayoutInflater inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View layout2 = inflater.inflate(R.layout.popupwindow_selecttime, null);
		selectDatePopWindow = new PopupWindow(layout2);
		TextView selectdate_date_confirm = (TextView)layout2.findViewById(R.id.selectdate_date_confirm);
		TextView selectdate_date_cancel = (TextView)layout2.findViewById(R.id.selectdate_date_cancel);
		TextView selectdate_date = (TextView)layout2.findViewById(R.id.selectdate_date);
		hour_wheel = (WheelView)layout2.findViewById(R.id.selectdate_hour);
		min_wheel = (WheelView)layout2.findViewById(R.id.selectdate_min);
		selectdate_date.setText("请选择时间");
		hour = 8;
		hour_wheel.setViewAdapter(new HourAdapter(this));
		hour_wheel.setCyclic(false);
		hour_wheel.setVisibleItems(3);
		hour_wheel.addScrollingListener(scrollListener2);
		min_wheel.setViewAdapter(new MinuteAdapter(this));
		min_wheel.setCyclic(false);
		min_wheel.setVisibleItems(3);
		min_wheel.addScrollingListener(scrollListener2);

		hour_wheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String date = initDate(year, month, day);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
				String str = formatter.format(new Date());
				if(str.equals(date)){
					// An hour earlier than now moves the wheel one hour forward. On the current
					// hour the minute wheel jumps to the first label after now, and past the last
					// label the hour steps on.
					int h = hour_wheel.getCurrentItem() + 8;
				if(h >= curHour){
					if(curHour == hour_wheel.getCurrentItem() + 8){
						min_wheel.setCurrentItem(curMinute/5+1);
					}
					if(curHour == hour_wheel.getCurrentItem() + 8){
						min_wheel.setCurrentItem(curMinute/5+1);
						if(curMinute/5+1 > 11){
							hour_wheel.setCurrentItem(hour_wheel.getCurrentItem() + 1);
						}
					}
					}else{
						hour_wheel.setCurrentItem(hour_wheel.getCurrentItem() + 1);
					}
				}
			}
		});

		min_wheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String date = initDate(year, month, day);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
				String str = formatter.format(new Date());
				if(str.equals(date)){
					if(curHour == hour_wheel.getCurrentItem() + 8){
						// On the current hour, any minute at or below the first label after now
						// snaps to it. At 10:17, for example, picking "10" snaps to "20".
						if(min_wheel.getCurrentItem() <= curMinute/5+1){
							min_wheel.setCurrentItem(curMinute/5+1);
						}
					}
				}
			}
		});

		// Confirms the chosen start time. It builds "HH:mm", rejects times before now, and
		// classifies the hour as morning (8-12), afternoon (13-17) or evening. It then accepts the
		// slot if at least one bed's busy list does not intersect start to start+operaDate, or
		// accepts it outright when the day's per-bed data is missing or incomplete. With no beds
		// at all it only shows a toast.
		selectdate_date_confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectDatePopWindow.dismiss();
				if (isOK){
					refresh();
					String time = initTime(hour,min);
					int type = 0;
					// For example, hour 13 gives type 2 and hour 18 gives type 3.
					if (hour>7&&hour<13){
						type = 1;//上午
					}else if (hour>=13&&hour<18){
						type = 2;//下午
					}else{
						type = 3;//晚上
					}
					// moreThanTime compares the full date and time with now, so a start time
					// already passed today is rejected and both labels are reset.
					if (!moreThanTime(select_date.getText().toString()+" "+time)){
						Toast.makeText(mContext,"请选择正确的时间", Toast.LENGTH_LONG).show();
						makeapponit_time.setText("请选择预约时间");
						select_time.setText("请选择时间");
						return;
					}
					boolean isChoose = false;
					switch (type){
						case 1://上午
							if (bedIds.size()>0){//当前上午所选项目占用时间段
								if (lists != null&&lists.size() == bedIds.size()){
									for (int i=0;i<lists.size();i++){
										// The interval string is start-end; for 14:30 with
										// operaDate 60 it is "14:30-15:30". The loop does not stop
										// at the first free bed, so isChoose stays true once any
										// bed is free.
										if (!TimeFactory.isIntersection(time+"-"+getHalfMinuteBefore(time,operaDate),lists.get(i))){
											  // The morning view gets the start's offset in
											  // minutes from 08:00; for a 09:30 start that is 90.
											  // The later periods get offsets from 13:00 and
											  // 18:00, which are negative for a morning start
											  // (-210 and -510).
											  morning.setMinute(getMinuteBefore("08:00", time));
											  afternoon.setExceedTime(getMinuteBefore("13:00",time));
											  night.setExceedTime(getMinuteBefore("18:00",time));
											isChoose = true;
										}
									}
								}else{
									morning.setMinute(getMinuteBefore("08:00", time));
									afternoon.setExceedTime(getMinuteBefore("13:00",time));
									night.setExceedTime(getMinuteBefore("18:00",time));
									isChoose = true;
								}
							}else{
								Toast.makeText(mContext,"商家无可用床位", Toast.LENGTH_LONG).show();
								return;
							}
							break;
						case 2://下午
							if (bedIds.size()>0){//当前下午所选项目占用时间段
								if (lists != null&&lists.size() == bedIds.size()){
									for (int i=0;i<lists.size();i++){
										if (!TimeFactory.isIntersection(time+"-"+getHalfMinuteBefore(time,operaDate),lists.get(i))){
											afternoon.setMinute(getMinuteBefore("13:00", time));
											night.setExceedTime(getMinuteBefore("18:00",time));
											isChoose = true;
										}
									}
								}else{
									afternoon.setMinute(getMinuteBefore("13:00", time));
									night.setExceedTime(getMinuteBefore("18:00",time));
									isChoose = true;
								}
							}else{
								Toast.makeText(mContext,"商家无可用床位", Toast.LENGTH_LONG).show();
								return;
							}
							break;
						case 3://晚上
							if (bedIds.size()>0){//当前晚上所选项目占用时间段
								if (lists != null&&lists.size() == bedIds.size()){
									for (int i=0;i<lists.size();i++){
										if (!TimeFactory.isIntersection(time+"-"+getHalfMinuteBefore(time,operaDate),lists.get(i))){
											night.setMinute(getMinuteBefore("18:00", time));
											isChoose = true;
										}
									}
								}else{
									night.setMinute(getMinuteBefore("18:00", time));
									isChoose = true;
								}
							}else{
								Toast.makeText(mContext,"商家无可用床位", Toast.LENGTH_LONG).show();
								return;
							}
							break;
					}
					// On success the booking label becomes "date start-end" and scheduleDate
					// copies it; with no free bed both labels go back to their placeholders.
					if (isChoose){
						select_time.setText(time);
						makeapponit_time.setText(select_date.getText().toString()+" "+time+"-"+getMinuteBefore(time, operaDate));
						scheduleDate = makeapponit_time.getText().toString();
					}else{
						select_time.setText("请选择时间");
						makeapponit_time.setText("请选择预约时间");
						Toast.makeText(mContext,"该时间段无可用床位", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(MakeAppointmentActivity.this, "获取数据失败，请重新预约", Toast.LENGTH_SHORT).show();
				}
			}
		});

		selectdate_date_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectDatePopWindow.dismiss();
			}
		});

		selectDatePopWindow.setFocusable(true);
		// The popup is 70% of the screen width, for example 756 pixels on a 1080-pixel display,
		// and its height wraps the content.
		selectDatePopWindow.setWidth(disPlay.widthPixels * 7 / 10);
		selectDatePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		selectDatePopWindow.setBackgroundDrawable(new BitmapDrawable());
		selectDatePopWindow.setOutsideTouchable(true);
		// Restores full window opacity after the popup was dimmed to 0.5 on opening.
		selectDatePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * Zero-pads hour and minute into HH:mm; (9, 5) gives "09:05" and (14, 30) gives "14:30".
	 */
	private String initTime(int hour,int min){
		String date = "";
		if(hour > 9){
			date = date + hour ;
		}else {
			date = date + "0" + hour;
		}
		if(min > 9){
			date = date + ":" + min ;
		}else {
			date = date + ":" + "0" + min;
		}
		return date;
	}
	/**
	 * Builds the date popup with cyclic wheels for years 1950 to 2050, months 1 to 12, and days
	 * sized by getDay. The starting positions come from year, month and day, which are today when
	 * this runs after init. The change listeners snap any year, month or day earlier than today
	 * back to today's value.
	 */
	private void initSelectDatePopWindow(){
		DisplayMetrics disPlay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disPlay);
		LayoutInflater inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View layout2 = inflater.inflate(R.layout.popupwindow_birthdaydate, null);
		birthdayDatePopWindow = new PopupWindow(layout2);
		TextView selectdate_date_confirm = (TextView)layout2.findViewById(R.id.selectdate_date_confirm);
		TextView selectdate_date_cancel = (TextView)layout2.findViewById(R.id.selectdate_date_cancel);
		TextView selectdate_date = (TextView)layout2.findViewById(R.id.selectdate_date);
		year_wheel = (WheelView)layout2.findViewById(R.id.selectdate_date_year);
		month_wheel = (WheelView)layout2.findViewById(R.id.selectdate_date_month);
		day_wheel = (WheelView)layout2.findViewById(R.id.selectdate_date_day);
		selectdate_date.setText("请选择日期");
		int curYear = year;
		int curMonth = month - 1;
		int curDate = day - 1;
		// Last year on the year wheel; with a first year of 1950 that is 101 entries, index = year
		// - 1950.
		int norYear = 2050;
		// year
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, norYear);
		numericWheelAdapter1.setLabel("");
		year_wheel.setViewAdapter(numericWheelAdapter1);
		year_wheel.setCyclic(true);// 可循环
		year_wheel.setVisibleItems(3);
		year_wheel.addScrollingListener(scrollListener);
		// month
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
		numericWheelAdapter2.setLabel("");
		month_wheel.setViewAdapter(numericWheelAdapter2);
		month_wheel.setCyclic(true);
		month_wheel.setVisibleItems(3);
		month_wheel.addScrollingListener(scrollListener);
		// day
		initDay(curYear, curMonth + 1);
		day_wheel.setCyclic(true);
		day_wheel.setVisibleItems(3);
		day_wheel.addScrollingListener(scrollListener);
		year_wheel.setCurrentItem(curYear - 1950);
		month_wheel.setCurrentItem(curMonth);
		day_wheel.setCurrentItem(curDate);
		year_wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int _year = year_wheel.getCurrentItem() + 1950;
				// Years before the current year snap back to it.
				if(_year < curYear_){
					year_wheel.setCurrentItem(curYear_ - 1950);
				}
			}
		});
		month_wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int _year = year_wheel.getCurrentItem() + 1950;
				int _month = month_wheel.getCurrentItem() + 1;
				// In the current year, months before the current month snap back to it.
				if(_month < curMonth_ && _year == curYear_){
					month_wheel.setCurrentItem(curMonth_ - 1);
				}
			}
		});
		day_wheel.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int _year = year_wheel.getCurrentItem() + 1950;
				int _month = month_wheel.getCurrentItem() + 1;
				// day is written to the field directly here, whereas year and month change only
				// when a scroll finishes. In the current month and year, days before today snap
				// back.
				day = day_wheel.getCurrentItem() + 1;
				if(day < curDay_ && curMonth_ == _month && curYear_ == _year){
					day_wheel.setCurrentItem(curDay_ - 1);
				}
			}
		});


		selectdate_date_confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				birthdayDatePopWindow.dismiss();
				if (isOK){
					// moreThanDate is true for today and later dates; an accepted date is shown
					// and its slots are loaded through showDate.
					if (moreThanDate(initDate(year, month, day))){//选择时间大于当前
						select_date.setText(initDate(year, month, day));
						showDate(initDate(year, month, day));
					}else{
						Toast.makeText(MakeAppointmentActivity.this, "时间壁垒太强了，穿越不过去啊，亲！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(MakeAppointmentActivity.this, "获取数据失败，请重新预约", Toast.LENGTH_SHORT).show();
				}

			}
		});

		selectdate_date_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				birthdayDatePopWindow.dismiss();
			}
		});

		birthdayDatePopWindow.setFocusable(true);
		birthdayDatePopWindow.setWidth(disPlay.widthPixels * 7 / 10);
		birthdayDatePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		birthdayDatePopWindow.setBackgroundDrawable(new BitmapDrawable());
		birthdayDatePopWindow.setOutsideTouchable(true);
		birthdayDatePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * Builds a zero-padded yyyy-MM-dd string; initDate(year, 3, 5) gives year followed by
	 * "-03-05", the same form used as map keys and compared with today.
	 */
	private String initDate(int year, int month, int day){
		String date = "";
		if(month > 9){
			date = date + year + "-" + month;
		}else {
			date = date + year + "-" + "0" + month;
		}
		if(day > 9){
			date = date + "-" + day ;
		}else {
			date = date + "-" + "0" + day;
		}
		return date;
	}


	/**
	 * Returns the day count of a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 30 for the rest,
	 * and 29 or 28 for February depending only on whether year % 4 is 0.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
			case 0:
				flag = true;
				break;
			default:
				flag = false;
				break;
		}
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				if (flag)
					day = 29;
				else
					day = 28;
				break;
			default:
				day = 30;
		}
		return day;
	}

	/**
	 * Replaces the day wheel's adapter so it lists 1 to the month's day count, for example 1-29
	 * for February in a year divisible by 4.
	 */
	private void initDay(int year, int month) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(year, month), "%02d");
		numericWheelAdapter.setLabel("");
		day_wheel.setViewAdapter(numericWheelAdapter);
	}

	/**
	 * Dims the activity window while a popup is open; 0.5 is set on opening and 1 is restored on
	 * dismiss.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	/**
	 * When either time wheel stops scrolling, hour becomes the index plus 8 and min the numeric
	 * label; index 6 with index 7 gives 14:35.
	 */
	OnWheelScrollListener scrollListener2 = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}
		public void onScrollingFinished(WheelView wheel) {
			hour = hour_wheel.getCurrentItem() + 8;
			min = Integer.parseInt(minuteArrayString[min_wheel.getCurrentItem()]);
		}
	};
	/**
	 * When any date wheel stops scrolling, year, month and day are re-read and the day wheel is
	 * rebuilt for the new month length.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}
		public void onScrollingFinished(WheelView wheel) {
			year = year_wheel.getCurrentItem() + 1950;
			month = month_wheel.getCurrentItem() + 1;
			day = day_wheel.getCurrentItem() + 1;
			initDay(year, month);
		}
	};
	/**
	 * Returns the minutes from statrTime to endTime, both in HH:mm on the same day; ("08:00",
	 * "09:30") gives 90, and an earlier endTime gives a negative value.
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getMinuteBefore(String statrTime, String endTime) {
		SimpleDateFormat s = new SimpleDateFormat("HH:mm");
		Date statrd = null;
		Date endd = null;
		try {
			statrd = s.parse(statrTime);
			endd = s.parse(endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Long l = (endd.getTime() - statrd.getTime()) / 1000 / 60;
		return l.intValue();
	}
	/**
	 * Adds the given minutes to an HH:mm time and formats the result as HH:mm; "14:30" plus 60
	 * gives "15:30", and "23:30" plus 60 wraps to "00:30".
	 */
	public String getMinuteBefore(String time,int hour){
		SimpleDateFormat s = new SimpleDateFormat("HH:mm");
		Date d = null;
		try {
			d = s.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar cl = Calendar.getInstance();
		cl.setTime(d);
		cl.set(Calendar.MINUTE, cl.get(Calendar.MINUTE)+hour);
		return s.format(cl.getTime());
	}

	/**
	 * Same computation as getMinuteBefore(String, int); it gives the end of the slot checked
	 * against bed schedules, so "14:30" with reserve 60 gives "15:30".
	 */
	public String getHalfMinuteBefore(String starTime,int reserve){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date d = null;
		try {
			d = sdf.parse(starTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar cl = Calendar.getInstance();
		cl.setTime(d);

		cl.set(Calendar.MINUTE,cl.get(Calendar.MINUTE)+reserve);

		return sdf.format(cl.getTime());
	}

	/**
	 * True when the start plus reserve minutes ends at or before 22:00; "21:00" with 60 gives true
	 * and "21:30" with 60 gives false.
	 */
	public boolean compareTime(String starTime,int reserve){

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date statrd = null;
		Date endd = null;
		try {
			statrd = sdf.parse(starTime);
			endd = sdf.parse("22:00");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Calendar statrnow = Calendar.getInstance();
		Calendar enddnow = Calendar.getInstance();
		statrnow.setTime(statrd);
		enddnow.setTime(endd);
		statrnow.set(Calendar.MINUTE,statrnow.get(Calendar.MINUTE)+reserve);
		if (statrnow.getTimeInMillis()<=enddnow.getTimeInMillis()){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 比较时间
	 * @param starTime
	 * @return
	 */
	public boolean moreThanTime(String starTime){
		// Returns true when the yyyy-MM-dd HH:mm value is not earlier than now. Now includes
		// seconds, so at 10:20:30 a choice of 10:20 counts as earlier and is rejected.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // 设置日期格式
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		try {
			Date d1 =formatter.parse(starTime);
			c1.setTime(d1);
			Date d2 =new java.util.Date();
			c2.setTime(d2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c1.compareTo(c2)>-1;
	}
	public boolean moreThanDate(String starTime){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); // 设置日期格式
		// Both dates are parsed at day precision, so any time today counts as equal and the method
		// returns true.
		String nowDate = formatter.format(new Date());
		Date d = null;
		Date now = null;
		try {
			d = formatter.parse(starTime);
			now = formatter.parse(nowDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		boolean flag = d.before(now);
		return !flag;
	}
	/**
	 * Adapter for hours
	 */
	private class HourAdapter extends AbstractWheelTextAdapter {
		/**
		 * Serves the 14 hour labels to the hour wheel, each rendered into the text view of
		 * wheelcity_country_layout.
		 */
		private String hour[] = hourArrayString;

		protected HourAdapter(Context context) {
			super(context, R.layout.wheelcity_country_layout, NO_RESOURCE);
			setItemTextResource(R.id.wheelcity_country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}
		@Override
		public int getItemsCount() {
			return hour.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return hour[index];
		}
	}

	private class MinuteAdapter extends AbstractWheelTextAdapter {
		/**
		 * Serves the 12 minute labels to the minute wheel in the same layout as the hour adapter.
		 */
		private String minu[] = minuteArrayString;
		protected MinuteAdapter(Context context) {
			super(context, R.layout.wheelcity_country_layout, NO_RESOURCE);
			setItemTextResource(R.id.wheelcity_country_name);
		}
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}
		@Override
		public int getItemsCount() {
			return minu.length;
		}
		@Override
		protected CharSequence getItemText(int index) {
			return minu[index];
		}
	}
}
