/*
 * Checks the home tab and the offers screens. The banner flow is filled from the server, or from
 * local pictures when that answer fails. The shop entry, platform and merchant offers on two tabs,
 * and a coupon's detail and its take button are covered too. Event and article screens are opened
 * directly with their ids. Signed-out runs check that the shop entry, the merchant tab and the
 * coupon button start sign-in, marked with where they came from, and send no request. eventDetail
 * serves one event answer with a given type, so a test can compare how a shop event and a platform
 * event lay out.
 */
package com.melnerio.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melnerio.AppContext;
import com.melnerio.AppTestCase;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.ServerTradeActivity;
import com.melnerio.adapter.GalleryViewflowAdapter;
import com.melnerio.adapter.GalleryViewflow_NoNetAdapter;
import com.melnerio.util.PreferencesUtils;
import com.melnerio.util.Utils;
import com.melnerio.wight.ViewFlow;

/** The home tab's banners and entries, the platform and shop offers, an offer's coupon. */
public class HomeAndOffersTest extends AppTestCase {

	@Test
	public void homeShowsTheBannersAndAnOffersCouponIsTaken() {
		MainActivity main = mainTab(R.id.first_page_item);
		ViewFlow banners = (ViewFlow) main.findViewById(R.id.mHomeViewflow);
		// The banner adapter is set once the banner list answers, and three banners give three
		// views.
		waitFor(() -> banners.getAdapter() instanceof GalleryViewflowAdapter);
		assertEquals(3, banners.getViewsCount());
		main.findViewById(R.id.ll_home_enter_shop).performClick();
		// When signed in, the shop entry opens the trade screen directly.
		assertEquals(ServerTradeActivity.class.getName(), nextStarted(main).getComponent().getClassName());

		main.findViewById(R.id.rl_youhui_action_main).performClick();
		ActivityPreferenceActivity offers = open(ActivityPreferenceActivity.class, nextStarted(main));
		waitForText(offers, "平台新人礼：满200减50优惠券");
		assertEquals("2", backend.last("queryPlatformEvent").form.get("type"));
		((ListView) offers.findViewById(R.id.xListView)).performItemClick(null, 1, 0);
		Intent detailIntent = nextStarted(offers);
		// The right tab loads the merchant offers for the signed-in customer.
		offers.findViewById(R.id.tv_tab_right).performClick();
		waitForText(offers, "丽人汇美容会所：面部护理代金券");
		assertEquals("10086", backend.last("queryMerchantEvent").form.get("customerId"));

		ActivityPreferenceDetailActivity detail = open(ActivityPreferenceDetailActivity.class, detailIntent);
		waitForText(detail, "满200减50优惠券");
		// The detail asks for the coupon by its id and type 2. Taking it sends the customer and
		// coupon ids and relabels the button 已领取.
		assertEquals("C2001", backend.last("eventCouponDetail").form.get("commeId"));
		assertEquals("2", backend.last("eventCouponDetail").form.get("mType"));
		detail.findViewById(R.id.lijilingqu).performClick();
		waitForText(detail, "已领取");
		assertEquals("10086", backend.last("getCoupon").form.get("customerId"));
		assertEquals("C2001", backend.last("getCoupon").form.get("couponId"));

		// the event and article screens that the host opens show the ones they are given
		Intent event = new Intent(main, HDYHDetailActivity.class).putExtra("EVENT_ID", "31").putExtra("EVENT_NAME", "到店送面膜");
		waitForText(Robolectric.buildActivity(HDYHDetailActivity.class, event).setup().get(), "数量有限，送完即止");
		assertEquals("31", backend.last("getCustomerGetMerchantEventById").form.get("eventid"));
		Intent article = new Intent(main, AdvisoryDetailsActivity.class).putExtra("id", "88");
		waitForText(Robolectric.buildActivity(AdvisoryDetailsActivity.class, article).setup().get(), "冬季护肤小贴士");
		assertEquals("88", backend.last("getMobileNewsDetail").form.get("id"));
	}

	@Test
	public void signedOutTheEntriesTheShopOffersAndTheCouponAskForSignInFirst() {
		PreferencesUtils.getInstance(AppContext.getInstance()).removeLogin();
		// today's sign-in points were given, so the main screen doesn't sign in again
		PreferencesUtils.getInstance(AppContext.getInstance()).setLoginDayTime(Utils.getdayTime());
		// With the day's sign-in time set and no login, the main screen opens on the home tab
		// without signing in.
		MainActivity main = mainTab(R.id.first_page_item);
		main.findViewById(R.id.ll_home_enter_shop).performClick();
		Intent login = nextStarted(main);
		assertEquals(Login_2Activity.class.getName(), login.getComponent().getClassName());
		assertEquals("服务预约", login.getStringExtra("fromActivity"));

		ActivityPreferenceActivity offers = Robolectric.buildActivity(ActivityPreferenceActivity.class).setup().get();
		int sent = backend.requests().size();
		offers.findViewById(R.id.tv_tab_right).performClick();
		// The merchant tab starts sign-in for a result rather than plainly. It sends no merchant
		// request until that result comes back.
		Intent forResult = shadowOf(offers).getNextStartedActivityForResult().intent;
		assertEquals("BusinessActivityFragment", forResult.getStringExtra("fromActivity"));
		assertNotSent(sent, "queryMerchantEvent");
		// Handing back RESULT_OK with no data makes the tab load the merchant offers.
		shadowOf(offers).receiveResult(forResult, Activity.RESULT_OK, null);
		waitForText(offers, "丽人汇美容会所：面部护理代金券");

		Intent coupon = new Intent(main, ActivityPreferenceDetailActivity.class).putExtra("commeId", "C2001").putExtra("mType", "2");
		ActivityPreferenceDetailActivity detail = Robolectric.buildActivity(ActivityPreferenceDetailActivity.class, coupon).setup().get();
		waitForText(detail, "立即领取");
		sent = backend.requests().size();
		detail.findViewById(R.id.lijilingqu).performClick();
		// When signed out, the coupon button starts sign-in and sends no getCoupon request.
		assertEquals("ActivityPreferenceDetailActivity", nextStarted(detail).getStringExtra("fromActivity"));
		assertNotSent(sent, "getCoupon");
	}

