package com.melnerio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melnerio.AppTestCase;
import com.melnerio.fragment.home.HomeAndOffersTest;
import com.melnerio.stub.BackendStub;

/** J6: the shops that serve by trade, the branches of the one picked, and a shop opened. */
public class ServiceTradesTest extends AppTestCase {

	private static ServerTradeActivity fromHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.first_page_item).performClick();
		waitFor(() -> main.findViewById(R.id.ll_home_enter_shop) != null);
		main.findViewById(R.id.ll_home_enter_shop).performClick();
		Intent trades = nextStarted(main);
		assertEquals("服务预约", trades.getStringExtra("fromActivity"));
		return Robolectric.buildActivity(ServerTradeActivity.class, trades).setup().get();
	}

	private static PopupWindow branches() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void aPickedShopShowsItsBranchesAndABranchOpensAsTheShop() {
		ServerTradeActivity trades = fromHome();
		waitForText(trades, "花漾皮肤管理中心");
		assertEquals("10086", backend.last("getServerTradeName").form.get("customerId"));

		((ListView) trades.findViewById(R.id.listview_server_trede)).performItemClick(null, 0, 0);
		waitFor(() -> branches() != null && branches().isShowing());
		assertEquals("2001", backend.last("getGerchantListForAppForC").form.get("merchantId"));
		assertEquals("2", backend.last("getGerchantListForAppForC").form.get("merchantType"));
		assertTrue(screenText(branches().getContentView()).contains("丽人汇美容会所（滨江店）"));

		((ListView) branches().getContentView().findViewById(R.id.fdlb_list)).performItemClick(null, 1, 0);
		Intent shop = nextStarted(trades);
		assertEquals(DPSY_gsjjActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("2012", shop.getStringExtra("merchantID"));
		assertEquals("2001", shop.getStringExtra("merchantID_"));
	}

	@Test
	public void aShopWithoutBranchesOpensAtOnceAndAnEmptyOrFailedListSaysSo() throws Exception {
		BackendStub other = HomeAndOffersTest.answering(
				"getServerTradeName", "{\"status\":\"100\",\"data\":[{\"ID\":\"2003\",\"NAME\":\"独立美甲工作室\",\"POSTER_URL\":\"\",\"MERCHANT_TYPE\":\"1\"}]}",
				"getGerchantListForAppForC", "{\"status\":\"100\",\"data\":[]}");
		try {
			ServerTradeActivity trades = fromHome();
			waitForText(trades, "独立美甲工作室");
			((ListView) trades.findViewById(R.id.listview_server_trede)).performItemClick(null, 0, 0);
			Intent[] shop = new Intent[1];
			waitFor(() -> (shop[0] = nextStarted(trades)) != null);
			assertEquals("2003", shop[0].getStringExtra("merchantID"));
			assertFalse(branches() != null && branches().isShowing());
		} finally {
			other.stop();
		}

		other = HomeAndOffersTest.answering("getServerTradeName", "{\"status\":\"100\",\"data\":[]}");
		try {
			ServerTradeActivity empty = fromHome();
			waitFor(() -> empty.findViewById(R.id.ll_no_notice).getVisibility() == View.VISIBLE);
		} finally {
			other.stop();
		}
		other = HomeAndOffersTest.answering("getServerTradeName", "{\"status\":\"103\",\"msg\":\"服务暂不可用\"}");
		try {
			fromHome();
			waitFor(() -> "服务暂不可用".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			other.stop();
		}
	}
}
