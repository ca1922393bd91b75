/*
 * Drives the launcher, the first-run guide and the main screen's five tabs. launch builds
 * StartActivity and returns the screen it leads to. Because signIn clears AppContext's flags and
 * no position is set, the launcher finds no city. The second test checks the notice badge and the
 * version dialog that the main screen raises from the stub's answers.
 */
package com.melnerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melnerio.AppContext;
import com.melnerio.AppTestCase;
import com.melnerio.activity.map.AboutItFragment;
import com.melnerio.fragment.find.FindMainFragment;
import com.melnerio.fragment.home.IndexHomeFragment_1;
import com.melnerio.fragment.mycontent.MyFragment;
import com.melnerio.fragment.standard.StandardFragment;

/** The start, the guide on the first run, the main screen and its five tabs. */
public class StartTest extends AppTestCase {

	/**
	 * Builds StartActivity and waits for its background locate to lead on, then asserts that it
	 * finished. The returned intent tells which screen it chose.
	 */
	private Intent launch() {
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = waitForNext(start);
		assertTrue(start.isFinishing());
		return next;
	}

	@Test
	public void firstRunShowsTheGuideThenTheMainScreenAndLaterRunsGoStraightThere() {
		WelcomeActivity welcome = open(WelcomeActivity.class, launch());
		// a phone that knows no position leaves the located and the selected city unset
		assertEquals("|", AppContext.getInstance().city + "|" + AppContext.getInstance().selectcity_city);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_main_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Jumps without animation to the fourth page, index 3; idling the main looper lets the
		// page's views exist before the button click.
		pager.setCurrentItem(3, false);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		welcome.findViewById(R.id.wlecome_guide4_start).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

		// By this second launch the guide run has happened, and isFirstSet no longer holds, so the
		// launcher goes straight to MainActivity.
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void eachTabShowsItsFragmentAndTheStartChecksVersionAndNotices() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] items = { R.id.first_page_item, R.id.standard_item, R.id.about_it_item, R.id.find_item,
				R.id.myself_item };
		Class<?>[] fragments = { IndexHomeFragment_1.class, StandardFragment.class, AboutItFragment.class,
				FindMainFragment.class, MyFragment.class };
		for (int i = 0; i < items.length; i++) {
			main.findViewById(items[i]).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			for (Fragment f : main.getFragmentManager().getFragments()) {
				// For every fragment, visible holds exactly when it is the tab's class, so one tab
				// shows and the rest are hidden.
				assertEquals(f.getClass() == fragments[i], f.isVisible());
			}
		}
		// an unread notice: the badge shows; a newer version: the dialog offers it
		waitFor(() -> main.my_notice_bz.getVisibility() == View.VISIBLE && ShadowDialog.getShownDialogs().stream()
				.anyMatch(d -> d.isShowing() && screenText(d.getWindow().getDecorView()).contains("发现新的版本,建议更新共享更多功能")));
		// The notice request carries the signed-in customerId 10086, and the version check reports
		// the app's version as "1.0".
		assertEquals("10086", backend.last("getCustomerNoticeLists").form.get("customerId"));
		assertEquals("1.0", backend.last("mobileVersionCheckForC").form.get("version"));
	}
}