	/** An event's detail as the stand-in answers it, of the event type given. */
	private ActivityPreferenceDetailActivity eventDetail(String type) throws Exception {
		// The answer always holds two merchants and one project. Only TYPE changes between calls,
		// so any layout difference comes from the type alone.
		serving("eventCouponDetail", "{\"status\":\"100\",\"mType\":\"1\",\"eventInfo\":{\"TYPE\":\"" + type
				+ "\",\"EVENT_NAME\":\"到店送面膜\",\"CREATE_TIME\":\"2026-12-01 09:30:00\",\"isIng\":\"0\"},"
				+ "\"merchantList\":[{\"merchantID\":\"2001\",\"merchantName\":\"丽人汇美容会所\"},{\"merchantID\":\"2002\",\"merchantName\":\"花漾皮肤管理中心\"}],"
				+ "\"projectList\":[{\"projectID\":\"601\",\"projectName\":\"深层补水护理\",\"projectPic\":\"\",\"projectPrice\":\"158\",\"merchantName\":\"丽人汇美容会所\"}]}");
		Intent event = new Intent(AppContext.getInstance(), ActivityPreferenceDetailActivity.class).putExtra("commeId", "31").putExtra("mType", "1");
		ActivityPreferenceDetailActivity detail = Robolectric.buildActivity(ActivityPreferenceDetailActivity.class, event).setup().get();
		// Seeing the event name means the answer has been drawn, so the layout can be checked.
		waitForText(detail, "到店送面膜");
		return detail;
	}

	@Test
	public void aShopsEventShowsItsProjectsAndAPlatformEventTheShopsItAppliesTo() throws Exception {
		ActivityPreferenceDetailActivity shops = eventDetail("1");
		assertEquals(View.VISIBLE, shops.findViewById(R.id.project_list_layout).getVisibility());
		// Each shown text ends with a newline, so the single project reads as its name and then
		// ¥158.
		assertEquals("深层补水护理\n¥158\n", screenText(shops.findViewById(R.id.project_list_mGridView)));
		assertEquals(View.GONE, shops.findViewById(R.id.merchant_list_layout).getVisibility());

		ActivityPreferenceDetailActivity platform = eventDetail("2");
		assertEquals(View.GONE, platform.findViewById(R.id.project_list_layout).getVisibility());
		assertEquals(View.VISIBLE, platform.findViewById(R.id.merchant_list_layout).getVisibility());
		assertEquals("丽人汇美容会所\n花漾皮肤管理中心\n", screenText(platform.findViewById(R.id.merchant_list)));
	}

	@Test
	public void anEmptyOrFailedAnswerShowsTheLocalBannersTheMessageOrTheEmptyView() throws Exception {
		// Four empty or status 102 answers are set up before any screen opens.
		serving("customerBannerImageList", "{\"status\":\"102\",\"msg\":\"轮播图维护中\"}",
				"queryPlatformEvent", "{\"status\":\"100\",\"totalPageNum\":0,\"totalList\":[]}",
				"queryMerchantEvent", "{\"status\":\"102\",\"msg\":\"商家活动暂停\"}",
				"eventCouponDetail", "{\"status\":\"102\",\"msg\":\"活动已下架\"}");
		ViewFlow banners = (ViewFlow) mainTab(R.id.first_page_item).findViewById(R.id.mHomeViewflow);
		// A failed banner answer falls back to the local adapter with four views, and toasts the
		// server's msg.
		waitFor(() -> banners.getAdapter() instanceof GalleryViewflow_NoNetAdapter);
		assertEquals(4, banners.getViewsCount());
		waitFor(() -> "轮播图维护中".equals(ShadowToast.getTextOfLatestToast()));

		ActivityPreferenceActivity offers = Robolectric.buildActivity(ActivityPreferenceActivity.class).setup().get();
		// An empty platform list shows the no-notice view, and a refused merchant list toasts its
		// msg.
		waitFor(() -> offers.findViewById(R.id.ll_no_notice).getVisibility() == View.VISIBLE);
		offers.findViewById(R.id.tv_tab_right).performClick();
		waitFor(() -> "商家活动暂停".equals(ShadowToast.getTextOfLatestToast()));

		Intent coupon = new Intent(offers, ActivityPreferenceDetailActivity.class).putExtra("commeId", "C2001");
		ActivityPreferenceDetailActivity detail = Robolectric.buildActivity(ActivityPreferenceDetailActivity.class, coupon).setup().get();
		waitFor(() -> "活动已下架".equals(ShadowToast.getTextOfLatestToast()));
		// A refused coupon detail toasts its msg and hides the take button.
		assertEquals(View.GONE, detail.findViewById(R.id.lijilingqu).getVisibility());
	}
}
