/*
 * Stateless helpers shared by the game screens: reading and writing preferences, building a random
 * order of question indices, requesting a banner ad, attaching press feedback to buttons and
 * writing the score label. There are no fields, so each call works only on its arguments and calls
 * can come in any order.
 */
package com.zenvalix.flagslearning;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class GameHelper {
	

    //-------------------------------------------------------
	// Load Preference 
	//-------------------------------------------------------
    public Integer loadPreference(SharedPreferences preferences, String key, Integer defaultValue) {
        // Returns defaultValue when the key is absent, but SharedPreferences.getInt throws
        // ClassCastException if savePreference stored a string under this key.
        return preferences.getInt(key, defaultValue);
       }
    
    //-------------------------------------------------------
	// Random List 
	//-------------------------------------------------------
    public ArrayList createShuffledList(Integer listSize) {
        // Holds the indices 0 to listSize-1 in random order, so listSize 4 might give [2, 0, 3,
        // 1]; a size of 0 or less gives an empty list.
        ArrayList result = new ArrayList();
        for (int i = 0; i < listSize; i++) {
            result.add(i);
           }
        Collections.shuffle(result);
        return result;
       }
     	
     //-------------------------------------------------------
	// Create Ad
	//-------------------------------------------------------
	@SuppressWarnings("rawtypes")
	public void loadAd(Context context, AdView adView, String adKey)   { 
		//AdMob AdRequest with the emulator as test device
	    adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build());
	}

    //-------------------------------------------------------
	// Preference 
	//-------------------------------------------------------
	 public void savePreference(SharedPreferences  preferences, String key, Integer value, String valueString) {
	     SharedPreferences.Editor editor = preferences.edit();
	     // The string is stored only if it has two or more characters, so "ab" is saved as a
	     // string, while "" or "a" saves value as an int instead.
	     if (valueString.length() > 1)
             editor.putString(key,  valueString);
         else 
            editor.putInt(key,value);
         // commit writes synchronously, so the value is on disk before this method returns.
         editor.commit(); 
      }    
 	    
    //-------------------------------------------------------
	// Game Controls Events
	//-------------------------------------------------------
	public void setTouchFeedback(Button button, int bgReleased, int bgPressed) {
		// The listener takes the pressed background first, so the two resources are passed in the
		// reverse of this method's order.
		button.setOnTouchListener(new PressFeedbackListener(this, bgPressed, bgReleased));
	}
	
	//-------------------------------------------------------
	// Display Score
	//-------------------------------------------------------
	public void showScore(TextView scoreView, Integer score, int isHighscore, Integer languageCode) {
	        // An isHighscore of 1 selects the best-score label; a languageCode of 1 picks the
	        // English text, and any other code picks the alternate text.
	        if (isHighscore == 1) {        	
        	  if (languageCode == 1)
        	     {
	             scoreView.setText(" BEST: " + score);
	            }
               else
                {
            	 scoreView.setText(" ĐIỂM CAO: " + score);
    	}	
          }	   
	       else
	       {
	       if (languageCode == 1)
              {
	           scoreView.setText("SCORE: " + score);
	          }
             else
              {
           scoreView.setText("ĐIỂM: " + score);
             }
          }
     }

}
