package com.melnerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnerio.AppTestCase;

/** Register from the sign-in screen back to it; a forgotten password takes the same screens. */
public class RegisterTest extends AppTestCase {

	/**
	 * The base then stores no login before each test, so the sign-in screen opens as for a new
	 * user.
	 */
	@Override
	protected boolean signedIn() {
		return false;
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.header_title)).getText().toString();
	}

	/** Clicks the view and waits for the screen that the answer starts. */
	private static Intent clickAndWait(Activity activity, int id) {
		// The click only sends a request; the next screen is started when its answer is handled,
		// so waitForNext runs the main looper until an intent appears, failing after the base's 20
		// s limit.
		activity.findViewById(id).performClick();
		return waitForNext(activity);
	}

	/**
	 * No request comes between the link's click and the start of step 1, so nextStarted already
	 * holds its intent and no wait is needed.
	 */
	private static Register_1Activity fromLogin(int link) {
		Login_2Activity login = Robolectric.buildActivity(Login_2Activity.class).setup().get();
		login.findViewById(link).performClick();
		return open(Register_1Activity.class, nextStarted(login));
	}

	@Test
	public void registersFromTheSignInScreenBackToIt() {
		Register_1Activity step1 = fromLogin(R.id.login_register);
		assertEquals("注册", title(step1));
		// The protocol link starts a screen of its own; opening it only checks its type, and step
		// 1 stays the screen under test.
		step1.findViewById(R.id.register_userprotocol).performClick();
		open(Register_UserProtocolActivity.class, nextStarted(step1));
		type(step1, R.id.register1_editText_phone, "13812345678");
		Register_2Activity step2 = open(Register_2Activity.class, clickAndWait(step1, R.id.btn_register1_next));
		// type is reg for a sign-up; the find-password run below sends it empty, both in the
		// request and in the intent for step 2.
		assertEquals("13812345678", backend.last("register1").form.get("telphone"));
		assertEquals("reg", backend.last("register1").form.get("type"));
		assertEquals("13812345678", ((EditText) step2.findViewById(R.id.register2_editText_phone)).getText().toString());

		type(step2, R.id.register2_editText_verifi, "135790");
		Register_3Activity step3 = open(Register_3Activity.class, clickAndWait(step2, R.id.btn_register2_next));
		Map<String, String> sent = backend.last("register2").form;
		assertEquals("13812345678", sent.get("telphone"));
		assertEquals("135790", sent.get("valNumber"));
		// Only 135790 was typed on step 2; valNumberOld and createDate were not, so these lines
		// pin what the app sends for them beside the typed code.
		assertEquals("246810", sent.get("valNumberOld"));
		assertEquals("2024-05-20 10:30:00", sent.get("createDate"));

		type(step3, R.id.register3_editText_pass, "abc123");
		Intent login = clickAndWait(step3, R.id.btn_register3_submit);
		assertEquals("13812345678", backend.last("register3").form.get("telphone"));
		assertEquals("abc123", backend.last("register3").form.get("password"));
		assertEquals("Register_3Activity", login.getStringExtra("fromActivity"));
		assertEquals("登录", title(open(Login_2Activity.class, login)));

		// 忘记密码：同一组页面，验证码的类型为空
		Register_1Activity find = fromLogin(R.id.login_find_pass);
		assertEquals("找回密码", title(find));
		assertEquals(View.INVISIBLE, find.findViewById(R.id.register_select).getVisibility());
		type(find, R.id.register1_editText_phone, "13812345678");
		Intent code = clickAndWait(find, R.id.btn_register1_next);
		assertEquals("", backend.last("register1").form.get("type"));
		assertEquals("", code.getStringExtra("type"));
	}

	@Test
	public void takesANumberWhoseSecondDigitIsSeven() {
		// 177 passes the format check that refuses 128 in the next test; the two numbers differ
		// only in their second digit.
		Register_1Activity step1 = fromLogin(R.id.login_register);
		type(step1, R.id.register1_editText_phone, "17712345678");
		open(Register_2Activity.class, clickAndWait(step1, R.id.btn_register1_next));
		assertEquals("17712345678", backend.last("register1").form.get("telphone"));
	}

	@Test
	public void refusesABadPhoneAnUnreadProtocolAndEmptyFields() {
		// Requests counted before any click, so assertNotSent looks only at those that come after.
		int sent = backend.requests().size();
		Register_1Activity step1 = fromLogin(R.id.login_register);
		step1.findViewById(R.id.btn_register1_next).performClick();
		assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
		type(step1, R.id.register1_editText_phone, "12812345678");
		step1.findViewById(R.id.btn_register1_next).performClick();
		assertEquals("输入的手机号格式不正确！", ShadowToast.getTextOfLatestToast());
		type(step1, R.id.register1_editText_phone, "13812345678");
		// With a valid number, this click clears the protocol tick, so the next click is refused
		// for it.
		step1.findViewById(R.id.register_select_image).performClick();
		step1.findViewById(R.id.btn_register1_next).performClick();
		assertEquals("请先阅读引导美用户协议，并选中", ShadowToast.getTextOfLatestToast());

		// Steps 2 and 3 are built directly: step 2 with the extras step 1 would pass, step 3 with
		// none, as only its empty-password check is tested.
		Intent code = new Intent().putExtra("telphone", "13812345678").putExtra("type", "reg");
		Activity step2 = Robolectric.buildActivity(Register_2Activity.class, code).setup().get();
		step2.findViewById(R.id.btn_register2_next).performClick();
		assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
		Activity step3 = Robolectric.buildActivity(Register_3Activity.class).setup().get();
		step3.findViewById(R.id.btn_register3_submit).performClick();
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(step3));
		// Lets the app run 300 ms so that a request from a click would have arrived, then asserts
		// none of the three paths was hit.
		assertNotSent(sent, "register1", "register2", "register3");
	}
}
