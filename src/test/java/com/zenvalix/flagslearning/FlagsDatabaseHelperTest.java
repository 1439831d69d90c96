/*
 * Checks the database preparation that the main menu runs on start: the first start copies the
 * 196-country table, a later start keeps the existing file even when rows are gone, and
 * prepareDatabase(true) copies it again.
 */
package com.zenvalix.flagslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagsDatabaseHelperTest {

	@Test
	public void startCopiesTheAssetALaterStartKeepsTheFileAndOverrideCopiesItAgain() throws Exception {
		MainActivity menu = Screens.startLauncher();
		FlagsDatabaseHelper loader = new FlagsDatabaseHelper(menu);
		// With these arguments queryPage returns all 196 rows in one list.
		ArrayList rows = loader.queryPage("countries", 1, 196, 1);
		assertEquals(196, rows.size());
		RecordEntry vietnam = (RecordEntry) rows.get(192);
		assertEquals("Vietnam", vietnam.getTitle());
		assertEquals("Việt Nam", vietnam.getSubtitle());
		assertEquals("Hanoi", vietnam.getAnswerC());
		assertEquals("Hà Nội", vietnam.getAnswerD());
		assertEquals("flag_vn", vietnam.getCorrectAnswer());

		// Deleting every row except id 1 shows whether a later start copies the file again.
		loader.getWritableDatabase().delete("countries", "id > ?", new String[] {"1"});
		Screens.startLauncher();
		// Only one row is left, so the start above kept the existing file.
		assertEquals(1, new FlagsDatabaseHelper(menu).countRows("countries"));
		assertFalse(loader.prepareDatabase(true));
		// The override restored the full table from the asset.
		assertEquals(196, loader.countRows("countries"));
	}
}
