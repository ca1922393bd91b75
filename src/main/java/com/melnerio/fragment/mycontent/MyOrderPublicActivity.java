/*
 * Shows the detail of one order chosen in a list fragment: order number, scheduler, times, phone,
 * total amount and its project rows. The isType extra selects which fragment's static projectList
 * is read. The schedule types read MyOrderScheduleFragment, finishType reads MyOrderFinishFragment
 * and cancerType reads MyOrderCancerFragment, so that list must be filled before this activity
 * starts. initView must run before initData because it reads isType. The modify and cancel actions
 * work on the first project of MyOrderScheduleFragment.projectList, and a successful cancel sets
 * AppContext.isCancelOrder and closes the screen.
 */
package com.melnerio.fragment.mycontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.project.MakeAppointmentActivity;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.adapter.MyOrderProjectAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyOrderPublicActivity extends BaseActivity implements View.OnClickListener{
	
	private String isType;
	private MyOrderProjectAdapter projectAdapter;
	private Button btn_modify_schedule;
	private Button btn_cancer_schedule;
	private LinearLayout ll_bottom;
	
	private ListView lv_every_project;
	private TextView tv_order_num;
	private TextView tv_schedule_name;
	private TextView tv_schedule_time;
	private TextView tv_phone;
	private TextView tv_down_time;
	private TextView tv_order_allAmount;
	private String orderAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_public);
		
		initView();
		initData();
	}

	private void initView() {
		isType = getIntent().getExtras().getString("isType");
		orderAmount = getIntent().getExtras().getString("orderAmount");
		btn_modify_schedule = (Button) findViewById(R.id.btn_modify_schedule);
		btn_cancer_schedule = (Button) findViewById(R.id.btn_cancer_schedule);
		tv_order_num = (TextView) findViewById(R.id.tv_order_num);
		tv_schedule_name = (TextView) findViewById(R.id.tv_schedule_name);
		tv_schedule_time = (TextView) findViewById(R.id.tv_schedule_time);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_down_time = (TextView) findViewById(R.id.tv_downOrder_time);
		tv_order_allAmount = (TextView)findViewById(R.id.tv_order_allAmount);
		
		
		lv_every_project = (ListView) findViewById(R.id.lv_every_project);
		lv_every_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row positions index projectList directly because this list has no header; an
				// unknown isType leaves both IDs null, and they are still sent.
				String projectId = null,merchantId = null;
				if (isType.equals("scheduleYes")
						|| isType.equals("scheduleNo")) {
					projectId = MyOrderScheduleFragment.projectList.get(position).getPROJECTID();
					merchantId = MyOrderScheduleFragment.projectList.get(position).getMERCHANTID();
				} else if (isType.equals("finishType")) {
					projectId = MyOrderFinishFragment.projectList.get(position).getPROJECTID();
					merchantId = MyOrderFinishFragment.projectList.get(position).getMERCHANTID();
				} else if (isType.equals("cancerType")) {
					projectId = MyOrderCancerFragment.projectList.get(position).getPROJECTID();
					merchantId = MyOrderCancerFragment.projectList.get(position).getMERCHANTID();
				}
				Intent intent  = new Intent(MyOrderPublicActivity.this,ProjectDetailsActivity.class);
				intent.putExtra("projectId", projectId);
				intent.putExtra("merchantId", merchantId);
				startActivity(intent);
			}
		});
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);// 取消预约按钮

		// The bottom bar is made visible only for scheduleNo; other types keep the layout's
		// default visibility.
		if (isType.equals("scheduleYes")) { // 已确认
			setHeader("已确认", true);
		} else if (isType.equals("scheduleNo")) { // 未确认
			setHeader("未确认", true);
			ll_bottom.setVisibility(View.VISIBLE);
		} else if (isType.equals("finishType")) { // 已完成
			setHeader("已完成", true);
		} else if (isType.equals("cancerType")) { // 已取消
			setHeader("已取消", true);
		}

		// Both listeners are attached for every type, and their handlers read
		// MyOrderScheduleFragment.projectList whatever isType is.
		btn_modify_schedule.setOnClickListener(this);
		btn_cancer_schedule.setOnClickListener(this);
	}

	private void initData() {
		if (isType.equals("scheduleYes") || isType.equals("scheduleNo")) {
			projectAdapter = new MyOrderProjectAdapter(
					MyOrderPublicActivity.this,
					MyOrderScheduleFragment.projectList);
			// Header fields are taken from element 0, so the chosen list must hold at least one
			// project.
			tv_order_num.setText(MyOrderScheduleFragment.projectList.get(0).getORDER_NBR());
			tv_schedule_name.setText(MyOrderScheduleFragment.projectList.get(0).getSCHEDULER_NAME());
			tv_schedule_time.setText(MyOrderScheduleFragment.projectList.get(0).getSCHEDULEDATE());
			tv_phone.setText(MyOrderScheduleFragment.projectList.get(0).getPHONE());
			tv_down_time.setText(MyOrderScheduleFragment.projectList.get(0).getCREATE_DATE());
		} else if (isType.equals("finishType")) {
			projectAdapter = new MyOrderProjectAdapter(
					MyOrderPublicActivity.this,
					MyOrderFinishFragment.projectList);
			tv_order_num.setText(MyOrderFinishFragment.projectList.get(0).getORDER_NBR());
			tv_schedule_name.setText(MyOrderFinishFragment.projectList.get(0).getSCHEDULER_NAME());
			tv_schedule_time.setText(MyOrderFinishFragment.projectList.get(0).getSCHEDULEDATE());
			tv_phone.setText(MyOrderFinishFragment.projectList.get(0).getPHONE());
			tv_down_time.setText(MyOrderFinishFragment.projectList.get(0).getCREATE_DATE());
		} else if (isType.equals("cancerType")) {
			projectAdapter = new MyOrderProjectAdapter(
					MyOrderPublicActivity.this,
					MyOrderCancerFragment.projectList);
			tv_order_num.setText(MyOrderCancerFragment.projectList.get(0).getORDER_NBR());
			tv_schedule_name.setText(MyOrderCancerFragment.projectList.get(0).getSCHEDULER_NAME());
			tv_schedule_time.setText(MyOrderCancerFragment.projectList.get(0).getSCHEDULEDATE());
			tv_phone.setText(MyOrderCancerFragment.projectList.get(0).getPHONE());
			tv_down_time.setText(MyOrderCancerFragment.projectList.get(0).getCREATE_DATE());
		}
		// 取到价格综合
		tv_order_allAmount.setText(orderAmount+"元");
		lv_every_project.setAdapter(projectAdapter);
		
		// 动态设置listview高度  本身listview处于scrollView中 需手动计算listview高度
		ListAdapter listAdapter = lv_every_project.getAdapter();
		if(listAdapter != null)
		{
			int totalHeight = 0;
			for(int i = 0; i < listAdapter.getCount(); i++)
			{
				// Each getView call here inflates a separate row used only for measuring; the rows
				// on screen are created by the ListView itself.
				View listItem = listAdapter.getView(i, null, lv_every_project);
				// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = lv_every_project.getLayoutParams();
			// One divider per row is added. Example: three rows of 120 px with a 2 px divider give
			// 360 + 6 = 366 px.
			params.height = totalHeight + (lv_every_project.getDividerHeight() * (listAdapter.getCount()));
			lv_every_project.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//修改预约
		case R.id.btn_modify_schedule:
			Intent intent  = new Intent(MyOrderPublicActivity.this,MakeAppointmentActivity.class);
			// The order and merchant IDs come from project 0 of the schedule list and are sent
			// with status "update".
			intent.putExtra("orderId", MyOrderScheduleFragment.projectList.get(0).getORDERID());
			intent.putExtra("merchantId", MyOrderScheduleFragment.projectList.get(0).getMERCHANTID());
			intent.putExtra("status", "update");
			startActivity(intent);
			break;
			
		// 取消预约
		case R.id.btn_cancer_schedule:
			cancelScheduleOrder(MyOrderScheduleFragment.projectList.get(0).getORDERID());
			break;
		default:
			break;
		}
	}

	/**
	 * @Description: 取消预约
	 */
	private void cancelScheduleOrder(String orderId) {
		// The base handler runs first. Only status "100" shows the server msg, sets
		// AppContext.isCancelOrder and finishes the screen; other statuses leave it open.
		RequstClient.cancelConfirmOrder(orderId,
				new CustomResponseHandler(this, true) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						 try {
								JSONObject obj = new JSONObject(content);
								String msg = obj.getString("msg");
								String status = obj.getString("status");
								if (status.equals("100")) {
									Toast.makeText(MyOrderPublicActivity.this, msg, Toast.LENGTH_LONG).show();
									AppContext.isCancelOrder = true;
									MyOrderPublicActivity.this.finish();
								}
							} catch (Exception e) {
								// A parse failure ends the callback with no message and leaves the
								// screen open.
								e.getMessage();
							}
					}
				});
	}
}
