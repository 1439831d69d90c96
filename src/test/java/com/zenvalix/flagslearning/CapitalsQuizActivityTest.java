/*
 * Robolectric tests that open the capitals quiz from the real main menu and play it through its
 * two answer buttons. The helpers find the asked country by mapping the flag's drawable to its
 * database row, then pick buttons by comparing their text with that row's capital. Each round step
 * is checked before and after a one-second clock advance, which runs the quiz's delayed step.
 */
package com.zenvalix.flagslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CapitalsQuizActivityTest {
	private CapitalsQuizActivity quiz;
	private SharedPreferences prefs;
	private Button first;
	private Button second;

	@Before
	public void openFromMainMenu() throws Exception {
		quiz = Screens.open(Screens.startLauncher(), "Capitals Quiz", CapitalsQuizActivity.class);
		prefs = quiz.getSharedPreferences("FlagsCapitalsQuiz", Context.MODE_PRIVATE);
		first = quiz.findViewById(R.id.btn_select_first);
		second = quiz.findViewById(R.id.btn_select_second);
	}

	private String text(int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private RecordEntry asked() {
		// The flag's background resource name, such as flag_vn, matches the row's correct answer.
		return Screens.countryOnFlag(quiz, quiz.findViewById(R.id.country_flag_logo));
	}

	private Button buttonWith(String answer) {
		// Any text not on the first button gives the second, so the answer is assumed to be on one
		// of the two.
		return first.getText().toString().equals(answer) ? first : second;
	}

	private Button wrongButton() {
		// Compares with the English capital, so it only works while the quiz shows English. The
		// Vietnamese test calls it before switching.
		return buttonWith(asked().getAnswerC()) == first ? second : first;
	}

	@Test
	public void rightAnswerScoresWrongOneEndsTheRoundThenBothButtonsAct() {
		assertEquals("World Capitals Quiz", text(R.id.lbl_quiz_type));
		RecordEntry country = asked();
		assertEquals(country.getTitle(), text(R.id.lbl_country_name));
		Button right = buttonWith(country.getAnswerC());
		right.performClick();
		assertEquals(R.drawable.quizbuttontrue, Screens.backgroundOf(right));
		assertEquals("SCORE: 1", text(R.id.lbl_score_quiz));
		assertEquals(" BEST: 1", text(R.id.lbl_best_quiz));
		// The best score is saved as soon as it is beaten, not at game over.
		assertEquals(1, prefs.getInt("capitalsQuizBestScore", 0));
		Screens.waitOneSecond();

		Button wrong = wrongButton();
		wrong.performClick();
		assertEquals(R.drawable.quizbuttonfalse, Screens.backgroundOf(wrong));
		// A click during the delay after a wrong answer changes nothing: the score stays at 1.
		second.performClick();
		assertEquals("SCORE: 1", text(R.id.lbl_score_quiz));
		Screens.waitOneSecond();
		// Once the delay has passed, the game-over state puts its art on the second button and
		// blanks the name.
		assertEquals(R.drawable.btn_gameover_right, Screens.backgroundOf(second));
		assertEquals("", text(R.id.lbl_country_name));

		// On game over the second button starts a new round, with the score at 0 and the best
		// score kept.
		second.performClick();
		assertEquals("SCORE: 0", text(R.id.lbl_score_quiz));
		assertEquals(" BEST: 1", text(R.id.lbl_best_quiz));
		wrongButton().performClick();
		Screens.waitOneSecond();
		assertFalse(quiz.isFinishing());
		// On game over the first button closes the quiz, and the next line checks that it asked
		// for the menu.
		first.performClick();
		assertTrue(quiz.isFinishing());
		Screens.start(quiz, MainActivity.class);
	}

	@Test
	public void vietnameseButtonShowsTheNameAndCapitalsInVietnamese() {
		wrongButton().performClick();
		quiz.findViewById(R.id.btn_vietnamese).performClick();
		// The language choice is stored as index 2 for Vietnamese, and the default of 1 stands for
		// no choice saved.
		assertEquals(2, prefs.getInt("currentLanguageIndex", 1));
		assertEquals("Đố Vui Thủ Đô", text(R.id.lbl_quiz_type));
		// The best score is still 0 because the only answer given, at the start of the test, was
		// wrong.
		assertEquals(" ĐIỂM CAO: 0", text(R.id.lbl_best_quiz));
		RecordEntry country = asked();
		assertEquals(country.getSubtitle(), text(R.id.lbl_country_name));
		Screens.waitOneSecond();
		// The step left over from the earlier answer does nothing, because the language switch has
		// already started a new round.
		assertEquals(country.getSubtitle(), text(R.id.lbl_country_name));
		// AnswerD holds the Vietnamese capital and AnswerC the English one.
		buttonWith(country.getAnswerD()).performClick();
		assertEquals("ĐIỂM: 1", text(R.id.lbl_score_quiz));
	}

	@Test
	public void backKeyShowsTheAdWhoseCloseReturnsToTheMainMenu() {
		Screens.pressBack(quiz);
		// The stub interstitial closes as soon as it is shown, so the back key finishes the quiz
		// at once.
		assertTrue(quiz.isFinishing());
		Screens.start(quiz, MainActivity.class);
	}
}
