package com.melnerio.activity.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.R;
import com.melnerio.activity.VideoActivity;
import com.melnerio.stub.BackendStub;

/**
 * The beauty plan, today's diary, the calendar, a day's diary, the timeline, checks and needs, the
 * treatment plan.
 */
public class BeautyDiaryTest extends AppTestCase {

	/** Picks a file through the popup's album entry. */
	private static void pick(Activity activity, File file, String type) {
		// The album entry starts a picker for a result, which answerPick then answers, so this
		// click must come first.
		inPopup(R.id.selete_picture).performClick();
		answerPick(activity, file, type);
	}

	/** The shown day cell of the calendar with the given day number. */
	private static View day(View root, String number) {
		// Depth-first in child order: the first shown day_layout whose gregorian text equals the
		// number wins, and null comes back when none matches.
		if (root.getId() == R.id.day_layout && root.isShown()
				&& number.equals(((TextView) root.findViewById(R.id.gregorian)).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = day(((ViewGroup) root).getChildAt(i), number);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void todaysDiaryGoesOutWithEmojiAndPhotoAndTheCalendarAndTimelineShowTheDiaries() throws Exception {
		BeatifulPlanActivity plan = Robolectric.buildActivity(BeatifulPlanActivity.class).setup().get();
		plan.findViewById(R.id.rl_beautiful_diary).performClick();
		BeatifulDiaryActivity hub = open(BeatifulDiaryActivity.class, nextStarted(plan));
		waitForText(hub, "填写当日美丽日记");
		hub.findViewById(R.id.btn_now_diary).performClick();
		BeatifulTodayDiaryActivity today = open(BeatifulTodayDiaryActivity.class, nextStarted(hub));

		EditText text = (EditText) today.findViewById(R.id.et_diary);
		text.setText("今天做了补水");
		// With the cursor at the end, the face's tag goes in after the typed text.
		text.setSelection(text.length());
		today.findViewById(R.id.phiz).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The face panel's first page is a GridView; its item 0 inserts the [/微笑] tag.
		GridView faces = (GridView) ((ViewPager) today.findViewById(R.id.viewpager)).getChildAt(0);
		faces.performItemClick(null, 0, 0);
		assertEquals("今天做了补水[/微笑]", text.getText().toString());

		File photo = photo();
		today.findViewById(R.id.image).performClick();
		pick(today, photo, "image/png");
		GridView photos = (GridView) today.findViewById(R.id.photoGridView);
		waitFor(() -> photos.getAdapter().getCount() == 1);
		assertEquals("10086", backend.last("getImagePathForUpload").form.get("userid"));

		// a picked video is listed (nothing to upload) and plays in the video screen
		today.findViewById(R.id.vioce).performClick();
		pick(today, new File(photo.getParent(), "clip.mp4"), "video/mp4");
		GridView videos = (GridView) today.findViewById(R.id.videoGridView);
		assertEquals(1, videos.getAdapter().getCount());
		videos.performItemClick(null, 0, 0);
		Intent play = nextStarted(today);
		assertTrue(play.getStringExtra("videoPath").endsWith("clip.mp4"));
		open(VideoActivity.class, play);

		today.findViewById(R.id.header_right).performClick();
		waitFor(() -> backend.last("addTodayMobileDiary") != null);
		Map<String, String> sent = backend.last("addTodayMobileDiary").form;
		assertEquals("今天做了补水[/微笑]", sent.get("paramMap.actioncontent"));
		assertEquals("upload/photo_20261214.jpg", sent.get("paramMap.resUrl"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), sent.get("paramMap.date"));
		assertEquals("10086", sent.get("paramMap.customerId"));

		// the calendar marks the stand-in's diary days of November 2026
		BackendStub.Request notes = backend.last("mobilemobileNoteList");
		BeautifulCalendarActivity calendar = open(BeautifulCalendarActivity.class, nextStarted(today));
		// notes is the last note-list request before the calendar opened; waiting for a different
		// object, by reference, makes sure the calendar's own request came in.
		waitFor(() -> backend.last("mobilemobileNoteList") != notes);
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so November 2026 is 2026*12+10; the loop clicks back once
		// per month from now, e.g. twice in January 2027 (2027*12+0 minus 2026*12+10 is 2).
		for (int i = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - (2026 * 12 + 10); i > 0; i--) {
			calendar.findViewById(R.id.up_month).performClick();
		}
		TextView month = (TextView) calendar.findViewById(R.id.beautiful_diary_year2);
		assertEquals("2026-11", month.getText().toString());
		View root = calendar.getWindow().getDecorView();
		waitFor(() -> day(root, "20").findViewById(R.id.view1).isShown());
		assertTrue(day(root, "20").findViewById(R.id.view2).isShown());
		assertTrue(day(root, "5").findViewById(R.id.view3).isShown());
		calendar.findViewById(R.id.beautiful_diary_year).performClick();
		assertTrue(popup().isShowing());

		((View) day(root, "20").getParent()).performClick();
		// The click went to the day cell's parent; the day diary then asks for that date as
		// notedate.
		BeatifulPlanDiaryActivity dayDiary = open(BeatifulPlanDiaryActivity.class, nextStarted(calendar));
		waitForText(dayDiary, "补水疗程第一次：深层清洁加导入");
		assertEquals("2026-11-20", backend.last("mobileNoteDetail").form.get("notedate"));
		// a done project opens with its shop
		dayDiary.findViewById(R.id.calendar_header_tab_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) dayDiary.findViewById(R.id.project_list)).performItemClick(null, 1, 1);
		// Item 1 of the done-projects tab starts a screen with that project's id and its shop's
		// id.
		Intent project = nextStarted(dayDiary);
		assertEquals("p2|m2", project.getStringExtra("projectId") + "|" + project.getStringExtra("merchantId"));
		dayDiary.findViewById(R.id.calendar_header_tab_3).performClick();
		waitForText(dayDiary, "晚上敷了面膜，早点睡觉");
		ListView diaries = (ListView) dayDiary.findViewById(R.id.diary_list);
		diaries.getChildAt(0).findViewById(R.id.item_delete).performClick();
		// Deleting the first of two entries leaves one, and the delete sends the id d1.
		waitFor(() -> diaries.getAdapter().getCount() == 1);
		assertEquals("d1", backend.last("deleteMobileDiary").form.get("id"));
		// Idling lets the list lay out again, so child 0 is now the remaining entry, d2, whose
		// edit opens prefilled.
		shadowOf(Looper.getMainLooper()).idle();
		diaries.getChildAt(0).findViewById(R.id.item_edit).performClick();
		BeatifulTodayDiaryActivity edit = open(BeatifulTodayDiaryActivity.class, nextStarted(dayDiary));
		assertEquals("晚上敷了面膜，早点睡觉", ((EditText) edit.findViewById(R.id.et_diary)).getText().toString());
		edit.findViewById(R.id.header_right).performClick();
		waitFor(() -> backend.last("updateTodayMobileDiary") != null);
		// An edited diary is saved through the update path with its id rather than the add path.
		assertEquals("d2", backend.last("updateTodayMobileDiary").form.get("paramMap.id"));

		calendar.findViewById(R.id.ll_my_diary).performClick();
		BeatifulPlanTimeLineActivity timeline = open(BeatifulPlanTimeLineActivity.class, nextStarted(calendar));
		waitForText(timeline, "第一次去美丽加旗舰店，环境很好");
		assertTrue(text(timeline).contains("2026-11-20"));
		assertEquals("1", backend.last("getBeautyDiaryList").form.get("type"));
		ListView entries = (ListView) timeline.findViewById(R.id.lv_betifulplan_timeline);
		((GridView) entries.getChildAt(1).findViewById(R.id.gv_photo)).performItemClick(null, 1, 0);
		// Photo 1 of the second timeline entry opens the zoom screen with that photo's url.
		Intent zoom = nextStarted(timeline);
		assertEquals("upload/diary_02.jpg", zoom.getStringExtra("ImageUrl"));
		open(ImageZoomActivity.class, zoom);
	}

	@Test
	public void checksAndNeedsShowTheReportAndTheHistoryAndTheSchemeAsksForAMerchant() throws Exception {
		BeatifulPlanActivity plan = Robolectric.buildActivity(BeatifulPlanActivity.class).setup().get();
		plan.findViewById(R.id.rl_test_report).performClick();
		BeatifulPlanCheckAndNeedActivity checks = open(BeatifulPlanCheckAndNeedActivity.class, nextStarted(plan));
		// The report's date showing marks the type-1 answer as handled; the two tab titles sit
		// next to each other in screen order.
		waitForText(checks, "2026-11-05");
		assertTrue(text(checks).contains("检测报告\n历史需求"));
		assertEquals("1", backend.last("getDiaryAndHistoryNeed").form.get("type"));
		// a photo added to today's report
		GridView todayPhotos = (GridView) checks.findViewById(R.id.gv_today_test);
		// The grid's last cell opens the picture popup that pick answers.
		todayPhotos.performItemClick(null, todayPhotos.getCount() - 1, 0);
		pick(checks, photo(), "image/png");
		waitFor(() -> backend.last("addUploadImageForDiary") != null);
		assertEquals("upload/photo_20261214.jpg", backend.last("addUploadImageForDiary").form.get("url"));
		assertEquals("10086", backend.last("addUploadImageForDiary").form.get("customerID"));

		checks.findViewById(R.id.header_tab_right).performClick();
		// The right tab asks again with type 2, so every request is scanned for one with that
		// type.
		waitFor(() -> backend.requests().stream().anyMatch(
				r -> r.path.endsWith("getDiaryAndHistoryNeed") && "2".equals(r.form.get("type"))));
		ListView history = (ListView) checks.findViewById(R.id.lv_beatiful_history);
		// History rows come after the answer; more than three means the list has filled.
		waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 3);
		history.performItemClick(null, 1, 0);
		open(HistoryNeedDetailsActivity.class, nextStarted(checks));

		// the merchants came long before: with two, the scheme asks which one
		plan.findViewById(R.id.rl_beautiful_scheme).performClick();
		// The plan screen loaded its merchants when it opened, so the scheme click shows the
		// choice dialog at once; with two merchants, row 1 starts the scheme for m2.
		ListView merchants = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_project_type);
		assertEquals(2, merchants.getAdapter().getCount());
		merchants.performItemClick(null, 1, 0);
		assertEquals("m2", nextStarted(plan).getStringExtra("merchantID"));
	}

