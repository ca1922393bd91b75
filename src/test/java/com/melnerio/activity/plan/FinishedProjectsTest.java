/*
 * Walks a customer's finished projects against the stub backend: the list with its date filter, a
 * project's orders, an order's detail, an evaluation already written and the form for a new one.
 * The form is reached either from the orders list or directly through evaluationForm, which
 * supplies the four ids that the submitted evaluation echoes back. The photo grid uploads each
 * picked image as it is chosen and keeps the returned address, and the sent evaluation joins those
 * addresses. The last two tests change the backend's answers to check a removed or failed photo
 * and answers whose status is not 100.
 */
package com.melnerio.activity.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.melnerio.AppTestCase;
import com.melnerio.activity.R;
import com.melnerio.http.URLs;
import com.melnerio.stub.BackendStub;

/** Finished projects, a project's orders and an order's detail, evaluations read and written. */
public class FinishedProjectsTest extends AppTestCase {

	/**
	 * Opens the form with order o1, project p1, order-project op1 and merchant m1, the values its
	 * submit must send back under paramMap keys.
	 */
	private ProjectNotEvaluatedActivity evaluationForm() {
		Intent intent = new Intent().putExtra("orderID", "o1").putExtra("projectID", "p1")
				.putExtra("orderProjectId", "op1").putExtra("merchantID", "m1");
		return Robolectric.buildActivity(ProjectNotEvaluatedActivity.class, intent).setup().get();
	}

	@Test
	public void aFinishedProjectShowsItsOrderAndAnEvaluationWithAPhotoIsSent() throws Exception {
		BeatifulOverProjecrActivity projects = Robolectric.buildActivity(BeatifulOverProjecrActivity.class).setup()
				.get();
		waitForText(projects, "肩颈理疗");
		// the date filter: the wheel popup writes the start date back, the button sends both dates
		projects.findViewById(R.id.tv_project_start).performClick();
		// Confirming with the wheels untouched writes today as the start date; the end date is not
		// set here, yet maxDate is also expected to be today.
		inPopup(R.id.selectdate_date_confirm).performClick();
		ListView list = (ListView) projects.findViewById(R.id.lv_beatiful_over_project);
		ListAdapter unfiltered = list.getAdapter();
		projects.findViewById(R.id.btn_commit).performClick();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// the filtered list comes back as a new adapter
		waitFor(() -> today.equals(backend.last("getCustomerDoneProject").form.get("minDate")) && list.getAdapter() != unfiltered);
		assertEquals(today, backend.last("getCustomerDoneProject").form.get("maxDate"));
		waitForText(projects, "水光针补水");
		// Position 1 is the second project, and its orders are fetched for project p1.
		list.performItemClick(null, 1, 0);
		BeatifulProjectInfoActivity orders = open(BeatifulProjectInfoActivity.class, nextStarted(projects));
		waitForText(orders, "2026-11-20 10:00-11:00");
		assertEquals("p1", backend.last("getCustomerDoneProjectItem").form.get("projectID"));
		ListView rows = (ListView) orders.findViewById(R.id.lv_beatiful_project_info);

		// Row 1 is both the order whose detail is shown and the one not yet evaluated, while row 2
		// already has an evaluation, read for op2.
		rows.getChildAt(1).findViewById(R.id.tv_item_seek_order).performClick();
		BeatifulDoneOrderInfoActivity order = open(BeatifulDoneOrderInfoActivity.class, nextStarted(orders));
		waitForText(order, "MLJ20261120001");
		assertTrue(text(order).contains("陈静"));
		assertEquals("o1", backend.last("getProjectOrderDetail").form.get("orderID"));

		rows.getChildAt(2).findViewById(R.id.tv_item_status).performClick();
		ProjectBeenEvaluatedActivity read = open(ProjectBeenEvaluatedActivity.class, nextStarted(orders));
		waitForText(read, "美容师手法专业，环境安静");
		assertEquals("op2", backend.last("getBeenEvaluatedList").form.get("projectId"));

		rows.getChildAt(1).findViewById(R.id.tv_item_status).performClick();
		ProjectNotEvaluatedActivity form = open(ProjectNotEvaluatedActivity.class, nextStarted(orders));
		((RatingBar) form.findViewById(R.id.rb_shop_environment)).setRating(4);
		((RatingBar) form.findViewById(R.id.rb_technician_technology)).setRating(5);
		type(form, R.id.et_evaluated_content, "补水效果明显");
		form.findViewById(R.id.cb_evaluated_name).performClick();
		GridView photos = (GridView) form.findViewById(R.id.gv_not_evaluated);
		photos.performItemClick(null, 0, 0);
		// The choice dialog is kept so the wait below can tell the upload's progress dialog apart
		// from it.
		Dialog choice = ShadowDialog.getLatestDialog();
		choice.findViewById(R.id.ll_select_photo).performClick();
		answerPick(form, photo(), "image/png");
		// One picked photo plus the item for adding another make two grid entries; that add item
		// is the position 1 clicked below.
		assertEquals(2, photos.getAdapter().getCount());
		// the upload's progress dialog closes once its answer is in
		waitFor(() -> ShadowDialog.getLatestDialog() != choice && !ShadowDialog.getLatestDialog().isShowing());
		// a second photo: each photo is uploaded once and keeps its own address
		photos.performItemClick(null, 1, 1);
		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.ll_select_photo).performClick();
		answerPick(form, photo(), "image/png");
		waitFor(() -> ShadowDialog.getLatestDialog() != again && !ShadowDialog.getLatestDialog().isShowing());

