/*
 * Follows a project from its detail screen to a booked appointment against the stub backend. The
 * main test reads the intro and tabs, praises, collects and picks a paired project, then passes
 * both project ids to the appointment screen. There the date and time come from wheel popups, set
 * with drag and confirmPopup; the payment choice comes back as an activity result, and the
 * confirmed booking leads to the order list. Other tests cover the recreated detail screen, the
 * overlap of bed bookings from TimeFactory, the checks a booking must pass before it is sent, the
 * change of an existing order, and a time with no free bed.
 */
package com.melnerio.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.R;
import com.melnerio.fragment.mycontent.MyOrderActivity;
import com.melnerio.stub.BackendStub;
import com.melnerio.util.TimeFactory;
import com.melnerio.wight.wheelview.WheelView;

/** A project opened and its tabs read, praised, collected, shared, booked at a date and time, paid at the shop. */
public class ProjectAndAppointmentTest extends AppTestCase {

	/** Drags a wheel of the shown popup by a number of items, as a finger does, and lets it settle. */
	private static void drag(int wheelId, int items) {
		// inPopup looks the wheel up in the popup that is showing, so a popup must be open before
		// drag is called.
		WheelView wheel = (WheelView) inPopup(wheelId);
		// A wheel that has not been laid out has height 0, which would make the drag distance 0;
		// measuring at width 300 with an unspecified height gives it its own height.
		if (wheel.getHeight() == 0) {
			wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
			wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
		}
		// One item is taken as a third of the wheel's height: with height 300 and 6 items, y =
		// -6*300/3 = -600, so the finger moves from 500 up to -100.
		int y = -items * wheel.getHeight() / 3;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
		// The finger reaches its end point at t+50 and stays there until it lifts at t+1000, so
		// the gesture ends at rest and is not a quick flick.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 500 + y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 10, 500 + y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 500 + y, 0));
		// Idling the main looper for two seconds lets the wheel's scrolling finish before the
		// popup is confirmed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static void confirmPopup() {
		inPopup(R.id.selectdate_date_confirm).performClick();
	}

