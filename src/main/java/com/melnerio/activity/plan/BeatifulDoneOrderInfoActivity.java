/*
 * Shows the details of one finished order. onCreate binds the text views, takes the order id from
 * the launching intent's "orderID" extra and requests that order's details. On a success reply,
 * the "data" object is parsed into the orderDetailBean field and an empty message 0 is posted to
 * mHandler, which fills the views from that field. A reply with any other status shows its "msg"
 * text in a long toast instead. The parser and the handler share the bean through the field, not
 * through the message.
 */
package com.melnerio.activity.plan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.OrderDetailBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已完成订单详情
 *
 */
public class BeatifulDoneOrderInfoActivity extends BaseActivity {
	
	private TextView orderNum;
	private TextView projectContent;
	private TextView payStatu;
	private TextView orderAmount;
	private TextView orderDate;
	private TextView scheduleName;
	private TextView userName;
	private TextView telphone;
	private TextView chantName;
	private TextView bedName;
	private TextView teacherName;
	
	/**
	 * initData overwrites this from the intent extra before any request is made, so this starting
	 * value is never the one sent.
	 */
	private String orderID = "4585";
	
	private OrderDetailBean orderDetailBean;
	
	/**
	 * Created with no looper argument, so it is bound to the thread that builds the activity, the
	 * main thread; message 0 is the only one it acts on.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 0){
				orderNum.setText(orderDetailBean.getOrderNum());
				projectContent.setText(orderDetailBean.getProjectContent());
				payStatu.setText(orderDetailBean.getPayStatu());
				// The amount is shown with a ￥ sign in front of it.
				orderAmount.setText("￥"+orderDetailBean.getAmount());
				// Start and end schedule values are joined with a hyphen; for example, start "A"
				// and end "B" show as "A-B".
				orderDate.setText(orderDetailBean.getOrderDate()+"-"+orderDetailBean.getOrderEndDate());
				scheduleName.setText(orderDetailBean.getSchedulerName());
				userName.setText(orderDetailBean.getUserName());
				telphone.setText(orderDetailBean.getTelphone());
				chantName.setText(orderDetailBean.getChantName());
				bedName.setText(orderDetailBean.getBedName());
				teacherName.setText(orderDetailBean.getTechnician());
			}
			
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_done_orderinfo);
		setHeader("已完成订单详情", true);
		// initUI must run first, because the reply can only be displayed through views that are
		// already bound.
		initUI();
		initData();
	}
	
	private void initUI() {
		orderNum = (TextView) findViewById(R.id.tv_order_number);
		projectContent = (TextView) findViewById(R.id.tv_order_projectContent);
		payStatu = (TextView) findViewById(R.id.tv_order_payStatu);
		orderAmount = (TextView) findViewById(R.id.tv_order_amount);
		orderDate = (TextView) findViewById(R.id.tv_order_date);
		scheduleName = (TextView) findViewById(R.id.tv_order_scheduleName);
		userName = (TextView) findViewById(R.id.tv_order_userName);
		telphone = (TextView) findViewById(R.id.tv_order_telphone);
		chantName = (TextView) findViewById(R.id.tv_order_chantName);
		bedName = (TextView) findViewById(R.id.tv_order_bedName);
		teacherName = (TextView) findViewById(R.id.tv_order_techerName);
	}

	private void initData() {
		orderID = getIntent().getExtras().getString("orderID");
		getProjectOrderDetails();
	}
	
	
	/**
	 * 获取项目订单详情
	 */
	private void getProjectOrderDetails(){
		RequstClient.getPrejectOrderDetail(orderID, new CustomResponseHandler(this, true) {
			public void onFinish() {
				super.onFinish();
			}
			
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject isJson = new JSONObject(content);
					String status = isJson.getString("status");
					if(!status.equals("100")){
						String msg = isJson.getString("msg");
						Toast.makeText(BeatifulDoneOrderInfoActivity.this, msg, Toast.LENGTH_LONG).show();
					}else {
						// Parsing happens here in the response callback, and only the display step
						// is handed to mHandler; nothing is posted when the bean comes back null.
						if (getOrderDetailInfos("data", content) != null) {
							mHandler.sendEmptyMessage(0);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
	/**
	 * 解析订单详情
	 */
	private OrderDetailBean getOrderDetailInfos(String jsonKey,String jsonString){
		// If a key is missing, getString throws partway through, and the bean is returned with
		// only the setters before that key applied.
		try {
			JSONObject object = new JSONObject(jsonString);
			// The "data" value is read as text and parsed again, so it must itself hold a JSON
			// object.
			String content = object.getString(jsonKey);
			JSONObject jsonObject = new JSONObject(content);
			orderDetailBean = new OrderDetailBean();
			orderDetailBean.setOrderNum(jsonObject.getString("ORDER_NBR"));
			orderDetailBean.setProjectContent(jsonObject.getString("PROJECT_PRODUCT_NAME"));
			orderDetailBean.setPayStatu(jsonObject.getString("PAY_STATUS"));
			orderDetailBean.setAmount(jsonObject.getString("AMOUNT"));
			orderDetailBean.setOrderDate(jsonObject.getString("SCHEDULE_DATE"));
			orderDetailBean.setOrderEndDate(jsonObject.getString("SCHEDULE_END_DATE"));
			orderDetailBean.setSchedulerName(jsonObject.getString("SCHEDULER_NAME"));
			orderDetailBean.setUserName(jsonObject.getString("CUSTOMERNAME"));
			orderDetailBean.setTelphone(jsonObject.getString("TELPHONE"));
			orderDetailBean.setChantName(jsonObject.getString("MERCHANTNAME"));
			orderDetailBean.setBedName(jsonObject.getString("BED_NAME"));
			// The receptionist value is stored in the bean, but no view on this screen shows it.
			orderDetailBean.setReception(jsonObject.getString("RECEPTIONIST"));
			orderDetailBean.setTechnician(jsonObject.getString("TECHNICIAN_NAME"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns the field itself; if "data" is missing or not an object, it stays null and
		// nothing is shown.
		return orderDetailBean;
		
	}

}
