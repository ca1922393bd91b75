package com.melnerio;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melnerio.activity.R;
import com.melnerio.activity.WelcomeActivity;
import com.melnerio.stub.BackendStub;

/**
 * The app's start here: starts the backend stand-in, lets Robolectric (the host) create the
 * manifest's launcher activity, follows the activities it starts, prints each screen's text and
 * saves a PNG of it under target/. The phone is in Shanghai. On the first run the guide shows; its
 * start button leads on to the main screen, on the map tab; then the tab's city picker shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTestCase.PhoneGeocoder.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendStub backend = BackendStub.start(8899);
		try {
			// the phone is in Shanghai, a city that the stand-in's city list names
			AppTestCase.phoneAt("上海", 31.2304, 121.4737);
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity start = open(launch);
			// the launcher locates the phone off the main thread, then leads on
			AppTestCase.waitFor(start::isFinishing);
			Activity screen = follow(start);
			if (screen instanceof WelcomeActivity) {
				show(screen, "guide");
				// swipe on to the fourth page, where the start button is
				((ViewPager) screen.findViewById(R.id.welcome_main_viewpager)).setCurrentItem(3, false);
				shadowOf(android.os.Looper.getMainLooper()).idle();
				screen.findViewById(R.id.wlecome_guide4_start).performClick();
				screen = follow(screen);
			}
			show(screen, "main");
			// the map tab's city picker, with the located city
			screen.findViewById(R.id.selete_city).performClick();
			show(follow(screen), "city");
			System.out.println("Requests the app sent: " + backend.requests());
		} finally {
			backend.stop();
		}
	}

	private static Activity open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens each activity that the screen starts, in turn, and returns the last one. */
	private static Activity follow(Activity screen) throws Exception {
		for (int i = 0; i < 10; i++) {
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				break;
			}
			screen = open(next);
		}
		// let the screen's requests come back
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return screen;
	}

	private static void show(Activity screen, String name) throws Exception {
		View root = screen.getWindow().getDecorView();
		System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
		System.out.print(AppTestCase.screenText(root));
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		String file = "target/screen-" + name + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("(picture: " + file + ")");
	}
}
