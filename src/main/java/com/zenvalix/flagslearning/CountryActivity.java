package com.zenvalix.flagslearning;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Paged list of countries
 */

public class CountryActivity extends Activity {

	// FIELDS
	// ----------------------------------------------------------------------------
	GameHelper uiHelper = new GameHelper();
	FlagsDatabaseHelper loader = new FlagsDatabaseHelper(CountryActivity.this);
	private ArrayList countries = new ArrayList();
	private CountryListAdapter countryAdapter;

	// LOCAL VARIABLE
	// Language index
	private Integer languageIndex = 1; // 1 English 2 Vietnamese
	// pageSize
	private Integer pageSize = 20;

	// DATA FIELD
	// SharedPreferences
	private SharedPreferences prefs;

	// * The current Page;
	private Integer currentPage;
	/**
	 * Set by loadCountriesForPage. changePage and displayLastPage read it, so a page must have
	 * been shown first.
	 */
	private Integer lastPage;

	// GUI ELEMENTS ----------------------------------------------------------------------------
	// The ids of the widgets on the layout
	private ListView countryListView;
	private TextView pageLabel;

	// Paging buttons
	private Button prevButton;
	private Button nextButton;
	private Button firstButton;
	private Button lastButton;
	// Language buttons
	private Button englishButton;
	private Button vietnameseButton;
	// ADMOB ADVERTISING CONTAINER ------------------------------------------------
	private AdView adView;
	// ----------------------------------------------------------------------------

	// Loads the items relevant to this page from the database
	private ArrayList loadCountriesForPage() {
		// Create a database helper
		FlagsDatabaseHelper loader = new FlagsDatabaseHelper(
				CountryActivity.this);

		// GET NUMBER OF TOTAL PAGE
		lastPage = loader.countPages("countries", pageSize);

		// NO PAGES, USE THE FIRST PAGE
		if (lastPage == 0) {
			// Even with no rows there is one page, so the clamps below always have a valid range
			// and the label reads 1/1.
			lastPage = 1;
		}

		// *-----------------------------------------------------------------------
		// RESTORE THE CURRENT PAGE
		// *-----------------------------------------------------------------------
		currentPage = uiHelper.loadPreference(prefs,
				"countryCurrentPage", 1);

		// The stored page may be out of range. A stored 12 with lastPage 10 becomes 10, and 0 or
		// below becomes 1.
		if (currentPage > lastPage) {
			currentPage = lastPage;
		}
		if (currentPage < 1) {
			currentPage = 1;
		}

		return loader.queryPage("countries", lastPage, pageSize, currentPage);
	}

	// Show the formatted page number for the user ----------------------------------------------------------------------------
	public void showPage(Integer pageNumber) {
		// Rows come from the page stored under countryCurrentPage, while the label shows
		// pageNumber. Callers therefore save the page before calling, as changePage does.
		countries = loadCountriesForPage();
		String pageText = "Page " + pageNumber.toString() + "/"
				+ lastPage.toString();

		// Update page number label
		pageLabel.setText(pageText);
		
		// A new adapter per page picks up the saved language, because CountryListAdapter reads
		// currentLanguageIndex only in its constructor.
		countryAdapter = new CountryListAdapter(CountryActivity.this);
		countryAdapter.setItems(countries);
		countryListView.setAdapter(countryAdapter);
	}

	public void changePage(Integer incrementor, Integer newPage) {
		// ----------------------------------------------------------------------------
		// CALCULATE A PAGING MOVEMENT
		// ----------------------------------------------------------------------------
		currentPage = uiHelper.loadPreference(prefs,
				"countryCurrentPage", 1);
		// currentPage is re-read from prefs rather than taken from the field.
		Integer movedPage = currentPage + incrementor;

		// 0 means move relative to the current page
		if (newPage == 0) {
			// Example: from page 3, next gives 4 and previous gives 2.
			newPage = movedPage;
		}

		// Wrap around at both ends
		if (newPage < 1) {
			// Previous on page 1 gives lastPage, and next on lastPage gives 1. Any absolute target
			// past the end also lands on page 1.
			newPage = lastPage;
		} else if (newPage > lastPage) {
			newPage = 1;
		}

		// *-----------------------------------------------------------------------
		// Save new page state
		// *-----------------------------------------------------------------------
		uiHelper.savePreference(prefs, "countryCurrentPage", newPage,
				"");

		showPage(newPage);
	}

	public void applyLanguage(Integer languageIndex) {
		// show page's content
		if (languageIndex == 1) {
			englishButton
					.setBackgroundResource(R.drawable.btnenglisht);
			vietnameseButton
					.setBackgroundResource(R.drawable.btnvietnamese);
		} else {
			englishButton
					.setBackgroundResource(R.drawable.btnenglish);
			vietnameseButton
					.setBackgroundResource(R.drawable.btnvietnameset);
		}
	}