		form.findViewById(R.id.btn_evaluation).performClick();
		waitFor(form::isFinishing);
		Map<String, String> sent = backend.last("addUploadEvaluation").form;
		assertEquals("10086", sent.get("paramMap.commentor"));
		assertEquals("p1", sent.get("paramMap.project_id"));
		assertEquals("op1", sent.get("paramMap.orderProjectId"));
		assertEquals("o1", sent.get("paramMap.orderId"));
		assertEquals("m1", sent.get("paramMap.merchantId"));
		// Ratings are sent as float text, so 4 becomes 4.0, and the service rating that was never
		// touched is sent as 0.
		assertEquals("4.0", sent.get("paramMap.environment"));
		assertEquals("5.0", sent.get("paramMap.skill"));
		assertEquals("0", sent.get("paramMap.service"));
		assertEquals("补水效果明显", sent.get("paramMap.content"));
		assertEquals("0", sent.get("paramMap.status"));
		// The stub returns the same address for both uploads, and the kept addresses are joined
		// with a comma.
		assertEquals("upload/photo_20261214.jpg,upload/photo_20261214.jpg", sent.get("paramMap.pictureUrl"));
		// Exactly two requests reach the upload path, one for each photo, and none are repeated on
		// submit.
		assertEquals(2, backend.requests().stream().filter(r -> r.path.endsWith("getImagePathForUpload")).count());
	}

	@Test
	public void aPhotoTakenOutOrNotUploadedIsNotSent() throws Exception {
		// serving returns the stub that gives these answers; its base address is set again after
		// the network failure below.
		BackendStub answers = serving("getImagePathForUpload", Files.readString(Paths.get("stubs/backend/data/getImagePathForUpload.json")),
				"addUploadEvaluation", Files.readString(Paths.get("stubs/backend/data/addUploadEvaluation.json")));
		ProjectNotEvaluatedActivity form = evaluationForm();
		GridView photos = (GridView) form.findViewById(R.id.gv_not_evaluated);
		photos.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_photo).performClick();
		answerPick(form, photo(), "image/png");
		waitFor(() -> answers.last("getImagePathForUpload") != null && !ShadowDialog.getLatestDialog().isShowing());
		// Clicking the uploaded photo at position 0 takes it out, so position 0 is the add item
		// again.
		photos.performItemClick(null, 0, 0);
		// A stub started on a free port (0) and stopped at once leaves an address nothing listens
		// on, so the next upload fails with a network error.
		BackendStub gone = BackendStub.start(0);
		gone.stop();
		URLs.setServer(gone.baseUrl());
		photos.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_photo).performClick();
		answerPick(form, photo(), "image/png");
		waitFor(() -> ShadowToast.showedToast(form.getString(R.string.networkFailure)));
		// The photo whose upload failed is not added, and only the add item remains.
		assertEquals(1, photos.getAdapter().getCount());
		URLs.setServer(answers.baseUrl());
		form.findViewById(R.id.btn_evaluation).performClick();
		waitFor(form::isFinishing);
		// With no photo kept, pictureUrl is sent as an empty string.
		assertEquals("", answers.last("addUploadEvaluation").form.get("paramMap.pictureUrl"));
	}

	@Test
	public void anAnswerOtherThan100IsShownAndTheFormStaysOpen() throws Exception {
		// serving() is given no answers, so the list and the form get a reply whose status is not
		// 100, shown as 无数据.
		serving();
		BeatifulOverProjecrActivity projects = Robolectric.buildActivity(BeatifulOverProjecrActivity.class).setup()
				.get();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		projects.findViewById(R.id.shaixuan).performClick();
		// With no merchants loaded, the filter button shows 暂无商家！ at once, without a request to
		// wait for.
		assertEquals("暂无商家！", ShadowToast.getTextOfLatestToast());

		ProjectNotEvaluatedActivity form = evaluationForm();
		form.findViewById(R.id.btn_evaluation).performClick();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		// A refused submit leaves the form open so the customer can try again.
		assertFalse(form.isFinishing());
	}
}