	@Test
	public void theTreatmentPlanFiltersByMerchantAndRefusesTheFilterWithoutMerchants() throws Exception {
		BeautifulCalendarActivity calendar = Robolectric.buildActivity(BeautifulCalendarActivity.class).setup().get();
		calendar.findViewById(R.id.ll_treatment_plan).performClick();
		TreatmentPlanActivity plan = open(TreatmentPlanActivity.class, nextStarted(calendar));
		waitForText(plan, "肩颈理疗：热敷二十分钟后按摩");
		plan.findViewById(R.id.shaixuan).performClick();
		((ListView) inPopup(R.id.lv_project_type)).performItemClick(null, 1, 0);
		// Row 1 of the filter popup asks for the plan again with merchantId m2, on another thread,
		// hence the wait.
		waitFor(() -> "m2".equals(backend.last("getTreatmentPlanList").form.get("merchantId")));

		serving();
		// With every answer now status 101, the new plan screen gets no merchants and shows the
		// msg as a toast.
		TreatmentPlanActivity empty = Robolectric.buildActivity(TreatmentPlanActivity.class).setup().get();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		empty.findViewById(R.id.shaixuan).performClick();
		// With no merchants the filter click is refused with a toast.
		assertEquals("你还没有商家哦！", ShadowToast.getTextOfLatestToast());
	}
}
