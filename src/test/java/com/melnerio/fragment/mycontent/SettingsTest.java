/*
 * Runs the settings screens against the recorded backend. The first test sends a complaint and
 * checks that it carries the signed-in user's name, phone and ID and returns to SettingActivity.
 * It then sets the phone privacy flag, checks the version from the about screen, accepts the
 * update offer and runs UpdateService to check the DownloadManager request it enqueues. The second
 * test checks that an empty complaint is refused without a request and that refused answers show
 * the server's msg.
 */
package com.melnerio.fragment.mycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.melnerio.AppContext;
import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.updata_version.UpdateService;

/** Settings: about with the version check and the download of a newer one, a complaint, privacy. */
public class SettingsTest extends AppTestCase {

	@Test
	public void aComplaintIsSentAndANewerVersionIsOfferedAndDownloaded() {
		MainActivity main = mainTab(R.id.myself_item);
		main.findViewById(R.id.my_setting).performClick();
		SettingActivity setting = open(SettingActivity.class, nextStarted(main));

		setting.findViewById(R.id.setting_complaint).performClick();
		Setting_ComplaintActivity complaint = open(Setting_ComplaintActivity.class, nextStarted(setting));
		type(complaint, R.id.leave_message, "预约时间希望能更灵活一些");
		complaint.findViewById(R.id.header_right).performClick();
		waitFor(complaint::isFinishing);
		Map<String, String> sent = backend.last("customermobileComplaintUpForC").form;
		assertEquals("预约时间希望能更灵活一些", sent.get("content"));
		assertEquals("张美丽", sent.get("userName"));
		assertEquals("13800138000", sent.get("phone"));
		assertEquals("10086", sent.get("userId"));
		// After sending, the complaint screen both finishes and starts SettingActivity.
		assertEquals(SettingActivity.class.getName(), nextStarted(complaint).getComponent().getClassName());

		setting.findViewById(R.id.setting_privacy).performClick();
		Activity privacy = open(Setting_PrivacyActivity.class, nextStarted(setting));
		privacy.findViewById(R.id.setting_privacy_phone).performClick();
		// The privacy phone row sets the static AppContext.setPhoneSerach to true.
		assertTrue(AppContext.setPhoneSerach);

		setting.findViewById(R.id.setting_about).performClick();
		Setting_AboutActivity about = open(Setting_AboutActivity.class, nextStarted(setting));
		assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
		// The newest dialog is noted before the click so that one shown earlier is not taken for
		// the update offer.
		Dialog atStart = ShadowDialog.getLatestDialog();
		about.findViewById(R.id.setting_about_update).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != atStart && ShadowDialog.getLatestDialog().isShowing());
		// The check sends version 1.0, while the label shows v1.0.
		assertEquals("1.0", backend.last("mobileVersionCheckForC").form.get("version"));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("亲:发现新的版本,建议更新共享更多功能", ((TextView) ask.findViewById(R.id.content)).getText().toString());
		// Accepting the offer starts UpdateService with an intent, which is only recorded here and
		// not run.
		ask.findViewById(R.id.define).performClick();
		Intent download = shadowOf(about).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

		// Robolectric does not run a started service by itself, so the service is built from the
		// recorded intent and its start command is called by hand.
		Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
		DownloadManager manager = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one download must be enqueued, for the APK on the local backend port 8899 and
		// titled 美丽加.
		assertEquals(1, shadowOf(manager).getRequestCount());
		DownloadManager.Request request = shadowOf(manager).getRequest(0);
		assertEquals(Uri.parse("http://127.0.0.1:8899/download/meilijia_1.1.apk"), shadowOf(request).getUri());
		assertEquals("美丽加", shadowOf(request).getTitle());
	}

	@Test
	public void anEmptyComplaintIsRefusedAndRefusalsShowTheServersMessage() throws Exception {
		Setting_ComplaintActivity complaint = Robolectric.buildActivity(Setting_ComplaintActivity.class).setup().get();
		// The request count is taken first so that assertNotSent only has to look at what the
		// empty send might have added.
		int sent = backend.requests().size();
		complaint.findViewById(R.id.header_right).performClick();
		assertEquals("请先填上您宝贵的意见和建议", ShadowToast.getTextOfLatestToast());
		assertNotSent(sent, "customermobileComplaintUpForC");

		serving("mobileVersionCheckForC", "{\"status\":\"101\",\"msg\":\"已是最新版本\"}");
		type(complaint, R.id.leave_message, "建议");
		complaint.findViewById(R.id.header_right).performClick();
		// The complaint must then be refused with the 无数据 message, and its screen must stay open.
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!complaint.isFinishing());
		Setting_AboutActivity about = Robolectric.buildActivity(Setting_AboutActivity.class).setup().get();
		about.findViewById(R.id.setting_about_update).performClick();
		// A refused version check must show its msg, here 已是最新版本, as a toast.
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}
}
