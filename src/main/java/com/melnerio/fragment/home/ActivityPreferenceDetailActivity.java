/*
 * Shows the detail screen for one offer. It fetches the offer by the commeId and mType extras plus
 * the stored user id. It then fills the views according to the mType in the response: "2" draws a
 * coupon with a claim button, and "1" draws an event with either a project grid or a merchant
 * list. A background TimeCount thread counts the shared time field down once per second and posts
 * the formatted text to the main thread through mHandler, while onDestroy sets destroyed and
 * clears pending posts so the countdown stops. onResume repeats the fetch when
 * AppContext.isGetCouponLogin is set, and getCoupon marks the button as claimed once the server
 * accepts a claim.
 */
package com.melnerio.fragment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.activity.ShareSDKUtils;
import com.melnerio.activity.bean.BusinessDetailBean;
import com.melnerio.adapter.ProjectListGridAdapter;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.http.URLs;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.MyGridView;
import com.melnerio.wight.MyWebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 优惠详情
 */
public class ActivityPreferenceDetailActivity extends BaseActivity {

	/**
	 * Taken from the launching intent and sent unchanged with the detail request and in the share
	 * links.
	 */
	private String commeId;
	/**
	 * Request-side type from the intent; the response handler declares a local mType from the bean
	 * that hides this field, so the share links reach this one through
	 * ActivityPreferenceDetailActivity.this.
	 */
	private String mType;
	private MyGridView project_list_mGridView;
	private ProjectListGridAdapter adapter;
	private TextView lijilingqu, detail_title, detail_time, detail_time2,
			detail_time2_title, detail_shop, detail_contnet;
	private ImageView detail_image, detail_image2, detail_image3, header_share;
	private MyWebView mWebView;
	private LinearLayout info_layout, project_list_layout, merchant_list_layout;
	private LinearLayout merchant_list;
	/**
	 * Seconds left until the end date; it is written by the response handler and decremented by
	 * the TimeCount thread, and each posted UI update reads its current value.
	 */
	private int time;
	/**
	 * Created with the activity, so its posts run on the main thread; that is what lets TimeCount
	 * update detail_time2 from a background thread.
	 */
	private Handler mHandler = new Handler();
	private String customerId = "";// 消费者id
	/**
	 * Guards the claim listener, so a tap after a successful claim sends no second request.
	 */
	private boolean isGet = false;// 是否已领取
	/**
	 * Volatile so the countdown thread sees onDestroy's write and leaves its loop without waiting
	 * on other synchronization.
	 */
	private volatile boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activitypreferencedetail);
		setHeader(getResources().getString(R.string.activity_detail), true);
		Intent intent = getIntent();
		commeId = intent.getStringExtra("commeId");
		mType = intent.getStringExtra("mType");

		// Reads the user id before the first request so the server can report whether this
		// customer has already claimed the coupon.
		PreferencesUtils preferences = PreferencesUtils.getInstance(this);
		customerId = preferences.getUserId();

		// Views must be bound before getDate, because the response handler writes straight into
		// these fields.
		init();
		getDate();
	}

	private void init() {
		lijilingqu = (TextView) findViewById(R.id.lijilingqu);// 立即领取
		detail_title = (TextView) findViewById(R.id.detail_title);// 标题
		detail_time = (TextView) findViewById(R.id.detail_time);// 创建时间
		detail_time2 = (TextView) findViewById(R.id.detail_time2);// 剩余时间
		detail_time2_title = (TextView) findViewById(R.id.detail_time2_title);// 剩余时间标题
		detail_shop = (TextView) findViewById(R.id.detail_shop);// 商家名称
		detail_image = (ImageView) findViewById(R.id.detail_image);
		detail_image2 = (ImageView) findViewById(R.id.detail_image2);
		detail_image3 = (ImageView) findViewById(R.id.detail_image3);
		detail_contnet = (TextView) findViewById(R.id.detail_contnet);// 活动内容
		mWebView = (MyWebView) findViewById(R.id.detail_contnet_webview);// 活动内容
		info_layout = (LinearLayout) findViewById(R.id.info_layout);// 优惠信息

		project_list_layout = (LinearLayout) findViewById(R.id.project_list_layout);// 专属优惠项目列表
		project_list_mGridView = (MyGridView) findViewById(R.id.project_list_mGridView);
		merchant_list_layout = (LinearLayout) findViewById(R.id.merchant_list_layout);// 适用商家
		merchant_list = (LinearLayout) findViewById(R.id.merchant_list);

		header_share = (ImageView) findViewById(R.id.header_share);// 分享
		// The share button is shown at once, but it only gets a click listener after a detail
		// response with coupon or event info arrives.
		header_share.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onResume() {
		// When the flag is set, the stored user id is re-read and the details are fetched again,
		// so the claim state matches the logged-in user; clearing the flag limits this to one
		// reload.
		if (AppContext.isGetCouponLogin) {
			PreferencesUtils preferences = PreferencesUtils.getInstance(this);
			customerId = preferences.getUserId();
			AppContext.isGetCouponLogin = false;
			getDate();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Set before the handler is cleared so a TimeCount thread that checks the flag afterwards
		// posts nothing new.
		destroyed = true;
		// A null token removes every pending callback and message on this handler, including
		// countdown updates already queued.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 获取活动时间差（秒）
	 */
	private int getTimeInterval(String data) {
		// Parses the end date as local time in this pattern; a string in any other format throws
		// ParseException, and the method then returns 0.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		int interval = 0;
		try {
			Date currentTime = new Date();// 当前时间;
			Date beginTime = dateFormat.parse(data);
			// Positive when the end lies in the future: an end two hours ahead gives about 7200,
			// and a past end gives a negative number.
			interval = (int) ((beginTime.getTime() - currentTime.getTime()) / 1000);// 相差秒
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return interval;
	}

	/**
	 * Splits a count of seconds into days, hours, minutes and seconds; for example 90061 gives 1
	 * day (90061/86400), 1 hour (3661/3600), 1 minute (61/60) and 1 second.
	 */
	private String getInterval(int time) {
		String text = "";
		if (time > 0) {
			long mtime = time;// 剩余时间
			long day = mtime / (24 * 3600);
			long hour = mtime % (24 * 3600) / 3600;
			long minute = mtime % 3600 / 60;
			long second = mtime % 60;
			text = String.valueOf(day) + "天" + hour + "小时" + minute + "分"
					+ second + "秒";
		} else {
			// Zero and negative counts both show the expired text.
			text = "已过期";
		}
		return text;

	}

	/**
	 * Loads the offer details and fills the screen; it is called from onCreate and again from
	 * onResume after a coupon login.
	 */
	private void getDate() {
		RequstClient.eventCouponDetail(commeId, customerId, mType,
				new CustomResponseHandler(this, true) {
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);

							// Any status other than "100" is a failure, and only the server's msg
							// is shown, leaving the views as they were.
							if (!obj.getString("status").equals("100")) {
								String msg = obj.getString("msg");
								Toast.makeText(
										ActivityPreferenceDetailActivity.this,
										msg,
										Toast.LENGTH_LONG).show();
							} else {
								BusinessDetailBean bean = new Gson().fromJson(
										content, BusinessDetailBean.class);
								if (bean != null) {
									
									// This local hides the mType field; the branch below follows
									// the type the server returns, not the one passed in the
									// intent.
									String mType = bean.getmType();
									if (mType.equals("2")) {//福利优惠
										
										lijilingqu.setVisibility(View.VISIBLE);// 立即领取
										
										BusinessDetailBean.CouponInfo couponInfo = bean.getCouponInfo();
										final ArrayList<BusinessDetailBean.merchantInfo> merchantInfos = bean.getMerchantList();
										
										if (couponInfo!=null) {
											// Only TYPE "1" shows the first merchant's name; other
											// types leave detail_shop unset.
											if (couponInfo.getTYPE().equals("1")) {//1 商家优惠
												if (merchantInfos!=null && merchantInfos.size()>0) {
													detail_shop.setText(merchantInfos.get(0).getMerchantName());//商家名称
												}
											}
											detail_title.setText(couponInfo.getNAME());//优惠券名称
											// Keeps the text before the first space, so
											// "yyyy-MM-dd HH:mm:ss" shows only the date part; a
											// value with no space is shown whole.
											String[] arr_time = couponInfo
													.getCREATE_DATE().split(
															" ");
											detail_time
													.setText(arr_time[0]);// 时间
											//优惠券适用详情
											if (couponInfo.getREMARK()!=null && !couponInfo.getREMARK().equals("null") && !couponInfo.getREMARK().equals("")) {
												// The HTML remark is shown in the WebView; the plain
												// TextView is hidden but still receives the raw
												// text.
												detail_contnet.setVisibility(View.GONE);
												mWebView.setVisibility(View.VISIBLE);
												detail_contnet.setText(couponInfo.getREMARK());
												// The regex strips inline widths in points such as
												// "width:450.5pt;" so the HTML fits the WebView; it
												// needs at least two digits, so "width:5pt;" stays.
												mWebView.loadDataWithBaseURL(
														null,
														couponInfo.getREMARK()
																.replaceAll(
																		"width:(\\d+\\.?\\d+)pt;",
																		""),
														"text/html",
														"utf-8", null);
												
											} else {
												detail_contnet.setVisibility(View.GONE);
												mWebView.setVisibility(View.GONE);
											}
											//优惠券详情
											if (couponInfo
													.getCOUPON_INTRODUCE_PICTURE() != null
													&& !"".equals(couponInfo
															.getCOUPON_INTRODUCE_PICTURE())) {
												// A comma-separated list of image URLs; only the
												// first three fill the three ImageViews, and any
												// further entries are ignored.
												String[] img = couponInfo
														.getCOUPON_INTRODUCE_PICTURE()
														.split(",");
												for (int i = 0; i < img.length; i++) {
													if (i == 0) {
														detail_image
																.setVisibility(View.VISIBLE);
														ImageManager.LoadWeb(
																img[0],
																detail_image,
																ActivityPreferenceDetailActivity.this);
													}
													if (i == 1) {
														detail_image2
																.setVisibility(View.VISIBLE);
														ImageManager.LoadWeb(
																img[1],
																detail_image2,
																ActivityPreferenceDetailActivity.this);
													}
													if (i == 2) {
														detail_image3
																.setVisibility(View.VISIBLE);
														ImageManager.LoadWeb(
																img[2],
																detail_image3,
																ActivityPreferenceDetailActivity.this);
													}
												}
											}
											// isIng "0" marks a finished coupon: no countdown is
											// started and the claim button is left without a click
											// listener.
											if (couponInfo.getIsIng().equals("0")) {//已结束
												detail_time2_title.setVisibility(View.GONE);
												detail_time2.setText("已结束");// 剩余时间
												lijilingqu.setText("已结束");// 立即领取
											} else {
												detail_time2_title.setVisibility(View.VISIBLE);
												// The countdown starts from the seconds between now
												// and END_DATE; an unparseable or past date gives
												// zero or less.
												time = getTimeInterval(couponInfo.getEND_DATE());
												new Thread(new TimeCount())
														.start();// 开始倒计时
												
												// ISGET is compared as the string "false"; any other
												// value is treated as already claimed.
												if (couponInfo.getISGET().equals("false")) {
													isGet = false;
													lijilingqu.setText("立即领取");// 立即领取
													
													lijilingqu.setOnClickListener(new android.view.View.OnClickListener() {
														@Override
														public void onClick(
																View arg0) {
															if (!isGet) {
																// The user id is read again on each tap because the
																// user may have logged in since the page loaded.
																String customerId = PreferencesUtils.getInstance(
																		ActivityPreferenceDetailActivity.this)
																		.getUserId();
																// "".equals comes first and returns false for null,
																// so this test does not throw when the id is null.
																if ("".equals(customerId)	|| customerId == null) {
																	// 跳转
																	Intent intent = new Intent(
																			ActivityPreferenceDetailActivity.this,
																			Login_2Activity.class);
																	intent.putExtra(
																			"fromActivity",
																			"ActivityPreferenceDetailActivity");
																	startActivity(intent);
																} else {
																	// 领取优惠
																	getCoupon(customerId, couponInfo.getID());
																}
															}
														}
													});

												} else {
													isGet = true;
													lijilingqu
															.setText("已领取");
												}
												
											}
											
											// The listener keeps a reference to couponInfo, so
											// sharing uses the data from the most recent response.
											header_share.setOnClickListener(new android.view.View.OnClickListener() {
												@Override
												public void onClick(View arg0) {
													String type = "活动优惠分享";
													String title = couponInfo.getNAME();
													String imageUrl = couponInfo.getCOUPON_INTRODUCE_PICTURE();
													// With no introduce picture, the app icon is saved
													// through Utils.saveLogoToSD and whatever that
													// returns is used as the share image.
													if (imageUrl==null || imageUrl.equals("") || imageUrl.equals("null")) {
														Bitmap bmp = BitmapFactory.decodeResource(getResources(),
									                                        R.drawable.icon);
														imageUrl = Utils.saveLogoToSD(bmp);
													}
													// Built when the button is tapped, so it uses the
													// current customerId field, which onResume may have
													// refreshed.
													String contentUrl = "share/activityDetailForC.do?customerId="+customerId+"&mType="+ActivityPreferenceDetailActivity.this.mType+"&commeId="+commeId;
													String content = "活动优惠："+URLs.SERVER_URL+contentUrl;
													ShareSDKUtils.showShare(ActivityPreferenceDetailActivity.this, title, content, imageUrl, contentUrl,type);
												}
											});
											
											
										}
										
									} else if (mType.equals("1")) {
										
										// Events have no claim action, so the button is hidden.
										lijilingqu.setVisibility(View.GONE);// 立即领取
										
										final ArrayList<BusinessDetailBean.merchantInfo> merchantInfos = bean
												.getMerchantList();
										BusinessDetailBean.EventInfo eventInfo = bean
												.getEventInfo();
										final ArrayList<BusinessDetailBean.ProjectInfo> projectInfos = bean
												.getProjectList();

										// Records whether the event has TYPE "1"; that decides
										// below whether the project grid or the merchant list is
										// shown.
										boolean type1 = false;
										if (eventInfo != null) {
											if (eventInfo.getTYPE().equals(
													"1")) {
												type1 = true;
												if (merchantInfos != null
														&& merchantInfos
																.size() > 0) {
													detail_shop
															.setText(merchantInfos
																	.get(0)
																	.getMerchantName());
												}
											}
											detail_title.setText(eventInfo
													.getEVENT_NAME());
											String[] arr_time = eventInfo
													.getCREATE_TIME().split(
															" ");
											detail_time
													.setText(arr_time[0]);// 时间

											if (eventInfo.getIsIng()
													.equals("0")) {
												detail_time2_title
														.setVisibility(View.GONE);
												detail_time2
														.setText("已结束");// 剩余时间
											} else {
												detail_time2_title
														.setVisibility(View.VISIBLE);
												// Same countdown as for coupons, but measured to the
												// event's END_TIME.
												time = getTimeInterval(eventInfo
														.getEND_TIME());
												new Thread(new TimeCount())
														.start();// 开始倒计时
											}

											if (eventInfo.getDESCRIPTION() != null
													&& !eventInfo
															.getDESCRIPTION()
															.equals("null")
													&& !eventInfo
															.getDESCRIPTION()
															.equals("")) {
												detail_contnet
														.setVisibility(View.GONE);
												mWebView.setVisibility(View.VISIBLE);
												detail_contnet
														.setText(eventInfo
																.getDESCRIPTION());
												// Same width stripping as for the coupon remark,
												// applied to the event description.
												mWebView.loadDataWithBaseURL(
																null,
																eventInfo
																		.getDESCRIPTION()
																		.replaceAll(
																				"width:(\\d+\\.?\\d+)pt;",
																				""),
																"text/html",
																"utf-8", null);
											} else {
												detail_contnet
														.setVisibility(View.GONE);
												mWebView.setVisibility(View.GONE);
											}

											if (eventInfo
													.getEVENT_INTRODUCE_PICTURE() != null
													&& !"".equals(eventInfo
															.getEVENT_INTRODUCE_PICTURE())) {
												// As for coupons, only the first three URLs in the
												// list are loaded.
												String[] img = eventInfo
														.getEVENT_INTRODUCE_PICTURE()
														.split(",");
												for (int i = 0; i < img.length; i++) {
													if (i == 0) {
														detail_image
																.setVisibility(View.VISIBLE);
														ImageManager.LoadWeb(
																img[0],
																detail_image,
																ActivityPreferenceDetailActivity.this);
													}
													if (i == 1) {
														detail_image2
																.setVisibility(View.VISIBLE);
														ImageManager.LoadWeb(
																img[1],
																detail_image2,
																ActivityPreferenceDetailActivity.this);
													}
													if (i == 2) {
														detail_image3
																.setVisibility(View.VISIBLE);
														ImageManager.LoadWeb(
																img[2],
																detail_image3,
																ActivityPreferenceDetailActivity.this);
													}
												}
											}
											
											// Event shares point at a different share page from
											// coupon shares but use the same query parameters.
											header_share.setOnClickListener(new android.view.View.OnClickListener() {
												@Override
												public void onClick(View arg0) {
													String type = "活动优惠分享";
													String title = eventInfo.getEVENT_NAME();
													String imageUrl = eventInfo.getEVENT_INTRODUCE_PICTURE();
													if (imageUrl==null || imageUrl.equals("") || imageUrl.equals("null")) {
														Bitmap bmp = BitmapFactory.decodeResource(getResources(),
									                                        R.drawable.icon);
														imageUrl = Utils.saveLogoToSD(bmp);
													}
													String contentUrl = "share/eventActivityDetailForC.do?customerId="+customerId+"&mType="+ActivityPreferenceDetailActivity.this.mType+"&commeId="+commeId;
													String content = "活动优惠："+URLs.SERVER_URL+contentUrl;
													ShareSDKUtils.showShare(ActivityPreferenceDetailActivity.this, title, content, imageUrl, contentUrl,type);
												}
											});
										}

										// TYPE "1" events list their projects in a grid; every
										// other type lists the applicable merchants by name.
										if (type1) {
											if (projectInfos != null) {
												int size = projectInfos
														.size();
												if (size > 0) {
													project_list_layout.setVisibility(View.VISIBLE);
													// The grid is only made visible when at least one
													// project exists.
													adapter = new ProjectListGridAdapter(ActivityPreferenceDetailActivity.this, projectInfos, true);
													project_list_mGridView.setAdapter(adapter);
												}
											}

										} else {// 适用商家
											if (merchantInfos != null) {
												int size = merchantInfos
														.size();
												// Old rows are removed first so a reload from
												// onResume does not add the merchants twice.
												merchant_list.removeAllViews();
												for (int i = 0; i < size; i++) {
													TextView merchant = (TextView) View.inflate(ActivityPreferenceDetailActivity.this, R.layout.item_textview, null);
													merchant.setText(merchantInfos.get(i).getMerchantName());
													merchant_list.addView(merchant);
												}
												if (size > 0) {
													merchant_list_layout.setVisibility(View.VISIBLE);
												}
											}

										}
										
									}
								}
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}

				});

	}
	
	
	/**
	 * Sends a claim for one coupon; on status "100" the button reads as claimed and isGet blocks
	 * further requests, and otherwise the server's message is shown.
	 */
	private void getCoupon(String customerId, String couponId) {
		RequstClient.getCoupon(customerId, couponId, 
				new CustomResponseHandler(this, true) {
					public void onSuccess(int statusCode, Header[] headers,
							String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject obj = new JSONObject(content);
							
							if (obj.getString("status").equals("100")) {
								Toast.makeText(ActivityPreferenceDetailActivity.this,"领取成功",Toast.LENGTH_SHORT).show();
								lijilingqu.setText("已领取");// 立即领取
								isGet = true;
							} else {
								String msg = obj.getString("msg");
								Toast.makeText(ActivityPreferenceDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.getMessage();
						}
						
					}
				});
	}

	/**
	 * Countdown loop for the time field; it runs on its own thread and stops when time reaches
	 * zero or the activity is destroyed.
	 */
	class TimeCount implements Runnable {
		@Override
		public void run() {
			while (time > 0 && !destroyed) {
				// Decrementing before posting means the first update shown is already one second
				// less than the value parsed from the end date.
				time--;
				// Views may only be changed on the main thread, so the text update is posted to
				// mHandler; the runnable reads time when it runs, not when it was posted.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						detail_time2.setText(getInterval(time));
					}
				});
				try {
					// An interrupt is only logged, and the loop goes on until time or destroyed
					// ends it.
					Thread.sleep(1 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			// Nothing is posted after onDestroy, whose handler cleanup has already run.
			if (destroyed) {
				return;
			}
			// Posted once the loop exits while the screen is alive, so the label ends on "已结束"
			// even when time starts at 0 or below. That covers a past end date and an unparseable
			// one, where the loop body never runs.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					detail_time2.setText("已结束");
				}
			});

		}
	}

}
