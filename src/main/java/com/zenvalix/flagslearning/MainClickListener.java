/*
 * Sends every dialog button click to the activity's handleDialogClick; which button was pressed is
 * not passed on, so all buttons act the same.
 */
package com.zenvalix.flagslearning;

import android.content.DialogInterface;

//-------------------------------------------------------
//Dialog click listener for the main activity
//-------------------------------------------------------
class MainClickListener implements DialogInterface.OnClickListener {
	
    final MainActivity activity;
    MainClickListener(MainActivity activity) {
      
        this.activity = activity;
       }
    
	 @Override
	 public void onClick(DialogInterface dialog, int which) {
	      activity.handleDialogClick();
	    }
 }
