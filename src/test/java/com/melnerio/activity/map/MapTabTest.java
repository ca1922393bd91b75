/*
 * Drives the map tab, AboutItFragment inside MainActivity, along with the map home, map list, city
 * picker and search screens, all against the backend stub. Before each test the phone is placed in
 * Shanghai and the launcher runs, so AppContext holds the located city before the tab asks for
 * shops. Markers, the marker listener and the info window are read by reflection from fields of
 * the BaiduMap object. Picker and search results are fed back to the calling screen with
 * receiveResult, and the last test points the app at a stub of its own holding a refusal and empty
 * answers.
 */
package com.melnerio.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.melnerio.AppContext;
import com.melnerio.AppTestCase;
import com.melnerio.activity.Login_2Activity;
import com.melnerio.activity.MainActivity;
import com.melnerio.activity.R;
import com.melnerio.activity.StartActivity;
import com.melnerio.activity.bean.CityListBean.CityInfo;
import com.melnerio.activity.mobile_car.BeautifulMobileCarActivity;
import com.melnerio.stub.BackendStub;
import com.melnerio.util.PreferencesUtils;

/** The map tab's shops as markers and as a list, the city choice and the shop search. */
public class MapTabTest extends AppTestCase {

	/**
	 * Both are set by openTab; the tab is looked up only once the main screen has added it.
	 */
	private MainActivity main;
	private AboutItFragment tab;

	@Before
	public void locateInShanghai() {
		// The launcher's locate reads this last known GPS position and the geocoder's city;
		// waiting for its next screen means locate has finished.
		phoneAt("上海", 31.2304, 121.4737);
		// the app starts with its launcher, which locates the phone
		waitForNext(Robolectric.buildActivity(StartActivity.class).setup().get());
	}

	/**
	 * Picks the map item, then retries the fragment lookup until AboutItFragment is present.
	 */
	private void openTab() {
		main = mainTab(R.id.about_it_item);
		waitFor(() -> (tab = fragment(main, AboutItFragment.class)) != null);
	}

	/**
	 * Each call reads the field afresh, so a wait sees markers added after the answers come back.
	 */
	private static List<Marker> markers(BaiduMap map) {
		return ReflectionHelpers.getField(map, "markers");
	}

