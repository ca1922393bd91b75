package com.melnerio.fragment.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.http.URLs;
import com.melnerio.stub.BackendStub;

/** J10: the standard tab, a standard's types and a type's detail. */
public class BeautyStandardTest extends AppTestCase {

	@Test
	public void opensAStandardItsTypesAndATypesDetail() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.standard_item).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent[] next = new Intent[1];
		waitFor(() -> {
			main.findViewById(R.id.standard_jkm).performClick();
			return (next[0] = nextStarted(main)) != null;
		});
		assertEquals("1", backend.last("beautifulStandardList").form.get("beautyStandardTypeId"));
		assertEquals(BeautifulStandardActivity.class.getName(), next[0].getComponent().getClassName());
		BeautifulStandardActivity types = Robolectric.buildActivity(BeautifulStandardActivity.class, next[0]).setup()
				.get();
		waitForText(types, "健康美的标准");
		assertEquals("健康美", ((TextView) types.findViewById(R.id.header_title)).getText().toString());

		ListView list = (ListView) types.findViewById(R.id.lv_beauty_standard);
		list.performItemClick(null, 2, 2);
		Intent intent = nextStarted(types);
		assertEquals("d42", intent.getStringExtra("descID"));
		StandardTypeActivity detail = Robolectric.buildActivity(StandardTypeActivity.class, intent).setup().get();
		assertEquals("健康美的标准", ((TextView) detail.findViewById(R.id.tv_header_title)).getText().toString());
		WebView web = (WebView) detail.findViewById(R.id.wv_beauty_standard);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("d42", backend.last("lookBeautyStandardInfo").form.get("beautyStandardDescId"));
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("肌肤美：肤色均匀"));
		assertFalse(html.contains("width:595.3pt;"));
	}

	@Test
	public void showsTheServersMessageWhenTheDetailIsRefused() throws Exception {
		System.setProperty("backend.data", Files.createTempDirectory("nodata").toString());
		BackendStub refusing = BackendStub.start(0);
		System.clearProperty("backend.data");
		try {
			URLs.setServer(refusing.baseUrl());
			Intent intent = new Intent().putExtra("descID", "d11").putExtra("descTitle", "肌肤美的定义");
			StandardTypeActivity detail = Robolectric.buildActivity(StandardTypeActivity.class, intent).setup().get();
			waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf((WebView) detail.findViewById(R.id.wv_beauty_standard)).getLastLoadDataWithBaseURL());
		} finally {
			refusing.stop();
		}
	}
}
