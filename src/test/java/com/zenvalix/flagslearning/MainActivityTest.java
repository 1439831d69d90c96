/*
 * Checks the main menu: each of its three buttons finishes the menu and starts its screen, and the
 * back key shows a quit dialog whose button closes the app.
 */
package com.zenvalix.flagslearning;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void menuButtonsOpenTheThreeScreens() throws Exception {
		MainActivity menu = Screens.startLauncher();
		Screens.open(menu, "Flags Quiz", FlagsQuizActivity.class);
		assertTrue(menu.isFinishing());
		// Each screen is opened from a new launcher because the menu before it has already
		// finished.
		Screens.open(Screens.startLauncher(), "Capitals Quiz", CapitalsQuizActivity.class);
		Screens.open(Screens.startLauncher(), "Countries", CountryActivity.class);
	}

	@Test
	public void backKeyAsksAndTheDialogButtonClosesTheApp() throws Exception {
		MainActivity menu = Screens.startLauncher();
		Screens.pressBack(menu);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The back key only shows the dialog, and the menu stays open.
		assertFalse(menu.isFinishing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers a button click through a message posted to the main looper, so the
		// looper must run before the menu finishes.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}
}
