/*
 * Shows the wallet coupon screen: two header tabs swap coupon fragments in R.id.content_frame, and
 * a filter button drops a merchant-selection popup below the header. The popup, its list and its
 * empty-text view are built here and handed to each fragment. The fragment fills the list and
 * handles picks, while the activity only shows, hides and dims. initseleteMerchantPopupWindow must
 * run before init, because init opens tab 1 at once and the fragment constructor takes those
 * views.
 */
package com.melnerio.fragment.mycontent;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

/**
 * 我的钱包-优惠券
 */
public class MyWallet_PreferentialActivity extends BaseActivity {

	private ListView merchant_list;
	private FragmentManager fragmentManager;
	private TextView no_merchant;
	private TextView header_tab_1;// 未使用
	private TextView header_tab_2;// 已使用
	private PopupWindow seleteMerchantPopWindow;// 筛选窗口
	private RelativeLayout header;
	private TextView shaixuan;// 筛选
	private NoUseCouponFragment noUseFragment; // 未使用
	private UsedCouponFragment usedFragment; // 已使用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The coupon fragments are handed this screen's views, which the system could not give
		// them back: they are built anew, not taken back from the saved state.
		super.onCreate(null);
		setContentView(R.layout.activity_mywallet_preferential);
		setHeader(getResources().getString(R.string.mywallet_preferential),
				true);

		// Runs first because init ends with setTabSelection(1), whose fragment constructor
		// receives merchant_list, no_merchant and the popup; in the other order they would be
		// passed as null.
		initseleteMerchantPopupWindow();
		init();

	}

	/**
	 * 初始化各个组件
	 */
	private void init() {
		header = (RelativeLayout) findViewById(R.id.header);
		shaixuan = (TextView) findViewById(R.id.shaixuan);
		shaixuan.setVisibility(View.VISIBLE);
		shaixuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Drawable drawable = null;
				// Acts as a toggle. An open popup is closed and its arrow turned down; a closed
				// one gets the up arrow, opens below the header and dims the window to half
				// opacity. The dimming is undone by the popup's dismiss listener, not here, so
				// closing by an outside touch or a list pick also restores it.
				if (seleteMerchantPopWindow.isShowing()) {
					seleteMerchantPopWindow.dismiss();
					drawable = getResources().getDrawable(R.drawable.shuaxuan_down);
					// setCompoundDrawables draws nothing without bounds; the drawable's own
					// minimum size keeps the arrow at its natural size.
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
					shaixuan.setCompoundDrawables(null, null, drawable, null);
				} else {
					drawable = getResources().getDrawable(R.drawable.shuaxuan_up);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
					shaixuan.setCompoundDrawables(null, null, drawable, null);
					seleteMerchantPopWindow.showAsDropDown(header);
					backgroundAlpha(0.5f);
				}
			}
		});

		header_tab_1 = (TextView) findViewById(R.id.header_tab_1);
		header_tab_2 = (TextView) findViewById(R.id.header_tab_2);

		// 点击未使用
		header_tab_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setTab_1();

				setTabSelection(1);
			}
		});
		// 点击已使用
		header_tab_2.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				setTab_2();
				setTabSelection(2);
			}
		});

		/**
		 * fragment管理器
		 */
		fragmentManager = getFragmentManager();

		// The screen opens on the unused tab, so both the tab highlight and the fragment are set.
		setTab_1();
		setTabSelection(1);

	}

	/**
	 * 更新fragment
	 * 
	 * @param index
	 */
	public void setTabSelection(int index) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		// Each call builds a new fragment for the chosen tab and adds it. An index other than 1 or
		// 2 adds nothing, so the transaction only hides.
		switch (index) {
		case 1:
			// 未使用
			noUseFragment = new NoUseCouponFragment(merchant_list,
					seleteMerchantPopWindow, shaixuan, no_merchant);
			transaction.add(R.id.content_frame, noUseFragment);
			break;
		case 2:
			// 已使用
			usedFragment = new UsedCouponFragment(merchant_list,
					seleteMerchantPopWindow, shaixuan, no_merchant);
			transaction.add(R.id.content_frame, usedFragment);
			break;

		default:
			break;
		}
		// 提交事务
		transaction.commitAllowingStateLoss();

	}

	/**
	 * 隐藏fragment
	 * 
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Only fragments already created are hidden; on the first call both fields are null and
		// nothing is hidden.
		if (noUseFragment != null) {
			transaction.hide(noUseFragment);
		}
		if (usedFragment != null) {
			transaction.hide(usedFragment);
		}

	}

	// 点击未使用
	@SuppressLint("NewApi")
	private void setTab_1() {
		// Exactly one of the two tabs is marked selected here; setTab_2 sets the opposite pair.
		header_tab_1.setSelected(true);
		header_tab_2.setSelected(false);

	}

	// 点击已使用
	@SuppressLint("NewApi")
	private void setTab_2() {
		header_tab_1.setSelected(false);
		header_tab_2.setSelected(true);

	}

	/**
	 * 初始化筛选窗口
	 */
	private void initseleteMerchantPopupWindow() {
		LayoutInflater listLayoutInflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout2 = listLayoutInflater2.inflate(
				R.layout.popupwindow_seletemerchant, null);

		seleteMerchantPopWindow = new PopupWindow(layout2);

		no_merchant = (TextView) layout2.findViewById(R.id.no_merchant);
		merchant_list = (ListView) layout2.findViewById(R.id.merchant_list);

		// Focusable lets the popup take key events such as back. The blank background drawable,
		// together with outside touchability, lets a touch outside the popup close it.
		seleteMerchantPopWindow.setFocusable(true);
		seleteMerchantPopWindow.setWidth(LayoutParams.FILL_PARENT);
		// Height is a fixed 500 pixels, while the width fills the parent.
		seleteMerchantPopWindow.setHeight(500);
		seleteMerchantPopWindow.setBackgroundDrawable(new BitmapDrawable());
		seleteMerchantPopWindow.setOutsideTouchable(true);
		// Every dismissal passes through here and restores full opacity, whether it comes from the
		// button, an outside touch or a list pick.
		seleteMerchantPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

	}

	/**
	 * 背景透明度改变
	 * 
	 * @param bgAlpha
	 *            透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Alpha applies to the whole activity window: 1 is opaque, and 0.5 lets what lies behind
		// show through at half strength.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

}
