/*
 * Drives the collection screen under Robolectric against the backend stub. The screen is opened
 * from the main screen's myself tab. For each of three tabs the test waits for
 * getCollectionProject to carry that tab's collectType, taps the first row and checks which
 * activity the started intent names and which extra it carries. Between tabs, the merchant filter
 * popup must put the chosen merchant into the next request. The other tests cover a collection
 * made with turned, an empty reply and a refused one.
 */
package com.melnerio.fragment.mycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.DPSY_gsjjActivity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.activity.project.ProjectDetails_2Activity;

/** My collection's projects, goods and shops tabs, each row opening its project or shop. */
public class MyCollectionTest extends AppTestCase {

	/** Shows the tab, waits for its list and taps its first row. */
	private static Intent firstRowOf(MyCollectionActivity collection, int tab, String type, String text) {
		// Clicking the tab sends a new request; the next line matches on the latest request's
		// collectType, so rows left over from the previous tab are never the ones tapped.
		collection.findViewById(tab).performClick();
		waitFor(() -> type.equals(backend.last("getCollectionProject").form.get("collectType")));
		ListView list = (ListView) shown(collection).findViewById(R.id.xListView);
		// Waits for more than two children so that child 1, the row tapped below, exists and the
		// list has been filled.
		waitFor(() -> list.getChildCount() > 2);
		assertTrue(screenText(list).contains(text));
		list.getChildAt(1).performClick();
		// Hands back the intent started by the row click so each caller can check its target class
		// and extras.
		return nextStarted(collection);
	}

	@Test
	public void aTurnedCollectionShowsOneList() {
		// The expected text is also passed to turned, and one shown view is then counted.
		MyCollectionActivity collection = turned(MyCollectionActivity.class, null, "商家：丽人坊美容会所");
		waitForText(collection, "商家：丽人坊美容会所");
		assertEquals(1, shownCount(collection));
	}

	@Test
	public void eachTabListsItsCollectionAndOpensItsProjectOrShop() {
		MainActivity main = mainTab(R.id.myself_item);
		waitForText(main, "昵称：小美");
		main.findViewById(R.id.my_collection).performClick();
		MyCollectionActivity collection = open(MyCollectionActivity.class, nextStarted(main));
		// The projects tab must ask with collectType "2", and its row opens ProjectDetailsActivity
		// with projectId "301"; the same request must carry customerId "10086".
		Intent project = firstRowOf(collection, R.id.header_tab_1, "2", "商家：丽人坊美容会所");
		assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
		assertEquals("301", project.getStringExtra("projectId"));
		assertEquals("10086", backend.last("getCollectionProject").form.get("customerId"));

		// 按商家筛选
		collection.findViewById(R.id.shaixuan).performClick();
		// The popup's list has three entries; clicking position 2 must make the next request send
		// merchantId "202".
		ListView merchants = (ListView) inPopup(R.id.merchant_list);
		assertEquals(3, merchants.getAdapter().getCount());
		merchants.performItemClick(null, 2, 2);
		waitFor(() -> "202".equals(backend.last("getCollectionProject").form.get("merchantId")));

		// The goods tab asks with collectType "3" and opens ProjectDetails_2Activity, keyed by
		// merchantId rather than projectId.
		Intent goods = firstRowOf(collection, R.id.header_tab_2, "3", "56人收藏");
		assertEquals(ProjectDetails_2Activity.class.getName(), goods.getComponent().getClassName());
		assertEquals("201", goods.getStringExtra("merchantId"));

		Intent shop = firstRowOf(collection, R.id.header_tab_3, "1", "主营：面部护理、身体护理");
		assertEquals(DPSY_gsjjActivity.class.getName(), shop.getComponent().getClassName());
		// The shop screen reads the extra under "merchantID", spelled with a different case from
		// the goods tab's key, and the filter button is hidden on this tab.
		assertEquals("201", shop.getStringExtra("merchantID"));
		assertEquals(View.GONE, collection.findViewById(R.id.shaixuan).getVisibility());
	}

	@Test
	public void anEmptyCollectionShowsItsNoticeAndARefusalShowsTheMessage() throws Exception {
		// An empty data and merchantList must give the "暂无收藏" notice, and the filter popup must
		// then show its no_merchant view instead of a list.
		serving("getCollectionProject", "{\"status\":\"100\",\"msg\":\"成功\",\"totalPageNum\":0,\"merchantList\":[],\"data\":[]}");
		MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
		waitForText(collection, "暂无收藏");
		collection.findViewById(R.id.shaixuan).performClick();
		assertEquals(View.VISIBLE, inPopup(R.id.no_merchant).getVisibility());
		// After serving() with no reply, a fresh screen is expected to toast "无数据".
		serving();
		Robolectric.buildActivity(MyCollectionActivity.class).setup();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
