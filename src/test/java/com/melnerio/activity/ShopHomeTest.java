/*
 * Drives DPSY_gsjjActivity, the shop home, opened with a merchantID extra against the shared
 * backend stub. Each test clicks a tab or button, waits for the text the stub's answers put on
 * screen, then reads the form fields of the stub's latest request per path. The third test points
 * the app at a stub of its own, whose only shop has an empty phone and a zero position.
 */
package com.melnerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.OneKeyShareCallback;

import com.baidu.mapapi.map.MapView;
import com.melnerio.AppTestCase;
import com.melnerio.activity.map.StoreMapActivity;
import com.melnerio.fragment.home.ActivityPreferenceMoreActivity;
import com.melnerio.fragment.home.CallPhoneActivity;
import com.melnerio.fragment.home.ShopEvaluationMoreActivity;

/** A shop's home, its four tabs, more offers and evaluations, its branches, call, map and share. */
public class ShopHomeTest extends AppTestCase {

	/**
	 * AppTestCase.open also asserts that the intent names DPSY_gsjjActivity before the screen is
	 * built and set up.
	 */
	private static DPSY_gsjjActivity shop(String merchantId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DPSY_gsjjActivity.class).putExtra("merchantID", merchantId);
		return open(DPSY_gsjjActivity.class, intent);
	}

	/**
	 * Reads a field from the latest request to the path; last returns null before any such
	 * request, so call this only once the request is known to have arrived.
	 */
	private static String sent(String path, String field) {
		return backend.last(path).form.get(field);
	}

	/**
	 * Opens the dppj tab and waits for a review, then recreates the activity as a rotation would.
	 * The new screen must show one fragment only, and send a fresh request for shop 3001.
	 */
	@Test
	public void aTurnedShopShowsOneTabAndItsTabsKeepTheShop() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DPSY_gsjjActivity.class).putExtra("merchantID", "3001");
		ActivityController<DPSY_gsjjActivity> controller = Robolectric.buildActivity(DPSY_gsjjActivity.class, intent).setup();
		controller.get().findViewById(R.id.dppj_layout).performClick();
		waitForText(controller.get(), "美容师手法很专业，补水效果明显。");
		// The request object is kept so the wait below can tell a new request from this one by
		// identity.
		Object asked = backend.last("getCustomerMerchantAssess");
		DPSY_gsjjActivity shop = controller.recreate().get();
		waitForText(shop, "日常美甲");
		// Exactly one visible fragment: the restored tab must not show alongside the shop's
		// default tab.
		assertEquals(1, shownCount(shop));
		waitFor(() -> backend.last("getCustomerMerchantAssess") != asked);
		assertEquals("3001", sent("getCustomerMerchantAssess", "merchantId"));
	}

	/**
	 * One long walk through every tab and button of shop 3001, each step waiting for the stub's
	 * answer before the next click.
	 */
	@Test
	public void aShopShowsItsTabsAndLeadsToItsOffersEvaluationsBranchesCallMapAndShare() {
		DPSY_gsjjActivity shop = shop("3001");
		waitForText(shop, "美丽加移动美容车1号");
		waitForText(shop, "日常美甲");
		// Looking inside shop_content only means the category name must come from the tab's own
		// view.
		assertTrue(screenText(shop.findViewById(R.id.shop_content)).contains("美甲美睫"));
		assertEquals("3001", sent("getCustomerMerchantInForC", "merchantId"));
		assertEquals("3001", sent("getCustomerQueryProjectCategoryListForAppForC", "merchantId"));

		shop.findViewById(R.id.hdyh_layout).performClick();
		waitForText(shop, "新客首单立减50元");
		shop.findViewById(R.id.more_hdyh).performClick();
		// The more button starts ActivityPreferenceMoreActivity, which loads its own list and
		// shows a further offer.
		waitForText(open(ActivityPreferenceMoreActivity.class, nextStarted(shop)), "两人同行第二人半价");

		shop.findViewById(R.id.dppj_layout).performClick();
		waitForText(shop, "美容师手法很专业，补水效果明显。");
		// The evaluation count 12 appears both in the tab header here and in the more screen
		// below.
		assertTrue(screenText(shop.findViewById(R.id.shop_content)).contains("店铺评价(12)条"));
		shop.findViewById(R.id.shop_pingJia_More).performClick();
		ShopEvaluationMoreActivity more = open(ShopEvaluationMoreActivity.class, nextStarted(shop));
		waitForText(more, "上门准时，环境干净，下次还约。");
		assertTrue(text(more).contains("评价(12条)"));

		shop.findViewById(R.id.gsjs_layout).performClick();
		// The gsjs tab fills the web view through loadDataWithBaseURL, so the wait polls until the
		// shadow has recorded that call.
		waitFor(() -> shadowOf((WebView) shop.findViewById(R.id.web)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf((WebView) shop.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("团队由五年以上从业经验的持证美容师组成。"));
		shop.findViewById(R.id.title_share_img).performClick();
		// no share platform here: the share is completed as a platform would complete it
		new OneKeyShareCallback(shop, "店铺分享").onComplete(null, 0, null);
		// Completing the share sends customerMerchantShare with customerId 10086, the id that
		// signIn saved.
		waitFor(() -> backend.last("customerMerchantShare") != null);
		assertEquals("10086", sent("customerMerchantShare", "customerId"));

		shop.findViewById(R.id.shop_item_zan).performClick();
		// The praise click updates the count on screen to 59 and sends praiseStatus "0".
		waitForText(shop, "59个赞");
		assertEquals("0", sent("getCustomerdeleteOrAddPraise", "praiseStatus"));

		shop.findViewById(R.id.title_phone_img).performClick();
		// The phone button opens CallPhoneActivity with the shop's number, and its call button
		// starts a tel: intent for that number.
		CallPhoneActivity call = open(CallPhoneActivity.class, nextStarted(shop));
		assertTrue(text(call).contains("021-63210001"));
		call.findViewById(R.id.call_Phone_But).performClick();
		assertEquals("tel:021-63210001", nextStarted(call).getDataString());

		shop.findViewById(R.id.store_map).performClick();
		StoreMapActivity map = open(StoreMapActivity.class, nextStarted(shop));
		// The store map centres on the shop's latitude 31.2351, compared within 1e-6 because it is
		// a double.
		assertEquals(31.2351, ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude, 1e-6);
		assertTrue(text(map).contains("上海市黄浦区南京东路100号"));

		shop.findViewById(R.id.other_fendian).performClick();
		assertTrue(popup().isShowing());
		((ListView) inPopup(R.id.fdlb_list)).performItemClick(null, 1, 0);
		waitFor(() -> "3002".equals(sent("getCustomerQueryProjectCategoryListForAppForC", "merchantId"))
				&& "3002".equals(sent("getCustomerMerchantInForC", "merchantId")));
	}

	/**
	 * Uses a shop with an empty PHONE1 and a position of 0,0 to check both refusals.
	 */
	@Test
	public void aShopWithoutPhoneOrLocationRefusesTheCallAndShowsNoLocation() throws Exception {
		// Only the shop detail path is answered by this stub; every other path gets its no-data
		// answer.
		serving("getCustomerMerchantInForC",
				"{\"status\":\"100\",\"praiseStatus\":\"1\",\"collectStatus\":\"1\",\"merchantScore\":[],\"merchant\":[{\"ID\":\"4001\","
						+ "\"NAME\":\"新开小店\",\"PHONE1\":\"\",\"LATITUDE\":\"0\",\"LONGITUDE\":\"0\",\"MERCHANT_TYPE\":\"1\",\"ADDRESS\":\"\",\"POSTER_URL\":\"\",\"PRAISE\":\"0\"}]}");
		DPSY_gsjjActivity shop = shop("4001");
		waitForText(shop, "新开小店");
		shop.findViewById(R.id.title_phone_img).performClick();
		// An empty phone gives a toast and no started activity, so nextStarted stays null.
		assertEquals("电话不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(shop));
		shop.findViewById(R.id.store_map).performClick();
		StoreMapActivity map = open(StoreMapActivity.class, nextStarted(shop));
		// Zero coordinates make StoreMapActivity show its no-location layout and hide the map
		// view.
		assertEquals(View.VISIBLE, map.findViewById(R.id.no_dingwei_layout).getVisibility());
		assertEquals(View.GONE, map.findViewById(R.id.bmapView).getVisibility());
	}
}
