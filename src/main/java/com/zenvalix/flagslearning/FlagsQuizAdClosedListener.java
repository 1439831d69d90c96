/*
 * Sends the flags quiz back to its main menu when an ad closes. It keeps the activity passed to
 * its constructor and calls goToMainMenu on that activity from onAdClosed.
 */
package com.zenvalix.flagslearning;

import com.google.android.gms.ads.AdListener;

//-------------------------------------------------------
//Ad listener that returns to the main menu when the ad closes
//-------------------------------------------------------
class FlagsQuizAdClosedListener extends AdListener {
  
final FlagsQuizActivity activity;

FlagsQuizAdClosedListener(FlagsQuizActivity activity) {
 
    this.activity = activity;
   }	 
	 
  @Override
  public void onAdClosed() {    
    // Closing the ad returns the player to the main menu of the activity passed in.
    activity.goToMainMenu();
   }
}
