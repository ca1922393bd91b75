/*
 * Shows a merchant's detail page: a header with name, poster, praise count and score, and three
 * tabs that each host a fragment in the same container. onCreate binds views, showUI wires clicks
 * and opens the first tab, and initTopData fetches the merchant data that fills the header and the
 * bed and chair time views. The merchant list loaded there is later read by the share click, and
 * the praise status it stores is sent back by the praise click. Tab clicks pair a setTab_N colour
 * call with setTabSelection(N), which hides every fragment and then adds or shows the chosen one.
 */
package com.melnerio.activity.mobile_car;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnerio.activity.R;
import com.melnerio.activity.ShareSDKUtils;
import com.melnerio.activity.bean.BeautifulMoblieCarBedIds;
import com.melnerio.activity.bean.MerchantBean;
import com.melnerio.activity.bean.MerchantScoreBean;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.http.URLs;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.TimeFactory;
import com.melnerio.util.Utils;
import com.melnerio.wight.CoordinatesView1;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles its own clicks; every clickable view registered in showUI routes to onClick.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BeautifulMobileCarActivity extends Activity implements
		View.OnClickListener {

	private LinearLayout fwxm_layout, hdyh_layout, gsjs_layout;
	private TextView gsjs, fwxm, hdyh, header_title, pingfen_text, dianzan_text;

	private ImageView shop_item_zan, top_merchant_img, title_share_img,
			title_back_img;
	private LinearLayout fwxm_line, hdyh_line, gsjs_line;

	private RatingBar shop_item_star;

	private BeautifulMoblieCar_gsjj_Fragment messagesFragment;
	private BeautifilMoblieCarServerItemfragment server_item_fragment;
	private BeautifulMoblieCar_hdyh_Fragment hdyh_item_fragment;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate and onResume both
	 * reload it from the "merchantID" intent extra, so the most recently created or resumed
	 * instance sets the value the fragments and share link use.
	 */
	public static String merchantId;
	private FragmentManager fragmentManager;
	//是否点赞
	private String praiseStatus;
	/**
	 * Read once from preferences in onCreate and passed to the data request, the praise request
	 * and the service-item fragment.
	 */
	public String userId;
	//其他分店
	private Button other_fendian;


	//床
	private CoordinatesView1 bed;
	//席梦思椅子
	private CoordinatesView1 chair;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beautiful_mobliecar);
		// The merchant id must be set before showUI, because setTabSelection(1) passes it to the
		// first fragment it creates.
		merchantId = getIntent().getStringExtra("merchantID");
		userId = PreferencesUtils.getInstance(this).getUserId();

		fwxm_layout = (LinearLayout) findViewById(R.id.fwxm_layout);
		hdyh_layout = (LinearLayout) findViewById(R.id.hdyh_layout);
		gsjs_layout = (LinearLayout) findViewById(R.id.gsjs_layout);

		gsjs = (TextView) findViewById(R.id.gsjs);
		fwxm = (TextView) findViewById(R.id.fwxm);
		hdyh = (TextView) findViewById(R.id.hdyh);

		fwxm_line = (LinearLayout) findViewById(R.id.fwxm_line);
		hdyh_line = (LinearLayout) findViewById(R.id.hdyh_line);
		gsjs_line = (LinearLayout) findViewById(R.id.gsjs_line);
		header_title = (TextView) findViewById(R.id.header_title);
		top_merchant_img = (ImageView) findViewById(R.id.top_merchant_img);
		pingfen_text = (TextView) findViewById(R.id.pingfen_text);
		dianzan_text = (TextView) findViewById(R.id.dianzan_text);

		shop_item_star = (RatingBar) findViewById(R.id.shop_item_star);

		title_back_img = (ImageView) findViewById(R.id.title_back_img);
		title_share_img = (ImageView) findViewById(R.id.title_share_img);
		shop_item_zan = (ImageView) findViewById(R.id.shop_item_zan);


		other_fendian = (Button) findViewById(R.id.other_fendian);

		bed = (CoordinatesView1) findViewById(R.id.bed);
		chair = (CoordinatesView1) findViewById(R.id.chair);
		// showUI runs before initTopData, so the first tab is shown while the header request is
		// still pending.
		showUI();
		initTopData();

	}

	private void showUI() {

		shop_item_zan.setOnClickListener(this);
		title_share_img.setOnClickListener(this);
		title_back_img.setOnClickListener(this);

		fwxm_layout.setOnClickListener(this);
		hdyh_layout.setOnClickListener(this);
		gsjs_layout.setOnClickListener(this);
		other_fendian.setOnClickListener(this);

		fragmentManager = getFragmentManager();
		// Picks up the fragments that the system restored after the activity was recreated.
		messagesFragment = (BeautifulMoblieCar_gsjj_Fragment) fragmentManager.findFragmentByTag("gsjj");
		// If a tag is not found the field stays null and setTabSelection creates and adds a new
		// fragment under that tag, so after recreation each tag keeps a single fragment instead of
		// gaining a duplicate.
		server_item_fragment = (BeautifilMoblieCarServerItemfragment) fragmentManager.findFragmentByTag("server");
		hdyh_item_fragment = (BeautifulMoblieCar_hdyh_Fragment) fragmentManager.findFragmentByTag("hdyh");
		setTab_1();
		setTabSelection(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_img:
			finish();
			break;
		case R.id.title_share_img:
			// 分享的标题
			String title =null;
			// 分享的内容
			String content;
			// 分享的链接
			String url;
			// 分享的照片
			String imageUrl =null;
			// 分享backup
			String backup;
			backup = "店铺分享";

			// Until initTopData has succeeded, merchant is null, so title and imageUrl are passed
			// to the share dialog as null.
			if (merchant != null && 0 != merchant.size()) {
				title = merchant.get(0).getNAME();
				imageUrl = merchant.get(0).getPOSTER_URL();
				// A poster URL that is null, empty or the literal text "null" is replaced by the
				// app icon, which is decoded, written out by Utils.saveLogoToSD, and shared by the
				// path it returns.
				if(null==imageUrl || imageUrl.equals("") || imageUrl.equals("null")){
					//将默认图片从drawble中取出，压缩，存储后返回正确路径
					Bitmap bmp= BitmapFactory.decodeResource(getResources(), R.drawable.icon);
					imageUrl =Utils.saveLogoToSD(bmp);
				}
			}
			
			// The share link stays relative; only the content text prefixes it with
			// URLs.SERVER_URL.
			url = "share/merchant.do?id=" + merchantId;
			// 描述信息
			content = "公司介绍:" + URLs.SERVER_URL + url;
			ShareSDKUtils.showShare(BeautifulMobileCarActivity.this, title, content, imageUrl,
					url, backup);
			break;
		case R.id.shop_item_zan:
			//点赞
			dianzanAdd(userId, String.valueOf(merchantId), praiseStatus);
			break;
		case R.id.gsjs_layout:
			// The share button is visible only on the first tab; tabs 2 and 3 hide it.
			title_share_img.setVisibility(View.VISIBLE);
			setTab_1();
			setTabSelection(1);
			break;
		case R.id.fwxm_layout:
			title_share_img.setVisibility(View.GONE);
			setTab_2();
			setTabSelection(2);
			break;
		case R.id.hdyh_layout:
			title_share_img.setVisibility(View.GONE);
			setTab_3();
			setTabSelection(3);
			break;

		}
	}

	/**
	 * Index 1, 2 or 3 selects the gsjj, server or hdyh fragment; any other index only hides all
	 * three. Each fragment is created on its first selection and then reused with show, so its
	 * state survives tab switches.
	 */
	public void setTabSelection(int index) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		switch (index) {
		case 1:
			// 如果messagesFragment为空，则创建一个并添加到界面上
			if (messagesFragment == null) {
				messagesFragment = new BeautifulMoblieCar_gsjj_Fragment(merchantId);
				transaction.add(R.id.shop_content, messagesFragment, "gsjj");
			} else {
				// 如果messagesFragment不为空，则直接将它显示出来
				transaction.show(messagesFragment);
			}
			break;
		case 2:

			if (server_item_fragment == null) {
				server_item_fragment = new BeautifilMoblieCarServerItemfragment(
						userId,merchantId, BeautifulMobileCarActivity.this);
				transaction.add(R.id.shop_content, server_item_fragment, "server");
			} else {
				transaction.show(server_item_fragment);
			}

			break;
		case 3:
			if (hdyh_item_fragment == null) {
				hdyh_item_fragment = new BeautifulMoblieCar_hdyh_Fragment(
						 merchantId);
				transaction.add(R.id.shop_content, hdyh_item_fragment, "hdyh");
			} else {
				transaction.show(hdyh_item_fragment);
			}
			break;
		}
		// Commits even if the activity state has already been saved, in which case the change can
		// be lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}

	// 将所有的Fragment都置为隐藏状态。
	private void hideFragments(FragmentTransaction transaction) {
		if (messagesFragment != null) {
			transaction.hide(messagesFragment);
		}
		if (server_item_fragment != null) {
			transaction.hide(server_item_fragment);
		}
		if (hdyh_item_fragment != null) {
			transaction.hide(hdyh_item_fragment);
		}

	}

	/**
	 * Each setTab_N colours its own tab label and underline with text_blue and resets the other
	 * two to text_333 and transparent; it must match the index passed to setTabSelection.
	 */
	private void setTab_3() {
		fwxm.setTextColor(getResources().getColor(R.color.text_333));
		hdyh.setTextColor(getResources().getColor(R.color.text_blue));
		gsjs.setTextColor(getResources().getColor(R.color.text_333));
		fwxm_line.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		hdyh_line.setBackgroundColor(getResources().getColor(
				R.color.text_blue));
		gsjs_line.setBackgroundColor(getResources().getColor(
				R.color.transparent));
	}

	private void setTab_2() {
		fwxm.setTextColor(getResources().getColor(R.color.text_blue));
		hdyh.setTextColor(getResources().getColor(R.color.text_333));
		gsjs.setTextColor(getResources().getColor(R.color.text_333));
		fwxm_line.setBackgroundColor(getResources().getColor(
				R.color.text_blue));
		hdyh_line.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		gsjs_line.setBackgroundColor(getResources()
				.getColor(R.color.transparent));
	}

	private void setTab_1() {
		fwxm.setTextColor(getResources().getColor(R.color.text_333));
		hdyh.setTextColor(getResources().getColor(R.color.text_333));
		gsjs.setTextColor(getResources().getColor(R.color.text_blue));
		fwxm_line.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		hdyh_line.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		gsjs_line.setBackgroundColor(getResources().getColor(
				R.color.text_blue));
	}

	/**
	 * Filled by initTopData; only element 0 is read, both for the header and for sharing.
	 */
	private ArrayList<MerchantBean> merchant;
	private ArrayList<MerchantScoreBean> merchantScore;

	/**
	 * Requires userId and merchantId to be set. A status of "100" fills the header and bed views;
	 * any other status shows the server's msg as a toast.
	 */
	private void initTopData() {
		RequstClient.getCustomerMerchantInForC(userId, merchantId,
				new CustomResponseHandler(BeautifulMobileCarActivity.this, false) {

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
							if (obj.getString("status").equals("100")) {
								praiseStatus = obj.getString("praiseStatus");
								merchant = new Gson()
										.fromJson(
												obj.getString("merchant"),
												new TypeToken<List<MerchantBean>>() {
												}.getType());

								merchantScore = new Gson()
										.fromJson(
												obj.getString("merchantScore"),
												new TypeToken<List<MerchantScoreBean>>() {
												}.getType());

								// "1" marks the merchant as already praised and shows the selected
								// icon; any other value shows the plain one.
								if (praiseStatus.equals("1")) {
									shop_item_zan
											.setBackgroundResource(R.drawable.zan_selceted);
								} else {
									shop_item_zan
											.setBackgroundResource(R.drawable.zan3);
								}

								if (merchant != null && 0 != merchant.size()) {
									String dianzan_text_str = merchant.get(0)
											.getPRAISE();
									dianzan_text.setText(dianzan_text_str
											+ "个赞");
									header_title.setText(merchant.get(0)
											.getNAME());

									// 图片
									String POSTER_URL = merchant.get(0)
											.getPOSTER_URL();
									if (!"".equals(POSTER_URL)
											&& null != POSTER_URL) {
										// The poster field can hold several comma-separated URLs;
										// only the first is loaded.
										ImageManager.Load(POSTER_URL.split(",")[0],
														top_merchant_img);
									}
								}
								if (merchantScore != null
										&& 0 != merchantScore.size()) {
									System.out.println("pingfen_text");
									// Each pass overwrites the same text and rating, so the last
									// score in the list is what stays shown.
									for (int i = 0; i < merchantScore.size(); i++) {
										// The ".0" pattern keeps one decimal place with no forced
										// leading zero: a score of 4.36 shows as "4.4分" and sets
										// the rating to 4.4, while 0.5 formats as ".5".
										DecimalFormat df = new DecimalFormat(
												".0");
										pingfen_text.setText(df
												.format(Double.valueOf(merchantScore.get(i)
														.getSCORE())) + "分");
										shop_item_star
												.setRating(Float.valueOf(df
														.format(merchantScore
																.get(i)
																.getSCORE())));
									}

								}else{
									System.out.println("pingfen_text1");
									pingfen_text.setText("0 分");
									shop_item_star.setRating(0);
								}
								
								/**
								 * 遍历各分组中的床和席梦思椅子，
								 * 统计出它们的排期时间
								 * */
								BeautifulMoblieCarBedIds moblieCarBedIds = new Gson().fromJson(content, BeautifulMoblieCarBedIds.class);
								// The same JSON is parsed again, now as the bed structure holding
								// bay groups and the bedIds list.
								if (moblieCarBedIds.getBedsForBay() != null && 0 != moblieCarBedIds.getBedsForBay().size()) {

									for (int i = 0; i < moblieCarBedIds.getBedsForBay().size(); i++) {
										//每个分组遍历
										if (moblieCarBedIds.getBedsForBay().get(i).getBeds() == null || 0 == moblieCarBedIds.getBedsForBay().get(i).getBeds().size()) {
											// Groups with no beds are skipped.
											continue;
										}
										List<String> beds;
										for (int j = 0; j <moblieCarBedIds.getBedsForBay().get(i).getBeds().size() ; j++) {
											//床或者席梦思遍历
											if (moblieCarBedIds.getBedsForBay().get(i).getBeds().get(j).getSchedules() == null || 0 == moblieCarBedIds.getBedsForBay().get(i).getBeds().get(j).getSchedules().size()) {
												// A bed with no schedules is skipped, leaving
												// whatever the bed or chair view was last given.
												continue;
											}
											beds=new ArrayList<String>();
											for (int k = 0; k < moblieCarBedIds.getBedsForBay().get(i).getBeds().get(j).getSchedules().size(); k++) {
												// Each schedule becomes one "start-end" string from
												// the two Utils.getbedTime results, and that list is
												// handed to TimeFactory.timesToList.
												beds.add(Utils.getbedTime(moblieCarBedIds.getBedsForBay().get(i).getBeds().get(j).getSchedules().get(k).getStartDate()) + "-" + Utils.getbedTime(moblieCarBedIds.getBedsForBay().get(i).getBeds().get(j).getSchedules().get(k).getEndDate()));
											}
											List<String> bedList = TimeFactory.timesToList(beds);
											// The bed's list is wrapped as the only element of a
											// list so it can go through TimeFactory.retainLists.
											ArrayList<List<String>> lists = new ArrayList<>();
											lists.add(bedList);
											// Only the first two beds of a group are used:
											// position 0 feeds the bed view and position 1 feeds
											// the chair view. Each is set only if its id matches
											// bedIds entry 0 or 1, otherwise cleared with null,
											// and a later group overwrites an earlier one.
											if (j == 0) {
												if (moblieCarBedIds.getBedsForBay().get(i).getBeds().get(j).getBedId().equals(moblieCarBedIds.getBedIds().get(0))) {
													bed.setTiems(TimeFactory.retainLists(lists));
												}else{
													bed.setTiems(null);
												}
											}
											if (j == 1) {
												if (moblieCarBedIds.getBedsForBay().get(i).getBeds().get(j).getBedId().equals(moblieCarBedIds.getBedIds().get(1))) {
													chair.setTiems(TimeFactory.retainLists(lists));
												}else{
													chair.setTiems(null);
												}
											}

										}

									}

								}
								
								
							}else {
								String msg = obj.getString("msg");
								Toast.makeText(BeautifulMobileCarActivity.this,
										msg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});

	}

	/**
	 * 点赞方法
	 * 
	 * @param customerId
	 * @param merchantId
	 * @param currentPraiseStatus
	 */
	private void dianzanAdd(String customerId, String merchantId,
			String currentPraiseStatus) {
		// Sends the status held before the click; on a "100" reply the stored status, icon and
		// count all come from the server.
		RequstClient.getCustomerdeleteOrAddPraise(customerId, merchantId,
				currentPraiseStatus, new CustomResponseHandler(
						BeautifulMobileCarActivity.this, true) {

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
							if (obj.getString("status").equals("100")) {
								// Stored so that the next click sends the updated status.
								praiseStatus = obj.getString("praiseStatus");

								if (praiseStatus.equals("1")) {
									shop_item_zan
											.setBackgroundResource(R.drawable.zan_selceted);
								} else {
									shop_item_zan
											.setBackgroundResource(R.drawable.zan3);
								}
								// The count comes from the reply's praiseCount, not from the
								// merchant list loaded earlier.
								dianzan_text.setText(obj
										.getString("praiseCount") + "个赞");

							} else {
								String msg = obj.getString("msg");
								Toast.makeText(BeautifulMobileCarActivity.this,
										msg, Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onResume() {
		// 页面统计
		StatService.onResume(this);
		super.onResume();
		// Re-reads the extra so the shared static id again matches this activity when it comes
		// back to the front.
		merchantId = getIntent().getStringExtra("merchantID");
	}
	
	@Override
	public void onPause() {
		// 页面统计
		StatService.onPause(this);
		super.onPause();
	}
}
