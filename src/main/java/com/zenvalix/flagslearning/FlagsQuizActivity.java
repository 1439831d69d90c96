package com.zenvalix.flagslearning;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

//
// FlagsQuizActivity
// -----------------------------------------------------------------------------------------------
public class FlagsQuizActivity extends Activity {
	//FIELDS
	GameHelper uiHelper = new GameHelper();
	FlagsDatabaseHelper loader = new FlagsDatabaseHelper(FlagsQuizActivity.this);
	private ArrayList countryList = new ArrayList();
	private ArrayList indexOrder = new ArrayList();
	private RecordEntry currentCountry;
	private RecordEntry otherCountry;
	/**
	 * Read outside this class one second after each answer to decide whether play continues.
	 */
	Integer quizState = 0; // 1 playing 2 end game
	private Integer currentIndex;
	// Best score
	private Integer bestScore = 0; // Best score
	// Current score
	private Integer score = 0; // Current score
	// questionCount
	Integer questionCount = 0; // 0-196 reset after a complete cycle
	// Answered
	Integer answered = 0; // 0 waiting answer 1 answered
	// CorrectAnswer
	private Integer correctSlot = 0; // 0 the first button 1 the second button
	// languageIndex
	private Integer languageIndex = 1; // 1 English 2 Vietnamese

	// DATA FIELD
	// SharedPreferences
	private SharedPreferences prefs;

	// ADMOB ADVERTISING CONTAINER
	private AdView adView;

	// The ids of the widgets on the layout
	private Button firstButton;
	private Button secondButton;
	private Button flagLogo;
	private Button englishButton;
	private Button vietnameseButton;
	private TextView flagNameLabel;
	private TextView scoreLabel;
	private TextView bestScoreLabel;
	private TextView quizTypeLabel;
	// FULLPAGE ADS
	private InterstitialAd interstitialAd;

