/*
 * Shows one merchant's shop page: a header with name, poster, rating, like count, like and
 * favourite toggles, call and map buttons, plus four tabs that swap fragments in the shop_content
 * container. onCreate binds the views, wires clicks through onClick, opens the first tab, builds
 * the branch popup and then starts two requests: initTopData fills the header and getMerchantList
 * fills the branch popup. The static merchantId is the shared key that every request and every new
 * fragment reads. Picking another branch rewrites merchantId, reloads the header and drops all tab
 * fragments so they are rebuilt for the new merchant.
 */
package com.melnerio.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnerio.activity.bean.FendianLieBiaoBean;
import com.melnerio.activity.bean.MerchantBean;
import com.melnerio.activity.bean.MerchantScoreBean;
import com.melnerio.activity.map.StoreMapActivity;
import com.melnerio.adapter.FendianListAdpter;
import com.melnerio.fragment.home.CallPhoneActivity;
import com.melnerio.fragment.home.DPSY_ShopPingJia_Fragment;
import com.melnerio.fragment.home.DPSY_gsjj_Fragment;
import com.melnerio.fragment.home.DPSY_hdyh_Fragment;
import com.melnerio.fragment.home.ServerItemfragment;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.http.URLs;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 店铺=====>>公司简介
 * 
 */
@TargetApi(11)
public class DPSY_gsjjActivity extends Activity implements View.OnClickListener {
	/**
	 * Tab containers; each is clicked to switch tabs, and its id picks the branch in onClick.
	 */
	private LinearLayout fwxm_layout, hdyh_layout, dppj_layout, gsjs_layout;
	/**
	 * Underline strips under each tab; the setTab_N methods colour the active one and make the
	 * rest transparent.
	 */
	private LinearLayout fwxm_line, hdyh_line, dppj_line, gsjs_line;
	private TextView fwxm, hdyh, dppj, gsjs, header_title, pingfen_text,
			dianzan_text;
	/**
	 * Hidden or shown only by getMerchantList, depending on how many branches the server returns.
	 */
	private Button other_fendian;// 其它分店按钮

