/*
 * Shows a dialog-style screen with a phone number taken from the "phoneNum" extra of the launching
 * intent, and offers two buttons: one starts a call to that number, the other closes the screen.
 * onCreate stores the number in phoneNum before init runs, and both init and onClick read that
 * field. Resume and pause are reported to StatService.
 */
package com.melnerio.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.melnerio.activity.R;

public class CallPhoneActivity extends Activity implements       //通话的页面
View.OnClickListener {
	private Button call_Phone_But, call_Phone_canel;//拨打按钮 与取消按钮
	private TextView call_Phone_Num;                //显示电话号码
	private String phoneNum = null;                 //电话号码
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView below, or Android throws at
		// runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFinishOnTouchOutside(false);//阻止外部点击
		setContentView(R.layout.call_phone);
		phoneNum = getIntent().getStringExtra("phoneNum");// 取得传入的数据
		init();//调用初始化方法
	}
	private void init() {
		call_Phone_Num = (TextView) findViewById(R.id.call_Phone_Num);//绑定显示电话号码的TextView
		call_Phone_But = (Button) findViewById(R.id.call_Phone_But);//拨打按钮
		call_Phone_canel = (Button) findViewById(R.id.call_Phone_canel);
		call_Phone_But.setOnClickListener(this);//拨打按钮的监听
		call_Phone_canel.setOnClickListener(this);//取消按钮的监听
		// An absent or empty extra leaves the layout's own text in the number view.
		if (!TextUtils.isEmpty(phoneNum)) {
			call_Phone_Num.setText(phoneNum);//给绑定显示的电话号码
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) { 
		case R.id.call_Phone_But:
			if (!TextUtils.isEmpty(phoneNum)) {
				// ACTION_CALL places the call directly instead of opening the dialer, so the app
				// needs the CALL_PHONE permission for this to work. For example, phoneNum "10086"
				// becomes the URI tel:10086.
				Intent call = new Intent(Intent.ACTION_CALL);
				Uri data = Uri.parse("tel:" + phoneNum); //电话号码
				call.setData(data);
				startActivity(call);
			}else {
				Toast.makeText(CallPhoneActivity.this, "拨打的号码为空", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.call_Phone_canel://拨打电话的消息取消按钮
			finish();//结束Activity
			break;

		default:
			break;
		}
	}
	
	/**
	 * Each lifecycle callback reports to StatService first and then calls super.
	 */
	public void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
	public void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
}
