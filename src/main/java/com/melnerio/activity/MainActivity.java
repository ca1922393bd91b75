/*
 * Hosts the app's five-tab home screen: a bottom bar of five items, each tied to one fragment
 * shown in content_frame. setTabSelection is the single switching path; it builds one transaction
 * that hides every fragment created so far, then adds or shows the chosen one, while
 * updataBottomStatu highlights the matching item. onCreate starts Baidu push and statistics, runs
 * the once-a-day login, builds the views and checks for a new version. onResume reacts to one-shot
 * flags in AppContext and refreshes the notice badge, and onKeyDown needs two back presses within
 * 2000 ms to exit.
 */
package com.melnerio.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.melnerio.AppContext;
import com.melnerio.activity.map.AboutItFragment;
import com.melnerio.activity.updata_version.UpdateService;
import com.melnerio.fragment.find.FindMainFragment;
import com.melnerio.fragment.home.IndexHomeFragment_1;
import com.melnerio.fragment.mycontent.MyFragment;
import com.melnerio.fragment.mycontent.MyNoticeBean;
import com.melnerio.fragment.standard.StandardFragment;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.util.AppManager;
import com.melnerio.util.LogUtil;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity  {
	/**
	 * Request code for the login screen opened from the "my" tab; onActivityResult matches it to
	 * open tab 4 after a successful login.
	 */
	private static final int MYFRAGMENT = 0;
	// 底部主菜单的控件：
	private ImageView first_page_iv, standard_iv, about_it_iv, find_iv,
			myself_iv;;
	// 底部主菜单的控件：
	private TextView first_page_tv, standard_tv, about_it_tv, find_tv,
			myself_tv;
	/**
	 * These containers receive the clicks, and their background colour marks which tab is
	 * selected.
	 */
	private LinearLayout first_page_item, standard_item, about_it_item,
			find_item, myself_item;
	// 我的的通知提示框
	public ImageView my_notice_bz;
	// 定义几个碎片Fragmen对象
	private IndexHomeFragment_1 homeFragment;
	// 标准fragment
	private StandardFragment standardFragment;
	// 自己公司fragment
	private AboutItFragment aboutItFragment;
	// 发现fragment
	private FindMainFragment findFragment;
	// 我的fragment
	private MyFragment myFragment;
	/**
	 * Assigned in initView, so setTabSelection must not run before initView.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Tab shown when the activity starts; 2 selects the aboutIt fragment in setTabSelection.
	 */
	private int item = 2;
	// 跳转到该页面的类名
	private String fromActivity = "";
	// 外部公共使用参数
	public static MainActivity mainActivity;

	/**
	 * Only onCreate reads this flag. It becomes false only if getAPKVersionData returns without
	 * throwing, so a thrown exception leaves it true.
	 */
	private boolean appVersion = true;
	public static final String TAG = "MainActivity";

	// 用来计算返回键的点击间隔时间
	private long secondTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// The push API key is read from the manifest meta-data entry "api_key".
		PushManager.startWork(this.getApplicationContext(),
				0, Utils.getMetaValue(
						this, "api_key"));
		
		//初始化百度统计sdk
		initBaiDuTongJiSDK();
		//登录加积分
		loginAddIntegral();
		// initView sets fragmentManager and the bottom views, which the later tab switches and
		// badge updates depend on.
		initView();
		if (appVersion) {
			try {
				// Sends the installed version name to the server. Any exception, from reading the
				// name or starting the request, is caught so onCreate still finishes.
				getAPKVersionData(Utils.getVersionName(this));
				appVersion = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}



	/**
	 * 控件设置
	 * 
	 */
	private void initView() {
		initBottomView();
		fromActivity = getIntent().getStringExtra("fromActivity");
		fragmentManager = getFragmentManager();
		// Picks up the fragments that the system restored after the activity was recreated.
		homeFragment = (IndexHomeFragment_1) fragmentManager.findFragmentByTag("home");
		standardFragment = (StandardFragment) fragmentManager.findFragmentByTag("standard");
		aboutItFragment = (AboutItFragment) fragmentManager.findFragmentByTag("aboutIt");
		findFragment = (FindMainFragment) fragmentManager.findFragmentByTag("find");
		myFragment = (MyFragment) fragmentManager.findFragmentByTag("my");
		// 默认选择项
		setTabSelection(item);
		// onResume also calls this, so two notice requests are sent when the activity first
		// starts.
		getMyNoticeLists();
	

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {

		// The flags are cleared before switching so each one takes effect once. If both are set,
		// only isReturnMain is handled and isAboutIt stays set until the next resume.
		if (AppContext.isReturnMain) {
			AppContext.isReturnMain = false;
			setTabSelection(0);
		}else if (AppContext.isAboutIt) {
			AppContext.isAboutIt = false;
			setTabSelection(2);
		}

		// 如果有新的消息时，则提示
		getMyNoticeLists();
		super.onResume();
	}

	/**
	 * 底部按钮
	 */
	private void initBottomView() {
		// One listener serves all five items and dispatches on the clicked view's id.
		BottomItemOnClickListener mClickListener = new BottomItemOnClickListener();

		first_page_iv = (ImageView) findViewById(R.id.first_page_iv);
		standard_iv = (ImageView) findViewById(R.id.standard_iv);
		about_it_iv = (ImageView) findViewById(R.id.about_it_iv);
		find_iv = (ImageView) findViewById(R.id.find_iv);
		myself_iv = (ImageView) findViewById(R.id.myself_iv);

		// 我的通知提示框
		my_notice_bz = (ImageView) findViewById(R.id.my_notice_bz);

		first_page_item = (LinearLayout) findViewById(R.id.first_page_item);
		standard_item = (LinearLayout) findViewById(R.id.standard_item);
		about_it_item = (LinearLayout) findViewById(R.id.about_it_item);
		find_item = (LinearLayout) findViewById(R.id.find_item);
		myself_item = (LinearLayout) findViewById(R.id.myself_item);

		first_page_tv = (TextView) findViewById(R.id.first_page_tv);
		standard_tv = (TextView) findViewById(R.id.standard_tv);
		about_it_tv = (TextView) findViewById(R.id.about_it_tv);
		find_tv = (TextView) findViewById(R.id.find_tv);
		myself_tv = (TextView) findViewById(R.id.myself_tv);

		first_page_item.setOnClickListener(mClickListener);
		standard_item.setOnClickListener(mClickListener);
		about_it_item.setOnClickListener(mClickListener);
		find_item.setOnClickListener(mClickListener);
		myself_item.setOnClickListener(mClickListener);
	}

	/** 选择那个Item显示的界面 */
	@SuppressLint("NewApi")
	public void setTabSelection(int index) {

		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 想要显示一个Fragment,先隐藏所有Fragment,以防止重叠
		hideFragments(transaction);
		// showNormal passes 5, which falls to the default branch of updataBottomStatu and changes
		// nothing; each case below resets all five items itself.
		showNormal();
		switch (index) {
		case 0:
			updataBottomStatu(0);
			// On the first visit the fragment is created and added under a tag. The tag must match
			// the one used in initView, or after recreation a second copy would be added. Later
			// visits only show it again.
			if (homeFragment == null) {
				homeFragment = new IndexHomeFragment_1();
				transaction.add(R.id.content_frame, homeFragment, "home");
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:

			updataBottomStatu(1);

			if (standardFragment == null) {
				standardFragment = new StandardFragment();
				transaction.add(R.id.content_frame, standardFragment, "standard");
			} else {
				transaction.show(standardFragment);
			}
			break;
		case 2:
			updataBottomStatu(2);

			if (aboutItFragment == null) {
				aboutItFragment = new AboutItFragment();
				transaction.add(R.id.content_frame, aboutItFragment, "aboutIt");
			} else {
				transaction.show(aboutItFragment);
				// This is the only tab whose data is reloaded on every re-show; on its first add,
				// initData is not called here.
				aboutItFragment.initData();
			}
			break;
		case 3:
			updataBottomStatu(3);

			if (findFragment == null) {
				findFragment = new FindMainFragment();
				transaction.add(R.id.content_frame, findFragment, "find");
			} else {
				transaction.show(findFragment);
			}
			break;

		case 4:

			updataBottomStatu(4);

			if (myFragment == null) {
				myFragment = new MyFragment();
				transaction.add(R.id.content_frame, myFragment, "my");
			} else {
				transaction.show(myFragment);
			}
			break;

		}
		// Allowing state loss lets a tab switch from onResume, onActivityResult or a network
		// callback commit after state is saved without throwing. For an index outside 0–4, every
		// fragment is hidden and none is shown.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * A null field means that fragment was never added, so only fragments that already exist are
	 * hidden.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (homeFragment != null)
			transaction.hide(homeFragment);
		if (standardFragment != null)
			transaction.hide(standardFragment);
		if (aboutItFragment != null)
			transaction.hide(aboutItFragment);
		if (findFragment != null)
			transaction.hide(findFragment);
		if (myFragment != null)
			transaction.hide(myFragment);
	}

	private void showNormal() {
		updataBottomStatu(5);

	}

	/**
	 * Each setter toggles the selected state of an item's icon and label together.
	 */
	private void setFirstPage(boolean selected) {
		first_page_iv.setSelected(selected);
		first_page_tv.setSelected(selected);
	}

	private void setStandardPage(boolean selected) {
		standard_iv.setSelected(selected);
		standard_tv.setSelected(selected);
	}

	private void setAboutItPage(boolean selected) {
		about_it_iv.setSelected(selected);
		about_it_tv.setSelected(selected);
	}

	private void setFindPage(boolean selected) {
		find_iv.setSelected(selected);
		find_tv.setSelected(selected);
	}

	private void setMyselfPage(boolean selected) {
		myself_iv.setSelected(selected);
		myself_tv.setSelected(selected);
	}

	/** 点击底部主菜单栏单个Item，更新单个Item的状态 */
	@SuppressWarnings("deprecation")
	private void updataBottomStatu(int item) {
		switch (item) {
		case 0:
			setFirstPage(true);
			setStandardPage(false);
			setAboutItPage(false);
			setFindPage(false);
			setMyselfPage(false);

			first_page_item.setBackgroundColor(getResources().getColor(
					R.color.header_bg));
			standard_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			about_it_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			find_item.setBackgroundColor(getResources().getColor(R.color.white));
			myself_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			break;
		case 1:

			setFirstPage(false);
			setStandardPage(true);
			setAboutItPage(false);
			setFindPage(false);
			setMyselfPage(false);

			first_page_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			standard_item.setBackgroundColor(getResources().getColor(
					R.color.header_bg));
			about_it_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			find_item.setBackgroundColor(getResources().getColor(R.color.white));
			myself_item.setBackgroundColor(getResources().getColor(
					R.color.white));

			break;
		case 2:

			setFirstPage(false);
			setStandardPage(false);
			setAboutItPage(true);
			setFindPage(false);
			setMyselfPage(false);

			first_page_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			standard_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			about_it_item.setBackgroundColor(getResources().getColor(
					R.color.header_bg));
			find_item.setBackgroundColor(getResources().getColor(R.color.white));
			myself_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			break;
		case 3:
			setFirstPage(false);
			setStandardPage(false);
			setAboutItPage(false);
			setFindPage(true);
			setMyselfPage(false);

			first_page_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			standard_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			about_it_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			find_item.setBackgroundColor(getResources()
					.getColor(R.color.header_bg));
			myself_item.setBackgroundColor(getResources().getColor(
					R.color.white));

			break;
		case 4:

			setFirstPage(false);
			setStandardPage(false);
			setAboutItPage(false);
			setFindPage(false);
			setMyselfPage(true);

			first_page_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			standard_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			about_it_item.setBackgroundColor(getResources().getColor(
					R.color.white));
			find_item.setBackgroundColor(getResources().getColor(R.color.white));
			myself_item.setBackgroundColor(getResources().getColor(
					R.color.header_bg));

			break;

		default:
			break;
		}

	}

	protected class BottomItemOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// The user id is read on every click but used only for the "my" tab.
			PreferencesUtils pre = PreferencesUtils
					.getInstance(MainActivity.this);
			String userId = pre.getUserId();
			switch (v.getId()) {
			case R.id.first_page_item:
				setTabSelection(0);
				break;
			case R.id.standard_item:
				setTabSelection(1);
				break;
			case R.id.about_it_item:
				setTabSelection(2);
				break;
			case R.id.find_item:
				setTabSelection(3);
				break;
			case R.id.myself_item: {
				// A null or empty user id sends the user to Login_2Activity instead of tab 4. Tab
				// 4 then opens only if login returns RESULT_OK with request code MYFRAGMENT.
				if ("".equals(userId) || userId == null) {
					Intent intent = new Intent(MainActivity.this,
							Login_2Activity.class);
					intent.putExtra("fromActivity", "MainActivity");
					startActivityForResult(intent, MYFRAGMENT);
				} else {
					setTabSelection(4);
				}
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed login leaves the current tab unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 从我的界面在跳转页面，返回获取数据刷新此界面
			case MYFRAGMENT:
				setTabSelection(4);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * Double-press exit: for presses at 10000 and 11500 ms the gap is 1500, so the app exits. A
	 * gap above 2000 only shows the toast and returns false without calling super.onKeyDown.
	 * secondTime is updated on every back press, so each press starts a new window.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKilled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			long firstTime = System.currentTimeMillis();
			long spaceTime = firstTime - secondTime;
			secondTime = firstTime;
			if (spaceTime > 2000) {
				Toast.makeText(MainActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				return isKilled;
			}
			// After AppExit the method still falls through to super.onKeyDown.
			AppManager.getAppManager().AppExit(AppContext.getInstance());
		}
		isKilled = super.onKeyDown(keyCode, event);
		return isKilled;
	}

	/**
	 * 初始化百度统计sdk
	 */
	private void initBaiDuTongJiSDK() {
		//设置渠道Id
		StatService.setAppChannel(MainActivity.this, "RepleceWithYourChannel", true);
		//统计时常
		StatService.setSessionTimeOut(30);
		//统计开关
		StatService.setOn(MainActivity.this, 1);
		//发送统计数据
		StatService.setLogSenderDelayed(0);
		
		StatService.setSendLogStrategy(MainActivity.this, 
		        SendStrategyEnum.SET_TIME_INTERVAL, 1, false); 
		
		StatService.setDebugOn(false);
		
		/**
		 * 设置发送策略，一天只发送一次。
		 */
		StatService.setSendLogStrategy(this, SendStrategyEnum.ONCE_A_DAY, 2,
				false);

	}



	/**
	 * 获取我的通知列表
	 */
	private void getMyNoticeLists() {
		// Sends the stored user id with two empty strings. The response updates both the badge and
		// AppContext.isNoticeStatus.
		RequstClient.getMyNoticeLists(PreferencesUtils.getInstance(this)
				.getUserId(), "", "", new CustomResponseHandler(this, true) {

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

					// Only a status of "100" is processed; any other status leaves the badge as it
					// was.
					if (obj.getString("status").equals("100")) {
						List<MyNoticeBean.MyNoticeData> noticeList = new ArrayList<MyNoticeBean.MyNoticeData>();
						MyNoticeBean mNoticeBean = new Gson().fromJson(content,
								MyNoticeBean.class);
						// Null data yields an empty list, so no "0" status is found and the badge
						// is hidden.
						if (mNoticeBean.getData() != null) {
							noticeList.addAll(mNoticeBean.getData());
						}

						List<String> noticeStatus = new ArrayList<String>();

						for (int i = 0; i < noticeList.size(); i++) {
							noticeStatus.add(noticeList.get(i).getSTATUS());
						}

						// A single notice whose STATUS is "0" is enough to show the badge.
						// AppContext.isNoticeStatus keeps the same result for other screens, and
						// myFragment is told only if it has been created.
						if (noticeStatus.contains("0")) {
							my_notice_bz.setVisibility(View.VISIBLE);
							AppContext.isNoticeStatus = true;
						} else {
							AppContext.isNoticeStatus = false;
							my_notice_bz.setVisibility(View.GONE);
						}
						
						if (myFragment != null) {
							myFragment.setNoticeStatus();
						}

					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * 版本是否升级检测接口
	 * 
	 * @param currentVersion
	 */
	private void getAPKVersionData(String currentVersion) {
		// When the server answers with status "100" and a non-empty URL, a dialog is shown. A true
		// result from it starts UpdateService with the download URL and the app name as the apk
		// name.
		RequstClient.mobileVersionCheckForC(currentVersion,
				new CustomResponseHandler(MainActivity.this, true) {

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
								if (!TextUtils.isEmpty(obj.getString("URL"))) {
									final String URL = obj.getString("URL");

									MyDialog loDialog = new MyDialog(
											MainActivity.this, "发现新版本",
											"发现新的版本,建议更新共享更多功能", "否", "是");
									loDialog.show();
									loDialog.setOnclickListenr(new MyDialog.OnclickListenr() {

										@Override
										public void onClick(boolean is) {
											// Nothing happens unless the dialog reports true.
											if (is) {
												Intent intent = new Intent(
														MainActivity.this,
														UpdateService.class);
												intent.putExtra("DownloadURL",
														URL);
												intent.putExtra(
														"apkName",
														getResources()
																.getString(
																		R.string.app_name));
												startService(intent);
											}
										}
									});

								}

							} else {
								obj.getString("msg");
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}

				});
	}
	

	/**
	 * 登录成功后积分添加
	 */
	private void loginAddIntegral() {
		// Runs the once-a-day login only while the stored login flag is false. It compares the
		// stored day value with Utils.getdayTime(), so stored 15 and today 16 sends a login with
		// the saved phone and password, while equal values send nothing.
		boolean LoginStaue = PreferencesUtils.getInstance(MainActivity.this)
				.getLoginStaue();
		Log.e("TAG", LoginStaue + "");
		if (!LoginStaue) {
			int loginDayTime = PreferencesUtils.getInstance(MainActivity.this)
					.getLoginDayTime();
			int newDayTime = Utils.getdayTime();
			LogUtil.e("TAG", "登陆的时间：" + loginDayTime + "   现在的时间:"
					+ newDayTime);
			if (newDayTime != loginDayTime) {
				String deviceos="android";
			RequstClient.login(PreferencesUtils.getInstance(MainActivity.this)
					.getPhone(), PreferencesUtils
					.getInstance(MainActivity.this).getPassword(),deviceos,
					new CustomResponseHandler(this, true) {

						@SuppressLint("ShowToast")
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String content) {
							super.onSuccess(statusCode, headers, content);
							try {
								JSONObject obj = new JSONObject(content);

								if (obj.getString("status").equals("100")) {

									// getString throws if any of these keys is absent. The catch
									// below then skips saving, so the flag and day stay unchanged.
									String token = obj.getString("token");
									String userId = obj.getString("userId");
									String nickName = obj.getString("nickName");
									String headUrl = obj.getString("headUrl");
									String name = obj.getString("name");

									// 保存登录数据
									PreferencesUtils pre = PreferencesUtils
											.getInstance(MainActivity.this);
									pre.saveLoginData(token, userId,
											pre.getPhone(), nickName, headUrl,
											name, pre.getPassword());
									// The flag and today's day are stored only after the login
									// data is saved. Once the flag is true, later runs of this
									// method send no login request.
									pre.setLoginStaue(true); // 并设置转态
									pre.setLoginDayTime(Utils.getdayTime());
									Toast.makeText(MainActivity.this, "今日登陆增加20积分哦！！", 9000).show();

								}
							} catch (Exception e) {

								e.getMessage();
							}
						}

					});
			}
		}
	}

}
