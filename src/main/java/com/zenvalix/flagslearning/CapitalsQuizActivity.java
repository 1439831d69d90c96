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

// -----------------------------------------------------------------------------------------------
// CapitalsQuizActivity
// -----------------------------------------------------------------------------------------------
public class CapitalsQuizActivity extends Activity {
		// FIELDS
		GameHelper uiHelper = new GameHelper();
		FlagsDatabaseHelper loader = new FlagsDatabaseHelper(CapitalsQuizActivity.this);
		private ArrayList countryList = new ArrayList();
		private ArrayList indexOrder = new ArrayList();
		private RecordEntry currentCountry;
		private RecordEntry otherCountry;
		Integer quizState = 0; // 1=playing 2=end game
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
	private TextView countryNameLabel;
	private TextView scoreLabel;
	private TextView bestScoreLabel;
	private TextView quizTypeLabel;
	// FULLPAGE ADS
	private InterstitialAd interstitialAd;

	//
	// *****************************************************************************
	// Defined Functions
	// Display full page ad and go to main menu
	public void showAdThenExit() {
		// Show the ad if it's ready, otherwise exit.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			// This branch never calls goToMainMenu itself; leaving the screen afterwards is left
			// to the AdClosedListener that loadInterstitialAd registers.
			interstitialAd.show();
		} else {
			// Request an interstitial
			if (!interstitialAd.isLoaded()) {
				// Loading advert.
				AdRequest adRequest = new AdRequest.Builder().build();

				// This path also dereferences interstitialAd, so loadInterstitialAd must run
				// before this method. onCreate calls it before any key or click can arrive.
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
			// A wrong answer ends the round, so the score equals the current run of correct
			// answers. For example, three right and then one wrong ends at 3.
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
				uiHelper.savePreference(prefs, "capitalsQuizBestScore",
						bestScore, "");
				// The best score is saved the moment it is beaten, not at game over, so quitting
				// mid-round still keeps the record.
				uiHelper.showScore(bestScoreLabel, bestScore, 1, languageIndex);
			}
		} else {
			// Set wrong button to red
			if (answerNumber == 0) {
				firstButton.setBackgroundResource(R.drawable.quizbuttonfalse);
			} else {
				secondButton.setBackgroundResource(R.drawable.quizbuttonfalse);
			}

			// GAME OVER
			quizState = 2;

		}
		// Flag that user has answered this question
		answered = 1;
		// Create a runnable object to initiate the next question
		Handler handler = new Handler();
		// answered stays 1 until nextQuestion or showGameOver resets it, so the selectAnswer handlers ignore taps
		// during this one-second delay. NextQuestionTask reads quizState when it runs, not when it
		// is posted.
		handler.postDelayed(new NextQuestionTask(this), 1000L);

	}

	// Load the full page ad
	public void loadInterstitialAd(String adType) {
		// Set up the full page ad
		String adUnitId = getString(R.string.interstitial_ad_unit_id);

		// A new ad object is created on every call. showAdThenExit relies on this field being set.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(adUnitId);
		// Request an interstitial ad
		if (!interstitialAd.isLoaded()) {
			// Get advert...
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd.loadAd(adRequest);
		}
		// The ad listener returns to the main menu
		interstitialAd.setAdListener(new AdClosedListener(this));

	}

	// Initialize quiz
	public void resetQuiz() {
		// Retrieve the best score
		bestScore = uiHelper.loadPreference(prefs, "capitalsQuizBestScore",
				0);
		// The best score is reloaded from prefs at the start of every round.
		uiHelper.showScore(bestScoreLabel, bestScore, 1, languageIndex);
		// Set the score to 0
		score = 0;
		// Restarts at the first position of the fresh shuffled order built below.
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
	 * Reads currentCountry and otherCountry first, so a question must already be loaded. It ends
	 * with resetQuiz, so every language switch starts a new round with score 0.
	 */
	public void applyLanguage(Integer languageIndex) {
		String questionOne = "";
		String buttonA = "";
		String buttonB = "";
		if (languageIndex == 1) {
			questionOne = currentCountry.getTitle();
			buttonA = currentCountry.getAnswerC();
			buttonB = otherCountry.getAnswerC();
			englishButton.setBackgroundResource(R.drawable.btnenglisht);
			vietnameseButton.setBackgroundResource(R.drawable.btnvietnamese);
			quizTypeLabel.setText("World Capitals Quiz");
		} else {
			questionOne = currentCountry.getSubtitle();
			buttonA = currentCountry.getAnswerD();
			buttonB = otherCountry.getAnswerD();
			englishButton.setBackgroundResource(R.drawable.btnenglish);
			vietnameseButton.setBackgroundResource(R.drawable.btnvietnameset);
			quizTypeLabel.setText("Đố Vui Thủ Đô");
		}
		resetQuiz();
	}

	// Populating the next question quiz
	public void nextQuestion() {
		String questionOne = "";
		String buttonA = "";
		String buttonB = "";
		//
		// CREATE A RANDOM NUMBER GENERATOR
		// ----------------------------------------------------------------------------
		Random rand = new Random();
		//
		// ----------------------------------------------------------------------------

		//
		// GET UNIQUE COUNTRY FROM List
		// ----------------------------------------------------------------------------
		// reset questionCount
		if (questionCount == 196) {
			// After all 196 shuffled positions are used, a new cycle starts so indexOrder.get
			// never runs past the end. After the 196th answer NextQuestionTask leaves
			// questionCount at 196, and this sets it back to 0.
			questionCount = 0;
			indexOrder = uiHelper.createShuffledList(196);
		}
		// Set the quizState to answering
		quizState = 1;
		// Set the answered boolean to false
		answered = 0;
		// Find the correct answer
		currentIndex = (Integer) indexOrder.get(questionCount);
		// indexOrder entries are positions in countryList. With 196 rows loaded by resetQuiz they
		// must fall in 0..195.
		currentCountry = (RecordEntry) countryList.get(currentIndex);
		// Find an answer that is not the correct answer
		Integer otherIndex = rand.nextInt(195);
		// rand.nextInt(195) gives 0..194. If it clashes with the correct index, the distractor
		// moves one step down, or to 5 when the clash is at 0 or 1, so it always differs: 40
		// becomes 39, and 0 becomes 5.
		if (otherIndex.intValue() == currentIndex.intValue()) {
			if (otherIndex <= 1) {
				otherIndex = 5;
			} else {
				otherIndex = otherIndex - 1;
			}
		}
		otherCountry = (RecordEntry) this.countryList.get(otherIndex);
		questionOne = currentCountry.getTitle();
		buttonA = currentCountry.getAnswerC();
		buttonB = otherCountry.getAnswerC();
		// English fields are the default. Only languageIndex 2 switches to the Vietnamese ones, so
		// any other stored value shows English.
		if (languageIndex == 2) {
			questionOne = currentCountry.getSubtitle();
			buttonA = currentCountry.getAnswerD();
			buttonB = otherCountry.getAnswerD();
		}
		countryNameLabel.setText(questionOne);

		// Show new flag with the correct one
		int id = getResources().getIdentifier(
				currentCountry.getCorrectAnswer(), "drawable", getPackageName());
		// Sets the image to the current country's flag
		flagLogo.setBackgroundResource(id);

		// Reset the backgrounds of the buttons
		firstButton.setBackgroundResource(R.drawable.quizbutton);
		secondButton.setBackgroundResource(R.drawable.quizbutton);
		// Randomly set a button with the correct answer
		correctSlot = rand.nextInt(2) % 2; // 0 1
		// correctSlot 0 puts the right answer on firstButton. checkAnswer compares the tapped
		// button index with it.
		if (correctSlot == 0) {
			firstButton.setText(buttonA);

			secondButton.setText(buttonB);
		} else {
			firstButton.setText(buttonB);

			secondButton.setText(buttonA);
		}
	}

	// Show game over
	public void showGameOver() {
		// Acts only in state 2. After this, the first button goes to the main menu and the second
		// starts a new round.
		if (quizState == 2) {
			// Tell the user it is over
			flagLogo.setBackgroundResource(R.drawable.gameover);
			firstButton.setBackgroundResource(R.drawable.btn_gameover_left);
			firstButton.setText("");
			secondButton.setBackgroundResource(R.drawable.btn_gameover_right);
			secondButton.setText("");
			// The game-over buttons act from now on, not during the second before.
			answered = 0;
			countryNameLabel.setText("");
		}

	}

	// EVENT HANDLERS
	// Click english button
	public void displayEnglish(View theButton) {
		// Saved before applyLanguage so that the other screens reading currentLanguageIndex agree.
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
		// finish only schedules the close, so startActivity below still runs from this activity.
		finish();
		// Create an intent to the main activity and start it
		Intent menuActivity = new Intent(this, MainActivity.class);
		startActivity(menuActivity);
	}

	//
	// ON CREATE
	// *****************************************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: requestWindowFeature must run before setContentView, and all widgets must
		// be found before resetQuiz and applyLanguage touch them.
		super.onCreate(savedInstanceState);
		//
		// FORCE SCREEN - PORTRAIT MODE.
		// ----------------------------------------------------------------------------
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//
		// ----------------------------------------------------------------------------
		// HIDE TITLE BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//
		// FULL SCREEN
		// ----------------------------------------------------------------------------
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//
		// ----------------------------------------------------------------------------

		// Set the layout
		setContentView(R.layout.flags_capitals_quiz);

		// Initialize the game helper
		uiHelper = new GameHelper();

		// Initialize the database helper
		loader = new FlagsDatabaseHelper(CapitalsQuizActivity.this);
		// Initialize the shared Preferences
		prefs = getApplicationContext().getSharedPreferences("FlagsCapitalsQuiz",
				MODE_PRIVATE);
		// Create the CountryList object
		countryList = new ArrayList();
		// Load the language preference
		languageIndex = uiHelper.loadPreference(prefs, "currentLanguageIndex",
				1);
		// RESET SETTINGS
		quizState = 1;
		// bestScore is reloaded from prefs by resetQuiz below, so these values only hold until
		// then.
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
		//
		//
		// FIND GUI ELEMENT
		// ----------------------------------------------------------------------------
		firstButton = (Button) findViewById(R.id.btn_select_first);
		secondButton = (Button) findViewById(R.id.btn_select_second);
		flagLogo = (Button) findViewById(R.id.country_flag_logo);
		englishButton = (Button) findViewById(R.id.btn_english);
		vietnameseButton = (Button) findViewById(R.id.btn_vietnamese);
		countryNameLabel = (TextView) findViewById(R.id.lbl_country_name);
		bestScoreLabel = (TextView) findViewById(R.id.lbl_best_quiz);
		scoreLabel = (TextView) findViewById(R.id.lbl_score_quiz);
		quizTypeLabel = (TextView) findViewById(R.id.lbl_quiz_type);
		//
		// ----------------------------------------------------------------------------
		if (languageIndex == 1) {
			quizTypeLabel.setText("World Capitals Quiz");
		} else {
			quizTypeLabel.setText("Đố Vui Thủ Đô");
		}

		//
		// LOAD FULLSCREEN ADS
		// ----------------------------------------------------------------------------
		loadInterstitialAd("fullscreen");

		// Start a new game of the quiz for the user
		resetQuiz();
		// Must follow resetQuiz, which sets the currentCountry and otherCountry that applyLanguage
		// reads.
		applyLanguage(languageIndex);
	}

	//
	// OVERRIDE THE KEYUP/KEYDOWN EVENT HANDLER ON CONFIRM
	// *****************************************************************************
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first event of a held back key acts. The event is
		// still passed to super afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			showAdThenExit();
		}

		return super.onKeyDown(keyCode, event);
	}
	// *****************************************************************************

	// Set the program to read from the first answer when that button is
	// pressed
	public void selectAnswerFirst(View v) {
		// answered == 0 blocks a second tap while the next-question delay runs. In game over this
		// button leaves for the main menu.
		if (answered == 0 && quizState == 1) {
			checkAnswer(0);
		} else if (quizState == 2 && answered == 0) {
			goToMainMenu();
		}
	}

	// Set the program to read from the second answer when that button is
	// pressed
	public void selectAnswerSecond(View v) {
		// In game over this button starts a new round instead.
		if (answered == 0 && quizState == 1) {
			checkAnswer(1);
		} else if (quizState == 2 && answered == 0) {
			resetQuiz();
		}
	}
}