	@Test
	public void aTurnedProjectShowsOneTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class)
				.putExtra("projectId", "301").putExtra("merchantId", "201");
		ProjectDetailsActivity detail = turned(ProjectDetailsActivity.class, intent, "合计：¥168");
		waitForText(detail, "合计：¥168");
		// The recreated detail screen must show the content of a single tab.
		assertEquals(1, shownCount(detail));
	}

	@Test
	public void aProjectIsReadCollectedAndBookedAtADateAndTimeAndPaidAtTheShop() {
		// 美丽方案的项目列表打开项目详情时带的参数
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class)
				.putExtra("projectId", "301").putExtra("merchantId", "201");
		ProjectDetailsActivity detail = open(ProjectDetailsActivity.class, intent);
		waitForText(detail, "合计：¥168");
		Map<String, String> asked = backend.last("projectDetail").form;
		// The three ids are joined into one string, so a single failing assertion shows all of
		// them.
		assertEquals("301|201|10086", asked.get("projectID") + "|" + asked.get("merchantId") + "|" + asked.get("customerId"));
		assertTrue(text(detail), text(detail).contains("深层补水护理") && text(detail).contains("丽人坊美容会所")
				&& text(detail).contains("已预约：128") && text(detail).contains("4.5分"));
		WebView intro = (WebView) detail.findViewById(R.id.web);
		// The intro reaches the WebView through loadDataWithBaseURL, so its HTML is checked on the
		// shadow and not as visible text.
		assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("玻尿酸精华深入肌底"));

		detail.findViewById(R.id.dian_zan_layout).performClick();
		waitForText(detail, "37");
		// Praising sets the shown count to 37 and sends praiseStatus 0.
		assertEquals("0", backend.last("projectAddPraise").form.get("praiseStatus"));
		detail.findViewById(R.id.projectdetail_shoucang).performClick();
		waitFor(() -> backend.last("customerAddCollect") != null);
		// Collecting a project sends collectType 2, the project id as target and collectStatus 0;
		// the product screen below sends type 3 instead.
		assertEquals("2|301|0", backend.last("customerAddCollect").form.get("paramMap.collectType") + "|"
				+ backend.last("customerAddCollect").form.get("paramMap.targetId") + "|"
				+ backend.last("customerAddCollect").form.get("paramMap.collectStatus"));
		detail.findViewById(R.id.header_share).performClick();

		detail.findViewById(R.id.project_Evaluation_layout).performClick();
		waitForText(detail, "项目评价（26条）");
		assertTrue(text(detail).contains("补水效果很好，皮肤水润了很多"));
		detail.findViewById(R.id.more_comment).performClick();
		ProjectMoreCommentActivity more = open(ProjectMoreCommentActivity.class, nextStarted(detail));
		waitForText(more, "第三次来了，效果一直很稳定");
		// The more-comments header carries the same count of 26 that the tab showed.
		assertEquals("评论(26条)", ((TextView) more.findViewById(R.id.header_title)).getText().toString());
		assertEquals("301", backend.last("projectCommentForC").form.get("projectID"));

		detail.findViewById(R.id.project_EffectSharing_layout).performClick();
		waitForText(detail, "护理四次后肌肤明显水润");
		detail.findViewById(R.id.project_Collocation_layout).performClick();
		waitForText(detail, "肩颈舒缓按摩");
		// 选一个搭配项目：合计加上它的价格，预约时一起带上
		detail.findViewById(R.id.root_tb).performClick();
		// 168 plus the 98.00 of the chosen pairing gives 266.00, and the booking intent then lists
		// 301,302 in that order.
		assertTrue(text(detail).contains("合计：¥266.00"));
		detail.findViewById(R.id.projectdetail_lijiyuyue).performClick();
		Intent book = nextStarted(detail);
		assertEquals("301,302", book.getStringExtra("projectIds"));

		MakeAppointmentActivity appoint = open(MakeAppointmentActivity.class, book);
		waitForText(appoint, "￥98.00");
		assertEquals("301,302", backend.last("buyCustomerOrder").form.get("projectIds"));
		assertEquals("张美丽", ((EditText) appoint.findViewById(R.id.makeapponit_name)).getText().toString());
		appoint.findViewById(R.id.makeapponit_time_layout).performClick();
		TextView date = (TextView) appoint.findViewById(R.id.select_date);
		String today = date.getText().toString();
		// The target date is the date text with its four-digit year raised by one and its month
		// and day kept; this relies on the text starting with yyyy.
		String day = (Integer.parseInt(today.substring(0, 4)) + 1) + today.substring(4);
		date.performClick();
		drag(R.id.selectdate_date_year, 1);
		confirmPopup();
		// Dragging the year wheel by one item and confirming writes exactly that date back.
		assertEquals(day, date.getText().toString());
		appoint.findViewById(R.id.select_time).performClick();
		drag(R.id.selectdate_hour, 6);
		drag(R.id.selectdate_min, 6);
		confirmPopup();
		// Moving the hour and minute wheels by six items each is expected to give the span
		// 14:30-16:00 on that day.
		assertEquals(day + " 14:30-16:00", ((TextView) appoint.findViewById(R.id.makeapponit_time)).getText().toString());

		appoint.findViewById(R.id.zhifu_layout).performClick();
		Intent choose = nextStarted(appoint);
		SelectPayActivity pay = open(SelectPayActivity.class, choose);
		pay.findViewById(R.id.daodianzhifu_layout).performClick();
		assertTrue(pay.isFinishing());
		// Robolectric does not hand a finished activity's result back by itself, so receiveResult
		// passes the pay screen's code and intent to the appointment screen.
		shadowOf(appoint).receiveResult(choose, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertEquals("到店支付", ((TextView) appoint.findViewById(R.id.zhifu_type)).getText().toString());

		type(appoint, R.id.makeapponit_message, "请安排靠窗的床位");
		// The last confirmOrder before the click is kept so the wait can spot a new request by
		// reference.
		BackendStub.Request before = backend.last("confirmOrder");
		appoint.findViewById(R.id.makeapponit_yuyue).performClick();
		waitFor(() -> backend.last("confirmOrder") != before);
		Map<String, String> sent = backend.last("confirmOrder").form;
		// One joined string checks, in a single assertion, the date and time, name, phone, sex 0,
		// serviceType 2, both project ids, merchant, customer and the note.
		assertEquals(day + " 14:30-16:00|张美丽|13800138000|0|2|301,302|201|10086|请安排靠窗的床位",
				String.join("|", sent.get("scheduleDate"), sent.get("name"), sent.get("phone"), sent.get("sex"),
						sent.get("serviceType"), sent.get("projectIds"), sent.get("merchantId"), sent.get("customerId"),
						sent.get("require")));
		// The success screen opens only after the confirm request, so it is waited for and not
		// read at once.
		MakeAppointmentSuccessActivity done = open(MakeAppointmentSuccessActivity.class, waitForNext(appoint));
		done.findViewById(R.id.chakandingdan).performClick();
		MyOrderActivity orders = open(MyOrderActivity.class, nextStarted(done));
		waitForText(orders, "深层补水护理");
		// The order list opened from the success screen asks for orders with status 100.
		assertEquals("100", backend.last("getCustomerOrderLists").form.get("status"));

		// 产品（非项目）的详情：收藏类型为产品，显示收藏数
		ProjectDetails_2Activity product = open(ProjectDetails_2Activity.class, intent.setClass(detail, ProjectDetails_2Activity.class));
		waitForText(product, "合计：¥168");
		product.findViewById(R.id.projectdetail_shoucang).performClick();
		waitForText(product, "已收藏");
		assertTrue(text(product).contains("21"));
		assertEquals("3", backend.last("customerAddCollect").form.get("paramMap.collectType"));
	}

	@Test
	public void theTimesThatEveryBedHasBookedStandApart() {
		List<String> bed1 = TimeFactory.timesToList(Arrays.asList("08:00-08:30", "10:00-10:30"));
		List<String> bed2 = TimeFactory.timesToList(Arrays.asList("08:25-09:00", "10:25-11:00"));
		// Only the minutes both beds have booked are kept: 08:00-08:30 and 08:25-09:00 overlap in
		// 08:25-08:30, and likewise 10:25-10:30.
		assertEquals(Arrays.asList("08:25-08:30", "10:25-10:30"), TimeFactory.retainLists(Arrays.asList(bed1, bed2)));
	}

	@Test
	public void aBookingIsRefusedUntilItHoldsAndAChangeLoadsItsOrder() throws Exception {
		// 订单的“修改预约”打开：带出原订单的时间，提交时带订单号
		MakeAppointmentActivity change = open(MakeAppointmentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MakeAppointmentActivity.class).putExtra("orderId", "5001").putExtra("merchantId", "201").putExtra("status", "update"));
		// Opened with status update, the screen loads order 5001 through customerModifyOrder and
		// shows that order's stored time.
		waitForText(change, "2030-06-02 14:30-16:00");
		assertEquals("5001", backend.last("customerModifyOrder").form.get("orderId"));
		// The number of requests so far is the mark from which assertNotSent checks that the
		// refused clicks sent no confirmOrder.
		int sent = backend.requests().size();
		BackendStub.Request before = backend.last("confirmOrder");
		EditText name = (EditText) change.findViewById(R.id.makeapponit_name);
		EditText phone = (EditText) change.findViewById(R.id.makeapponit_phone);
		name.setText("");
		change.findViewById(R.id.makeapponit_yuyue).performClick();
		// An empty name is refused before the phone is checked, and the refusal shows at once with
		// no request.
		assertEquals("请填写预约人姓名", ShadowToast.getTextOfLatestToast());
		name.setText("张美丽");
		// A seven-digit number fails the phone format check.
		phone.setText("1380013");
		change.findViewById(R.id.makeapponit_yuyue).performClick();
		assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
		assertNotSent(sent, "confirmOrder");
		phone.setText("13800138000");
		change.findViewById(R.id.makeapponit_yuyue).performClick();
		waitFor(() -> backend.last("confirmOrder") != before);
		// A change sends the order number under orderID, a different key from the orderId used
		// when the order was loaded.
		assertEquals("5001", backend.last("confirmOrder").form.get("orderID"));
		// 删掉第一个项目后只剩按原价计的项目，最后一个不能删
		change.findViewById(R.id.img).performClick();
		assertTrue(text(change).contains("￥98.00") && !text(change).contains("深层补水护理"));
		change.findViewById(R.id.img).performClick();
		assertEquals("必须保留一个项目", ShadowToast.getTextOfLatestToast());

		// 所有床位都已占满的时段不能预约；项目详情的非 "100" 回答显示其提示
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		// One year ahead of today is the date that the year wheel is dragged to below.
		String day = (Integer.parseInt(today.substring(0, 4)) + 1) + today.substring(4);
		// Each bed is booked from 08:00 to 12:00 that day, and the two beds below are the same, so
		// no bed is free anywhere in that span.
		String bed = "{\"schedules\":[{\"startDate\":\"" + day + " 08:00:00\",\"endDate\":\"" + day + " 12:00:00\"}]}";
		// serving replaces the answers: projectDetail now refuses with status 101, and
		// buyCustomerOrder lists one project, two beds and that day's schedules.
		serving("projectDetail", "{\"status\":\"101\",\"msg\":\"项目已下架\"}",
				"buyCustomerOrder", "{\"status\":\"100\",\"user\":{\"NAME\":\"张美丽\",\"TELPHONE\":\"13800138000\"},"
						+ "\"projects\":[{\"ID\":\"301\",\"NAME\":\"深层补水护理\",\"CURRENT_PRICE\":\"168\",\"OPERA_DATE\":\"60\"}],"
						+ "\"bedIds\":[\"11\",\"12\"],\"bedsForBay\":[{\"day\":\"" + day + "\",\"beds\":[" + bed + "," + bed + "]}],"
						+ "\"operaDate\":60,\"score\":\"0\"}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class)
				.putExtra("projectId", "301").putExtra("merchantId", "201");
		ProjectDetailsActivity refused = open(ProjectDetailsActivity.class, intent);
		waitFor(() -> "项目已下架".equals(ShadowToast.getTextOfLatestToast()));
		// 没有详情时点页签不出错
		refused.findViewById(R.id.project_Evaluation_layout).performClick();
		// The intent reused from the refused detail still carries its ids, and projectIds 301 is
		// added for the appointment.
		MakeAppointmentActivity appoint = open(MakeAppointmentActivity.class, intent.setClass(RuntimeEnvironment.getApplication(),
				MakeAppointmentActivity.class).putExtra("projectIds", "301"));
		waitForText(appoint, "深层补水护理");
		appoint.findViewById(R.id.makeapponit_yuyue).performClick();
		// Booking before any time is chosen is refused with a prompt to pick one.
		assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
		appoint.findViewById(R.id.select_date).performClick();
		drag(R.id.selectdate_date_year, 1);
		confirmPopup();
		appoint.findViewById(R.id.select_time).performClick();
		// The time popup is confirmed with its wheels untouched; that time is expected to fall in
		// the fully booked span, so it is refused and the field keeps its prompt.
		confirmPopup();
		assertEquals("该时间段无可用床位", ShadowToast.getTextOfLatestToast());
		assertEquals("请选择预约时间", ((TextView) appoint.findViewById(R.id.makeapponit_time)).getText().toString());
	}
}
