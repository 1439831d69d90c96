package com.zenvalix.flagslearning;

//
//NextQuestionTask
//-----------------------------------------------------------------------------------------------
//Move to the next question after current question is answered
class NextQuestionTask implements Runnable {
	final CapitalsQuizActivity activity;

	NextQuestionTask(CapitalsQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		// A language button pressed during the delay has already started a new round.
		if (activity.answered == 0) {
			return;
		}
		//Increase indexOrder displacement
		activity.questionCount = activity.questionCount + 1;
		// questionCount advances even after a wrong answer. quizState is read when this runs, one
		// second after checkAnswer posted it.
		if (activity.quizState == 1) {
			activity.nextQuestion();
		} else if (activity.quizState == 2) {
			// Show gameover
			activity.showGameOver();
		}
	}

}
//NextQuestionTask
//-----------------------------------------------------------------------------------------------