	// 公司简介
	private DPSY_gsjj_Fragment messagesFragment;
	// 店铺评价
	private DPSY_ShopPingJia_Fragment mPingJia_Fragment;
	// 活动优惠
	private DPSY_hdyh_Fragment hdyh_item_fragment;
	// 分店列表
	private PopupWindow fdlbSelectionPopWindow;
	private ListView fdlb_list;
	// 服务项目
	private ServerItemfragment server_item_fragment;
	/**
	 * Static, so it holds the last value written by any instance: onCreate, onResume and a branch
	 * pick all write it.
	 */
	public static String merchantId;// 商家ID
	private RelativeLayout retail_mall;
	private ImageView top_merchant_img, shop_item_zan, title_back_img,
			store_map, title_phone_img, collect_image, title_share_img;
	public String userId;// 用户id
	/**
	 * Server value where "1" means liked; it is sent back unchanged with the like request, and the
	 * response replaces it.
	 */
	private String praiseStatus;// 是否已点赞
	/**
	 * Same scheme as praiseStatus: "1" selects the filled favourite icon, and the value travels
	 * with the toggle request.
	 */
	private String collectStatus;// 是否已收藏
	private RatingBar shop_item_star;// 评价星星
	/**
	 * Null until initTopData succeeds; only element 0 is ever read, for header, share, map and
	 * phone data.
	 */
	private ArrayList<MerchantBean> merchant;
	/**
	 * Parsed scores; the header rating is taken from these entries.
	 */
	private ArrayList<MerchantScoreBean> merchantScore;
	private FragmentManager fragmentManager;
	private String url;
	/**
	 * Read when the phone icon is tapped, not when the listener is set, so a later reload after a
	 * branch switch is picked up.
	 */
	private String phone = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_shop_main);

		// The intent extra is the source of truth; a branch pick rewrites it so onResume does not
		// restore the old merchant.
		merchantId = getIntent().getStringExtra("merchantID");

		// Read once; a user id that changes later is not seen by this screen until it is
		// recreated.
		userId = PreferencesUtils.getInstance(DPSY_gsjjActivity.this)
				.getUserId();
		// 初始化头部
		fwxm_layout = (LinearLayout) findViewById(R.id.fwxm_layout);
		hdyh_layout = (LinearLayout) findViewById(R.id.hdyh_layout);
		dppj_layout = (LinearLayout) findViewById(R.id.dppj_layout);
		gsjs_layout = (LinearLayout) findViewById(R.id.gsjs_layout);
		gsjs = (TextView) findViewById(R.id.gsjs);// 公司简介
		fwxm = (TextView) findViewById(R.id.fwxm);// 服务项目
		hdyh = (TextView) findViewById(R.id.hdyh);// 活动优惠
		dppj = (TextView) findViewById(R.id.dppj);// 店铺评价
		fwxm_line = (LinearLayout) findViewById(R.id.fwxm_line);// 服务项目line颜色
		hdyh_line = (LinearLayout) findViewById(R.id.hdyh_line);// 活动优惠line颜色
		dppj_line = (LinearLayout) findViewById(R.id.dppj_line);// 店铺评价line颜色
		gsjs_line = (LinearLayout) findViewById(R.id.gsjs_line);// 公司简介line颜色

		header_title = (TextView) findViewById(R.id.header_title);// 商家名称
		top_merchant_img = (ImageView) findViewById(R.id.top_merchant_img);// 商家顶部图片
		pingfen_text = (TextView) findViewById(R.id.pingfen_text);// 商家评分
		dianzan_text = (TextView) findViewById(R.id.dianzan_text);// 点赞数量
		shop_item_star = (RatingBar) findViewById(R.id.shop_item_star);// 评价星星

		title_back_img = (ImageView) findViewById(R.id.title_back_img);// 返回按钮
		title_share_img = (ImageView) findViewById(R.id.title_share_img);// 分享
		title_phone_img = (ImageView) findViewById(R.id.title_phone_img); // 电话
		shop_item_zan = (ImageView) findViewById(R.id.shop_item_zan);// 点赞
		collect_image = (ImageView) findViewById(R.id.collect_image);// 收藏
		store_map = (ImageView) findViewById(R.id.store_map); // 商家定位
		other_fendian = (Button) findViewById(R.id.other_fendian);// 其它分店
		// Must run after every findViewById above, since it sets listeners on these views and
		// opens the first tab.
		showUI();
		// Creates the popup and its ListView before getMerchantList, whose callback fills that
		// list and whose button shows this popup.
		initTypeSelectionPopupWindow();
		// Asynchronous; the header fields stay at their layout defaults until the response
		// arrives.
		initTopData();// 获取商家数据
		getMerchantList();// 获取分店列表
	}

	@Override
	protected void onResume() {
		super.onResume();
		// merchantId is shared with any other shop opened on top; this screen takes its own back.
		merchantId = getIntent().getStringExtra("merchantID");
	}

	// 显示UI
	private void showUI() {
		shop_item_zan.setOnClickListener(this);
		title_share_img.setOnClickListener(this);
		title_back_img.setOnClickListener(this);
		fwxm_layout.setOnClickListener(this);
		hdyh_layout.setOnClickListener(this);
		dppj_layout.setOnClickListener(this);
		gsjs_layout.setOnClickListener(this);
		other_fendian.setOnClickListener(this);
		collect_image.setOnClickListener(this);
		// Kept in a field because the branch switch callback also starts transactions with it.
		fragmentManager = getFragmentManager();
		// Picks up the fragments that the system restored after the activity was recreated.
		server_item_fragment = (ServerItemfragment) fragmentManager.findFragmentByTag("server");
		hdyh_item_fragment = (DPSY_hdyh_Fragment) fragmentManager.findFragmentByTag("hdyh");
		mPingJia_Fragment = (DPSY_ShopPingJia_Fragment) fragmentManager.findFragmentByTag("pingjia");
		messagesFragment = (DPSY_gsjj_Fragment) fragmentManager.findFragmentByTag("gsjj");
		// Opening state is the service-items tab with its underline, and the share icon keeps its
		// layout visibility until a tab is clicked.
		setTab_1();
		setTabSelection(1);
	}

	// 点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_img:// 返回事件
			finish();
			break;
		case R.id.title_share_img:// 分享事件
			String uploadFile = null;
			String merchantName = null;
			String logoUrl = null;
			String classify = "店铺分享";
			// If the header has not loaded yet, name and logo stay null and only the link is
			// shared.
			if (merchant != null && merchant.size() != 0) {
				merchantName = merchant.get(0).getNAME();
				logoUrl = merchant.get(0).getPOSTER_URL();
			}
			// For example merchantId "12" gives "share/merchant.do?id=12", and the text shares the
			// server URL joined with that path.
			uploadFile = "share/merchant.do?id=" + merchantId;
			String shareContent = "公司介绍:" + URLs.SERVER_URL + uploadFile;
			ShareSDKUtils.showShare(DPSY_gsjjActivity.this, merchantName,
					shareContent, logoUrl, uploadFile, classify);
			break;
		case R.id.other_fendian:// 所有分店
			// A second tap on the button closes the popup; the dismiss listener then restores full
			// brightness.
			if (fdlbSelectionPopWindow.isShowing()) {
				fdlbSelectionPopWindow.dismiss();
			} else {
				fdlbSelectionPopWindow.showAtLocation(other_fendian,
						Gravity.BOTTOM, 0, 0);
				// Dims the activity to half while the popup is open; onDismiss in
				// initTypeSelectionPopupWindow sets it back to 1.
				backgroundAlpha(0.5f);
			}
			break;
		case R.id.shop_item_zan:// 点赞
			// Sends the current like state; the server answers with the new state and count,
			// handled in dianzanAdd.
			dianzanAdd(userId, String.valueOf(merchantId), praiseStatus);
			break;
		case R.id.gsjs_layout:// 到公司简介的时候把分享的icon显示出来
			// Only the company tab shows the share icon; each other tab hides it again.
			title_share_img.setVisibility(View.VISIBLE);
			setTab_4();
			setTabSelection(4);
			break;
		case R.id.fwxm_layout:// 服务项目
			title_share_img.setVisibility(View.GONE);
			setTab_1();
			setTabSelection(1);
			break;
		case R.id.hdyh_layout:// 活动优惠
			title_share_img.setVisibility(View.GONE);
			setTab_2();
			setTabSelection(2);
			break;
		case R.id.collect_image:// 是否收藏
			deleteOrAddCollect();
			break;
		case R.id.dppj_layout:// 店铺评价
			title_share_img.setVisibility(View.GONE);
			setTab_3();
			setTabSelection(3);
			break;
		}

	}

	//传入fragment的数据=======服务项目，活动优惠，点评评价，公司介绍
	public void setTabSelection(int index) {
		// Each call builds one transaction that hides every existing tab fragment, then shows or
		// adds just the chosen one.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 1:// 服务项目
			if (server_item_fragment == null) {
				// Each fragment takes merchantId when it is built. Later calls just show the
				// existing instance; a branch switch drops the fragments so they are built anew.
				server_item_fragment = new ServerItemfragment(userId, merchantId,this);
				transaction.add(R.id.shop_content, server_item_fragment, "server");
			} else {
				transaction.show(server_item_fragment);
			}
			break;
		case 2:// 活动优惠
			if (hdyh_item_fragment == null) {
				hdyh_item_fragment = new DPSY_hdyh_Fragment(merchantId);
				transaction.add(R.id.shop_content, hdyh_item_fragment, "hdyh");
			} else {
				transaction.show(hdyh_item_fragment);
			}
			break;
		case 3:// 店铺评价
			if (mPingJia_Fragment == null) {
				mPingJia_Fragment = new DPSY_ShopPingJia_Fragment();
				transaction.add(R.id.shop_content, mPingJia_Fragment, "pingjia");
			} else {
				transaction.show(mPingJia_Fragment);
			}
			// Unlike the other tabs, the review fragment is handed merchantId on every selection,
			// not just when it is created.
			mPingJia_Fragment.initMerchantId(merchantId);
			break;
		case 4:// 公司简介
			if (messagesFragment == null) {
				messagesFragment = new DPSY_gsjj_Fragment(merchantId);
				transaction.add(R.id.shop_content, messagesFragment, "gsjj");
			} else {
				transaction.show(messagesFragment);
			}
			break;
		}
		// Allows the commit even after onSaveInstanceState, where a plain commit would throw; the
		// change may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	// 隐藏所有的Fragment, 防止有多个Fragment 显示在界面上的情况
	private void hideFragments(FragmentTransaction transaction) {
		// Null checks skip tabs not yet opened; fragments are created lazily, so at start only one
		// may exist.
		if (messagesFragment != null) {
			transaction.hide(messagesFragment);
		}
		if (mPingJia_Fragment != null) {
			transaction.hide(mPingJia_Fragment);
		}
		if (server_item_fragment != null) {
			transaction.hide(server_item_fragment);
		}
		if (hdyh_item_fragment != null) {
			transaction.hide(hdyh_item_fragment);
		}
	}

	// 改变tab => 服务项目
	private void setTab_1() {
		// Each setTab_N paints one tab blue with its underline and resets the other three to the
		// default text colour and a transparent line.
		fwxm.setTextColor(getResources().getColor(R.color.text_blue));
		hdyh.setTextColor(getResources().getColor(R.color.text_333));
		dppj.setTextColor(getResources().getColor(R.color.text_333));
		gsjs.setTextColor(getResources().getColor(R.color.text_333));

		fwxm_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
		hdyh_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		dppj_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		gsjs_line.setBackgroundColor(getResources()
				.getColor(R.color.transparent));
	}

	// 改变tab => 活动优惠
	private void setTab_2() {
		fwxm.setTextColor(getResources().getColor(R.color.text_333));
		hdyh.setTextColor(getResources().getColor(R.color.text_blue));
		dppj.setTextColor(getResources().getColor(R.color.text_333));
		gsjs.setTextColor(getResources().getColor(R.color.text_333));

		fwxm_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		hdyh_line.setBackgroundColor(getResources().getColor(R.color.text_blue));
		dppj_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		gsjs_line.setBackgroundColor(getResources()
				.getColor(R.color.transparent));
	}

	// 改变tab => 店铺评价
	private void setTab_3() {
		fwxm.setTextColor(getResources().getColor(R.color.text_333));
		hdyh.setTextColor(getResources().getColor(R.color.text_333));
		dppj.setTextColor(getResources().getColor(R.color.text_blue));
		gsjs.setTextColor(getResources().getColor(R.color.text_333));

		fwxm_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		hdyh_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		dppj_line
				.setBackgroundColor(getResources().getColor(R.color.text_blue));
		gsjs_line.setBackgroundColor(getResources()
				.getColor(R.color.transparent));
	}

	// 改变tab => 公司简介
	private void setTab_4() {
		fwxm.setTextColor(getResources().getColor(R.color.text_333));
		hdyh.setTextColor(getResources().getColor(R.color.text_333));
		dppj.setTextColor(getResources().getColor(R.color.text_333));
		gsjs.setTextColor(getResources().getColor(R.color.text_blue));

		fwxm_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		hdyh_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		dppj_line
				.setBackgroundColor(getResources().getColor(R.color.transparent));
		gsjs_line
				.setBackgroundColor(getResources().getColor(R.color.text_blue));
	}

	// 初始化商家的数据
	private void initTopData() {

		// Loads the merchant header, like state and favourite state for the current userId and
		// merchantId.
		RequstClient.getCustomerMerchantInForC(userId, merchantId,
				new CustomResponseHandler(DPSY_gsjjActivity.this, false) {

					@Override
					public void onFinish() {
						super.onFinish();
					}

					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						super.onSuccess(arg0, arg1, arg2);
						try {
							JSONObject obj = new JSONObject(arg2);
							// A status other than "100" is treated as failure and only the server
							// msg is toasted; the header is left unchanged.
							if (!obj.getString("status").equals("100")) {
								String str_msg = obj.getString("msg");
								Toast.makeText(DPSY_gsjjActivity.this, str_msg,
										Toast.LENGTH_SHORT).show();
							} else {

								// Gson parses the nested "merchant" and "merchantScore" strings as
								// JSON arrays into typed lists via TypeToken.
								praiseStatus = obj.getString("praiseStatus");// 是否点赞
								collectStatus = obj.getString("collectStatus");// 是否收藏
								merchant = new Gson()
										.fromJson(
												obj.getString("merchant"),
												new TypeToken<List<MerchantBean>>() {
												}.getType());// 商家json
								merchantScore = new Gson()
										.fromJson(
												obj.getString("merchantScore"),
												new TypeToken<List<MerchantScoreBean>>() {
												}.getType());// 评分json
								// Any value other than "1", such as "0", shows the unliked icon.
								if (praiseStatus.equals("1")) {
									shop_item_zan
											.setBackgroundResource(R.drawable.zan_selceted);
								} else {
									shop_item_zan
											.setBackgroundResource(R.drawable.zan3);
								}
								if (collectStatus.equals("1")) {
									collect_image
											.setBackgroundResource(R.drawable.collect_select);
								} else {
									collect_image
											.setBackgroundResource(R.drawable.collect);
								}
								// Header fields, map and phone listeners are set only with a
								// non-empty merchant list, so before a successful load those icons
								// have no listener.
								if (merchant != null && merchant.size() != 0) {
									String dianzan_text_str = merchant.get(0)
											.getPRAISE();
									dianzan_text.setText(dianzan_text_str
											+ "个赞");
									header_title.setText(merchant.get(0)
											.getNAME());
									String POSTER_URL = merchant.get(0)
											.getPOSTER_URL();
									// 商家定位
									store_map
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View arg0) {
													// Fields are read from merchant.get(0) when tapped,
													// so after a branch switch the map opens the most
													// recently loaded merchant.
													Intent intent = new Intent(
															DPSY_gsjjActivity.this,
															StoreMapActivity.class);
													intent.putExtra(
															"store_lng",
															merchant.get(0)
																	.getLONGITUDE());
													intent.putExtra(
															"store_lat",
															merchant.get(0)
																	.getLATITUDE());
													intent.putExtra(
															"merchant_type",
															merchant.get(0)
																	.getMERCHANT_TYPE());
													intent.putExtra(
															"address",
															merchant.get(0)
																	.getADDRESS());
													intent.putExtra(
															"store_name",
															merchant.get(0)
																	.getNAME());
													DPSY_gsjjActivity.this
															.startActivity(intent);
												}
											});
									// 电话事件
									phone = merchant.get(0).getPHONE1();
									title_phone_img
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View arg0) {
													// An empty or null number shows a toast instead of
													// opening the call screen.
													if (TextUtils
															.isEmpty(phone)) {
														Toast.makeText(
																DPSY_gsjjActivity.this,
																"电话不能为空",
																Toast.LENGTH_LONG)
																.show();
													} else {
														startActivity(new Intent(
																DPSY_gsjjActivity.this,
																CallPhoneActivity.class)
																.putExtra(
																		"phoneNum",
																		phone));
													}
												}
											});
									// Cleared first so a merchant without a poster does not keep
									// the previous branch's URL.
									url = null;
									// The empty-string test is evaluated first, but
									// "".equals(null) is false, so a null value still reaches the
									// null check and is skipped.
									if (!"".equals(POSTER_URL)
											&& POSTER_URL != null) {
										// POSTER_URL may hold several comma-separated URLs; only
										// the first is loaded, e.g. "a.jpg,b.jpg" shows "a.jpg".
										String[] arr_url = POSTER_URL
												.split(",");
										url = arr_url[0];
										ImageManager.Load(arr_url[0],
												top_merchant_img);
									}
								}
								// The loop writes every entry in turn, so with several scores the
								// text and stars end up showing the last one.
								if (merchantScore != null
										&& merchantScore.size() != 0) {
									for (int i = 0; i < merchantScore.size(); i++) {

										// Pattern ".0" keeps one decimal and no required integer
										// digit, e.g. 4.36 becomes "4.4" and 0.5 becomes ".5".
										DecimalFormat df = new DecimalFormat(
												".0");
										pingfen_text.setText(df
												.format(Double.valueOf(merchantScore.get(i)
														.getSCORE())) + "分");
										// The formatted text is parsed back to a float, so the
										// stars use the same rounded value as the text.
										shop_item_star
												.setRating(Float.valueOf(df
														.format(merchantScore
																.get(i)
																.getSCORE())));
									}
								}
							}
						} catch (Exception e) {
							e.getMessage();
						}
					}
				});
	}

	// 是否收藏
	private void deleteOrAddCollect() {
		// Sends the current collectStatus; the server returns the new state, which replaces the
		// field and the icon.
		RequstClient
				.deleteOrAddCollect(userId, merchantId, collectStatus,
						new CustomResponseHandler(DPSY_gsjjActivity.this, true) {

							@Override
							public void onFinish() {
								super.onFinish();
							}

							public void onSuccess(int arg0, Header[] arg1,
									String arg2) {
								super.onSuccess(arg0, arg1, arg2);
								try {
									JSONObject obj = new JSONObject(arg2);
									// On failure only the message is shown; collectStatus and the
									// icon keep their old values.
									if (!obj.getString("status").equals("100")) {
										String str_msg = obj.getString("msg");
										Toast.makeText(DPSY_gsjjActivity.this,
												str_msg, Toast.LENGTH_LONG)
												.show();
									} else {
										collectStatus = obj
												.getString("collectStatus");
										if (collectStatus.equals("1")) {
											collect_image
													.setBackgroundResource(R.drawable.collect_select);
										} else {
											collect_image
													.setBackgroundResource(R.drawable.collect);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
	}

	// 点赞的接口
	private void dianzanAdd(String customerId, String merchantId,
			String praiseStatus_) {
		// The merchantId parameter here shadows the static field; onClick passes the field's
		// current value.
		RequstClient.getCustomerdeleteOrAddPraise(customerId, merchantId,
				praiseStatus_, new CustomResponseHandler(
						DPSY_gsjjActivity.this, true) {

					@Override
					public void onFinish() {
						super.onFinish();
					}

					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						super.onSuccess(arg0, arg1, arg2);
						try {
							JSONObject obj = new JSONObject(arg2);
							if (!obj.getString("status").equals("100")) {
								String str_msg = obj.getString("msg");
								Toast.makeText(DPSY_gsjjActivity.this, str_msg,
										Toast.LENGTH_LONG).show();
							} else {
								// The response carries both the new state and the updated total,
								// so the count is not computed locally.
								praiseStatus = obj.getString("praiseStatus");
								if (praiseStatus.equals("1")) {
									shop_item_zan
											.setBackgroundResource(R.drawable.zan_selceted);
								} else {
									shop_item_zan
											.setBackgroundResource(R.drawable.zan3);
								}
								dianzan_text.setText(obj
										.getString("praiseCount") + "个赞");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 获取分店list
	private void getMerchantList() {
		// Asks for the merchant's branch list; the result fills the popup and decides whether the
		// branch button is shown.
		RequstClient.otherMerchantList(merchantId,
				new CustomResponseHandler(DPSY_gsjjActivity.this, true) {

					@Override
					public void onFinish() {
						super.onFinish();
					}

					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						super.onSuccess(arg0, arg1, arg2);
						try {
							JSONObject obj = new JSONObject(arg2);
							if (!obj.getString("status").equals("100")) {
								String str_msg = obj.getString("msg");
								Toast.makeText(DPSY_gsjjActivity.this, str_msg,
										Toast.LENGTH_SHORT).show();
							} else {

								// Parses the whole response body again as FendianLieBiaoBean,
								// whose data list holds the branches.
								FendianLieBiaoBean fendianLieBiaoBean = new Gson()
										.fromJson(arg2,
												FendianLieBiaoBean.class);// json字符串解析

								final ArrayList<FendianLieBiaoBean.Info> infoList = fendianLieBiaoBean
										.getData();
								// With zero or one entry the button is hidden and the popup gets
								// no adapter; two or more show it.
								if (infoList != null && infoList.size() > 1) {
									other_fendian.setVisibility(View.VISIBLE);
									FendianListAdpter adpter = new FendianListAdpter(
											DPSY_gsjjActivity.this, infoList);
									fdlb_list.setAdapter(adpter);

									fdlb_list
											.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												@Override
												public void onItemClick(
														AdapterView<?> arg0,
														View arg1, int arg2,
														long arg3) {
													// Dismissing triggers onDismiss, which restores the
													// window alpha that was dimmed when the popup
													// opened.
													fdlbSelectionPopWindow
															.dismiss();
													// Also saves the chosen branch id to preferences,
													// where other screens can read it.
													PreferencesUtils preferences = PreferencesUtils
															.getInstance(DPSY_gsjjActivity.this);
													preferences
															.setMerchantId(String
																	.valueOf(infoList
																			.get(arg2)
																			.getID()));
													// infoList is final, captured from this response, so
													// the position maps to the list given to the
													// adapter.
													merchantId = infoList.get(
															arg2).getID();
													// Writing the extra back keeps onResume, which
													// reloads merchantId from the intent, on the new
													// branch.
													getIntent().putExtra("merchantID", merchantId);
													// Reloads header, like and favourite state for the
													// new merchantId; the branch list itself is not
													// requested again.
													initTopData();
													// 切换分店后各页签按新的商家重新创建
													FragmentTransaction transaction = fragmentManager.beginTransaction();
													// Removes whichever tab fragments exist in one
													// transaction, since each holds the old merchantId
													// from its constructor.
													for (android.app.Fragment f : new android.app.Fragment[] { server_item_fragment,
															hdyh_item_fragment, mPingJia_Fragment, messagesFragment }) {
														if (f != null) {
															transaction.remove(f);
														}
													}
													transaction.commitAllowingStateLoss();
													// Nulling the fields makes setTabSelection and
													// hideFragments treat every tab as not yet created.
													server_item_fragment = null;
													hdyh_item_fragment = null;
													mPingJia_Fragment = null;
													messagesFragment = null;
													// 默认为服务项目
													setTab_1();
													// Rebuilds only the service-items fragment now; the
													// other tabs are created with the new id when first
													// opened.
													setTabSelection(1);

												}
											});
								} else {
									other_fendian.setVisibility(View.GONE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void initTypeSelectionPopupWindow() {
		// Inflated without a parent because the PopupWindow owns the root view.
		View layout2 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popupwindow_fdlb, null);
		fdlbSelectionPopWindow = new PopupWindow(layout2);
		fdlb_list = (ListView) layout2.findViewById(R.id.fdlb_list);
		// Focusable plus a background drawable and outside touch let a tap outside or the back key
		// dismiss the popup.
		fdlbSelectionPopWindow.setFocusable(true);
		fdlbSelectionPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Height is a fixed 500 pixels, not density-scaled, while width fills the screen.
		fdlbSelectionPopWindow.setHeight(500);
		fdlbSelectionPopWindow.setBackgroundDrawable(new BitmapDrawable());
		fdlbSelectionPopWindow.setOutsideTouchable(true);
		// Runs on every dismissal path (tap outside, button tap or item pick), so the dim is
		// always undone.
		fdlbSelectionPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);

			}
		});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the whole activity window's alpha, from 0 (invisible) to 1 (opaque); it is not
		// applied to the popup.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
}
