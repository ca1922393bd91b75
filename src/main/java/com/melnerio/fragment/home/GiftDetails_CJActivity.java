/*
 * Shows one commodity's draw details, fetched by the commodity id passed in the intent. The
 * details include the image, name, price, remaining score, description, validity period, stock and
 * phone. The draw button stays hidden until a reply reports a stock other than "0". Tapping the
 * button opens ChouJiangSuccessActivity with the same commodity id.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.CommodityDetailBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class GiftDetails_CJActivity extends BaseActivity {
	private Button my_choujiang;
	private ImageView gift_details_image;
	private TextView gift_details_name, gift_details_score_price, gift_details_restscore, gift_details_description, gift_details_time, gift_details_storage, gift_details_phone;
	/**
	 * Read from the intent extra; used for the detail request and forwarded on the button click.
	 */
	private String commodityId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gift_details_choujiang);
		setHeader("确认抽奖", true);
		this.commodityId = getIntent().getStringExtra("commodityId");
		initButtonandTextViewData();
		getData();
	}
	
	private void initButtonandTextViewData() {
		gift_details_image = (ImageView) findViewById(R.id.gift_details_image);
		gift_details_name = (TextView) findViewById(R.id.gift_details_name);
		gift_details_score_price = (TextView) findViewById(R.id.gift_details_score_price);
		gift_details_restscore = (TextView) findViewById(R.id.gift_details_restscore);
		gift_details_description = (TextView) findViewById(R.id.gift_details_description);
		gift_details_time = (TextView) findViewById(R.id.gift_details_time);
		gift_details_storage = (TextView) findViewById(R.id.gift_details_storage);
		gift_details_phone = (TextView) findViewById(R.id.gift_details_phone);
		my_choujiang = (Button) findViewById(R.id.gift_details_choujiang);
		// Hidden until the reply shows stock is available, so the draw cannot start before details
		// arrive.
		my_choujiang.setVisibility(View.GONE);
		my_choujiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty name is taken to mean the details never loaded, so a toast is shown
				// instead of opening the next screen.
				if ("".equals(gift_details_name.getText()) || gift_details_name.getText() == null) {
					Toast.makeText(GiftDetails_CJActivity.this, "亲~无法连接网络哦！", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(GiftDetails_CJActivity.this,ChouJiangSuccessActivity.class);
					intent.putExtra("commodityId", commodityId);
					startActivity(intent);
				}
			}
		});
	}

	private void getData() {
		PreferencesUtils pre = PreferencesUtils.getInstance(GiftDetails_CJActivity.this);
		String userId = pre.getUserId();
		// Requests the draw variant of the commodity detail for this commodity and the stored user
		// id.
		RequstClient.customerCommodityDetailDraw(commodityId,userId, new CustomResponseHandler(GiftDetails_CJActivity.this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try{
					JSONObject obj = new JSONObject(content);
					// Status "100" means success; any other status shows the server's msg text as
					// a toast.
					if(obj.getString("status").equals("100")){
						Gson gson = new Gson();
						CommodityDetailBean commodityDetail = gson.fromJson(content, CommodityDetailBean.class);
						CommodityDetailBean.CommodityInfo commodityInfo = commodityDetail.getData();
						if (commodityInfo != null) {
							// URL1 is preferred; when it is empty or null the image loads from URL
							// instead.
							if (!"".equals(commodityInfo.getURL1())
									&& commodityInfo.getURL1() != null) {
								ImageManager.Load(commodityInfo.getURL1(),
										gift_details_image);
							} else {
								ImageManager.Load(commodityInfo.getURL(),
										gift_details_image);
							}
							gift_details_name.setText(commodityInfo.getNAME());
							// The price is shown with the 积分 suffix appended.
							gift_details_score_price.setText(commodityInfo.getSCORE_PRICE()+"积分");
							gift_details_restscore.setText(commodityInfo.getRESTSCORE());
							gift_details_description.setText(commodityInfo.getREMARK());
							// A null start date clears the time; a null end date leaves the part
							// after "--" empty.
							if (commodityInfo.getSTART_DATE() != null) {
								// Each '-' in the dates becomes '.', and the start and end are
								// joined with "--".
								gift_details_time.setText(commodityInfo.getSTART_DATE().replaceAll("-",".")
										+ "--"
										+ (commodityInfo.getEND_DATE() != null ? commodityInfo.getEND_DATE().replaceAll("-",".") : ""));
							}else {
								gift_details_time.setText("");
							}
							gift_details_phone.setText(commodityInfo.getPHONE2());
							// A non-empty stock is shown as returned: "0" keeps the button hidden
							// and any other value, such as "5", shows it. An empty or null stock
							// is shown as "0" and hides the button.
							if (!"".equals(commodityInfo.getSTORAGE()) && commodityInfo.getSTORAGE() != null) {
								gift_details_storage.setText(commodityInfo.getSTORAGE());
								if (commodityInfo.getSTORAGE().equals("0")) {
									my_choujiang.setVisibility(View.GONE);
								}else {
									my_choujiang.setVisibility(View.VISIBLE);

								}
							} else {
								gift_details_storage.setText("0");
								my_choujiang.setVisibility(View.GONE);
							}
						}
					}else{
						String msg = obj.getString("msg");
						Toast.makeText(GiftDetails_CJActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				}catch (Exception e){
					e.getMessage();
				}
			}
		});
	}
}
