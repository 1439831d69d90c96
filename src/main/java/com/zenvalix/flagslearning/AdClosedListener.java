package com.zenvalix.flagslearning;

import com.google.android.gms.ads.AdListener;

//
//AdClosedListener
//-----------------------------------------------------------------------------------------------
//Ad listener that returns the capitals quiz to the main menu
class AdClosedListener extends AdListener {
	final CapitalsQuizActivity activity;

	AdClosedListener(CapitalsQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		// When the ad closes, the capitals quiz closes and opens the main menu.
		activity.goToMainMenu();
	}
}
//AdClosedListener
//-----------------------------------------------------------------------------------------------
