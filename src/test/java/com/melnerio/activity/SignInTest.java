package com.melnerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;

import com.melnerio.AppContext;
import com.melnerio.AppTestCase;
import com.melnerio.fragment.mycontent.AccountSafetyActivity;
import com.melnerio.fragment.mycontent.Account_BoundPhone1Activity;
import com.melnerio.fragment.mycontent.Account_BoundPhone2Activity;
import com.melnerio.fragment.mycontent.Account_UpdatePassActivity;
import com.melnerio.fragment.mycontent.SettingActivity;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;

/** Sign in from the my tab, change the password, bind a phone, sign out in the settings. */
public class SignInTest extends AppTestCase {

	@Override
	protected boolean signedIn() {
		return false;
	}

	@Before
	public void signOut() {
		// Clears any stored login, so the my tab sends to the sign-in screen.
		prefs().removeLogin();
		// the main screen's daily re-login (its points for signing in) has run today: the stand-in would grant it
		prefs().setLoginDayTime(Utils.getdayTime());
	}

	private static PreferencesUtils prefs() {
		return PreferencesUtils.getInstance(AppContext.getInstance());
	}

	/** Opens the sign-in screen from the main screen's my tab and fills in the phone and the password. */
	private static Login_2Activity login(MainActivity main, String phone, String pass) {
		// On a signed-out my tab the main screen has already started the sign-in screen, naming
		// itself as the caller.
		Intent intent = nextStarted(main);
		assertEquals("MainActivity", intent.getStringExtra("fromActivity"));
		Login_2Activity login = open(Login_2Activity.class, intent);
		type(login, R.id.login_editText_phone, phone);
		type(login, R.id.login_editText_pass, pass);
		return login;
	}

	@Test
	public void signsInFromTheMyTabChangesThePasswordAndSignsOutInTheSettings() {
		MainActivity main = mainTab(R.id.myself_item);
		Login_2Activity login = login(main, "13800138000", "abc123");
		login.findViewById(R.id.btn_login).performClick();
		// The screen finishes only after the login answer comes back on another thread.
		waitFor(login::isFinishing);
		Map<String, String> sent = backend.last("login").form;
		assertEquals("13800138000", sent.get("telphone"));
		assertEquals("abc123", sent.get("password"));
		assertEquals("android", sent.get("deviceos"));
		assertEquals("3f2a9c1e7b4d4e6a", prefs().getToken());
		assertEquals("10086", prefs().getUserId());
		assertEquals("小美", prefs().getNickName());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		// Robolectric does not hand the result back by itself: the test feeds the sign-in screen's
		// result to the main screen, which then reloads the my tab with the nickname.
		shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
		waitForText(main, "昵称：小美");
		assertTrue(text(main).contains("张美丽"));

		// 账号与安全：修改密码、绑定手机
		main.findViewById(R.id.my_account).performClick();
		Activity safety = open(AccountSafetyActivity.class, nextStarted(main));
		waitForText(safety, "张美丽");
		safety.findViewById(R.id.account_login_pass).performClick();
		Account_UpdatePassActivity pass = open(Account_UpdatePassActivity.class, nextStarted(safety));
		type(pass, R.id.account_input_now_pass, "abc123");
		type(pass, R.id.account_input_new_pass, "xyz789");
		type(pass, R.id.account_input_repeat_pass, "xyz789");
		pass.findViewById(R.id.account_updatepass_submit).performClick();
		waitFor(pass::isFinishing);
		sent = backend.last("upDatePassWord").form;
		assertEquals("abc123", sent.get("password"));
		assertEquals("xyz789", sent.get("newpassword"));
		assertEquals("3f2a9c1e7b4d4e6a", sent.get("token"));
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		safety.findViewById(R.id.account_login_phone).performClick();
		Activity phone1 = open(Account_BoundPhone1Activity.class, nextStarted(safety));
		// The first phone-binding step leads on to the second without any input.
		phone1.findViewById(R.id.btn_bountphone_next).performClick();
		open(Account_BoundPhone2Activity.class, nextStarted(phone1));

		// 设置：退出登录
		main.findViewById(R.id.my_setting).performClick();
		Activity setting = open(SettingActivity.class, nextStarted(main));
		setting.findViewById(R.id.setting_logout).performClick();
		// The sign-out asks for confirmation in a dialog; define is the button that confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.define).performClick();
		// The user id clears only when the sign-out answer is handled, so the test waits for it
		// before checking the request.
		waitFor(() -> prefs().getUserId().isEmpty());
		assertEquals("3f2a9c1e7b4d4e6a", backend.last("outLogin").form.get("token"));
		assertEquals("", prefs().getToken());
		Intent again = nextStarted(setting);
		assertEquals(Login_2Activity.class.getName(), again.getComponent().getClassName());
		assertEquals("SettingActivity", again.getStringExtra("fromActivity"));
	}

	@Test
	public void refusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
		int sent = backend.requests().size();
		Login_2Activity login = login(mainTab(R.id.myself_item), "", "abc123");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_editText_phone, "13800138000");
		type(login, R.id.login_editText_pass, "");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

		// Built directly, as its checks run before any request: first a repeat that differs from
		// the new password, then a new one equal to the current.
		Account_UpdatePassActivity pass = Robolectric.buildActivity(Account_UpdatePassActivity.class).setup().get();
		type(pass, R.id.account_input_now_pass, "abc123");
		type(pass, R.id.account_input_new_pass, "xyz789");
		type(pass, R.id.account_input_repeat_pass, "xyz780");
		pass.findViewById(R.id.account_updatepass_submit).performClick();
		assertEquals("输入的两次新密码不一致", ShadowToast.getTextOfLatestToast());
		type(pass, R.id.account_input_new_pass, "abc123");
		type(pass, R.id.account_input_repeat_pass, "abc123");
		pass.findViewById(R.id.account_updatepass_submit).performClick();
		assertEquals("输入的新密码和旧密码一致", ShadowToast.getTextOfLatestToast());
		assertNotSent(sent, "login", "upDatePassWord");

		// 服务器返回 status 不是 "100"：显示它的 msg，不登录
		serving();
		// serving() with no paths answers every request with status 101 and msg 无数据, which the
		// sign-in screen shows as a toast while it stays open and stores no user.
		type(login, R.id.login_editText_pass, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("", prefs().getUserId());
	}
}