	@Test
	public void theShopsStandOnTheMapAndInTheListAndAMarkerOpensItsShop() {
		openTab();
		BaiduMap map = tab.mBaiduMap;
		// three shops with a position and the user's own place; the shop without one stays off
		waitFor(() -> markers(map).size() == 4);
		// The shop request carries the located city and coordinates as phoneAt gave them, for
		// example latitude 31.2304 sent as the string "31.2304".
		assertEquals("上海", backend.last("customerMapMerchantList").form.get("city"));
		assertEquals("31.2304", backend.last("customerMapMerchantList").form.get("latitude"));
		assertEquals("121.4737", backend.last("customerMapMerchantList").form.get("longitude"));

		// The listener is called directly with the marker at index 1; the map then holds its info
		// window, whose view is read the same way.
		BaiduMap.OnMarkerClickListener click = ReflectionHelpers.getField(map, "onMarkerClickListener");
		click.onMarkerClick(markers(map).get(1));
		View info = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "infoWindow"), "view");
		// The info window lists the shop's name, its services and its distance, one TextView per
		// line.
		assertEquals("美丽加移动美容车1号\n上门美甲、美睫\n1.3km\n", screenText(info));
		info.performClick();
		Intent car = nextStarted(main);
		assertEquals(BeautifulMobileCarActivity.class.getName(), car.getComponent().getClassName());
		assertEquals("3001", car.getStringExtra("merchantID"));
		// signed out, the shop opens once the user has signed in
		PreferencesUtils.getInstance(main).removeLogin();
		info.performClick();
		Login_2Activity login = open(Login_2Activity.class, nextStarted(main));
		type(login, R.id.login_editText_phone, "13800138000");
		type(login, R.id.login_editText_pass, "123456");
		login.findViewById(R.id.btn_login).performClick();
		// Signing in with signIn's phone and password finishes the login screen, which then starts
		// the shop with merchantID 3001 itself, so the chosen shop survives the sign-in.
		waitFor(() -> login.isFinishing());
		car = nextStarted(login);
		assertEquals(BeautifulMobileCarActivity.class.getName(), car.getComponent().getClassName());
		assertEquals("3001", car.getStringExtra("merchantID"));

		// the list side pages on with its footer
		View root = tab.getView();
		// header_right switches the tab to its list side, where the first page's rows show.
		root.findViewById(R.id.header_right).performClick();
		waitFor(() -> root.findViewById(R.id.list_frame_layout).getVisibility() == View.VISIBLE);
		assertTrue(screenText(root).contains("丽人汇美容会所\n面部护理、祛痘\n4.5分\n好评\n98%\n350.0m"));
		ListView list = (ListView) root.findViewById(R.id.xListView);
		// The footer click asks for page two with pageIndex "2"; the adapter count then reaches 2
		// + 6 once that page is added.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> "2".equals(backend.last("customerAllMerchantList").form.get("pageIndex")));
		waitFor(() -> list.getAdapter().getCount() == 2 + 6);

		// the map screen shows the same shops and leads to the list screen
		BeautifulMapHomeActivity home = Robolectric.buildActivity(BeautifulMapHomeActivity.class).setup().get();
		// The map screen asks for the same shops, so its map reaches the same four markers.
		waitFor(() -> markers(((MapView) home.findViewById(R.id.bmapView)).getMap()).size() == 4);
		home.findViewById(R.id.map_list).performClick();
		assertEquals(BeautifulMapListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	/** Picks the city at the position of the picker's list; returns the picker's answer. */
	private Intent pick(Intent request, int position) {
		// Waits for the city list's adapter, then clicks the row; the picker must finish with
		// result code 100.
		BeautifulMapSelectCityActivity picker = open(BeautifulMapSelectCityActivity.class, request);
		ListView cities = (ListView) picker.findViewById(R.id.city_list);
		waitFor(() -> cities.getAdapter() != null);
		cities.performItemClick(null, position, position);
		assertTrue(picker.isFinishing());
		assertEquals(100, shadowOf(picker).getResultCode());
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void aPickedCityIsWhereTheMapAndTheListLookNext() {
		openTab();
		tab.getView().findViewById(R.id.selete_city).performClick();
		Intent request = nextStarted(main);
		// The tab's picker request carries type "1"; the same request is reused below for the
		// pick.
		assertEquals("1", request.getStringExtra("type"));
		BeautifulMapSelectCityActivity picker = open(BeautifulMapSelectCityActivity.class, request);
		// The picker's location label shows the city that locate stored in AppContext.
		assertEquals("上海", ((TextView) picker.findViewById(R.id.location_city)).getText());
		ListView cities = (ListView) picker.findViewById(R.id.city_list);
		waitFor(() -> cities.getAdapter() != null);
		StringBuilder order = new StringBuilder();
		// Builds one string of FIRSTSTR plus NAME per row, so a single assertion checks both the
		// order and the letters.
		for (int i = 0; i < cities.getCount(); i++) {
			CityInfo city = (CityInfo) cities.getItemAtPosition(i);
			order.append(city.getFIRSTSTR()).append(city.getNAME());
		}
		// sorted by first letter, a lower-case letter filed as upper-case
		assertEquals("B北京G广州H杭州N南京S上海T天津", order.toString());
		assertTrue(screenText(picker.findViewById(R.id.gv_hot_city)).contains("上海\n北京\n广州"));
		// Typing into the search field sends customerCityAllList with the typed text as cityName.
		type(picker, R.id.header_map_select_city, "杭");
		waitFor(() -> "杭".equals(backend.last("customerCityAllList").form.get("cityName")));

		// Position 2 of the sorted list B北京, G广州, H杭州 is 杭州; the pick also sets AppContext's
		// selectcity_city.
		Intent answer = pick(request, 2);
		assertEquals("杭州", answer.getStringExtra("city_name"));
		assertEquals("杭州", AppContext.getInstance().selectcity_city);
		// Delivering the picker's answer to the main screen makes the tab reload both map and list
		// for 杭州, with Hangzhou's latitude 30.2741 sent as latitudeMap.
		shadowOf(main).receiveResult(request, 100, answer);
		waitFor(() -> "杭州".equals(backend.last("customerMapMerchantList").form.get("city"))
				&& "杭州".equals(backend.last("customerAllMerchantList").form.get("city")));
		assertEquals("30.2741", backend.last("customerMapMerchantList").form.get("latitudeMap"));
		assertEquals("杭州", ((TextView) tab.getView().findViewById(R.id.selete_city)).getText());

		// the list screen starts in the picked city, and takes its own pick
		BackendStub.Request before = backend.last("customerAllMerchantList");
		BeautifulMapListActivity listScreen = Robolectric.buildActivity(BeautifulMapListActivity.class).setup().get();
		waitFor(() -> backend.last("customerAllMerchantList") != before);
		// The list screen starts from AppContext's picked city, and sends Hangzhou's longitude
		// 120.1551.
		assertEquals("120.1551", backend.last("customerAllMerchantList").form.get("longitudeMap"));
		listScreen.findViewById(R.id.selete_city).performClick();
		Intent listRequest = nextStarted(listScreen);
		// Position 0 of the sorted list is 北京; the list screen takes the answer, reloads and
		// relabels itself.
		shadowOf(listScreen).receiveResult(listRequest, 100, pick(listRequest, 0));
		waitFor(() -> "北京".equals(backend.last("customerAllMerchantList").form.get("city")));
		assertEquals("北京", ((TextView) listScreen.findViewById(R.id.selete_city)).getText());

		// so does the map screen
		BeautifulMapHomeActivity home = Robolectric.buildActivity(BeautifulMapHomeActivity.class).setup().get();
		home.findViewById(R.id.selete_city).performClick();
		Intent homeRequest = nextStarted(home);
		// Position 1 is 广州; the map screen handles its answer the same way.
		shadowOf(home).receiveResult(homeRequest, 100, pick(homeRequest, 1));
		waitFor(() -> "广州".equals(backend.last("customerMapMerchantList").form.get("city")));
		assertEquals("广州", ((TextView) home.findViewById(R.id.selete_city)).getText());
	}

	@Test
	public void aSearchIsKeptInTheHistoryAndFoundThereWhenTheScreenReopens() {
		openTab();
		tab.getView().findViewById(R.id.header_map_search).performClick();
		Intent open = nextStarted(main);
		BeautifulMapSearchActivity search = open(BeautifulMapSearchActivity.class, open);
		// the shops that served the user, by trade
		waitForText(search, "为您服务过的商家\n丽人汇美容会所\n花漾皮肤管理中心");
		assertEquals("10086", backend.last("getServerTradeName").form.get("customerId"));
		assertTrue(text(search).contains("暂无搜索历史"));

		type(search, R.id.header_map_search_2, "丽人");
		// The search sends searchName "丽人" with the located city 上海, and the results replace the
		// history section.
		search.findViewById(R.id.header_search).performClick();
		waitForText(search, "美丽加移动美容车1号");
		assertEquals("丽人", backend.last("customerAllMerchantList").form.get("searchName"));
		assertEquals("上海", backend.last("customerAllMerchantList").form.get("city"));
		assertFalse(text(search).contains("搜索历史"));
		// back on the map, the tab looks for the searched shops
		shadowOf(main).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		waitFor(() -> "丽人".equals(backend.last("customerMapMerchantList").form.get("searchName")));

		// Reopening with the same intent shows the saved term "丽人". A history row click fills the
		// search field, and clearing shows a toast, hides the list and brings back the
		// empty-history text.
		BeautifulMapSearchActivity again = open(BeautifulMapSearchActivity.class, open);
		ListView history = (ListView) again.findViewById(R.id.sercher_list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("丽人\n", screenText(history));
		history.performItemClick(null, 0, 0);
		assertEquals("丽人", ((EditText) again.findViewById(R.id.header_map_search_2)).getText().toString());
		again.findViewById(R.id.clear_search_layout).performClick();
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, history.getVisibility());
		assertTrue(text(again).contains("暂无搜索历史"));
	}

	@Test
	public void aRefusalShowsItsMessageAndEmptyAnswersShowTheirNotices() throws Exception {
		// One empty answer serves three paths: status 100, zero pages, and empty data and hotCity
		// arrays.
		String empty = "{\"status\":\"100\",\"totalPageNum\":0,\"data\":[],\"hotCity\":[]}";
		// Status 103 with a msg: the tab shows the msg as a toast and its no-notice layout.
		BackendStub other = serving("customerMapMerchantList", "{\"status\":\"103\",\"msg\":\"该城市暂未开通\"}",
				"customerAllMerchantList", empty, "customerCityAllList", empty, "getServerTradeName", empty);
		openTab();
		View root = tab.getView();
		waitFor(() -> ShadowToast.showedToast("该城市暂未开通")
				&& root.findViewById(R.id.ll_no_notice).getVisibility() == View.VISIBLE);
		// A refused answer leaves the map with no markers, not even the user's own place.
		assertEquals(0, markers(tab.mBaiduMap).size());
		assertEquals(View.GONE, root.findViewById(R.id.xListView).getVisibility());

		root.findViewById(R.id.selete_city).performClick();
		BeautifulMapSelectCityActivity picker = open(BeautifulMapSelectCityActivity.class, nextStarted(main));
		waitFor(() -> picker.findViewById(R.id.no_city_layout).getVisibility() == View.VISIBLE);
		// With no cities, the picker shows its no-city layout, and the hot city grid is INVISIBLE
		// rather than GONE.
		assertEquals(View.INVISIBLE, picker.findViewById(R.id.gv_hot_city).getVisibility());

		// a search with nothing typed still asks, keeps no history, and finding nothing says so
		root.findViewById(R.id.header_map_search).performClick();
		Intent open = nextStarted(main);
		BeautifulMapSearchActivity search = open(BeautifulMapSearchActivity.class, open);
		waitForText(search, "还没有为您服务过的商家");
		search.findViewById(R.id.header_search).performClick();
		waitForText(search, "没有找到相关店铺");
		// An empty field still sends the list request, with searchName "".
		assertEquals("", other.last("customerAllMerchantList").form.get("searchName"));
		// A fresh search screen shows no history, since the empty search saved none.
		assertTrue(text(open(BeautifulMapSearchActivity.class, open)).contains("暂无搜索历史"));
	}
}
