/*
 * Drives the integral mall through its UI and checks what reaches the recorded backend. The first
 * test opens the mall from the first-page tab, clicks the sort, score-range and type controls and
 * checks the form fields each click sends to scoreCommodityList, then walks the four header tabs
 * and opens the rules page. The second runs signed out: a gift and the third tab lead to the login
 * screen, and an OK result from it opens the tab. The third serves an empty gift list and a
 * refused draw list.
 */
package com.melnerio.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melnerio.AppContext;
import com.melnerio.AppTestCase;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.util.PreferencesUtils;

/** The integral mall's gifts (sorted and filtered), draws, own points, exchange records and rules. */
public class IntegralMallTest extends AppTestCase {

	/**
	 * Reads a field of the newest scoreCommodityList request; backend.last returns null when no
	 * such request has been recorded, so calling this before the first list load throws a
	 * NullPointerException on .form.
	 */
	private static String sent(String field) {
		return backend.last("scoreCommodityList").form.get(field);
	}

	@Test
	public void browsesSortsAndFiltersGiftsThenDrawsPointsRecordsAndRules() {
		MainActivity main = mainTab(R.id.first_page_item);
		main.findViewById(R.id.rl_integral_mall).performClick();
		IntegralMallActivity mall = open(IntegralMallActivity.class, nextStarted(main));
		waitForText(mall, "300积分");
		assertTrue(text(mall).contains("实物礼品\n数量:20"));

		mall.findViewById(R.id.mall_integral_sorting).performClick();
		// Sorting by points must send scorePriceOrder 1 on the reload.
		waitFor(() -> "1".equals(sent("scorePriceOrder")));
		mall.findViewById(R.id.mall_integral_filter).performClick();
		inPopup(R.id.code_101_500).performClick();
		waitFor(() -> "500".equals(sent("maxScore")));
		// Choosing the 101 to 500 range sends both bounds and clears scorePriceOrder to an empty
		// string, so a range choice replaces the earlier sort rather than adding to it.
		assertEquals("101", sent("minScore"));
		assertEquals("", sent("scorePriceOrder"));
		mall.findViewById(R.id.mall_type_selection).performClick();
		inPopup(R.id.physical_gifts).performClick();
		// The physical-gifts choice reloads the list with commodityTypeID 7.
		waitFor(() -> "7".equals(sent("commodityTypeID")));

		mall.findViewById(R.id.mall_header_tab_2).performClick();
		waitForText(mall, "20积分");
		mall.findViewById(R.id.mall_header_tab_3).performClick();
		waitForText(mall, "兑换玫瑰精油礼盒");
		// The third tab shows the user's own points and exchange records, requested with the
		// signed-in user's ID 10086.
		assertTrue(text(mall).contains("可用积分\n1200"));
		assertEquals("10086", backend.last("scorerecordList").form.get("userID"));
		mall.findViewById(R.id.mall_header_tab_4).performClick();
		waitForText(mall, "美容护理体验券");
		assertTrue(mall.findViewById(R.id.mall_header_tab_4).isSelected());

		mall.findViewById(R.id.header_right).performClick();
		IntegralRuleActivity rule = open(IntegralRuleActivity.class, nextStarted(mall));
		waitForText(rule, "积分商城规则");
		// The rules HTML is read from the WebView's last loadDataWithBaseURL call; the rule text
		// must be kept and the 595.3pt width must be gone from it.
		String html = shadowOf((WebView) rule.findViewById(R.id.myWeb)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("每日签到可获得10积分") && !html.contains("595.3pt"));
	}

	@Test
	public void signedOutTheOwnTabsAndTheGiftsAskForSignIn() {
		// The stored login is removed before the activity is built, so the mall starts signed out;
		// the gift list still loads.
		PreferencesUtils.getInstance(AppContext.getInstance()).removeLogin();
		IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
		waitForText(mall, "300积分");
		// A signed-out exchange goes to Login_2Activity with the screen to return to and the first
		// gift's commodityId 201 as extras.
		mall.findViewById(R.id.mall_exchange_1).performClick();
		Intent login = nextStarted(mall);
		assertEquals(Login_2Activity.class.getName(), login.getComponent().getClassName());
		assertEquals("GiftDetails_DHActivity", login.getStringExtra("fromActivity"));
		assertEquals("201", login.getStringExtra("commodityId"));

		mall.findViewById(R.id.mall_header_tab_3).performClick();
		login = nextStarted(mall);
		assertEquals("MyIntegralFragment", login.getStringExtra("fromActivity"));
		// The tab stays unselected while the login screen is pending; only the RESULT_OK delivered
		// for that same intent selects it.
		assertFalse(mall.findViewById(R.id.mall_header_tab_3).isSelected());
		// signed in there, the login screen answers OK and the tab opens
		shadowOf(mall).receiveResult(login, Activity.RESULT_OK, new Intent());
		waitForText(mall, "每日签到");
		assertTrue(mall.findViewById(R.id.mall_header_tab_3).isSelected());
	}

	@Test
	public void anEmptyListShowsNoDataAndAFailedAnswerItsMessage() throws Exception {
		// Status 100 with an empty data array must show the no-data layout, while any status other
		// than 100 on the draw list must show its msg as a toast.
		serving("scoreCommodityList", "{\"status\":\"100\",\"totalPageNum\":0,\"data\":[]}",
				"customerScoreDrawlist", "{\"status\":\"101\",\"msg\":\"积分商城维护中\"}");
		IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
		waitFor(() -> mall.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
		mall.findViewById(R.id.mall_header_tab_2).performClick();
		waitFor(() -> "积分商城维护中".equals(ShadowToast.getTextOfLatestToast()));
	}
}
