/*
 * Walks from the find tab to the twelve-sign grid and into one sign's fortune screen. It switches
 * between today, tomorrow and this week, checking the yunshi request sent for each period. A
 * second test serves an error answer and checks that both screens show a message instead of
 * content.
 */
package com.melnerio.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.GridView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;

/** The find tab's fortune entry, the signs, and a sign's fortune for today, tomorrow and this week. */
public class FortunesTest extends AppTestCase {

	@Test
	public void aSignShowsTodaysTomorrowsAndThisWeeksFortune() {
		MainActivity main = mainTab(R.id.find_item);
		main.findViewById(R.id.rl_find_main_me_luck).performClick();
		MyYunShiActivity signs = open(MyYunShiActivity.class, nextStarted(main));
		GridView grid = (GridView) signs.findViewById(R.id.my_YunShi);
		// The grid gets its adapter only after the sign list loads, so the count is read after
		// waiting for it.
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(12, grid.getAdapter().getCount());
		// Position 1, the second sign, is sent as 金牛座.
		grid.getAdapter().getView(1, null, grid).performClick();

		MyYunShiFragmetActivity fortune = open(MyYunShiFragmetActivity.class, nextStarted(signs));
		waitForText(fortune, "天秤座");
		Map<String, String> sent = backend.last("yunshi").form;
		assertEquals("金牛座", sent.get("consName"));
		assertEquals("today", sent.get("type"));
		// Each fortune request carries this fixed key alongside the sign name and the period.
		assertEquals("7c4e9a2b5d8f1e3a", sent.get("key"));

		fortune.findViewById(R.id.myyunshi_mingri).performClick();
		waitFor(() -> "tomorrow".equals(backend.last("yunshi").form.get("type")));
		// 明日运势的每一项都显示（今日的已隐藏）
		waitForText(fortune, "78%");
		waitForText(fortune, "天秤座");

		fortune.findViewById(R.id.myyunshi_benzhou).performClick();
		waitForText(fortune, "工作上思路清晰，适合推进拖延已久的计划。");
		assertEquals("week", backend.last("yunshi").form.get("type"));
		assertEquals("金牛座", backend.last("yunshi").form.get("consName"));
	}

	@Test
	public void aRefusedKeyOrFortuneShowsTheServicesMessage() throws Exception {
		// An error_code answer with a reason. The sign grid is left without an adapter and toasts
		// 无数据, while the fortune screen toasts the reason text itself.
		serving("yunshi", "{\"error_code\":10001,\"reason\":\"星座名称错误\"}");
		MyYunShiActivity signs = Robolectric.buildActivity(MyYunShiActivity.class).setup().get();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(((GridView) signs.findViewById(R.id.my_YunShi)).getAdapter());

		Robolectric.buildActivity(MyYunShiFragmetActivity.class, new Intent().putExtra("name", "白羊座")).setup();
		waitFor(() -> "星座名称错误".equals(ShadowToast.getTextOfLatestToast()));
	}
}
