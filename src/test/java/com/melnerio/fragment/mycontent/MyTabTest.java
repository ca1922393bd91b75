/*
 * Walks the my tab and the screens behind it, checking each request the backend records. The first
 * test reads the profile, checks that the settings row can be scrolled fully into view, opens my
 * information, the personal home page and the address list, adds an address and deletes one, then
 * edits the nickname and sex and checks the save request and the refreshed tab. The second test
 * builds each editing screen straight from an intent to check its refusals. These are a bad email,
 * a nickname over 15 characters, an empty consignee, a short phone number and a short postcode,
 * none of which sends the add request. It then checks an edit that carries the old address in its
 * extras.
 */
package com.melnerio.fragment.mycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;

/** The my tab, my information and its update, the personal home page, delivery addresses. */
public class MyTabTest extends AppTestCase {

	@Test
	public void informationIsReadAndSavedAndAnAddressIsAddedAndDeleted() throws Exception {
		// The controller is kept so that pause and resume can be replayed at the end to make the
		// tab reload the saved nickname.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.myself_item).performClick();
		waitForText(main, "昵称：小美");
		// the page scrolls: its last row comes whole into view above the tab bar
		View setting = main.findViewById(R.id.my_setting);
		// With immediate set to true the row's ancestors are asked to scroll the whole row into
		// view; the main looper is idled before measuring so that the scroll and layout have run.
		setting.requestRectangleOnScreen(new Rect(0, 0, setting.getWidth(), setting.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idle();
		Rect shown = new Rect();
		// getGlobalVisibleRect returns false when nothing of the row shows; a row clipped by the
		// tab bar would give a shorter height.
		assertTrue(setting.getGlobalVisibleRect(shown) && shown.height() == setting.getHeight());
		main.findViewById(R.id.my_info).performClick();
		MyInformationActivity info = open(MyInformationActivity.class, nextStarted(main));
		waitForText(info, "meili@example.com");
		// The profile is requested with the signed-in customerId 10086, and the sex from that
		// answer must be shown as 女.
		assertEquals("10086", backend.last("customerGetMUserInfo").form.get("customerId"));
		assertEquals("女", ((TextView) info.findViewById(R.id.myinfo_sex_text)).getText().toString());

		info.findViewById(R.id.myinfo_personal_homepage).performClick();
		waitForText(open(PersonalHomePageActivity.class, nextStarted(info)), "小妖精");

		// 收货地址：新增一个，删除一个
		info.findViewById(R.id.myinfo_address).performClick();
		MyInformation_AddressActivity addresses = open(MyInformation_AddressActivity.class, nextStarted(info));
		waitForText(addresses, "上海市浦东新区世纪大道100号");
		addresses.findViewById(R.id.header_right).performClick();
		MyInformation_UpdateAddressActivity add = open(MyInformation_UpdateAddressActivity.class, nextStarted(addresses));
		waitForText(add, "新增地址");
		type(add, R.id.myinfo_address_consignee, "王芳");
		type(add, R.id.myinfo_address_phone, "13700137000");
		type(add, R.id.myinfo_address_area, "广州市天河区");
		type(add, R.id.myinfo_address_address, "天河路385号");
		type(add, R.id.myinfo_address_postcode, "510620");
		add.findViewById(R.id.myinfo_select_check_text).performClick();
		add.findViewById(R.id.myinfo_save).performClick();
		waitFor(add::isFinishing);
		// saving goes back to the address list already open (one list, not a second on top)
		assertEquals(MyInformation_AddressActivity.class.getName(), nextStarted(add).getComponent().getClassName());
		// The launch mode is read from the package manager, so this fails if the manifest entry
		// loses singleTask and a save would stack a second list.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager()
				.getActivityInfo(new ComponentName(main, MyInformation_AddressActivity.class), 0).launchMode);
		// Every address field goes out under the paramMap. prefix, together with the signed-in
		// customer_id.
		Map<String, String> sent = backend.last("customerAddCustomerAddress").form;
		assertEquals("王芳", sent.get("paramMap.name"));
		assertEquals("13700137000", sent.get("paramMap.mobile"));
		assertEquals("广州市天河区", sent.get("paramMap.region"));
		assertEquals("天河路385号", sent.get("paramMap.address"));
		assertEquals("510620", sent.get("paramMap.zipcode"));
		assertEquals("10086", sent.get("paramMap.customer_id"));
		assertEquals("0", sent.get("paramMap.default_address"));

		ListView list = (ListView) addresses.findViewById(R.id.address_list);
		// Deleting the first row asks for confirmation first; only pressing define sends the
		// delete with that row's ID 31, and the list is down to one row once the reload is
		// answered.
		list.getChildAt(0).findViewById(R.id.myinfo_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.define).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("31", backend.last("customerdelCustomerAddress").form.get("addressdIds"));

		// 改昵称（UpdateInfoActivity）和性别，保存
		info.findViewById(R.id.myinfo_nickname).performClick();
		// The header title in the intent tells UpdateInfoActivity which field it edits, and the
		// field starts filled with the current nickname.
		Intent edit = nextStarted(info);
		assertEquals("更改昵称", edit.getStringExtra("headerTitle"));
		UpdateInfoActivity update = open(UpdateInfoActivity.class, edit);
		assertEquals("小美", ((EditText) update.findViewById(R.id.editText_update)).getText().toString());
		type(update, R.id.editText_update, "美美");
		update.findViewById(R.id.header_right).performClick();
		assertTrue(update.isFinishing());
		// The new nickname only reaches the info screen through its activity result, so the update
		// screen's result code and intent are handed back by hand.
		shadowOf(info).receiveResult(edit, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
		info.findViewById(R.id.myinfo_sex).performClick();
		inPopup(R.id.sex_nan).performClick();
		// The 男 choice changes the label at once; the save below then sends sex 1.
		assertEquals("男", ((TextView) info.findViewById(R.id.myinfo_sex_text)).getText().toString());
		info.findViewById(R.id.header_right).performClick();
		waitFor(info::isFinishing);
		// The save sends the whole profile: the changed nickname and sex together with the
		// unchanged name and birthday from the profile answer.
		sent = backend.last("customerUpdateMUserInfo").form;
		assertEquals("美美", sent.get("paramMap.nickname"));
		assertEquals("张美丽", sent.get("paramMap.name"));
		assertEquals("1", sent.get("paramMap.sex"));
		assertEquals("1992-05-20", sent.get("paramMap.birthday"));
		// Pausing and resuming the main screen makes the my tab ask for the profile again, which
		// now holds the new nickname.
		controller.pause().resume();
		waitForText(main, "昵称：美美");
	}

	@Test
	public void badEntriesAndAnswersAreRefused() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The header title chooses the check: with 更改邮箱 a text without an @ is refused.
		Intent edit = new Intent(app, UpdateInfoActivity.class).putExtra("headerTitle", "更改邮箱");
		UpdateInfoActivity update = open(UpdateInfoActivity.class, edit);
		type(update, R.id.editText_update, "meili.example.com");
		update.findViewById(R.id.header_right).performClick();
		assertEquals("邮箱格式错误!", ShadowToast.getTextOfLatestToast());
		// Reusing the intent with 更改昵称 switches to the nickname check; 16 characters exceed the 15
		// allowed, and the screen stays open.
		update = open(UpdateInfoActivity.class, edit.putExtra("headerTitle", "更改昵称"));
		type(update, R.id.editText_update, "一二三四五六七八九十一二三四五六");
		update.findViewById(R.id.header_right).performClick();
		assertEquals("输入文字不能超过15个!", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isFinishing());

		// 收货地址的检查；修改时带入原来的内容
		int sent = backend.requests().size();
		MyInformation_UpdateAddressActivity add = open(MyInformation_UpdateAddressActivity.class,
				new Intent(app, MyInformation_UpdateAddressActivity.class));
		// The checks run in field order: an empty form is refused on the consignee, then a 7-digit
		// phone, then a 4-digit postcode.
		add.findViewById(R.id.myinfo_save).performClick();
		assertEquals("收货人不能为空！", ShadowToast.getTextOfLatestToast());
		type(add, R.id.myinfo_address_consignee, "王芳");
		type(add, R.id.myinfo_address_phone, "1370013");
		add.findViewById(R.id.myinfo_save).performClick();
		assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
		type(add, R.id.myinfo_address_phone, "13700137000");
		type(add, R.id.myinfo_address_area, "广州市天河区");
		type(add, R.id.myinfo_address_address, "天河路385号");
		type(add, R.id.myinfo_address_postcode, "5106");
		add.findViewById(R.id.myinfo_save).performClick();
		assertEquals("请输入正确的邮政编码！", ShadowToast.getTextOfLatestToast());
		assertNotSent(sent, "customerAddCustomerAddress");
		// With an id extra the screen edits instead of adding: it shows 修改地址, fills its fields
		// from the extras and saves through customerUpdateCustomerAddress with paramMap.id 32.
		MyInformation_UpdateAddressActivity change = open(MyInformation_UpdateAddressActivity.class,
				new Intent(app, MyInformation_UpdateAddressActivity.class).putExtra("id", "32")
						.putExtra("consignee", "李丽").putExtra("phone", "13900139000")
						.putExtra("area", "上海市浦东新区").putExtra("address", "世纪大道100号")
						.putExtra("postcode", "200120").putExtra("isdefault", "1"));
		waitForText(change, "修改地址");
		change.findViewById(R.id.myinfo_save).performClick();
		waitFor(change::isFinishing);
		assertEquals("32", backend.last("customerUpdateCustomerAddress").form.get("paramMap.id"));
		assertEquals("李丽", backend.last("customerUpdateCustomerAddress").form.get("paramMap.name"));

		// 服务器答复不是 "100"：显示它的 msg
		serving();
		Robolectric.buildActivity(MyInformation_AddressActivity.class).setup();
		// A refused list answer must surface the backend's 无数据 msg, its reply for a path with no
		// JSON document.
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
