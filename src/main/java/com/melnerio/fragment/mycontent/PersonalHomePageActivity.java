/*
 * Shows a personal home page: a profile header (photo, name, age with a sex icon, city, likes)
 * above a pull-to-refresh list of messages. getData fills both from fixed values built in code,
 * not from a request. The XListView callbacks drive getData through pageIndex and totalCount the
 * way a paged download would: page 1 replaces the rows and later pages append.
 */
package com.melnerio.fragment.mycontent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.BaseActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.bean.PersonalHomePageBean;
import com.melnerio.activity.bean.PersonalMessageBean;
import com.melnerio.adapter.MyInfoAdapter;
import com.melnerio.wight.xlist.XListView;

import java.util.ArrayList;

/**
 * 个人主页
 */
public class PersonalHomePageActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private ArrayList<PersonalMessageBean> personalMessageList;
	private MyInfoAdapter myInfoAdapter;
	private int pageIndex = 1;
	private int totalCount = 1;
	private XListView xListView;
	private PersonalHomePageBean myInfo;

	private ImageView myinfo_image;// 头像
	private TextView myinfo_name;// 姓名
	private TextView myinfo_age;// 年龄性别
	private TextView myinfo_city;// 城市
	private TextView myinfo_zan;// 赞

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalhomepage);

		setHeader(getResources().getString(R.string.myinfo_personal_homepage),
				true);

		initView();
		getData();

	}

	/**
	 * 初始化各个组件
	 */
	private void initView() {
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setTheOnlyMark("MyWallet_PreferentialActivity");
		xListView.setXListViewListener(this);

		myinfo_image = (ImageView) findViewById(R.id.myinfo_image);
		myinfo_name = (TextView) findViewById(R.id.myinfo_name);
		myinfo_age = (TextView) findViewById(R.id.myinfo_age);
		myinfo_city = (TextView) findViewById(R.id.myinfo_city);
		myinfo_zan = (TextView) findViewById(R.id.myinfo_zan);

	}

	/**
	 * 获取数据
	 */
	private void getData() {

		/**
		 * 个人详细内容
		 */
		personalMessageList = new ArrayList<PersonalMessageBean>();
		// Builds five messages with IDs 000 to 004, each with the same image, time and text.
		for (int i = 0; i < 5; i++) {
			PersonalMessageBean personalMessage = new PersonalMessageBean();
			personalMessage.setId("00" + i);
			personalMessage.setUrl(R.drawable.myinfo_list_image);
			personalMessage.setTime("27.六月");
			personalMessage.setContent("今天天气挺好的，适合出门游玩。去哪呢 去哪呢 去哪呢 去哪呢 去哪呢");

			personalMessageList.add(personalMessage);
		}

		/**
		 * 个人信息
		 */
		myInfo = new PersonalHomePageBean();
		myInfo.setId("01");
		myInfo.setUrl(R.drawable.myinfo_xm);
		myInfo.setName("小妖精");
		myInfo.setAge("24");
		myInfo.setZan("2565");
		myInfo.setCity("北京海淀");
		myInfo.setSex("女");
		myInfo.setPersonalMessagelist(personalMessageList);

		if (null != myInfo) {
			myinfo_image.setBackgroundResource(myInfo.getUrl());
			myinfo_name.setText(myInfo.getName());
			myinfo_age.setText(myInfo.getAge()+"岁");
			myinfo_city.setText(myInfo.getCity());
			myinfo_zan.setText(myInfo.getZan());

			// Only the exact string 女 selects the woman icon; any other value, including null,
			// gets the man icon.
			if ("女".equals(myInfo.getSex())) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.woman);
				// setCompoundDrawables draws nothing without bounds; the minimum size keeps the
				// icon at its natural size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				myinfo_age.setCompoundDrawables(drawable, null, null,
						null);
			} else {
				Drawable drawable = getResources().getDrawable(
						R.drawable.man);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				myinfo_age.setCompoundDrawables(drawable, null, null,
						null);
			}

		}
		
		
		// Fixes the list at two pages. Page 1 shows the footer; the pull to page 2 appends the
		// same five messages again, giving ten rows and hiding the footer.
		totalCount = 2;

		if (personalMessageList != null && 0 < personalMessageList.size()) {

			// The adapter is made once and kept, so refresh and add work on the same rows.
			if (myInfoAdapter == null) {
				myInfoAdapter = new MyInfoAdapter(this);
				xListView.setAdapter(myInfoAdapter);
			}
			if (pageIndex == 1) {
				myInfoAdapter.refresh(personalMessageList);
			} else {
				myInfoAdapter.add(personalMessageList);
			}
			if (pageIndex == totalCount) {
				xListView.hideFooter();
			} else {
				xListView.showFooter();
			}

		}
		/**
		 * 停止刷新
		 */
		endUpData();

	}

	/**
	 * 停止刷新
	 */
	private void endUpData() {
		// Called at the end of every getData, so a pending pull indicator always stops.
		xListView.stopLoadMore();
		xListView.stopRefresh();

	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next getData replace the ten rows with the original five.
		pageIndex = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		// Further pulls only increment pageIndex and end the loading state; getData is not called
		// again until a refresh resets it to 1.
		if (pageIndex <= totalCount) {
			getData();
		} else {
			endUpData();
		}
	}

}
