package com.melnerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnerio.activity.MainActivity;
import com.melnerio.http.URLs;
import com.melnerio.stub.BackendStub;
import com.melnerio.util.PreferencesUtils;

/**
 * Base of the screen tests: the app runs under Robolectric against the backend stand-in on the
 * port that the manifest's server_url names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.PhoneGeocoder.class)
public abstract class AppTestCase {

	/** The phone's geocoder: the address of every position is the one that the test gave. */
	@Implements(Geocoder.class)
	public static class PhoneGeocoder {
		static Address address;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return address == null ? new ArrayList<Address>() : Collections.singletonList(address);
		}
	}

	/** The phone knows its position, and its geocoder names the city there. */
	public static void phoneAt(String city, double latitude, double longitude) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		PhoneGeocoder.address = new Address(Locale.CHINA);
		PhoneGeocoder.address.setLocality(city);
	}

	protected static BackendStub backend;

	/** The test's own stand-ins (see serving), stopped after it. */
	private final List<BackendStub> others = new ArrayList<BackendStub>();

	@BeforeClass
	public static void startBackend() throws Exception {
		backend = BackendStub.start(0);
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	@Before
	public void signIn() throws Exception {
		// the app's server setting names the stand-in's usual port; tests take any free one
		URLs.setServer(backend.baseUrl());
		// the app's screens hand flags on through AppContext's statics: each test starts clear
		for (java.lang.reflect.Field flag : AppContext.class.getFields()) {
			if (flag.getType() == boolean.class) {
				flag.setBoolean(null, false);
			}
		}
		if (signedIn()) {
			PreferencesUtils.getInstance(AppContext.getInstance()).saveLoginData("3f2a9c1e7b4d4e6a",
					"10086", "13800138000", "小美", "", "张美丽", "123456");
		}
	}

	@After
	public void stopOthers() {
		others.forEach(BackendStub::stop);
	}

	/**
	 * Points the app at a stand-in of the test's own that answers each path with its document
	 * ({path, json, ...}) and every other path with {"status":"101","msg":"无数据"}.
	 */
	protected BackendStub serving(String... pathAndJson) throws Exception {
		Path data = Files.createTempDirectory("answers");
		for (int i = 0; i < pathAndJson.length; i += 2) {
			Files.writeString(data.resolve(pathAndJson[i] + ".json"), pathAndJson[i + 1]);
		}
		System.setProperty("backend.data", data.toString());
		try {
			BackendStub other = BackendStub.start(0);
			others.add(other);
			URLs.setServer(other.baseUrl());
			return other;
		} finally {
			System.clearProperty("backend.data");
		}
	}

	/** Whether the test starts with a signed-in user. */
	protected boolean signedIn() {
		return true;
	}

	/** Runs the main looper until the condition holds (the app's requests answer on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting; the stand-in got " + backend.requests());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the activity's screen shows the text. */
	public static void waitForText(Activity activity, String text) {
		waitFor(() -> text(activity).contains(text));
	}

	/**
	 * Lets the app run for a moment (so that a request a click sent has come in), then asserts
	 * that none of the paths got a request after the first {@code since} (backend.requests().size()).
	 */
	public static void assertNotSent(int since, String... paths) {
		long end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		List<BackendStub.Request> all = backend.requests();
		for (BackendStub.Request request : all.subList(since, all.size())) {
			for (String path : paths) {
				assertFalse("sent " + request, request.path.endsWith(path));
			}
		}
	}

	/** The next activity that the given one started, or null. */
	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits until the activity starts another one and returns its intent. */
	public static Intent waitForNext(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted(activity)) != null);
		return next[0];
	}

	/** Opens the screen that the intent starts, which must be one of the type. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertNotNull("no screen was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The main screen with the tab of the bottom item picked. */
	public static MainActivity mainTab(int itemId) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(itemId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The activity's fragment of the type, or null. */
	public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		return null;
	}

	/** The screen that the intent opens, recreated as on a turn of the phone once it shows the text. */
	public static <T extends Activity> T turned(Class<T> type, Intent intent, String text) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		waitForText(controller.get(), text);
		return controller.recreate().get();
	}

	/** How many of the activity's fragments show. */
	public static long shownCount(Activity activity) {
		return activity.getFragmentManager().getFragments().stream().filter(Fragment::isVisible).count();
	}

	/** The view of the activity's fragment that shows now. */
	public static View shown(Activity activity) {
		for (Fragment f : activity.getFragmentManager().getFragments()) {
			if (f.isVisible()) {
				return f.getView();
			}
		}
		throw new AssertionError("no fragment shows");
	}

	/** The popup window shown last. */
	public static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The view with the id in the popup window shown last. */
	public static View inPopup(int id) {
		return popup().getContentView().findViewById(id);
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** A small picture file on the phone. */
	public static File photo() throws Exception {
		File photo = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return photo;
	}

	/** Answers the picker that the activity started last with the file. */
	public static void answerPick(Activity activity, File file, String type) {
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(file), type));
	}

	/** The text that the activity's screen shows (see screenText). */
	public static String text(Activity activity) {
		return screenText(activity.getWindow().getDecorView());
	}

	/** The text of every shown TextView under the view, one line each. */
	public static String screenText(View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), text);
			}
		}
	}
}
