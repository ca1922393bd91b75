/*
 * Runs a points lottery draw for one commodity as soon as the page opens and shows the result.
 * onCreate reads commodityId, init binds the views, and then getDate sends commodityId and the
 * stored user id through RequstClient. The response handler sets the tip text and the button's
 * action from the JSON "status" field. It then parses the same content as DrawResultsBean to load
 * a prize image. init has to run before getDate because the callback writes to the views init
 * binds.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.DrawResultsBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 抽奖结果
 * 
 */

public class ChouJiangSuccessActivity extends BaseActivity {
	private ImageView choujiang_image; // 抽奖图片
	private TextView choujiang_tip; // 文本
	private Button duijiang; // 兑换
	private String commodityId; // 商品id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choujiang_success);
		// The same commodityId is sent with the draw request and passed on to the redemption page
		// after a win.
		commodityId = getIntent().getStringExtra("commodityId");
		setHeader("抽奖结果", true);
		init();
		getDate();
	}

	/**
	 * 初始化
	 */

	private void init() {
		duijiang = (Button) findViewById(R.id.liji_duihuan);
		choujiang_tip = (TextView) findViewById(R.id.choujiang_tip);
		choujiang_image = (ImageView) findViewById(R.id.choujiang_image);
	}

	/**
	 * 初始化网络请求数据
	 */

	private void getDate() {
		PreferencesUtils pre = PreferencesUtils.getInstance(this);
		// The user id comes from saved preferences, not from the intent.
		String userID = pre.getUserId();
		RequstClient.customerScoreDrawForApp(commodityId, userID, new CustomResponseHandler(this, true) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// On "0002" (no win), the button opens IntegralMallActivity and closes this
					// page. On "0001" (win), it opens SubmitOrdersChoujiangActivity with
					// commodityId and keeps this page open. On "444", the server's msg is shown
					// and the button is hidden. Any other status leaves the tip and button as laid
					// out.
					if (obj.getString("status").equals("0002")) { // 未中奖
						obj.getString("msg");
						choujiang_tip.setText("小美提示：未中奖,请继续努力哦。");
						duijiang.setVisibility(View.VISIBLE);
						duijiang.setText("确定");
						duijiang.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent = new Intent(ChouJiangSuccessActivity.this, IntegralMallActivity.class);
								startActivity(intent);
								back();
							}
						});
					} else if (obj.getString("status").equals("0001")) { // 中奖
						obj.getString("msg");
						choujiang_tip.setText("小美提示：恭喜中奖,您好棒哦！");
						duijiang.setVisibility(View.VISIBLE);
						duijiang.setText("立即兑换");
						duijiang.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {

								// 跳转到兑奖页面

								Intent intent = new Intent(ChouJiangSuccessActivity.this, SubmitOrdersChoujiangActivity.class);
								intent.putExtra("commodityId", commodityId);
								startActivity(intent);
							}
						});
					} else if (obj.getString("status").equals("444")) { // 显示服务端返回的提示
						String msg = obj.getString("msg");
						choujiang_tip.setText("小美提示：" + msg);
						duijiang.setVisibility(View.GONE);
					}
					// The image is loaded for any status whenever the response holds a data
					// object, including after a loss or a "444".
					DrawResultsBean drawResults = new Gson().fromJson(content, DrawResultsBean.class);
					DrawResultsBean.Results results = drawResults.getData();
					if (results != null) {
						ImageManager.Load(results.getURL(), choujiang_image);
					}

				} catch (Exception e) {
					e.getMessage();
				}
			}

		});
	}
}
