/*
 * Moves the flags quiz on by one step when run, using only the activity's answered, questionCount
 * and quizState fields. The activity must set quizState before the task runs, and an answered of 0
 * makes the task do nothing at all.
 */
package com.zenvalix.flagslearning;

//-------------------------------------------------------
//Task that advances the quiz: next question or game over
//-------------------------------------------------------
class FlagsQuizNextQuestionTask implements Runnable {
 
final FlagsQuizActivity activity;
FlagsQuizNextQuestionTask(FlagsQuizActivity activity) {
   
    this.activity = activity;
   }
@Override
public void run() {
	// A language button pressed during the delay has already started a new round.
	if (activity.answered == 0) {
		// This return comes before the increment, so a cancelled step leaves questionCount
		// unchanged too.
		return;
	}
	// Counts every tick before checking state; 1 moves to the next question, 2 ends the game, any
	// other state does nothing.
	activity.questionCount++;
    if (activity.quizState == 1) {
      activity.nextQuestion();
     }
    else if (activity.quizState == 2) {
      activity.showGameOver();
     }
   }
}
