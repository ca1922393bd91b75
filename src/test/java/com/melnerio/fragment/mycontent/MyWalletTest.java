/*
 * Covers the wallet's points page and its coupon pages against the backend stub, reached from the
 * main screen's myself tab. The points page must send the user id to scorerecordList, show the
 * totals and records, and start the mall and rule screens. The coupons page first asks
 * customerCouponList with status "0" and, on its second tab, with status "1". The other tests
 * check an empty coupon list's notice, a refused points history's toast, a failed coupon page
 * being asked for again and the page count after turned.
 */
package com.melnerio.fragment.mycontent;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.fragment.home.IntegralMallActivity;
import com.melnerio.fragment.home.IntegralRuleActivity;
import com.melnerio.http.URLs;
import com.melnerio.stub.BackendStub;

/** The wallet's points history (with the mall and its rule) and the unused and used coupons. */
public class MyWalletTest extends AppTestCase {

	/**
	 * Reads a TextView's text by id; the cast fails if the id names any other kind of view.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void pointsAndCoupons() {
		MainActivity main = mainTab(R.id.myself_item);
		main.findViewById(R.id.my_wallet).performClick();
		MyWalletActivity wallet = open(MyWalletActivity.class, nextStarted(main));

		wallet.findViewById(R.id.mywallet_integral).performClick();
		MyWallet_IntegralActivity points = open(MyWallet_IntegralActivity.class, nextStarted(wallet));
		waitForText(points, "兑换玫瑰精油礼盒");
		assertEquals("10086", backend.last("scorerecordList").form.get("userID"));
		// The totals agree: 1500 all equals 1200 usable plus 300 used.
		assertEquals("1500", text(points, R.id.mywallet_integral_all));
		assertEquals("1200", text(points, R.id.mywallet_integral_usable));
		assertEquals("300", text(points, R.id.mywallet_integral_used));
		waitForText(points, "-300");
		points.findViewById(R.id.mywallet_integral_mall).performClick();
		open(IntegralMallActivity.class, nextStarted(points));
		// The header's right button opens the rule screen, while the mall has its own button.
		points.findViewById(R.id.header_right).performClick();
		open(IntegralRuleActivity.class, nextStarted(points));

		wallet.findViewById(R.id.mywallet_preferential).performClick();
		MyWallet_PreferentialActivity coupons = open(MyWallet_PreferentialActivity.class, nextStarted(wallet));
		waitForText(coupons, "50元");
		assertEquals("0", backend.last("customerCouponList").form.get("status"));
		assertEquals("10086", backend.last("customerCouponList").form.get("customerId"));
		coupons.findViewById(R.id.header_tab_2).performClick();
		waitFor(() -> "1".equals(backend.last("customerCouponList").form.get("status")));
		waitForText(coupons, "2015.06.05-2015.08.05");
	}

	@Test
	public void noCouponsAndARefusedPointsHistoryAreShown() throws Exception {
		// With no data the coupon page must show its ll_no_notice view; the points page, asked
		// with no reply set for it, is expected to toast "无数据".
		serving("customerCouponList", "{\"status\":\"100\",\"totalPageNum\":0,\"data\":[]}");
		MyWallet_PreferentialActivity coupons = Robolectric.buildActivity(MyWallet_PreferentialActivity.class).setup().get();
		waitFor(() -> coupons.findViewById(R.id.ll_no_notice).getVisibility() == View.VISIBLE);
		Robolectric.buildActivity(MyWallet_IntegralActivity.class).setup();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aCouponPageThatFailedIsAskedForAgain() throws Exception {
		// Raising totalPageNum from 1 to 3 leaves pages to load, so onLoadMore has a next page to
		// request.
		BackendStub answers = serving("customerCouponList", Files.readString(Paths.get("stubs/backend/data/customerCouponList.json"))
				.replace("\"totalPageNum\":1", "\"totalPageNum\":3"));
		MyWallet_PreferentialActivity coupons = Robolectric.buildActivity(MyWallet_PreferentialActivity.class).setup().get();
		waitForText(coupons, "50元");
		NoUseCouponFragment unused = fragment(coupons, NoUseCouponFragment.class);
		// A stub started and stopped at once gives a base URL with nothing answering, so the next
		// load fails and the network-failure toast appears.
		BackendStub gone = BackendStub.start(0);
		gone.stop();
		URLs.setServer(gone.baseUrl());
		unused.onLoadMore();
		waitFor(() -> ShadowToast.showedToast(coupons.getString(R.string.networkFailure)));
		URLs.setServer(answers.baseUrl());
		unused.onLoadMore();
		// Once the server is restored, pageIndex "2" shows the failed page is asked for again
		// rather than skipped.
		waitFor(() -> "2".equals(answers.last("customerCouponList").form.get("pageIndex")));
	}

	@Test
	public void turnedCouponsShowOneList() {
		MyWallet_PreferentialActivity coupons = turned(MyWallet_PreferentialActivity.class, null, "50元");
		waitForText(coupons, "50元");
		// Exactly one fragment must be attached after turned.
		assertEquals(1, coupons.getFragmentManager().getFragments().size());
	}
}
