/*
 * Covers three screens reached from the find tab, plus the done-project search. In the games list,
 * a click is counted before the game's page is opened outside the app. The beauty message list
 * opens a message's detail. The project search refuses an empty name before sending anything. Each
 * test checks the request fields a screen sent and what it then shows, and the last test serves
 * empty answers to check the notices.
 */
package com.melnerio.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.plan.HistorySearchProjectActivity;

/** The games list, the beauty messages and a message's detail, the project search. */
public class GamesAndMessagesTest extends AppTestCase {

	@Test
	public void aGamesClickIsCountedAndAMessageOpensItsDetail() {
		MainActivity main = mainTab(R.id.find_item);
		main.findViewById(R.id.rl_find_main_game).performClick();
		FindMyGamesActivity games = open(FindMyGamesActivity.class, nextStarted(main));
		ListView list = (ListView) games.findViewById(R.id.my_Game_xListView);
		waitForText(games, "美妆连连看");
		// SORT 为 "1" 的游戏作顶部广告，不在列表里
		assertEquals(2, list.getAdapter().getCount());
		// Position 0 is the first listed game, g2, since the top game is held out as the banner.
		// The click count request is sent, then a VIEW intent opens the game's page.
		list.performItemClick(null, 0, 0);
		Intent game = waitForNext(games);
		assertEquals("g2", backend.last("getUpdateGameClickCount").form.get("id"));
		assertEquals(Intent.ACTION_VIEW, game.getAction());
		assertEquals(Uri.parse("http://127.0.0.1:8899/game/lianliankan"), game.getData());

		main.findViewById(R.id.rl_find_main_ydm_massage).performClick();
		YDMMessageActivity messages = open(YDMMessageActivity.class, nextStarted(main));
		ListView rows = (ListView) messages.findViewById(R.id.lv_ydm_message_find);
		waitForText(messages, "春季敏感肌的三个护理要点");
		assertEquals("1", backend.last("getMobileNewsList").form.get("pageIndex"));
		// The child just past the header views is the first message row.
		rows.getChildAt(rows.getHeaderViewsCount()).performClick();
		FindMessageDatailsActivity detail = open(FindMessageDatailsActivity.class, nextStarted(messages));
		waitForText(detail, "冬季护肤小贴士：补水比美白更重要");
		assertEquals("n1", backend.last("getMobileNewsDetail").form.get("id"));
		// The detail shows its publication date on a line of its own and renders its body in the
		// visible web view.
		assertTrue(text(detail).contains("2026-12-05\n"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.web).getVisibility());
	}

	@Test
	public void theSearchRefusesAnEmptyNameAndListsTheUsersProjects() {
		HistorySearchProjectActivity search = Robolectric.buildActivity(HistorySearchProjectActivity.class).setup()
				.get();
		// Request count before the click. assertNotSent then checks that no project search was
		// sent after this point, since an empty name is refused before any request.
		int sent = backend.requests().size();
		search.findViewById(R.id.header_right_Img).performClick();
		assertEquals("请输入项目名称！", ShadowToast.getTextOfLatestToast());
		assertNotSent(sent, "getCustomerDoneProject");

		type(search, R.id.header_input, "水光针");
		search.findViewById(R.id.header_right_Img).performClick();
		waitForText(search, "肩颈理疗");
		assertEquals("水光针", backend.last("getCustomerDoneProject").form.get("projectName"));
		// The search also carries the signed-in customer id.
		assertEquals("10086", backend.last("getCustomerDoneProject").form.get("customerID"));
	}

	@Test
	public void anEmptyGamesListAndARefusedMessageListAreShown() throws Exception {
		serving("getQueryGameListForC", "{\"status\":\"100\",\"data\":[]}");
		FindMyGamesActivity games = Robolectric.buildActivity(FindMyGamesActivity.class).setup().get();
		// An empty game list turns on the no-notice view. The message screen opened next toasts
		// 无数据.
		waitFor(() -> games.findViewById(R.id.ll_no_notice).getVisibility() == View.VISIBLE);
		Robolectric.buildActivity(YDMMessageActivity.class).setup();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
