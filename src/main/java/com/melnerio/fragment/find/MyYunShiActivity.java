/*
 * Shows a grid of the twelve zodiac signs after first fetching a key from the server. onCreate
 * starts getQueryStartKey only when a network is present. Its success handler stores the key in
 * the static URLs.MYYUNSHI_KEY, where other requests can read it, and only then fills the grid
 * through initGridViewData. If the key request fails or returns another status, the grid stays
 * empty.
 */
package com.melnerio.fragment.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyYunShiBean;
import com.melnerio.adapter.MyYunShiGridViewAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.http.URLs;
import com.melnerio.util.Utils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyYunShiActivity extends BaseActivity{
	private ArrayList<MyYunShiBean> mBeans;
	private GridView mGridView;
	private String key;
	private LinearLayout ll_no_network;
	private LinearLayout ll_no_notice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_yunshi);
		setHeader("我的运势", true);
		ll_no_notice = (LinearLayout) findViewById(R.id.ll_no_notice);
		ll_no_network = (LinearLayout) findViewById(R.id.ll_no_network);
		mGridView = (GridView) findViewById(R.id.my_YunShi);
		// With a network, the no-network panel is hidden and the grid waits for the key reply.
		// Without one, only the no-network panel shows.
		if (Utils.isNetworkConnected(this)) {
			getQueryStartKey();
			ll_no_network.setVisibility(View.GONE);
		}else {
			ll_no_network.setVisibility(View.VISIBLE);
			ll_no_notice.setVisibility(View.GONE);
		}
	}
	/**
	 * 为GridView设置数据
	 */
	private void initGridViewData() {
		// Each bean holds a drawable, the sign name and its date range as display text, in zodiac
		// order starting from the March sign.
		mBeans = new ArrayList<MyYunShiBean>();
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_byz, "白羊座",
				"3.21-4.19"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_jnz, "金牛座",
				"4.20-5.20"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_szzz, "双子座",
				"5.21-6.21"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_jxz, "巨蟹座",
				"6.22-7.22"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_sz, "狮子座",
				"7.23-8.22"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_cnz, "处女座",
				"8.23-9.22"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_tpz, "天秤座",
				"9.23-10.23"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_txz, "天蝎座",
				"10.24-11.22"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_ssz, "射手座",
				"11.23-12.21"));
		// The date range crosses the year end, but it is only display text and is never parsed
		// here.
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_mjz, "摩羯座",
				"12.22-1.19"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_spz, "水瓶座",
				"1.20-2.18"));
		mBeans.add(new MyYunShiBean(R.drawable.my_yunshi_syz, "双鱼座",
				"2.19-3.20"));

		// The adapter is created only here, so no grid items appear until the key request
		// succeeds.
		mGridView.setAdapter(new MyYunShiGridViewAdapter(this, mBeans));
		
	}
   /**
    * 获取key
    */
   private void getQueryStartKey() {
	RequstClient.getQueryStartKey(new CustomResponseHandler(this,true) {
				@Override
				public void onFinish() {
					super.onFinish();
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					super.onSuccess(statusCode, headers, content);
					try {
						JSONObject obj = new JSONObject(content);
						// Status "100" is success; any other status shows msg and leaves the grid
						// unfilled.
						if (!obj.getString("status").equals("100")) {
							String msg = obj.getString("msg");
							Toast.makeText(MyYunShiActivity.this, msg, Toast.LENGTH_LONG).show();
						}else {
							key = obj.getString("key");
							// An empty key keeps the previous static value instead of overwriting
							// it, yet the grid is still built.
							if (!TextUtils.isEmpty(key)) {
							URLs.MYYUNSHI_KEY = key;
							}
							// Filled after the key is stored, so taps on grid items happen only
							// once URLs.MYYUNSHI_KEY holds a value.
							initGridViewData();
						}
					} catch (Exception e) {
						e.getMessage();
					}
				}
			});
   }
}
