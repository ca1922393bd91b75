package com.melnerio;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnerio.http.URLs;
import com.melnerio.stub.BackendStub;
import com.melnerio.util.PreferencesUtils;

/**
 * Base of the screen tests: the app runs under Robolectric against the backend stand-in on the
 * port that the manifest's server_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static BackendStub backend;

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
		waitFor(() -> screenText(activity.getWindow().getDecorView()).contains(text));
	}

	/** The next activity that the given one started, or null. */
	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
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
