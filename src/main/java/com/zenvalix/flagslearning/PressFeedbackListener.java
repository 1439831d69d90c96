/*
 * Gives touch feedback by setting the pressed background resource on touch down and the released
 * one on touch up.
 */
package com.zenvalix.flagslearning;

import android.view.MotionEvent;
import android.view.View;

//-------------------------------------------------------
//Touch listener that swaps the background while pressed
//-------------------------------------------------------
class PressFeedbackListener implements View.OnTouchListener {
   private final int pressedBackground;
    private final int releasedBackground;
   	final GameHelper helper;
   	
	PressFeedbackListener(GameHelper helper, int pressedBackground, int releasedBackground) {
        this.helper = helper;
        this.pressedBackground = pressedBackground;
        this.releasedBackground = releasedBackground;
    } 
	   
	@Override
	public boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(pressedBackground);
        } 
        else if (e.getAction() == MotionEvent.ACTION_UP) {
        	v.setBackgroundResource(releasedBackground);
        }
     // Returning false leaves the event unconsumed, so the view's own click handling still runs
     // after the background changes.
     return false;
	}   
}
