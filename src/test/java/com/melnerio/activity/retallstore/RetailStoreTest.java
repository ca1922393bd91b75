/*
 * Drives the retail store screens end to end under Robolectric and checks both what each screen
 * shows and the form fields of the requests it sent. The first test goes from the store list
 * through the type and scheme filters, a paged search, a product's detail, collecting it, reading
 * its evaluations and writing one. The second test serves empty or non-100 answers and checks the
 * notices and toasts shown instead. Each step clicks a view, opens the activity the previous
 * screen started, and waits for expected text before reading the latest request by name. The steps
 * must run in this order, because most assertions read whichever request was sent last.
 */
package com.melnerio.activity.retallstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.R;
import com.melnerio.stub.BackendStub;

/** Store products by type, a product found, opened (introduction, evaluations), collected and evaluated. */
public class RetailStoreTest extends AppTestCase {

	/**
	 * Form fields of the latest product-list request. The store list, the filters and the search
	 * all send this same request name, so each call reads whichever of them was sent last.
	 */
	private static Map<String, String> lastProducts() {
		return backend.last("customerMobileMerchantStoreProductForC").form;
	}

	@Test
	public void aProductIsFilteredFoundOpenedCollectedAndEvaluated() {
		RetallStoreActivity store = Robolectric.buildActivity(RetallStoreActivity.class).setup().get();
		waitForText(store, "美白修护面膜");
		// The first load asks for need type 1 at merchant 3416, before any filter is touched.
		assertEquals("1|3416", lastProducts().get("needType") + "|" + lastProducts().get("merchantId"));
		// 选类型“美容”，再在筛选里选部位“面部”的方案“补水保湿”
		store.findViewById(R.id.retalla_store_seach).performClick();
		GridView types = (GridView) inPopup(R.id.retall_store_top_gridview);
		// Position 1 is the second type cell, which the screen then shows as 美容.
		types.performItemClick(null, 1, 1);
		assertTrue(text(store).contains("美容"));
		store.findViewById(R.id.retall_store_type).performClick();
		inPopup(R.id.retall_store_type_text).performClick();
		ListView schemes = (ListView) inPopup(R.id.retall_store_type_01_content);
		schemes.getAdapter().getView(0, null, schemes).performClick();
		// Waits for the reload caused by the scheme pick instead of asserting at once, since the
		// answer arrives asynchronously. That reload carries need type 0, body part 101 and scheme
		// 11.
		waitFor(() -> "11".equals(lastProducts().get("solveScheme")));
		assertEquals("0|101", lastProducts().get("needType") + "|" + lastProducts().get("bodyPart"));

		store.findViewById(R.id.retall_store_Search).performClick();
		RetallStoreSearchActivity search = open(RetallStoreSearchActivity.class, nextStarted(store));
		type(search, R.id.retalla_store_seach_EditText, "精华");
		search.findViewById(R.id.retall_store_Search).performClick();
		waitForText(search, "12个点评");
		assertEquals("精华|1|3416", lastProducts().get("productName") + "|" + lastProducts().get("pageIndex") + "|"
				+ lastProducts().get("merchantId"));
		ListView found = (ListView) search.findViewById(R.id.xListView_Search);
		// the next page's rows come under the first page's (with the list's header and footer)
		found.findViewById(R.id.xlistview_footer_content).performClick();
		// The count includes the list's header and footer, so 2 + 4 means four product rows across
		// both pages. Waiting on page index 2 alone could pass before the new rows are appended.
		waitFor(() -> "2".equals(lastProducts().get("pageIndex")) && found.getAdapter().getCount() == 2 + 4);
		// Position 1 is the first product row after the header.
		found.getAdapter().getView(1, null, found).performClick();

		RetallStoreDetailActivity detail = open(RetallStoreDetailActivity.class, nextStarted(search));
		waitForText(detail, "总价:￥  168");
		// The detail request carries the picked product's id and merchant, plus the signed-in
		// customer 10086.
		assertEquals("14007460|3416|10086", backend.last("customerMobileMerchantStoreProductDetailForC").form.get("productId")
				+ "|" + backend.last("customerMobileMerchantStoreProductDetailForC").form.get("merchantId") + "|"
				+ backend.last("customerMobileMerchantStoreProductDetailForC").form.get("customerId"));
		waitForText(detail, "30ml/瓶");
		assertTrue(text(detail).contains("水之源"));
		assertEquals("玻尿酸补水精华液", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
		// Collecting sends collect type 3 with the product as target and status 0, and is
		// confirmed only by the 收藏成功 toast.
		detail.findViewById(R.id.collect_shopping_img).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3|14007460|0", backend.last("customerAddCollectForAppForC").form.get("paramMap.collectType") + "|"
				+ backend.last("customerAddCollectForAppForC").form.get("paramMap.targetId") + "|"
				+ backend.last("customerAddCollectForAppForC").form.get("paramMap.collectStatus"));
		detail.findViewById(R.id.mEvaluation_text).performClick();
		waitForText(detail, "用了一周皮肤水润多了");
		assertEquals("14007460", backend.last("customerMobileMerchantStoreProductCommentForC").form.get("productId"));

		detail.findViewById(R.id.dianping_shopping_layout).performClick();
		Intent write = nextStarted(detail);
		RetallStoreWriteCommentsActivity comment = open(RetallStoreWriteCommentsActivity.class, write);
		// Submitting with no text is refused by a toast, before any rating or content is set.
		comment.findViewById(R.id.Submit_Comments).performClick();
		assertEquals("内容不能为空。。。", ShadowToast.getTextOfLatestToast());
		((RatingBar) comment.findViewById(R.id.retallStore_shop_item_star)).setRating(4);
		type(comment, R.id.WriteComments_EditText, "吸收很快，用着舒服");
		comment.findViewById(R.id.Submit_Comments).performClick();
		// A successful submit finishes the comment screen, so once it is finishing the add-comment
		// request has been sent. The rating of 4 is sent as the float text 4.0.
		waitFor(comment::isFinishing);
		Map<String, String> sent = backend.last("customerMobileMerchantStoreProductAddCommentForC").form;
		assertEquals("14007460|3416|吸收很快，用着舒服|4.0|小美", String.join("|", sent.get("productId"), sent.get("merchantId"),
				sent.get("content"), sent.get("score"), sent.get("creater")));
		// Keeps the current comment request so that the reference check below can prove the detail
		// screen sent a new one after receiving the comment screen's result.
		BackendStub.Request comments = backend.last("customerMobileMerchantStoreProductCommentForC");
		shadowOf(detail).receiveResult(write, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
		waitFor(() -> backend.last("customerMobileMerchantStoreProductCommentForC") != comments);
	}

	@Test
	public void emptyListsShowTheirNoticeAndOtherAnswersTheirMessage() throws Exception {
		// An empty answer with zero pages makes the store show its no-products notice.
		serving("customerMobileMerchantStoreProductForC",
				"{\"status\":\"100\",\"totalPageNum\":\"0\",\"data\":[],\"butyType\":[]}");
		RetallStoreActivity store = Robolectric.buildActivity(RetallStoreActivity.class).setup().get();
		waitForText(store, "暂无商品");
		store.findViewById(R.id.retall_store_Search).performClick();
		RetallStoreSearchActivity search = open(RetallStoreSearchActivity.class, nextStarted(store));
		// An empty search box is refused with a toast.
		search.findViewById(R.id.retall_store_Search).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		type(search, R.id.retalla_store_seach_EditText, "口红");
		search.findViewById(R.id.retall_store_Search).performClick();
		waitForText(search, "没有找到相关商品");
		// 还没有点评的商品也列出来
		serving("customerMobileMerchantStoreProductForC", "{\"status\":\"100\",\"totalPageNum\":\"1\",\"data\":"
				+ "[{\"ID\":\"14007462\",\"NAME\":\"舒缓爽肤水\",\"MERCHANT_ID\":\"3416\",\"AVGSCORE\":\"\",\"COMMENTCOUNT\":\"\"}]}");
		// Empty average score and comment count still list the product, shown with the
		// no-evaluations text under its name.
		search.findViewById(R.id.retall_store_Search).performClick();
		waitForText(search, "舒缓爽肤水\n暂无点评");
		// 商品详情不是 "100"：显示提示
		open(RetallStoreDetailActivity.class, new Intent(store, RetallStoreDetailActivity.class)
				.putExtra("productId", "14007460").putExtra("merchantId", "3416"));
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
