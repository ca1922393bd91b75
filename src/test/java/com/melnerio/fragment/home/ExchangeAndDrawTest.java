/*
 * Takes gifts from the points mall against the stub backend: exchanging one, where the quantity
 * and another delivery address reach the exchange request, and drawing for one, then claiming the
 * prize. The order and mall screens are kept as ActivityControllers, so when a later screen starts
 * them again the test can pause and resume those same instances; launchMode confirms both are
 * single-task. The later tests swap the backend's answers for a refused exchange, a missing
 * address, a lost draw, an order with no price and a gift with no end date.
 */
package com.melnerio.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.R;
import com.melnerio.fragment.mycontent.MyInformation_UpdateAddressActivity;

/** Exchanging a gift (quantity, another delivery address) and drawing for a prize and claiming it. */
public class ExchangeAndDrawTest extends AppTestCase {

	@Test
	public void exchangesTwoOfAGiftForAnotherAddress() {
		ActivityController<IntegralMallActivity> mallScreen = Robolectric.buildActivity(IntegralMallActivity.class).setup();
		IntegralMallActivity mall = mallScreen.get();
		waitForText(mall, "300积分");
		mall.findViewById(R.id.mall_exchange_1).performClick();
		GiftDetails_DHActivity gift = open(GiftDetails_DHActivity.class, nextStarted(mall));
		waitForText(gift, "每人每月限兑两件");
		// The gift detail asks for commodity 201, the gift behind the first exchange button.
		assertEquals("201", backend.last("customerCommodityDetailExchange").form.get("commodityID"));

		gift.findViewById(R.id.gift_details_duihuan).performClick();
		Intent toOrder = nextStarted(gift);
		assertEquals(SubmitOrdersActivity.class.getName(), toOrder.getComponent().getClassName());
		// It is built with its own controller rather than open, so the same order screen can be
		// resumed once the address list starts it again.
		ActivityController<SubmitOrdersActivity> orderScreen = Robolectric.buildActivity(SubmitOrdersActivity.class, toOrder).setup();
		SubmitOrdersActivity order = orderScreen.get();
		waitForText(order, "北京市朝阳区建国路88号");
		order.findViewById(R.id.addButton).performClick();
		// One tap on add makes the quantity two, so the total is 2 × 300 = 600 points.
		assertEquals("600积分", ((TextView) order.findViewById(R.id.all_score)).getText().toString());

		order.findViewById(R.id.change_Address).performClick();
		Intent toList = nextStarted(order);
		// The address list is told which address is in use, id 31.
		assertEquals("31", toList.getStringExtra("address_id"));
		IntegralMall_AddressListActivity list = open(IntegralMall_AddressListActivity.class, toList);
		waitForText(list, "上海市浦东新区世纪大道100号");
		ListView addresses = (ListView) list.findViewById(R.id.address_list);
		// Picking the second address starts the order screen again instead of only closing the
		// list.
		addresses.performItemClick(addresses.getChildAt(1), 1, 1);
		// the open order screen, with its gift, comes back to the top and takes the chosen address
		assertEquals(SubmitOrdersActivity.class.getName(), nextStarted(list).getComponent().getClassName());
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(SubmitOrdersActivity.class));
		// Robolectric does not bring the running single-task instance back by itself, so the test
		// pauses and resumes the same controller, after which it shows the chosen address of 李丽.
		orderScreen.pause().resume();
		waitForText(order, "李丽");

		order.findViewById(R.id.SubmitOrders_sure).performClick();
		DuiHuanCGActivity done = open(DuiHuanCGActivity.class, waitForNext(order));
		Map<String, String> sent = backend.last("commodityExchange").form;
		// The exchange carries commodity 201, user 10086, quantity 2 and the chosen address's
		// name, phone and street, joined by spaces so they are compared at once.
		assertEquals("201 10086 2 李丽 13900139000 上海市浦东新区世纪大道100号", sent.get("commodityID") + " " + sent.get("userID") + " "
				+ sent.get("commodityNum") + " " + sent.get("userName") + " " + sent.get("userPhone") + " " + sent.get("Address"));

