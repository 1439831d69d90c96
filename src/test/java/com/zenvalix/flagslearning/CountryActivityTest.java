/*
 * Robolectric tests of the country list: paging, the saved page, the row text in each language,
 * the pressed art on the paging buttons and the two ways back to the menu. Rows are built straight
 * from the list's adapter at a position, and the page label and the preferences show where paging
 * stands.
 */
package com.zenvalix.flagslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {
	private CountryActivity list;
	private SharedPreferences prefs;

	@Before
	public void openFromMainMenu() throws Exception {
		list = Screens.open(Screens.startLauncher(), "Countries", CountryActivity.class);
		prefs = list.getSharedPreferences("FlagsCapitalsQuiz", Context.MODE_PRIVATE);
	}

	private String page() {
		return ((TextView) list.findViewById(R.id.lbl_pagging_text)).getText().toString();
	}

	private void click(int id) {
		list.findViewById(id).performClick();
	}

	private View row(int position) {
		ListView rows = list.findViewById(R.id.lv_country_items);
		// A null convertView makes the adapter build a new row for that position.
		return rows.getAdapter().getView(position, null, rows);
	}

	private String rowText(int position) {
		return ((TextView) row(position).findViewById(R.id.lbl_country_name)).getText().toString();
	}

	@Test
	public void pagingWrapsAtBothEndsAndTheListReopensOnTheSavedPage() {
		ListView rows = list.findViewById(R.id.lv_country_items);
		assertEquals("Page 1/10", page());
		assertEquals(1, rows.getFooterViewsCount());
		// 196 countries at 20 a page give 10 pages, and the adapter count also includes the one
		// footer view.
		assertEquals(20 + 1, rows.getAdapter().getCount());
		// Going back from page 1 wraps to the last page, which holds 196 - 180 = 16 rows.
		click(R.id.btn_prev_page);
		assertEquals("Page 10/10", page());
		assertEquals(16 + 1, rows.getAdapter().getCount());
		// Going forward from page 10 wraps back to page 1.
		click(R.id.btn_next_page);
		assertEquals("Page 1/10", page());
		click(R.id.btn_last_page);
		assertEquals("Page 10/10", page());
		click(R.id.btn_first_page);
		click(R.id.btn_next_page);
		assertEquals("Page 2/10", page());
		// The current page is kept in the preferences under countryCurrentPage.
		assertEquals(2, prefs.getInt("countryCurrentPage", 1));

		// A new activity reads the saved page, so its first row is the 21st country.
		list = Robolectric.buildActivity(CountryActivity.class).setup().get();
		assertEquals("Page 2/10", page());
		assertTrue(rowText(0).startsWith("Bolivia\n"));
	}

	@Test
	public void rowsShowNameAlternateNameAndCapitalInEachLanguage() {
		// The stub AdView only paints a grey background when loadAd is called, so a background
		// shows that the banner was requested.
		assertNotNull(list.findViewById(R.id.adView).getBackground());
		assertEquals("Afghanistan\nCapital: Kabul", rowText(0));
		assertEquals(R.drawable.flag_af, Screens.backgroundOf(row(0).findViewById(R.id.country_flag_logo)));
		assertEquals(R.drawable.first_item_bg, Screens.backgroundOf(row(0)));
		// Rows alternate between two backgrounds, starting with first_item_bg.
		assertEquals(R.drawable.second_item_bg, Screens.backgroundOf(row(1)));

		click(R.id.btn_vietnamese);
		assertEquals(2, prefs.getInt("currentLanguageIndex", 1));
		assertEquals(R.drawable.btnvietnameset, Screens.backgroundOf(list.findViewById(R.id.btn_vietnamese)));
		// In Vietnamese a row adds the Vietnamese name as a middle line and translates the capital
		// label.
		assertEquals("Afghanistan\nÁp-ga-ni-xtan\nThủ đô: Kabul", rowText(0));
		click(R.id.btn_english);
		// The selected language button uses the art whose name ends in t.
		assertEquals(R.drawable.btnenglisht, Screens.backgroundOf(list.findViewById(R.id.btn_english)));
		assertEquals("Page 1/10", page());
		assertEquals("Algeria\nCapital: Algiers", rowText(2));
	}

	@Test
	public void pagingButtonsShowPressedArtWhileTouched() {
		View next = list.findViewById(R.id.btn_next_page);
		long now = SystemClock.uptimeMillis();
		// The arguments are the down time, the event time, the action, x, y and the meta state. A
		// press shows the pressed art nextt, and the release brings back next.
		next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.nextt, Screens.backgroundOf(next));
		next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(R.drawable.next, Screens.backgroundOf(next));
	}

	@Test
	public void menuButtonAndBackKeyReturnToTheMainMenu() throws Exception {
		// The Menu button finishes the list and asks for MainActivity.
		Screens.open(list, "Menu", MainActivity.class);
		assertTrue(list.isFinishing());
		// A new list is opened because the first one has already finished.
		CountryActivity again = Screens.open(Screens.startLauncher(), "Countries", CountryActivity.class);
		Screens.pressBack(again);
		assertTrue(again.isFinishing());
		Screens.start(again, MainActivity.class);
	}
}
