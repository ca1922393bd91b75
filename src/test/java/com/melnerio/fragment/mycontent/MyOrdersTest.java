/*
 * Walks the order screens against the backend stub, starting from the main screen's myself tab.
 * The first load must send status "300" and the customer id, and the footer asks for page 2. Each
 * tab click sends its own status ("100", "500", "2000"). A row from the status "100" tab opens
 * MyOrderPublicActivity, whose modify button starts MakeAppointmentActivity in update mode and
 * whose cancel button posts cancelConfirmOrder, closes the screen and sets
 * AppContext.isCancelOrder. The other tests cover an order list made with turned and an empty
 * reply.
 */
package com.melnerio.fragment.mycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melnerio.AppContext;
import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.project.MakeAppointmentActivity;

/** My orders, booked, finished and cancelled; an order opened, changed and cancelled. */
public class MyOrdersTest extends AppTestCase {

	/**
	 * Read again on every call, so the waits below see the form of the newest order-list request.
	 */
	private static Map<String, String> lastOrders() {
		return backend.last("getCustomerOrderLists").form;
	}

	@Test
	public void turnedOrdersShowOneList() {
		MyOrderActivity orders = turned(MyOrderActivity.class, null, "深层补水护理");
		waitForText(orders, "深层补水护理");
		assertEquals(1, shownCount(orders));
	}

	@Test
	public void anOrderIsOpenedChangedAndCancelledAndTheTabsList() {
		MainActivity main = mainTab(R.id.myself_item);
		waitForText(main, "昵称：小美");
		main.findViewById(R.id.my_order).performClick();
		MyOrderActivity orders = open(MyOrderActivity.class, nextStarted(main));
		waitForText(orders, "深层补水护理");
		assertEquals("300", lastOrders().get("status"));
		assertEquals("10086", lastOrders().get("customerId"));
		// 上拉加载下一页
		shown(orders).findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> "2".equals(lastOrders().get("pageIndex")));

		ListView list = (ListView) shown(orders).findViewById(R.id.lv_order_public);
		ListAdapter booked = list.getAdapter();
		orders.findViewById(R.id.tv_not_tab).performClick();
		// the tab's rows open once its own list has come back as a new adapter (until then the old rows still show)
		waitFor(() -> "100".equals(lastOrders().get("status")) && list.getAdapter() != booked);
		waitForText(orders, "伊美尚美容中心");
		// Position 1 is passed as both position and id; the opened intent must carry isType
		// "scheduleNo".
		list.performItemClick(null, 1, 1);
		Intent open = nextStarted(orders);
		assertEquals("scheduleNo", open.getStringExtra("isType"));
		MyOrderPublicActivity order = open(MyOrderPublicActivity.class, open);
		String text = text(order);
		// The whole screen text is given as the failure message, so a missing part can be seen in
		// the report.
		assertTrue(text, text.contains("未确认") && text.contains("DD202612120001") && text.contains("肩颈舒缓按摩")
				&& text.contains("198元") && text.contains("修改预约"));

		order.findViewById(R.id.btn_modify_schedule).performClick();
		Intent change = nextStarted(order);
		assertEquals(MakeAppointmentActivity.class.getName(), change.getComponent().getClassName());
		// The change screen gets the order's id and status "update", so it edits this order
		// instead of booking a new one.
		assertEquals("5001", change.getStringExtra("orderId"));
		assertEquals("update", change.getStringExtra("status"));
		order.findViewById(R.id.btn_cancer_schedule).performClick();
		// The cancel request runs in the background and the screen closes only after its reply, so
		// the checks below wait for isFinishing first.
		waitFor(order::isFinishing);
		assertEquals("5001", backend.last("cancelConfirmOrder").form.get("customerOrderId"));
		assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppContext.isCancelOrder);

		orders.findViewById(R.id.header_order_finish).performClick();
		// The finished tab asks with status "500", and its rows must show "已评价".
		waitFor(() -> "500".equals(lastOrders().get("status")));
		waitForText(orders, "已评价");
		orders.findViewById(R.id.header_order_cancel).performClick();
		waitFor(() -> "2000".equals(lastOrders().get("status")));
		// The list is looked up again under the shown view after the tab switch, and its adapter
		// awaited before position 2 is clicked.
		ListView cancelled = (ListView) shown(orders).findViewById(R.id.lv_order_public);
		waitFor(() -> cancelled.getAdapter() != null);
		cancelled.performItemClick(null, 2, 2);
		order = open(MyOrderPublicActivity.class, nextStarted(orders));
		waitForText(order, "已取消");
		assertTrue(text(order).contains("DD202612130002"));
	}

	@Test
	public void anEmptyListShowsItsNoticeAndNoMerchantToFilter() throws Exception {
		// Here totalPageNum is a string, unlike the number in the collection test, so both reply
		// forms are exercised.
		serving("getCustomerOrderLists", "{\"status\":\"100\",\"msg\":\"成功\",\"totalPageNum\":\"0\",\"merchantList\":[],\"data\":[]}");
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		waitForText(orders, "暂无订单");
		orders.findViewById(R.id.shaixuan).performClick();
		// With an empty merchantList the filter shows only a toast, and no popup opens.
		assertEquals("暂无商家！", ShadowToast.getTextOfLatestToast());
	}
}
