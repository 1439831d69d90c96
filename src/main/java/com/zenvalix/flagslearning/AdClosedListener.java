package com.zenvalix.flagslearning;

import com.google.android.gms.ads.a_2;

//
//AdClosedListener
//-----------------------------------------------------------------------------------------------
//Ad listener that returns the capitals quiz to the main menu
class AdClosedListener extends a_2 {
	final CapitalsQuizActivity activity;

	AdClosedListener(CapitalsQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Whenever the base class invokes a(), the capitals quiz closes and opens the main menu.
		activity.goToMainMenu();
	}
}
//AdClosedListener
//-----------------------------------------------------------------------------------------------
