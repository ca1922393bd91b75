/*
 * Lists the beauty-type categories behind the user's needs. If the device is online, it requests
 * the categories and hands them to DeMand_DetecetionAdapter for the list view. Otherwise it shows
 * the no-network panel and sends no request. The header's home icon just closes this screen.
 */
package com.melnerio.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DemandDetectionBean;
import com.melnerio.adapter.DeMand_DetecetionAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.Utils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *我的需求
 */
public class DeMand_DetecetionActivity extends BaseActivity {
	private ListView demand_detection_listView;
	private ImageView header_right_home_Img;
	private LinearLayout ll_no_network;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_detection);
		setHeader("我的需求", true);
		demand_detection_listView = (ListView) findViewById(R.id.demand_detection_listView);
		initView();
	}

	private void initView() {
		header_right_home_Img = (ImageView) findViewById(R.id.header_right_home_Img);
		// The home icon is shown only on this screen and simply finishes the activity.
		header_right_home_Img.setVisibility(View.VISIBLE);
		header_right_home_Img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		demand_detection_listView = (ListView) findViewById(R.id.demand_detection_listView);
		ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);
		// Connectivity is checked once, at creation. If the device is offline, the no-network
		// panel stays and nothing here retries the request.
		if (Utils.isNetworkConnected(this)) {
			getData();
			ll_no_network.setVisibility(View.GONE);
		} else {
			ll_no_network.setVisibility(View.VISIBLE);
		}
	}

	private void getData() {
		RequstClient.diagnoseBeautyType(new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// Only status "100" is treated as success; otherwise the server's msg is shown
					// in a long toast.
					if (obj.getString("status").equals("100")) {
						DemandDetectionBean demandDetection = new Gson().fromJson(content,DemandDetectionBean.class);
						 ArrayList<DemandDetectionBean.BeautyTypeInfo> beautyTypeList = demandDetection.getBeautyTypeCfgs();
						 // The adapter is set only for a non-empty list, so an empty result leaves
						 // the list view blank.
						 if(beautyTypeList.size() > 0){
							 //设置适配器
							 demand_detection_listView.setAdapter(new DeMand_DetecetionAdapter(DeMand_DetecetionActivity.this,
									 beautyTypeList));
						 }
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(DeMand_DetecetionActivity.this, msg,
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Parse and mapping errors are dropped without feedback, and the list stays
					// empty.
					e.getMessage();
				}
			}
		});
	}
}
