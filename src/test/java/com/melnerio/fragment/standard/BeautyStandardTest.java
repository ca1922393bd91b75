/*
 * Opens the standard tab, waits for the fragment's standard list, then follows a standard to its
 * types and a type to its web detail. Along the way it checks the IDs sent to
 * beautifulStandardList and lookBeautyStandardInfo and the HTML that is loaded. The second test
 * starts the detail from a hand-built intent and expects a refusal to show 无数据 and load no HTML.
 */
package com.melnerio.fragment.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;

/** The standard tab, a standard's types and a type's detail. */
public class BeautyStandardTest extends AppTestCase {

	@Test
	public void opensAStandardItsTypesAndATypesDetail() {
		MainActivity main = mainTab(R.id.standard_item);
		// the standards open once their list has come back
		StandardFragment tab = fragment(main, StandardFragment.class);
		// standardHomeList is private, so it is read by reflection; the field changing from null
		// is the sign that the list answer has arrived.
		waitFor(() -> ReflectionHelpers.getField(tab, "standardHomeList") != null);
		main.findViewById(R.id.standard_jkm).performClick();
		// The 健康美 button asks for its types with beautyStandardTypeId 1, and the types screen
		// takes 健康美 as its header title.
		assertEquals("1", backend.last("beautifulStandardList").form.get("beautyStandardTypeId"));
		BeautifulStandardActivity types = open(BeautifulStandardActivity.class, nextStarted(main));
		waitForText(types, "健康美的标准");
		assertEquals("健康美", ((TextView) types.findViewById(R.id.header_title)).getText().toString());

		ListView list = (ListView) types.findViewById(R.id.lv_beauty_standard);
		// The item click passes no view, with position 2 and id 2; the intent it starts must carry
		// that row's descID d42.
		list.performItemClick(null, 2, 2);
		Intent intent = nextStarted(types);
		assertEquals("d42", intent.getStringExtra("descID"));
		StandardTypeActivity detail = open(StandardTypeActivity.class, intent);
		assertEquals("健康美的标准", ((TextView) detail.findViewById(R.id.tv_header_title)).getText().toString());
		WebView web = (WebView) detail.findViewById(R.id.wv_beauty_standard);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		// The detail is requested with the same d42 taken from the intent.
		assertEquals("d42", backend.last("lookBeautyStandardInfo").form.get("beautyStandardDescId"));
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("肌肤美：肤色均匀"));
		// The loaded HTML must keep the standard's text and must no longer hold the width:595.3pt;
		// style.
		assertFalse(html.contains("width:595.3pt;"));
	}

	@Test
	public void showsTheServersMessageWhenTheDetailIsRefused() throws Exception {
		serving();
		Intent intent = new Intent().putExtra("descID", "d11").putExtra("descTitle", "肌肤美的定义");
		StandardTypeActivity detail = Robolectric.buildActivity(StandardTypeActivity.class, intent).setup().get();
		// A refused detail must show the backend's 无数据 msg and load nothing into the WebView, so
		// getLastLoadDataWithBaseURL stays null.
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf((WebView) detail.findViewById(R.id.wv_beauty_standard)).getLastLoadDataWithBaseURL());
	}
}