	// *****************************************************************************
	// Defined Functions
	// Display full page ad and go to main menu
	public void showAdThenExit() {
		// Show the ad if it's ready, otherwise exit.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			// This branch does not call goToMainMenu. Returning from the ad depends on the
			// listener set in loadInterstitialAd.
			interstitialAd.show();
		} else {
			// Request an interstitial

			if (!interstitialAd.isLoaded()) {
				AdRequest adRequest = new AdRequest.Builder().build();

				// interstitialAd is dereferenced on this path as well, so loadInterstitialAd must
				// run first, as onCreate does.
				interstitialAd.loadAd(adRequest);
			}
			goToMainMenu();
		}

	}

	// User selected answer
	/*
	 * answerNumber 0 : first button, 1 : second button
	 */
	public void checkAnswer(Integer answerNumber) {

		// If correct answer
		if (answerNumber == correctSlot) {
			// One wrong answer ends the round, so the score counts consecutive correct answers:
			// four right and one wrong leaves 4.
			score++;
			// Highlight the correct button
			if (answerNumber == 0) {
				firstButton.setBackgroundResource(R.drawable.quizbuttontrue);

			} else {
				secondButton.setBackgroundResource(R.drawable.quizbuttontrue);
			}
			uiHelper.showScore(scoreLabel, score, 2, languageIndex);
			// Check for new high score
			if (bestScore < score) {
				// Update the high score
				bestScore = score;
				// Save high score to phone storage
				uiHelper.savePreference(prefs, "flagsQuizBestScore", bestScore,
						"");
				// The best score is persisted as soon as it is exceeded, so leaving mid-round does
				// not lose it.
				uiHelper.showScore(bestScoreLabel, bestScore, 1, languageIndex);
			}
			// Show the name of the country
			flagNameLabel.setVisibility(TextView.VISIBLE);
		} else {
			// Set wrong button to red
			if (answerNumber == 0) {
				// On a wrong answer flagNameLabel stays hidden, so the correct name is never
				// revealed for this question.
				firstButton.setBackgroundResource(R.drawable.quizbuttonfalse);
			} else {
				secondButton.setBackgroundResource(R.drawable.quizbuttonfalse);
			}
			quizState = 2;
		}
		// Flag that user has answered this question
		answered = 1;
		// Create a runnable object to initiate the next question
		Handler handler = new Handler();
		// answered stays 1 until the next question or game over resets it, so taps in this one-second window do
		// nothing.
		handler.postDelayed(new FlagsQuizNextQuestionTask(this), 1000L);

	}

	// Load the full page ad
	public void loadInterstitialAd(String adType) {
		// Set up the full page ad
		String adUnitId = getString(R.string.interstitial_ad_unit_id);

		// A fresh ad object is created on every call, and showAdThenExit needs this field to be
		// non-null.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(adUnitId);

		// Request an interstitial ad
		if (!interstitialAd.isLoaded()) {
			// Get advert...
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd.loadAd(adRequest);
		}
		interstitialAd.setAdListener(new FlagsQuizAdClosedListener(this));

	}

	// Initialize quiz
	public void resetQuiz() {
		// Retrieve the best score
		bestScore = uiHelper.loadPreference(prefs, "flagsQuizBestScore",
				0);
		// The best score is reloaded from prefs at the start of every round.
		uiHelper.showScore(bestScoreLabel, bestScore, 1, languageIndex);
		// Set the score to 0
		score = 0;
		// Starts again at position 0 of the new shuffled order built below.
		questionCount = 0;
		uiHelper.showScore(scoreLabel, score, 2, languageIndex);
		// Load all the data from the Countries table
		countryList = loader.queryPage("countries", 1, 196, 1);
		//
		// CREATE LIST OF UNIQUE INDEXES
		// ----------------------------------------------------------------------------
		indexOrder = uiHelper.createShuffledList(196);
		//
		// ----------------------------------------------------------------------------
		nextQuestion();
	}

	/**
	 * Reads currentCountry and otherCountry first, so a question must already be loaded.
	 */
	public void applyLanguage(Integer languageIndex) {
		String correctName = "";
		String otherName = "";
		if (languageIndex == 1) {
			correctName = currentCountry.getTitle();
			otherName = otherCountry.getTitle();
			englishButton.setBackgroundResource(R.drawable.btnenglisht);
			vietnameseButton.setBackgroundResource(R.drawable.btnvietnamese);
			quizTypeLabel.setText("World Flags Quiz");
		} else {
			correctName = currentCountry.getSubtitle();
			otherName = otherCountry.getSubtitle();
			englishButton.setBackgroundResource(R.drawable.btnenglish);
			vietnameseButton.setBackgroundResource(R.drawable.btnvietnameset);
			quizTypeLabel.setText("Đố Vui Quốc Kỳ");
		}
		// Every language switch restarts the round, and the score drops to 0.
		resetQuiz();
	}

	// Populating the next question quiz
	public void nextQuestion() {
		// ----------------------------------------------------------------------------
		Random rand = new Random();
		// ----------------------------------------------------------------------------
		if (questionCount == 196) {
			// Once all 196 positions are used, a new shuffled cycle starts so indexOrder.get stays
			// in range. A questionCount of 196 becomes 0.
			questionCount = 0;
			indexOrder = uiHelper.createShuffledList(196);
		}
		// Set the quizState to answering
		quizState = 1;
		// Set the answered boolean to false
		answered = 0;
		// Find the correct answer
		currentIndex = (Integer) indexOrder.get(questionCount);
		// indexOrder values index countryList, so with the 196 rows loaded in resetQuiz they must
		// lie in 0..195.
		currentCountry = (RecordEntry) countryList.get(currentIndex);
		// Find an answer that is not the correct answer
		Integer otherIndex = rand.nextInt(195);
		// The draw covers 0..194. A clash moves the distractor one down, or to 5 for a clash at 0
		// or 1, so it never equals the correct index: 17 becomes 16.
		if (otherIndex.intValue() == currentIndex.intValue()) {
			if (otherIndex <= 1) {
				otherIndex = 5;
			} else {
				otherIndex = otherIndex - 1;
			}
		}
		otherCountry = (RecordEntry) this.countryList.get(otherIndex);
		String correctName = currentCountry.getTitle();
		String otherName = otherCountry.getTitle();
		// Only languageIndex 2 shows Vietnamese names; any other value keeps English.
		if (languageIndex == 2) {
			correctName = currentCountry.getSubtitle();
			otherName = otherCountry.getSubtitle();
		}

		// The label's text is set to the correct answer
		flagNameLabel.setText(correctName);
		// The label is set to invisible
		flagNameLabel.setVisibility(TextView.INVISIBLE);
		// Show new flag with the correct one
		int id = getResources().getIdentifier(
				currentCountry.getCorrectAnswer(), "drawable", getPackageName());
		// Sets the image to the current country's flag
		flagLogo.setBackgroundResource(id);

		// Reset the backgrounds of the buttons
		firstButton.setBackgroundResource(R.drawable.quizbutton);
		secondButton.setBackgroundResource(R.drawable.quizbutton);

		// The flag name is hidden above before the buttons are filled. checkAnswer compares the
		// tapped index with this slot.
		correctSlot = rand.nextInt(2) % 2; // 0 1

		// Randomly set a button with the correct answer
		if (correctSlot == 0) {
			firstButton.setText(correctName);
			secondButton.setText(otherName);
		} else {
			firstButton.setText(otherName);
			secondButton.setText(correctName);
		}

	}

	// Show game over
	public void showGameOver() {
		// Only runs in state 2. The first button then leads to the main menu and the second to a
		// new round.
		if (quizState == 2) {
			// Tell the user it is over
			flagLogo.setBackgroundResource(R.drawable.gameover);
			firstButton.setBackgroundResource(R.drawable.btn_gameover_left);
			firstButton.setText("");
			secondButton.setBackgroundResource(R.drawable.btn_gameover_right);
			secondButton.setText("");
			// The game-over buttons act from now on, not during the second before.
			answered = 0;

		}

	}

	// EVENT HANDLERS
	// Click english button
	public void displayEnglish(View theButton) {
		// Persisted first so that every screen reading currentLanguageIndex uses the same
		// language.
		languageIndex = 1;
		uiHelper.savePreference(prefs, "currentLanguageIndex", languageIndex, "");
		applyLanguage(languageIndex);
	}

	// Click main menu
	public void displayMainActivity(View theButton) {
		goToMainMenu();
	}

	// Click vietnamese button
	public void displayVietnamese(View theButton) {
		languageIndex = 2;
		uiHelper.savePreference(prefs, "currentLanguageIndex", languageIndex, "");
		applyLanguage(languageIndex);
	}

	// Main menu
	public void goToMainMenu() {
		// close activity
		finish();
		// Create an intent to the main activity and start it
		Intent menuActivity = new Intent(this, MainActivity.class);
		// finish only schedules the close, so this startActivity still runs.
		startActivity(menuActivity);
	}

	//
	// ON CREATE
	// ********************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, and the widgets must be found
		// before resetQuiz and applyLanguage use them.
		super.onCreate(savedInstanceState);
		//
		//
		// FORCE SCREEN - PORTRAIT MODE.
		// ----------------------------------------------------------------------------
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// -----------------------------------------------------------------------------
		// SET THE LAYOUT
		// ----------------------------------------------------------------------------
		setContentView(R.layout.flags_capitals_quiz);
		//
		//
		//
		// Initialize the game helper
		uiHelper = new GameHelper();
		// Initialize the database helper
		loader = new FlagsDatabaseHelper(
				FlagsQuizActivity.this);
		// Initialize the shared Preferences
		prefs = getApplicationContext().getSharedPreferences("FlagsCapitalsQuiz", MODE_PRIVATE);
		
		// Create the CountryList object
		countryList = new ArrayList();
		// Load the language preference
		languageIndex = uiHelper.loadPreference(prefs, "currentLanguageIndex",
				1); 

		// RESET SETTINGS
		quizState = 1;
		// bestScore is reloaded from prefs by resetQuiz, so this 0 is only temporary.
		bestScore = 0;
		score = 0;
		questionCount = 0;
		answered = 0;
		// ------------
		// ----------------------------------------------------------------------------
		// Find the reference to the admob container
		adView = (AdView) findViewById(R.id.adView);
		// Load the advertising
		uiHelper.loadAd(this, adView, "game");
		// FIND GUI ELEMENT
		// ----------------------------------------------------------------------------
		firstButton = (Button) findViewById(R.id.btn_select_first);
		secondButton = (Button) findViewById(R.id.btn_select_second);
		flagLogo = (Button) findViewById(R.id.country_flag_logo);
		englishButton = (Button) findViewById(R.id.btn_english);
		vietnameseButton = (Button) findViewById(R.id.btn_vietnamese);
		// Uses the same layout as the capitals quiz. Here the label holds the answer and stays
		// hidden until a correct answer.
		flagNameLabel = (TextView) findViewById(R.id.lbl_country_name);
		bestScoreLabel = (TextView) findViewById(R.id.lbl_best_quiz);
		scoreLabel = (TextView) findViewById(R.id.lbl_score_quiz);
		quizTypeLabel = (TextView) findViewById(R.id.lbl_quiz_type);
		//
		// ----------------------------------------------------------------------------
		// Set quiz type
		if (languageIndex == 1) {
			quizTypeLabel.setText("World Flags Quiz");
		} else {
			quizTypeLabel.setText("Đố Vui Quốc Kỳ");

		}
		// LOAD FULLSCREEN ADS
		// ----------------------------------------------------------------------------
		loadInterstitialAd("fullscreen");

		// we create the new game
		resetQuiz();

		// ----------------------------------------------------------------------------
		applyLanguage(languageIndex);
	}

	//
	// OVERRIDE THE KEYUP/KEYDOWN EVENT HANDLER ON CONFIRM
	// *****************************************************************************
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first event of a held back key; the event is still passed to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			showAdThenExit();
		}

		return super.onKeyDown(keyCode, event);
	}
	// *****************************************************************************

	// Set the program to read from the first answer when that button is
	// pressed
	public void selectAnswerFirst(View v) {
		// answered == 0 ignores taps during the delay after an answer. In game over this button
		// goes to the main menu.
		if (answered == 0 && quizState == 1) {
			checkAnswer(0);
		} else if (quizState == 2 && answered == 0) {
			goToMainMenu();
		}
	}

	// Set the program to read from the second answer when that button is
	// pressed
	public void selectAnswerSecond(View v) {
		// In game over this button starts a new round.
		if (answered == 0 && quizState == 1) {
			checkAnswer(1);
		} else if (quizState == 2 && answered == 0) {
			resetQuiz();

		}
	}

}
// FlagsQuizActivity
// -----------------------------------------------------------------------------------------------