		done.findViewById(R.id.duihuan_cg_look).performClick();
		assertEquals(IntegralMallActivity.class.getName(), nextStarted(done).getComponent().getClassName());
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(IntegralMallActivity.class));
		// The same mall instance is stopped, restarted and resumed, and it is then expected on its
		// fourth tab with 美容护理体验券 listed.
		mallScreen.pause().stop().restart().resume();
		waitForText(mall, "美容护理体验券");
		assertTrue(mall.findViewById(R.id.mall_header_tab_4).isSelected());
	}

	@Test
	public void drawsForAPrizeAndClaimsIt() {
		IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
		mall.findViewById(R.id.mall_header_tab_2).performClick();
		waitForText(mall, "20积分");
		// The draw tab's button lies in the view of IntegralDrawFragment, so it is looked up there
		// and not in the activity.
		fragment(mall, IntegralDrawFragment.class).getView().findViewById(R.id.mall_exchange_1).performClick();
		GiftDetails_CJActivity gift = open(GiftDetails_CJActivity.class, nextStarted(mall));
		waitForText(gift, "4006005678");
		assertEquals("301", backend.last("customerCommodityDetailDraw").form.get("commodityID"));

		gift.findViewById(R.id.gift_details_choujiang).performClick();
		ChouJiangSuccessActivity draw = open(ChouJiangSuccessActivity.class, nextStarted(gift));
		waitForText(draw, "恭喜中奖");
		assertEquals("301", backend.last("customerScoreDrawForApp").form.get("commodityID"));

		draw.findViewById(R.id.liji_duihuan).performClick();
		SubmitOrdersChoujiangActivity claim = open(SubmitOrdersChoujiangActivity.class, nextStarted(draw));
		waitForText(claim, "北京市朝阳区建国路88号");
		claim.findViewById(R.id.SubmitOrders_choujiang_sure).performClick();
		open(DuiHuanCGActivity.class, waitForNext(claim));
		Map<String, String> sent = backend.last("customerScoreDraw_querenduihuan").form;
		// The claim sends quantity 1 and the default address held for 张美丽.
		assertEquals("301 1 张美丽 13800138000 北京市朝阳区建国路88号", sent.get("commodityID") + " " + sent.get("commodityNum") + " "
				+ sent.get("userName") + " " + sent.get("userPhone") + " " + sent.get("Address"));
	}

	@Test
	public void refusedOrdersAndALostDrawShowTheirMessage() throws Exception {
		Intent gift = new Intent().putExtra("commodityId", "201");
		SubmitOrdersActivity order = Robolectric.buildActivity(SubmitOrdersActivity.class, gift).setup().get();
		waitForText(order, "张美丽");
		// The new answers refuse the exchange with 102, give an init with a name and price but no
		// address, and answer the draw with status 0002.
		serving("commodityExchange", "{\"status\":\"102\",\"msg\":\"您的积分不足\"}",
				"exchangeInit", "{\"status\":\"100\",\"data\":{\"NAME\":\"玫瑰精油礼盒\",\"SCORE_PRICE\":\"300\"}}",
				"customerScoreDrawForApp", "{\"status\":\"0002\",\"msg\":\"未中奖\"}");
		order.findViewById(R.id.SubmitOrders_sure).performClick();
		waitFor(() -> "您的积分不足".equals(ShadowToast.getTextOfLatestToast()));
		// A refused exchange starts no next screen.
		assertNull(nextStarted(order));

		// no delivery address yet: refused here, and the address screen asks for a new one
		order = Robolectric.buildActivity(SubmitOrdersActivity.class, gift).setup().get();
		waitForText(order, "请添加收货地址");
		order.findViewById(R.id.SubmitOrders_sure).performClick();
		// With no address, the submit is refused at once by the empty-name check, before any
		// request.
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
		order.findViewById(R.id.change_Address).performClick();
		Intent newAddress = nextStarted(order);
		assertEquals(MyInformation_UpdateAddressActivity.class.getName(), newAddress.getComponent().getClassName());
		// The new-address screen learns, through fromActivity, which screen opened it.
		assertEquals("SubmitOrdersActivity", newAddress.getStringExtra("fromActivity"));

		ChouJiangSuccessActivity draw = Robolectric.buildActivity(ChouJiangSuccessActivity.class, gift).setup().get();
		waitForText(draw, "未中奖");
		draw.findViewById(R.id.liji_duihuan).performClick();
		// After a lost draw, the same button leads back to the mall instead of to a claim.
		assertEquals(IntegralMallActivity.class.getName(), nextStarted(draw).getComponent().getClassName());

		// a refused init gives no price: the quantity still changes
		serving();
		// With serving() given no answers, the init is refused and no price is set, yet tapping
		// add must still work.
		SubmitOrdersActivity unpriced = Robolectric.buildActivity(SubmitOrdersActivity.class, gift).setup().get();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		unpriced.findViewById(R.id.addButton).performClick();
	}

	@Test
	public void aGiftWithoutAnEndDateCanStillBeExchanged() throws Exception {
		serving("customerCommodityDetailExchange", "{\"status\":\"100\",\"data\":{\"NAME\":\"玫瑰精油礼盒\","
				+ "\"SCORE_PRICE\":\"300\",\"START_DATE\":\"2015-06-01\",\"RULE_DESC\":\"长期有效\",\"STORAGE\":\"20\"}}");
		GiftDetails_DHActivity gift = Robolectric.buildActivity(GiftDetails_DHActivity.class,
				new Intent().putExtra("commodityId", "201")).setup().get();
		waitForText(gift, "长期有效");
		// Without END_DATE, the period shows the start date with dots followed by -- and nothing
		// after it, and the exchange button stays visible.
		assertTrue(text(gift).contains("2015.06.01--"));
		assertEquals(View.VISIBLE, gift.findViewById(R.id.gift_details_duihuan).getVisibility());
	}

	/** The open order and mall screens come back to the top (the manifest's launch mode). */
	private static int launchMode(Class<?> screen) {
		// Reads the launch mode from the manifest's activity info, and turns a failed lookup into
		// an AssertionError so the test fails on it.
		try {
			return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
					new ComponentName(RuntimeEnvironment.getApplication(), screen), 0).launchMode;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