	// Switch to English
	public void displayEnglish(View theButton) {
		languageIndex = 1;
		// Saved before changePage so that the adapter it builds reads the new language.
		uiHelper.savePreference(prefs, "currentLanguageIndex", languageIndex, "");
		applyLanguage(languageIndex);
		// Reloads the same page so the rows are rebuilt in English. Because newPage is non-zero,
		// the incrementor has no effect.
		changePage(1, currentPage);
	}

	// Load the first page
	public void displayFirstPage(View theButton) {
		// newPage 1 is absolute, so the -1 is ignored.
		changePage(-1, 1);
	}

	// Load last page
	public void displayLastPage(View theButton) {
		// Uses lastPage as left by the most recent loadCountriesForPage.
		changePage(1, lastPage);
	}

	// Create an intent to the main activity and start it
	public void displayMainActivity(View theButton) {
		// close first.
		finish();
		// Create an intent to the main activity and start it
		Intent menuIntent = new Intent(this, MainActivity.class);
		startActivity(menuIntent);
	}

	// Load the next
	public void displayNextPage(View theButton) {
		changePage(1, 0);
	}

	// Load the previous
	public void displayPrevPage(View theButton) {
		changePage(-1, 0);
	}

	// Switch to Vietnamese
	public void displayVietnamese(View theButton) {
		languageIndex = 2;
		uiHelper.savePreference(prefs, "currentLanguageIndex", languageIndex, "");
		applyLanguage(languageIndex);
		// Reloads the same page so the rows are rebuilt in Vietnamese.
		changePage(1, currentPage);
	}

	// ON CREATE

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature below must run before setContentView, or the platform throws.
		super.onCreate(savedInstanceState);
		// Force screen - portrait mode
		// ----------------------------------------------------------------------------
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// ----------------------------------------------------------------------------
		// FULL SCREEN
		// ----------------------------------------------------------------------------
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// ----------------------------------------------------------------------------
		// Set the layout
		// ----------------------------------------------------------------------------
		setContentView(R.layout.country_items);
		// ----------------------------------------------------------------------------

		// Initialize the game helper
		uiHelper = new GameHelper();

		// Initialize the database helper
		loader = new FlagsDatabaseHelper(CountryActivity.this);

		// Initialize the shared Preferences
		prefs = getApplicationContext().getSharedPreferences("FlagsCapitalsQuiz",
				MODE_PRIVATE);

		// Create the CountryList object
		countries = new ArrayList();

		// Load the language preference
		languageIndex = uiHelper.loadPreference(prefs, "currentLanguageIndex",
				1);
		
		// ----------------------------------------------------------------------------
		// Find the listview container
		countryListView = (ListView) findViewById(R.id.lv_country_items);
		
		
		// Add a footer to the list
		View footView = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
		// Added before showPage sets the adapter; on older platform versions, addFooterView after
		// setAdapter throws.
		countryListView.addFooterView(footView);

		// ----------------------------------------------------------------------------
		// Find the reference to the admob container
		adView = (AdView) findViewById(R.id.adView);
		// Load the advertising
		uiHelper.loadAd(this, adView, "country");

		// ----------------------------------------------------------------------------
		// Retrieve the last page number
		currentPage = uiHelper.loadPreference(prefs,
				"countryCurrentPage", 1);

		// -----------------------------------------------------------------------------------------------
		// FIND PAGING GUI ELEMENTS
		// -----------------------------------------------------------------------------------------------
		prevButton = (Button) findViewById(R.id.btn_prev_page);
		nextButton = (Button) findViewById(R.id.btn_next_page);
		firstButton  = (Button)  findViewById(R.id.btn_first_page);
		lastButton   = (Button) findViewById(R.id.btn_last_page) ;

		// Find page label
		pageLabel = (TextView) findViewById(R.id.lbl_pagging_text);
		// Find language buttons
		englishButton = (Button) findViewById(R.id.btn_english);
		vietnameseButton = (Button) findViewById(R.id.btn_vietnamese);
		
		//  -----------------------------------------------------------------------------------------------
		// Register Touch feedback
		//  -----------------------------------------------------------------------------------------------
		uiHelper.setTouchFeedback(prevButton,R.drawable.prev,R.drawable.prevt);
		uiHelper.setTouchFeedback(nextButton,R.drawable.next,R.drawable.nextt);
		uiHelper.setTouchFeedback(firstButton,R.drawable.first,R.drawable.firstt);
		uiHelper.setTouchFeedback(lastButton,R.drawable.last,R.drawable.lastt);
		 
		// Also sets lastPage, which the paging buttons need before their first click.
		showPage(currentPage);
		applyLanguage(languageIndex);
	}

	//
	// OVERRIDE THE KEYUP/KEYDOWN EVENT HANDLER
	// *****************************************************************************
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key navigates. The event is still passed to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// shutdown this activity, init resources for main activity
			finish();
			// Create an intent to the main activity and start it
			Intent menuIntent = new Intent(this, MainActivity.class);
			startActivity(menuIntent);

		}

		return super.onKeyDown(keyCode, event);
	}

}
