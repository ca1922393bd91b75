package com.melnerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melnerio.AppTestCase;

/** The shops that serve by trade, the branches of the one picked, and a shop opened. */
public class ServiceTradesTest extends AppTestCase {

	/**
	 * No request comes between the click and the start, so nextStarted has the list's intent at
	 * once.
	 */
	private static ServerTradeActivity fromHome() {
		MainActivity main = mainTab(R.id.first_page_item);
		main.findViewById(R.id.ll_home_enter_shop).performClick();
		Intent trades = nextStarted(main);
		assertEquals("服务预约", trades.getStringExtra("fromActivity"));
		return open(ServerTradeActivity.class, trades);
	}

	@Test
	public void aPickedShopShowsItsBranchesAndABranchOpensAsTheShop() {
		ServerTradeActivity trades = fromHome();
		waitForText(trades, "花漾皮肤管理中心");
		// customerId is the user id the base stored before the test.
		assertEquals("10086", backend.last("getServerTradeName").form.get("customerId"));

		((ListView) trades.findViewById(R.id.listview_server_trede)).performItemClick(null, 0, 0);
		// The popup shows only after the branch request answers on another thread.
		waitFor(() -> popup() != null && popup().isShowing());
		assertEquals("2001", backend.last("getGerchantListForAppForC").form.get("merchantId"));
		assertEquals("2", backend.last("getGerchantListForAppForC").form.get("merchantType"));
		assertTrue(screenText(popup().getContentView()).contains("丽人汇美容会所（滨江店）"));

		((ListView) inPopup(R.id.fdlb_list)).performItemClick(null, 1, 0);
		// the popup closes and the screen is no longer dimmed
		assertFalse(popup().isShowing());
		// Closing the popup puts the window's alpha back to 1, compared with no tolerance.
		assertEquals(1f, trades.getWindow().getAttributes().alpha, 0f);
		Intent shop = nextStarted(trades);
		assertEquals(DPSY_gsjjActivity.class.getName(), shop.getComponent().getClassName());
		// merchantID is the branch picked at position 1, merchantID_ the shop it belongs to.
		assertEquals("2012", shop.getStringExtra("merchantID"));
		assertEquals("2001", shop.getStringExtra("merchantID_"));
	}

	@Test
	public void aShopWithoutBranchesOpensAtOnceAndAnEmptyOrFailedListSaysSo() throws Exception {
		serving("getServerTradeName", "{\"status\":\"100\",\"data\":[{\"ID\":\"2003\",\"NAME\":\"独立美甲工作室\",\"POSTER_URL\":\"\",\"MERCHANT_TYPE\":\"1\"}]}",
				"getGerchantListForAppForC", "{\"status\":\"100\",\"data\":[]}");
		ServerTradeActivity trades = fromHome();
		waitForText(trades, "独立美甲工作室");
		((ListView) trades.findViewById(R.id.listview_server_trede)).performItemClick(null, 0, 0);
		// The empty branch list means no popup: the shop itself opens, with its own id.
		assertEquals("2003", waitForNext(trades).getStringExtra("merchantID"));
		assertFalse(popup() != null && popup().isShowing());

		serving("getServerTradeName", "{\"status\":\"100\",\"data\":[]}");
		ServerTradeActivity empty = fromHome();
		waitFor(() -> empty.findViewById(R.id.ll_no_notice).getVisibility() == View.VISIBLE);
		serving("getServerTradeName", "{\"status\":\"103\",\"msg\":\"服务暂不可用\"}");
		fromHome();
		waitFor(() -> "服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
	}
}
