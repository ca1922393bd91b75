/*
 * Builds the profile tab: it shows the avatar, name and nickname stored in PreferencesUtils, and
 * each entry row opens its own activity. onCreateView inflates the layout, binds the views and
 * listeners, and then keeps the host cast to MainActivity for onResume to use. onResume acts on
 * AppContext flags set elsewhere: it hides both notice badges when isNoticeStatus is false,
 * reloads the profile once after isUpdateName is set, and clears isLogout. setNoticeStatus lets
 * the host sync this tab's badge with isNoticeStatus at any time.
 */
package com.melnerio.fragment.mycontent;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.melnerio.AppContext;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.util.ImageManager;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.wight.CircleImageView;

/***
 * 我的
 */
public class MyFragment extends Fragment {
	private RelativeLayout my_notice;
	private RelativeLayout my_account;
	private RelativeLayout my_setting;
	private RelativeLayout my_order;
	private RelativeLayout my_collection;
	private LinearLayout my_info;
	private RelativeLayout my_wallet;
	View rootView;
	private ImageView notice_bz;
	private CircleImageView my_info_image;
	private TextView my_info_name;
	private TextView my_info_nickname;
	private MainActivity mActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_my, null);
		initViews();
		setListener();
		// The host must be a MainActivity or this cast throws; onResume reaches its my_notice_bz
		// badge through this field.
		mActivity = (MainActivity) getActivity();
		return rootView;

	}

	private void initViews() {
		TextView header_title = (TextView) rootView.findViewById(R.id.header_title);
		header_title.setVisibility(View.VISIBLE);
		// The shared header is reused with the back button hidden, because this screen is a tab
		// and not a pushed page.
		header_title.setText(getResources().getString(R.string.my));
		ImageView header_back = (ImageView) rootView.findViewById(R.id.header_back);
		header_back.setVisibility(View.GONE);
		my_info_image = (CircleImageView) rootView.findViewById(R.id.my_info_image);
		my_info_name = (TextView) rootView.findViewById(R.id.my_info_name);
		my_info_nickname = (TextView) rootView.findViewById(R.id.my_info_nickname);
		PreferencesUtils pre = PreferencesUtils.getInstance(getActivity());

		// The empty-string test comes first, and "".equals(null) is false, so a null URL never
		// throws here; the avatar is loaded only for a non-empty URL.
		if (!"".equals(pre.getHeadUrl()) && pre.getHeadUrl() != null) {
			ImageManager.Load(pre.getHeadUrl(), my_info_image);
		}
		my_info_name.setText(pre.getName());
		// The nickname is shown with a fixed "昵称：" prefix; the name is shown as stored.
		my_info_nickname.setText("昵称：" + pre.getNickName());
		my_info = (LinearLayout) rootView.findViewById(R.id.my_info);
		my_notice = (RelativeLayout) rootView.findViewById(R.id.my_notice);
		my_collection = (RelativeLayout) rootView.findViewById(R.id.my_collection);
		my_order = (RelativeLayout) rootView.findViewById(R.id.my_order);
		my_wallet = (RelativeLayout) rootView.findViewById(R.id.my_wallet);
		my_setting = (RelativeLayout) rootView.findViewById(R.id.my_setting);
		my_account = (RelativeLayout) rootView.findViewById(R.id.my_account);
		notice_bz = (ImageView) rootView.findViewById(R.id.notice_bz);
	}

	private void setListener() {
		// Each row starts its own activity and passes no extras, so the target screen reads
		// whatever data it needs by itself.
		my_notice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), MyNoticeActivity.class);
				startActivity(intent);
			}
		});
		my_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), MyInformationActivity.class);
				startActivity(intent);
			}
		});
		my_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), MyOrderActivity.class);
				startActivity(intent);
			}
		});

		my_collection.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
				startActivity(intent);
			}
		});

		my_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent);
			}
		});
		my_account.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), AccountSafetyActivity.class);
				startActivity(intent);
			}
		});
		my_wallet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), MyWalletActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume only hides badges here; showing this tab's badge is done through
		// setNoticeStatus.
		if (!AppContext.isNoticeStatus) {
			notice_bz.setVisibility(View.GONE);
			mActivity.my_notice_bz.setVisibility(View.GONE);
		}
		// The flag is cleared after the reload, so the profile is re-read once per update. Unlike
		// initViews, the avatar URL is not checked for empty here.
		if (AppContext.isUpdateName) {
			PreferencesUtils pre = PreferencesUtils.getInstance(getActivity());
			ImageManager.Load(pre.getHeadUrl(), my_info_image);
			my_info_name.setText(pre.getName());
			my_info_nickname.setText("昵称：" + pre.getNickName());
			AppContext.isUpdateName = false;
		}
		// The flag is only reset here; the profile views keep the values they already show.
		if (AppContext.isLogout) {
			AppContext.isLogout = false;
		}
		StatService.onPageStart(getActivity(), "我");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "我");
	}

	/**
	 * The null check covers calls made before onCreateView has bound the views; such a call does
	 * nothing, and onResume applies the hiding case later.
	 */
	public void setNoticeStatus() {
		if (notice_bz != null) {
			if (AppContext.isNoticeStatus) {
				notice_bz.setVisibility(View.VISIBLE);
			} else {
				notice_bz.setVisibility(View.GONE);
			}
		}
	}
}
