/*
 * Main menu screen: on creation it sets a full-screen portrait window and prepares the database,
 * and its three button handlers each close the menu and start one screen, which is the flags quiz,
 * the capitals quiz or the country list. The back key is caught and shows a quit dialog, so the
 * app closes only from that dialog's button.
 */
package com.zenvalix.flagslearning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

// -----------------------------------------------------------------------------------------------
// MainActivity: the main menu
// -----------------------------------------------------------------------------------------------
public class MainActivity extends Activity {

	// Close the app, from the quit dialog's button
	public void handleDialogClick() {
		finish();
	}

	// Close the menu and start the chosen screen
	private void openScreen(Class screen) {
		// finish() only marks the menu to close, so the startActivity call after it still runs.
		// The menu leaves the back stack, and other screens get back to it by starting a new
		// MainActivity.
		finish();
		startActivity(new Intent(this, screen));
	}

	// Click flags quiz
	public void displayFlagsQuiz(View theButton) {
		openScreen(FlagsQuizActivity.class);
	}

	// Click capitals quiz
	public void displayCapitalsQuiz(View theButton) {
		openScreen(CapitalsQuizActivity.class);
	}

	// Click country list
	public void displayCountryList(View theButton) {
		openScreen(CountryActivity.class);
	}

	//
	// ON CREATE
	// *****************************************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FORCE SCREEN - PORTRAIT MODE, FULL SCREEN
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView, which would throw if this ran
		// after it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		// Copy the database from the assets on the first run, keep it afterwards
		new FlagsDatabaseHelper(this).prepareDatabase(false);
	}

	//
	// OVERRIDE THE KEYUP/KEYDOWN EVENT HANDLER ON CONFIRM
	// *****************************************************************************
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key asks before quitting; the menu stays until the dialog's button is pressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// The dialog's positive button gets a listener built on this activity, and pressing it
			// finishes the menu.
			new AlertDialog.Builder(this).setMessage("Quit?")
					.setPositiveButton("Quit", new MainClickListener(this)).show();
			// Returning true consumes the first back press, so Activity's default back handling
			// never closes the menu here. Repeated events from a held key fail the check above and
			// go to super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
