/*
 * Shows a menu of four rows: three of them open another screen directly, and the fourth (beauty
 * scheme) depends on a merchant list loaded when the screen starts. initUI wires the clicks, reads
 * the user id from preferences and starts the merchant request. The request's onSuccess fills
 * merchantList, which onClick later reads to choose between a prompt dialog, a direct launch or a
 * picker dialog. Both dialog builders store their result in mDialog, and the dialogs' own click
 * handlers dismiss through that field.
 */
package com.melnerio.activity.plan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DoneProjectBean;
import com.melnerio.adapter.ProjectTypeDialogAdapter;
import com.melnerio.fragment.home.DeMand_DetecetionActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class BeatifulPlanActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout rl_beautiful_diary;	//美丽日记
	private RelativeLayout rl_my_needs;		//我的需求
	private RelativeLayout rl_test_report;		//检测报告
	private RelativeLayout rl_beautiful_scheme;	//美丽方案
	/**
	 * Stays empty until a response with status "100" arrives, so a tap on the scheme row before
	 * then shows the no-plan prompt.
	 */
	private List<DoneProjectBean> merchantList;
	/**
	 * The dialog currently on screen; listeners inside both dialogs dismiss through this field, so
	 * it must be assigned before the dialog is shown.
	 */
	private Dialog mDialog;
	private String custormId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beatiful_plan);
		setHeader("美丽计划", true);
		initUI();
	}
	private void initUI() {
		rl_beautiful_diary = (RelativeLayout) findViewById(R.id.rl_beautiful_diary);
		rl_my_needs = (RelativeLayout) findViewById(R.id.rl_my_needs);
		rl_test_report = (RelativeLayout) findViewById(R.id.rl_test_report);
		rl_beautiful_scheme = (RelativeLayout) findViewById(R.id.rl_beautiful_scheme);
		rl_beautiful_diary.setOnClickListener(this);
		rl_my_needs.setOnClickListener(this);
		rl_test_report.setOnClickListener(this);
		rl_beautiful_scheme.setOnClickListener(this);
		// Created before the request starts, because onSuccess appends into this list.
		merchantList = new ArrayList<DoneProjectBean>();
		PreferencesUtils preferences= PreferencesUtils.getInstance(this);
		// The stored user id is sent as the customer id of the merchant request.
		custormId = preferences.getUserId();
		getBeautyMerchantByCustomerId();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_beautiful_diary:
			Intent it = new Intent(this,BeatifulDiaryActivity.class);
			startActivity(it);
			break;
		case R.id.rl_my_needs:
			Intent detection_it = new Intent(this,DeMand_DetecetionActivity.class);
			startActivity(detection_it);
			break;
		case R.id.rl_test_report:
			Intent test_it = new Intent(this,BeatifulPlanCheckAndNeedActivity.class);
			startActivity(test_it);
			break;
		case R.id.rl_beautiful_scheme:
			// The merchant count picks the path: 0 shows the prompt to go to detection, 1 opens
			// the plan screen for that merchant, and 2 or more lets the user pick one.
			if(merchantList.size()==0){
				mDialog = showTextDialog();
				mDialog.show();
			}else if(merchantList.size()==1){
				Intent merchants = new Intent(BeatifulPlanActivity.this,com.melnerio.fragment.home.BeautifulPlanActivity.class);
				merchants.putExtra("ActivityType", "BeautyPlan");
				// merchantID carries the typeId, which onSuccess filled from each entry's "ID"
				// field.
				merchants.putExtra("merchantID", merchantList.get(0).getTypeId());
				startActivity(merchants);
			}else{
				mDialog = showMerchantDialog();
				mDialog.show(); 
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 根据顾客id获取顾客做过的项目的方案的商家
	 */
	private void getBeautyMerchantByCustomerId(){
		RequstClient.getBeautyMerchantLists(custormId, new CustomResponseHandler(BeatifulPlanActivity.this,true){

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				// Any parse failure lands in the catch; because addAll runs only after the whole
				// loop, a bad entry leaves merchantList unchanged.
				try {
					JSONObject obj = new JSONObject(content);
					// Only status "100" is read as success; any other status shows the server's
					// "msg" as a long toast.
					if(obj.getString("status").equals("100")){
						List<DoneProjectBean> list = new ArrayList<DoneProjectBean>();
                    	JSONObject json = new JSONObject(content);
                        // Each element of "data" must carry "NAME" and "ID"; a missing key throws
                        // and the whole response is dropped.
                        JSONArray array = json.getJSONArray("data");
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                        	JSONObject jsonObject=array.getJSONObject(i);	
                        	DoneProjectBean doneBean = new DoneProjectBean();
                        	doneBean.setTypeName(jsonObject.getString("NAME"));
                        	doneBean.setTypeId(jsonObject.getString("ID"));
                        	list.add(doneBean);
                        	
                        }
                        // Appends rather than replaces, so the list holds whatever this screen
                        // instance has received.
                        merchantList.addAll(list);
					}else{
						String msg=obj.getString("msg");
						Toast.makeText(BeatifulPlanActivity.this, msg, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.getMessage();
				}
				

			}
			

		});
	}
	/**
	 * Builds an untitled dialog listing merchantList through ProjectTypeDialogAdapter; tapping a
	 * row dismisses it and opens the plan screen for that merchant.
	 */
	private Dialog showMerchantDialog() {
		final Dialog dialog = new Dialog(this);
		// requestFeature has to run before setContentView, or Android throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.project_type_dialog, null);
		dialog.setContentView(view);
		ListView lv_merchant = (ListView) view.findViewById(R.id.lv_project_type);
		ProjectTypeDialogAdapter adapter =new ProjectTypeDialogAdapter(BeatifulPlanActivity.this, merchantList);
		lv_merchant.setAdapter(adapter);
		lv_merchant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mDialog.dismiss();
				Intent it = new Intent(BeatifulPlanActivity.this,com.melnerio.fragment.home.BeautifulPlanActivity.class);
				it.putExtra("ActivityType", "BeautyPlan");
				// The row position indexes merchantList directly because the adapter was given
				// this same list.
				it.putExtra("merchantID", merchantList.get(position).getTypeId());
				startActivity(it);
			}
		});
		return dialog;
	}
	/**
	 * Reuses the delete_dialog layout as a one-button prompt: the select row is hidden, and the
	 * confirm text and close icon are shown.
	 */
	private Dialog showTextDialog() {
		final Dialog dialog = new Dialog(BeatifulPlanActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.delete_dialog, null);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();  
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);  
		// Width is 80% of the display; on a 1080 px wide screen that is 864 px.
		lp.width = (int)(getWindowManager().getDefaultDisplay().getWidth() * 0.8F);
		dialogWindow.setAttributes(lp);
		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
		TextView tv_title = (TextView) view.findViewById(R.id.title) ;
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		LinearLayout ll_sure = (LinearLayout) view.findViewById(R.id.ll_select);
		tv_title.setText("亲，你还没有美丽方案，赶紧去检测吧！");
		tv_sure.setVisibility(View.VISIBLE);
		ll_sure.setVisibility(View.GONE);
		iv_close.setVisibility(View.VISIBLE);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// Confirming leads to the same detection screen as the "my needs" row.
				startActivity(new Intent(BeatifulPlanActivity.this,DeMand_DetecetionActivity.class));
			}
		});
		return dialog;
	}
	
	
}
