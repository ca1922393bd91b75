/*
 * Checks the notice flow against the recorded backend. On start the main screen shows the unread
 * dot on the my tab, and the notice list is requested for customer 10086. Clicking the first
 * notice sends updateMyNoticeStatus for it, and the detail then opens with its text and two
 * pictures. The main screen is then resumed twice, first with the unread answer and then with one
 * whose only notice has STATUS 1, and both dots must follow that state. The second test serves an
 * empty list and expects the empty-list message.
 */
package com.melnerio.fragment.mycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.melnerio.AppContext;
import com.melnerio.AppTestCase;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.stub.BackendStub;

/** The notice list, an unread notice read and marked read, and the main screen's notice badge. */
public class NoticesTest extends AppTestCase {

	@Test
	public void anUnreadNoticeIsReadAndTheBadgeFollowsTheUnreadState() throws Exception {
		// The controller is kept so pause and resume can be replayed to make the main screen ask
		// for the notices again.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// 有未读通知：底部“我的”显示提示点
		waitFor(() -> main.my_notice_bz.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.myself_item).performClick();
		// Waits until the my tab's layout holds my_notice before its dot is read.
		waitFor(() -> main.findViewById(R.id.my_notice) != null);
		// the my tab opened after the answer shows the dot on 我的通知 too
		assertEquals(View.VISIBLE, main.findViewById(R.id.notice_bz).getVisibility());

		main.findViewById(R.id.my_notice).performClick();
		MyNoticeActivity notices = open(MyNoticeActivity.class, nextStarted(main));
		waitForText(notices, "积分到账通知");
		assertEquals("10086", backend.last("getCustomerNoticeLists").form.get("customerId"));
		assertFalse(AppContext.isNoticeStatus);
		ListView list = (ListView) notices.findViewById(R.id.lv_beauty_standard);
		// List positions count the header views, so the first notice sits at
		// getHeaderViewsCount(), not at 0.
		View unread = list.getChildAt(list.getHeaderViewsCount());
		list.performItemClick(unread, list.getHeaderViewsCount(), 0);
		waitFor(() -> backend.last("updateMyNoticeStatus") != null);
		// The read mark goes out with the clicked notice's ID t1.
		assertEquals("t1", backend.last("updateMyNoticeStatus").form.get("noticeId"));
		MyNoticeDetailActivity detail = open(MyNoticeDetailActivity.class, waitForNext(notices));
		String shown = text(detail);
		assertTrue(shown.contains("预约成功通知\n"));
		assertTrue(shown.contains("2015-06-18\n09:20:00\n"));
		assertTrue(shown.contains("您预约的水光针补水项目已确认，请于6月20日14:00到店。"));
		// its two pictures, in the two columns that each cell is sized for
		GridView pictures = (GridView) detail.findViewById(R.id.gv_treatment_img);
		assertEquals(View.VISIBLE, pictures.getVisibility());
		assertEquals(2, pictures.getAdapter().getCount());
		assertEquals(2, pictures.getNumColumns());

		// 回到主界面：提示点随服务器的未读状态显示、消失
		BackendStub.Request before = backend.last("getCustomerNoticeLists");
		controller.pause().resume();
		waitFor(() -> backend.last("getCustomerNoticeLists") != before
				&& main.findViewById(R.id.notice_bz).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.my_notice_bz.getVisibility());
		// The only notice now has STATUS 1, so after the next resume both dots must go GONE.
		serving("getCustomerNoticeLists", "{\"status\":\"100\",\"msg\":\"成功\",\"totalPageNum\":\"1\","
				+ "\"data\":[{\"ID\":\"t1\",\"NAME\":\"预约成功通知\",\"CREATE_DATE\":\"2015-06-18 09:20:00\",\"STATUS\":\"1\"}]}");
		controller.pause().resume();
		waitFor(() -> main.my_notice_bz.getVisibility() == View.GONE);
		assertEquals(View.GONE, main.findViewById(R.id.notice_bz).getVisibility());
	}

	@Test
	public void anEmptyNoticeListSaysSo() throws Exception {
		serving("getCustomerNoticeLists", "{\"status\":\"100\",\"msg\":\"成功\",\"totalPageNum\":\"0\",\"data\":[]}");
		waitForText(Robolectric.buildActivity(MyNoticeActivity.class).setup().get(), "你还没有任何通知！");
	}
}
