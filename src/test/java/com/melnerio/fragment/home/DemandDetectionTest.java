/*
 * Follows the need-detection flow from the home tab. The user picks a beauty type and ticks
 * symptoms on several body parts, which are submitted as one JSON string. The recommended plan
 * appears, and its project list is filtered by a province and then a city chosen on the shared
 * picker screen. The helpers find views by exact text, tick a symptom and hand a picker's result
 * back, so the province must be picked before the city. The second test covers refusals and
 * fallbacks: no ticked symptom, a signed-out submit sent to login with its ticks, a city before a
 * province, the plan opened from the beauty plan, and empty answers.
 */
package com.melnerio.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnerio.AppTestCase;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.Province_CityListActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.util.PreferencesUtils;

/** Beauty type, ticked symptoms, the recommended plan and its projects by province and city. */
public class DemandDetectionTest extends AppTestCase {

	/**
	 * The expected ticks are keyed by beauty type 1. Each body part lists its symptom ids
	 * comma-joined together with their names. Ticking two symptoms on part 11 gives 111,112, and
	 * one on part 12 gives 131.
	 */
	private static final String TICKED = "{\"1\":[{\"bodyPartId\":\"11\",\"symptomIds\":\"111,112\",\"content\":\"毛孔粗大,色斑\"},"
			+ "{\"bodyPartId\":\"12\",\"symptomIds\":\"131\",\"content\":\"黑眼圈\"}]}";

	/** The shown TextView with exactly this text, or null. */
	private static View withText(View view, String text) {
		// Searches depth first in child order and returns the first match, checking a view itself
		// before its children. Visibility is never checked.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void tick(Activity activity, String symptom) {
		// Waiting for the text first keeps withText from returning null, which would throw on the
		// click.
		waitForText(activity, symptom);
		withText(activity.getWindow().getDecorView(), symptom).performClick();
	}

	/** Picks a row of the province/city list and hands the choice back to the project list. */
	private static void pick(BeautifulPlan_ProjectListActivity list, int button, String name) {
		list.findViewById(button).performClick();
		// The picker is opened from the intent the list started. The same intent goes to
		// receiveResult so the list matches the result to its request.
		Intent intent = nextStarted(list);
		Province_CityListActivity picker = open(Province_CityListActivity.class, intent);
		waitForText(picker, name);
		ListView rows = (ListView) picker.findViewById(R.id.province_list);
		rows.performItemClick(null, 1, 1);
		shadowOf(list).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// The province button's label is province_name, and any other button is taken to be the
		// city one.
		assertEquals(name, ((TextView) list.findViewById(button == R.id.province_list ? R.id.province_name
				: R.id.city_name)).getText().toString());
	}

	/** From the home tab's entry to the symptoms of the first beauty type. */
	private static DeMand_DetecetionChaneActivity symptoms() {
		MainActivity main = mainTab(R.id.first_page_item);
		main.findViewById(R.id.rl_index_main_need).performClick();
		DeMand_DetecetionActivity types = open(DeMand_DetecetionActivity.class, nextStarted(main));
		waitForText(types, "美发");
		((ListView) types.findViewById(R.id.demand_detection_listView)).getChildAt(0).performClick();
		DeMand_DetecetionChaneActivity chane = open(DeMand_DetecetionChaneActivity.class, nextStarted(types));
		waitForText(chane, "毛孔粗大");
		assertEquals("1", backend.last("diagnoseSymptoms").form.get("beautyType"));
		return chane;
	}

