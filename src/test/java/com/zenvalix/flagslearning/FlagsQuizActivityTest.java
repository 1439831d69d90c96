/*
 * Robolectric tests of the flags quiz, opened from the real main menu. The country's name sits in
 * a hidden label that becomes visible after an answer, and the right button is found by matching
 * that text. The one-second clock advances let the quiz's delayed step show the next question or
 * the game-over screen.
 */
package com.zenvalix.flagslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagsQuizActivityTest {
	private FlagsQuizActivity quiz;
	private SharedPreferences prefs;
	private Button first;
	private Button second;
	private TextView name;

	@Before
	public void openFromMainMenu() throws Exception {
		quiz = Screens.open(Screens.startLauncher(), "Flags Quiz", FlagsQuizActivity.class);
		prefs = quiz.getSharedPreferences("FlagsCapitalsQuiz", Context.MODE_PRIVATE);
		first = quiz.findViewById(R.id.btn_select_first);
		second = quiz.findViewById(R.id.btn_select_second);
		name = quiz.findViewById(R.id.lbl_country_name);
	}

	private String text(int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	// The hidden label holds the right name
	private Button rightButton() {
		return first.getText().equals(name.getText()) ? first : second;
	}

	@Test
	public void rightAnswersScoreWithoutRepeatsAndAWrongOneEndsTheRound() {
		assertEquals("World Flags Quiz", text(R.id.lbl_quiz_type));
		assertNotNull(quiz.findViewById(R.id.adView).getBackground());
		Set<String> asked = new HashSet<>();
		// 196 right answers in a row: HashSet.add returns false on a repeat, so every country must
		// be asked exactly once.
		for (int i = 0; i < 196; i++) {
			assertEquals(View.INVISIBLE, name.getVisibility());
			assertTrue(asked.add(name.getText().toString()));
			Button right = rightButton();
			right.performClick();
			assertEquals(R.drawable.quizbuttontrue, Screens.backgroundOf(right));
			assertEquals(View.VISIBLE, name.getVisibility());
			// The delayed step runs only once the clock has moved on.
			Screens.waitOneSecond();
		}
		assertEquals("SCORE: 196", text(R.id.lbl_score_quiz));
		assertEquals(" BEST: 196", text(R.id.lbl_best_quiz));
		assertEquals(196, prefs.getInt("flagsQuizBestScore", 0));
		// After the wait, the next step has put the plain art back on the answer buttons.
		assertEquals(R.drawable.quizbutton, Screens.backgroundOf(first));

		Button wrong = rightButton() == first ? second : first;
		wrong.performClick();
		assertEquals(R.drawable.quizbuttonfalse, Screens.backgroundOf(wrong));
		// This click comes before the delay ends, so it does not close the quiz, unlike the first
		// button on the game-over screen.
		first.performClick();
		assertFalse(quiz.isFinishing());
		Screens.waitOneSecond();
		// After the delay the game-over art shows on both the flag and the first button, and the
		// second button's text is empty.
		assertEquals(R.drawable.gameover, Screens.backgroundOf(quiz.findViewById(R.id.country_flag_logo)));
		assertEquals(R.drawable.btn_gameover_left, Screens.backgroundOf(first));
		assertEquals("", second.getText().toString());

		// On game over the second button starts a new round: the score goes back to 0 and the
		// buttons to plain art.
		second.performClick();
		assertEquals("SCORE: 0", text(R.id.lbl_score_quiz));
		assertEquals(R.drawable.quizbutton, Screens.backgroundOf(second));
		// A new activity reads the best score from the preferences.
		quiz = Robolectric.buildActivity(FlagsQuizActivity.class).setup().get();
		assertEquals(" BEST: 196", text(R.id.lbl_best_quiz));
	}

	@Test
	public void vietnameseButtonSwitchesTheQuizAndTheChoiceHolds() {
		rightButton().performClick();
		// Switching language in the middle of a round starts a new one: the score drops to 0 and
		// the best score of 1 is kept.
		quiz.findViewById(R.id.btn_vietnamese).performClick();
		assertEquals(2, prefs.getInt("currentLanguageIndex", 1));
		assertEquals("Đố Vui Quốc Kỳ", text(R.id.lbl_quiz_type));
		assertEquals("ĐIỂM: 0", text(R.id.lbl_score_quiz));
		assertEquals(" ĐIỂM CAO: 1", text(R.id.lbl_best_quiz));
		assertEquals(R.drawable.btnvietnameset, Screens.backgroundOf(quiz.findViewById(R.id.btn_vietnamese)));
		assertEquals(R.drawable.btnenglish, Screens.backgroundOf(quiz.findViewById(R.id.btn_english)));
		String vietnamese = Screens.countryOnFlag(quiz, quiz.findViewById(R.id.country_flag_logo)).getSubtitle();
		// Both the hidden name and the right button show the Vietnamese name after the switch.
		assertEquals(vietnamese, name.getText().toString());
		assertEquals(vietnamese, rightButton().getText().toString());
		Screens.waitOneSecond();
		// The step left over from the answer does nothing, because the switch reset answered to 0.
		assertEquals(vietnamese, name.getText().toString());

		// The language choice is saved, so a new activity opens in Vietnamese.
		quiz = Robolectric.buildActivity(FlagsQuizActivity.class).setup().get();
		assertEquals("Đố Vui Quốc Kỳ", text(R.id.lbl_quiz_type));
	}

	@Test
	public void backKeyShowsTheAdWhoseCloseReturnsToTheMainMenu() {
		Screens.pressBack(quiz);
		// The stub interstitial closes as soon as it is shown, and its listener sends the quiz
		// back to the menu, so back finishes the quiz at once.
		assertTrue(quiz.isFinishing());
		Screens.start(quiz, MainActivity.class);
	}
}
