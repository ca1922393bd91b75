/*
 * Drives the mobile beauty car screen, opened with merchant 3001, against the stub backend, and
 * checks both what it asks for and what it shows. The first test reads the header, the booked bed
 * times, then each tab in turn and a praise. The second recreates the screen after a tab was
 * opened and checks that the tab's list is fetched again for the same merchant. The third answers
 * the merchant request with status 102 and expects that answer's message as a toast.
 */
package com.melnerio.activity.mobile_car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.view.View;

import com.melnerio.AppTestCase;
import com.melnerio.activity.R;

/** The mobile beauty car as the map opens it: its beds, praise, profile, service items and offers. */
public class MobileCarTest extends AppTestCase {

	private BeautifulMobileCarActivity car() {
		return open(BeautifulMobileCarActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BeautifulMobileCarActivity.class).putExtra("merchantID", "3001"));
	}

	@Test
	public void theCarShowsItsBedsAndItsTabsShowProfileServiceItemsAndOffers() {
		BeautifulMobileCarActivity car = car();
		waitForText(car, "美丽加移动美容车1号");
		assertEquals("3001", backend.last("getCustomerMerchantInForC").form.get("merchantId"));
		assertEquals("10086", backend.last("getCustomerMerchantInForC").form.get("customerId"));
		String top = text(car);
		assertTrue(top, top.contains("4.8分") && top.contains("58个赞"));
		// the bed and the chair show the booked times of their beds
		assertEquals(Arrays.asList("11:00-12:00", "19:00-20:00"), ReflectionHelpers.getField(car.findViewById(R.id.bed), "times"));
		assertEquals(Arrays.asList("13:00-14:00", "20:00-21:00"), ReflectionHelpers.getField(car.findViewById(R.id.chair), "times"));

		// the profile tab is first
		waitFor(() -> car.findViewById(R.id.web).getVisibility() == View.VISIBLE);
		assertEquals("3001", backend.last("getCustomerMerchantHomeComponentForAppForC").form.get("merchantId"));

		car.findViewById(R.id.fwxm_layout).performClick();
		waitForText(car, "美甲美睫");
		assertTrue(text(car).contains("面部护理"));
		car.findViewById(R.id.renqi_layout).performClick();
		// The popularity sort is sent as peoples=1 with scoreOrder empty, and the request goes out
		// asynchronously, hence the wait instead of a direct read.
		waitFor(() -> "1".equals(backend.last("getCustomerQueryProjectCategoryListForAppForC").form.get("peoples")));
		assertEquals("", backend.last("getCustomerQueryProjectCategoryListForAppForC").form.get("scoreOrder"));

		car.findViewById(R.id.hdyh_layout).performClick();
		waitForText(car, "新客首单立减50元\n首次预约上门美甲立减50元");
		// On the offers tab the share icon stays hidden.
		assertEquals(View.GONE, car.findViewById(R.id.title_share_img).getVisibility());

		car.findViewById(R.id.shop_item_zan).performClick();
		// Praising raises the shown count from 58 to 59, and the request carries praiseStatus 0.
		waitForText(car, "59个赞");
		assertEquals("0", backend.last("getCustomerdeleteOrAddPraise").form.get("praiseStatus"));
	}

	@Test
	public void aTurnedCarTakesBackItsTabsWithTheirMerchant() {
		ActivityController<BeautifulMobileCarActivity> controller = Robolectric.buildActivity(BeautifulMobileCarActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BeautifulMobileCarActivity.class).putExtra("merchantID", "3001")).setup();
		controller.get().findViewById(R.id.fwxm_layout).performClick();
		waitForText(controller.get(), "美甲美睫");
		Object asked = backend.last("getCustomerQueryProjectCategoryListForAppForC");
		BeautifulMobileCarActivity car = controller.recreate().get();
		// The reference kept before recreate lets the wait tell a newer request from the recreated
		// screen, and its merchantId 3001 shows the extra is read again.
		waitFor(() -> backend.last("getCustomerQueryProjectCategoryListForAppForC") != asked);
		assertEquals("3001", backend.last("getCustomerQueryProjectCategoryListForAppForC").form.get("merchantId"));
		// After recreation, the content of exactly one tab is expected to be shown.
		assertEquals(1, shownCount(car));
	}

	@Test
	public void aRefusedCarShowsTheMessage() throws Exception {
		serving("getCustomerMerchantInForC", "{\"status\":\"102\",\"msg\":\"该移动车已停止服务\"}");
		car();
		waitFor(() -> ShadowToast.showedToast("该移动车已停止服务"));
	}
}
