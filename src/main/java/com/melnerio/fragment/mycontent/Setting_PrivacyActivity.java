/*
 * Binds three toggle buttons to three static flags on AppContext: search by phone, search by
 * nickname, and home page. initView first copies each flag into its toggle, then registers this
 * activity as the one shared listener. onCheckedChanged dispatches on the view id and writes the
 * new state back to the matching flag. This class neither saves the flags nor sends them anywhere.
 */
package com.melnerio.fragment.mycontent;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.melnerio.AppContext;
import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;

public class Setting_PrivacyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

	private ToggleButton setting_privacy_homepage;

	private ToggleButton setting_privacy_phone;

	private ToggleButton setting_privacy_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_privacy);
		setHeader(getResources().getString(R.string.setting_privacy), true);
		initView();
	}

	private void initView() {
		setting_privacy_phone = (ToggleButton) findViewById(R.id.setting_privacy_phone);
		setting_privacy_name = (ToggleButton) findViewById(R.id.setting_privacy_name);
		setting_privacy_homepage = (ToggleButton) findViewById(R.id.setting_privacy_homepage);
		// Checked states are set before any listener is attached, so this initial sync does not
		// fire onCheckedChanged.
		if (AppContext.setPhoneSerach){
			setting_privacy_phone.setChecked(true);
		}else {
			setting_privacy_phone.setChecked(false);
		}
		
		if (AppContext.setNickSerach){
			setting_privacy_name.setChecked(true);
		}else {
			setting_privacy_name.setChecked(false);
		}
		
		if (AppContext.setHomePage){
			setting_privacy_homepage.setChecked(true);
		}else {
			setting_privacy_homepage.setChecked(false);
		}
		
		setting_privacy_phone.setOnCheckedChangeListener(this);
		setting_privacy_name.setOnCheckedChangeListener(this);
		setting_privacy_homepage.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		// Any id other than the three toggles falls through the switch and changes nothing.
		switch (view.getId()) {
		case R.id.setting_privacy_phone:
			if (isChecked){
				AppContext.setPhoneSerach = true;
			}else {
				AppContext.setPhoneSerach = false;
			}
			break;
		case R.id.setting_privacy_name:
			if (isChecked){
				AppContext.setNickSerach = true;
			}else {
				AppContext.setNickSerach = false;
			}
			break;
		case R.id.setting_privacy_homepage:
			if (isChecked){
				AppContext.setHomePage = true;
			}else {
				AppContext.setHomePage = false;
			}
			break;
		}
		
	}
	
}