	@Test
	public void ticksSymptomsGetsThePlanAndFiltersItsProjectsByProvinceAndCity() {
		DeMand_DetecetionChaneActivity chane = symptoms();
		tick(chane, "毛孔粗大");
		tick(chane, "色斑");
		AdapterView<?> parts = (AdapterView<?>) chane.findViewById(R.id.top_list);
		// Position 1 switches to the second body part, id 12, whose symptom is then ticked.
		parts.performItemClick(null, 1, 1);
		tick(chane, "黑眼圈");
		chane.findViewById(R.id.bottom_submit).performClick();
		Intent intent = nextStarted(chane);
		// The submit puts the ticks in the started intent, and the plan screen sends them
		// unchanged along with the user id.
		assertEquals(TICKED, intent.getStringExtra("symptomIds"));

		BeautifulPlanActivity plan = open(BeautifulPlanActivity.class, intent);
		waitForText(plan, "美白方案");
		Map<String, String> sent = backend.last("beautyRecordInfoById").form;
		assertEquals(TICKED, sent.get("symptomIds"));
		assertEquals("10086", sent.get("userId"));
		plan.findViewById(R.id.tab3).performClick();
		waitForText(plan, "抗皱提拉疗程");
		// 查看更多项目 on the third tab opens the project list with type 1.
		withText(plan.getWindow().getDecorView(), "查看更多项目").performClick();
		intent = nextStarted(plan);
		assertEquals("1", intent.getStringExtra("type"));

		BeautifulPlan_ProjectListActivity list = open(BeautifulPlan_ProjectListActivity.class, intent);
		waitForText(list, "深层清洁护理");
		// The list first loads for the plan's solve scheme 21, before any area is picked.
		assertEquals("21", backend.last("getBeautyRecodeProjectProduct").form.get("solveSchemeID"));
		pick(list, R.id.province_list, "浙江省");
		// Picking the province reloads the projects with province code 330000.
		waitFor(() -> "330000".equals(backend.last("getBeautyRecodeProjectProduct").form.get("province")));
		pick(list, R.id.city_list, "杭州市");
		// The city list is asked for the cities under the picked province. The following reload
		// keeps the province and adds the city code 330100.
		assertEquals("330000", backend.last("customerCityList").form.get("parentAreaId"));
		waitFor(() -> "330100".equals(backend.last("getBeautyRecodeProjectProduct").form.get("area")));
		sent = backend.last("getBeautyRecodeProjectProduct").form;
		assertEquals("330000", sent.get("province"));
		assertEquals("1", sent.get("type"));

		ListView rows = (ListView) list.findViewById(R.id.xListView);
		waitForText(list, "60分钟");
		// The first row past the header opens the project detail with its id.
		rows.getChildAt(rows.getHeaderViewsCount()).performClick();
		intent = nextStarted(list);
		assertEquals(ProjectDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("p1", intent.getStringExtra("projectId"));
	}

	@Test
	public void refusesUntickedSymptomsAndCitiesWithoutProvinceShowsMessagesAndTheEmptyTable() throws Exception {
		DeMand_DetecetionChaneActivity chane = symptoms();
		// With nothing ticked, the submit shows a toast and starts nothing.
		chane.findViewById(R.id.bottom_submit).performClick();
		assertEquals("请选择症状问题！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(chane));
		// 未登录：带着所选症状去登录
		PreferencesUtils.getInstance(chane).removeLogin();
		// The ticks are read at submit time, so only 色斑's id 112 is carried to login, marked as
		// coming from 我的需求.
		tick(chane, "色斑");
		chane.findViewById(R.id.bottom_submit).performClick();
		Intent login = nextStarted(chane);
		assertEquals(Login_2Activity.class.getName(), login.getComponent().getClassName());
		assertEquals("我的需求", login.getStringExtra("fromActivity"));
		assertEquals("{\"1\":[{\"bodyPartId\":\"11\",\"symptomIds\":\"112\",\"content\":\"色斑\"}]}",
				login.getStringExtra("symptomIds"));

		Intent more = new Intent(chane, BeautifulPlan_ProjectListActivity.class).putExtra("type", "2");
		BeautifulPlan_ProjectListActivity list = Robolectric.buildActivity(BeautifulPlan_ProjectListActivity.class, more)
				.setup().get();
		// Without a province, the city button shows a toast and starts no picker.
		list.findViewById(R.id.city_list).performClick();
		assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(list));

		// 从美丽计划进入：按用户和机构取方案
		Intent fromPlan = new Intent(chane, BeautifulPlanActivity.class).putExtra("ActivityType", "BeautyPlan")
				.putExtra("merchantID", "m1");
		// Signs in again as 10086, since the login was removed above and the plan request must
		// send this customer id.
		PreferencesUtils.getInstance(chane).saveLoginData("t", "10086", "", "", "", "", "");
		Robolectric.buildActivity(BeautifulPlanActivity.class, fromPlan).setup();
		waitFor(() -> backend.last("getBeautyRecordLists") != null);
		assertEquals("10086", backend.last("getBeautyRecordLists").form.get("customerId"));
		assertEquals("m1", backend.last("getBeautyRecordLists").form.get("merchantId"));

		// 其他状态显示服务器的 msg；没有部位的问诊表显示空白提示
		serving("diagnoseSymptoms", "{\"status\":\"100\",\"beautyTypes\":[{\"bodyPartCfg\":[]}]}");
		Robolectric.buildActivity(DeMand_DetecetionActivity.class).setup();
		waitFor(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		waitForText(Robolectric.buildActivity(DeMand_DetecetionChaneActivity.class, new Intent().putExtra("beautyType", "1"))
				.setup().get(), "暂无问诊内容");
	}
}
