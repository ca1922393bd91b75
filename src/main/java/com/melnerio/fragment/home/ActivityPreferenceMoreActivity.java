/*
 * Shows all activities and discounts of one merchant as a list; the merchant id arrives in the
 * "merchantId" intent extra. onCreate binds the list view and sends one request. On a "100" status
 * the whole response is parsed with Gson and handed to an inner adapter; any other status shows
 * the server's "msg" as a toast. Tapping a row opens the detail screen with that event's id and
 * type.
 */
package com.melnerio.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.HDYHDetailBean;
import com.melnerio.activity.bean.HDYHListBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/*
 * 活动优惠更多
 */
public class ActivityPreferenceMoreActivity extends BaseActivity {

	private String merchantId;
	private ListView shop_youhui_more;
	/**
	 * Holds the last parsed response. Row click handlers read the event id and type from it rather
	 * than from the adapter's own list, so it must stay in step with the list the adapter was
	 * given.
	 */
	private HDYHListBean jsonHdyhListBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_hdhui_more);
		setHeader("更多活动优惠", true);
		Intent intent = getIntent();
		merchantId = intent.getStringExtra("merchantId");
		shop_youhui_more = (ListView) findViewById(R.id.shop_youhui_more);
		initYouHuiData();
	}

	/**
	 * 活动优惠
	 */
	private void initYouHuiData() {
		// One request with no paging: the whole event list arrives in a single response. An empty
		// or missing data list leaves the list view without an adapter, so nothing is shown.
		RequstClient.getCustomerGetMerchantAllEvent(merchantId,
				new CustomResponseHandler(ActivityPreferenceMoreActivity.this,false) {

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
							// Only status "100" counts as success. The status is read as a string,
							// so a missing "status" key throws and lands in the catch without
							// showing any message.
							if (obj.getString("status").equals("100")) {
								// 解析
								jsonHdyhListBeans = new Gson().fromJson(
										content, HDYHListBean.class);
								if (jsonHdyhListBeans != null
										&& (jsonHdyhListBeans.getData() != null && jsonHdyhListBeans
												.getData().size() != 0)) {
									shop_youhui_more
											.setAdapter(new MyAdapter(
													jsonHdyhListBeans.getData(),
													ActivityPreferenceMoreActivity.this));
								}
							}else{
								String msg = obj.getString("msg");
								Toast.makeText(ActivityPreferenceMoreActivity.this, msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}

	/**
	 * 初始化活动优惠listview数据
	 */
	private class MyAdapter extends BaseAdapter {

		private ArrayList<HDYHDetailBean> data;
		private Context mContext;

		public MyAdapter(ArrayList<HDYHDetailBean> items, Context context) {
			this.data = items;
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled: a new row is inflated and its two text views cached in a ViewHold
			// tag only when convertView is null; otherwise the cached holder is reused.
			ViewHold mHold = null;
			if (convertView == null) {
				convertView = View
						.inflate(ActivityPreferenceMoreActivity.this,
								R.layout.item_hdyh_online_list, null);
				mHold = new ViewHold();
				mHold.item_title2 = (TextView) convertView
						.findViewById(R.id.item_title2);
				mHold.item_content = (TextView) convertView
						.findViewById(R.id.item_content);
				convertView.setTag(mHold);
			} else {
				mHold = (ViewHold) convertView.getTag();
			}
			mHold.item_title2.setText(data.get(position).getEVENT_NAME());
			mHold.item_content.setText(data.get(position).getEVENT_TITLE());
			// A fresh listener is set on every bind because a recycled row can show a different
			// position. position is final, so the click reads the event at the row's current
			// index.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							ActivityPreferenceMoreActivity.this,
							ActivityPreferenceDetailActivity.class);
					intent.putExtra("commeId", jsonHdyhListBeans.getData()
							.get(position).getEVENT_ID());
					intent.putExtra("mType", jsonHdyhListBeans.getData()
							.get(position).getTYPE());
					mContext.startActivity(intent);
				}
			});
			return convertView;
		}

		private class ViewHold {
			private TextView item_title2, item_content;
		}
	}

}
