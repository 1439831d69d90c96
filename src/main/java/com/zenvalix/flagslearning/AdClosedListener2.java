package com.zenvalix.flagslearning;

import com.google.android.gms.ads.AdListener;

//-------------------------------------------------------
//Ad listener that returns to the main menu when the ad closes
//-------------------------------------------------------
class AdClosedListener2 extends AdListener {
  
final FlagsQuizActivity activity;

AdClosedListener2(FlagsQuizActivity activity) {
 
    this.activity = activity;
   }	 
	 
  @Override
  public void onAdClosed() {    
    // Closing the ad returns the player to the main menu of the activity passed in.
    activity.goToMainMenu();
   }
}
