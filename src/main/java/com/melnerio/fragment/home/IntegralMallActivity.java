/*
 * Hosts a four-tab points mall screen in which each header TextView swaps one fragment into
 * R.id.content_frame. Every tab change pairs a setTab_N call, which marks exactly one header tab
 * as selected, with setTabSelection, which hides all fragments already held and then shows or
 * lazily adds the chosen one. This happens for clicks, look, onActivityResult and onRestart alike.
 * Tabs 3 and 4 need a stored user id. Without one, the click opens Login_2Activity for a result,
 * and a RESULT_OK reply switches to the requested tab. The fragment fields are shared state that
 * init re-reads by tag, so a recreated activity reuses the restored fragments instead of adding
 * duplicates.
 */
package com.melnerio.fragment.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.R;
import com.melnerio.util.PreferencesUtils;

public class IntegralMallActivity extends BaseActivity {

	private TextView  header_right;
	private TextView mall_header_tab_1, mall_header_tab_2,mall_header_tab_3, mall_header_tab_4;
	private CommodityListFragment commodityListFragment;                //商品列表
	private IntegralDrawFragment integralDrawFragment;                  //超级抽奖
	private MyIntegralFragment myIntegralFragment;                  	//我的积分
	private ExchangeRecordFragment exchangeRecordFragment;              //兑换记录
	/**
	 * Both values serve twice, as request codes for the login screen and as tab indices for look
	 * and setTabSelection, so they must stay equal to the case numbers 3 and 4.
	 */
	private final static int myIntegral = 3,exchangeRecord = 4;           //用于登陆跳转时，判断是刷新那个fragment。
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integralmall);
		setHeader(getResources().getString(R.string.integral_mall), true);
		init();
		// The screen starts on the product list tab, because look(1) falls to the final else
		// branch.
		look(1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// When the activity comes back to the front with AppContext.isExchangeRecord set, the
		// exchange record tab is brought forward instead of keeping the current one.
		if(AppContext.isExchangeRecord){	
			look(exchangeRecord);
		}
		super.onRestart();
	}

	/**
	 * Maps an index to a tab: 4 and 3 come from the named constants and 2 is the draw tab. Any
	 * other value, such as 0 or 7, falls through to the product list.
	 */
	private void look(int i) {
		if(i == exchangeRecord){
			setTab_4();
			setTabSelection(4);
		}else if(i == myIntegral){
			setTab_3();
			setTabSelection(3);
		}else if(i == 2){
			setTab_2();
			setTabSelection(2);
		}else{
			setTab_1();
			setTabSelection(1);
		}
	}

	/**
	 * 初始化。
	 */
	private void init() {
		header_right = (TextView) findViewById(R.id.header_right);
		header_right.setVisibility(View.VISIBLE);
		header_right.setText("积分规则");
		header_right.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(IntegralMallActivity.this, IntegralRuleActivity.class ));
			}		
		});
		mall_header_tab_1 = (TextView) findViewById(R.id.mall_header_tab_1);
		mall_header_tab_2 = (TextView) findViewById(R.id.mall_header_tab_2);
		mall_header_tab_3 = (TextView) findViewById(R.id.mall_header_tab_3);
		mall_header_tab_4 = (TextView) findViewById(R.id.mall_header_tab_4);

		mall_header_tab_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setTab_1();
				setTabSelection(1);
			}
		});
		mall_header_tab_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setTab_2();
				setTabSelection(2);
			}
		});
		mall_header_tab_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The points tab needs a logged-in user, and a null or empty id counts as logged
				// out. In that case the login screen is started with request code 3 so that
				// onActivityResult can open this tab after success.
				String userId = PreferencesUtils.getInstance(IntegralMallActivity.this).getUserId();
				if(userId == null || userId.equals("")){
					Intent intent = new Intent(IntegralMallActivity.this,
							Login_2Activity.class);
					intent.putExtra("fromActivity", "MyIntegralFragment");
					startActivityForResult(intent, myIntegral);
				}else{
					setTab_3();
					setTabSelection(3);
				}
			}
		});
		mall_header_tab_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String userId = PreferencesUtils.getInstance(IntegralMallActivity.this).getUserId();
				if(userId == null || userId.equals("")){
					Intent intent = new Intent(IntegralMallActivity.this,
							Login_2Activity.class);
					// The fromActivity extra tells the login screen which fragment asked for it,
					// and request code 4 routes the result back to the exchange record tab.
					intent.putExtra("fromActivity", "ExchangeRecordFragment");
					startActivityForResult(intent, exchangeRecord);
				}else{
					setTab_4();
					setTabSelection(4);
				}
			}
		});

		fragmentManager = getFragmentManager();
		// Picks up fragments the system restored after the activity was recreated.
		commodityListFragment = (CommodityListFragment) fragmentManager.findFragmentByTag("commodityList");
		integralDrawFragment = (IntegralDrawFragment) fragmentManager.findFragmentByTag("integralDraw");
		myIntegralFragment = (MyIntegralFragment) fragmentManager.findFragmentByTag("myIntegral");
		exchangeRecordFragment = (ExchangeRecordFragment) fragmentManager.findFragmentByTag("exchangeRecord");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// Only a RESULT_OK reply switches tabs, so a cancelled login leaves the previously
		// selected tab and fragment unchanged.
		if(resultCode == Activity.RESULT_OK && requestCode == myIntegral){
			setTab_3();
			setTabSelection(3);

		}
		if(resultCode == Activity.RESULT_OK && requestCode == exchangeRecord){
			setTab_4();
			setTabSelection(4);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 根据传入的index参数来设置选中的tab页。
	 */
	public void setTabSelection(int index) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager
				.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// Each case creates its fragment at most once and adds it under the tag that init searches
		// for. Later selections only show it, so the fragment keeps its state across tab switches.
		// An index outside 1 to 4 leaves every fragment hidden.
		switch (index) {
		case 1: // 商品列表
			if (commodityListFragment == null) {
				commodityListFragment = new CommodityListFragment();
				transaction.add(R.id.content_frame, commodityListFragment, "commodityList");
			} else {
				transaction.show(commodityListFragment); //显示内容
			}
			break;
		case 2: //  超级抽奖
			if (integralDrawFragment == null) {
				integralDrawFragment = new IntegralDrawFragment();
				transaction.add(R.id.content_frame, integralDrawFragment, "integralDraw");
			} else {
				transaction.show(integralDrawFragment); //显示内容
			}
			break;
		case 3: //  我的积分
			if (myIntegralFragment == null) {
				myIntegralFragment = new MyIntegralFragment();
				transaction.add(R.id.content_frame, myIntegralFragment, "myIntegral");
			} else {
				transaction.show(myIntegralFragment); //显示内容
			}
			break;
		case 4: // 兑换记录
			if (exchangeRecordFragment == null) {
				exchangeRecordFragment = new ExchangeRecordFragment();
				transaction.add(R.id.content_frame, exchangeRecordFragment, "exchangeRecord");
			} else {
				transaction.show(exchangeRecordFragment); //显示内容
			}
			break;
		default:
			break;
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state has
		// been saved, as can happen when it runs from onActivityResult. The cost is that this
		// change may be lost if that saved state is later restored.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 将所有的FRAGMENT都设置为隐藏状态。
	 * 
	 * @param transaction
	 *            用于对FRAGMENT进行操作的事务
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// The null checks skip fragments that were never created. The chosen fragment, if it
		// already exists, is hidden here too and then shown again later in the same transaction.
		if (commodityListFragment != null) {
			transaction.hide(commodityListFragment);
		}
		if (integralDrawFragment != null) {
			transaction.hide(integralDrawFragment);
		}
		if (myIntegralFragment != null) {
			transaction.hide(myIntegralFragment);
		}
		if (exchangeRecordFragment != null) {
			transaction.hide(exchangeRecordFragment);
		}
	}
	/* 设置 点击背景变化 */
	private void setTab_1() {
		// Exactly one of the four header tabs is selected at a time, and setTab_2 to setTab_4
		// follow the same pattern for their own tab.
		mall_header_tab_1.setSelected(true);
		mall_header_tab_2.setSelected(false);
		mall_header_tab_3.setSelected(false);
		mall_header_tab_4.setSelected(false);
	}
	private void setTab_2() {
		mall_header_tab_1.setSelected(false);
		mall_header_tab_2.setSelected(true);
		mall_header_tab_3.setSelected(false);
		mall_header_tab_4.setSelected(false);
	}
	private void setTab_3() {
		mall_header_tab_1.setSelected(false);
		mall_header_tab_2.setSelected(false);
		mall_header_tab_3.setSelected(true);
		mall_header_tab_4.setSelected(false);
	}
	private void setTab_4() {
		mall_header_tab_1.setSelected(false);
		mall_header_tab_2.setSelected(false);
		mall_header_tab_3.setSelected(false);
		mall_header_tab_4.setSelected(true);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
