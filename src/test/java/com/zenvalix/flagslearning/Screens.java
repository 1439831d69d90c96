/*
 * Test helpers that drive the app through Robolectric as a user would. Changing screens takes two
 * steps: a click makes the activity ask for an Intent, then start reads that request from the
 * activity's shadow and builds the next activity, checking its class. The looper helpers run the
 * work that clicks and keys post, and the resource helpers map view backgrounds back to drawables
 * and country rows.
 */
package com.zenvalix.flagslearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: the launcher, buttons, the back key and the clock. */
final class Screens {

	/** Starts the activity that the manifest's launcher intent names. */
	static MainActivity startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager returns the launcher Intent that the manifest declares. If the
		// manifest has no launcher this is null, and the next line throws.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume. The cast assumes the launcher is MainActivity.
		return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Clicks the button with this text and starts the screen that it asked for. */
	static <T extends Activity> T open(Activity from, String buttonText, Class<T> screen) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches any view whose text contains the given text, ignoring case, so
		// the first view found must be the intended button. An empty result throws on get(0).
		from.getWindow().getDecorView().findViewsWithText(found, buttonText, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return start(from, screen);
	}

	/** Starts the screen that this activity asked for last. */
	static <T extends Activity> T start(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the Intent it returns and gives null when nothing was
		// started, which makes the next line throw.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Running the main looper carries out whatever the key posted, such as showing a dialog or
		// finishing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitOneSecond() {
		// Moves the main looper's clock forward one second and runs every task that falls due in
		// that time, such as the quiz's delayed step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The drawable resource that the view's background was made from. */
	static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** The country whose flag the button shows. */
	static RecordEntry countryOnFlag(Activity activity, Button flag) {
		// Gives the flag drawable's entry name, for example flag_vn, which equals the country
		// row's correct answer.
		String name = activity.getResources().getResourceEntryName(backgroundOf(flag));
		for (Object row : new FlagsDatabaseHelper(activity).queryPage("countries", 1, 196, 1)) {
			if (((RecordEntry) row).getCorrectAnswer().equals(name)) {
				return (RecordEntry) row;
			}
		}
		// The search covers all 196 rows, so reaching this line means the flag matches no row.
		throw new AssertionError("no country has the flag " + name);
	}

	private Screens() {
	}
}
