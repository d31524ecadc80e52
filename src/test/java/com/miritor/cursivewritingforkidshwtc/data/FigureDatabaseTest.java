/*
 * Checks the figure data layer against a Robolectric application: `FigureEntry.fetchFigures` loads
 * only the sets switched on in `SetSelectionPrefs`, and `FigureDatabase` loads figures by type,
 * reads settings and writes settings. It also checks how `SelectedFigures` and `ActiveFigures`
 * turn figures into two-sided cards. The database is the one `TraceApplication` holds, so every
 * test reads the same stored data.
 */
package com.miritor.cursivewritingforkidshwtc.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.miritor.cursivewritingforkidshwtc.R;

import core.TraceApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FigureDatabaseTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final FigureDatabase database = TraceApplication.getAppData();

	@Test
	public void fetchFiguresQueriesOnlyTheEnabledSets() {
		SetSelectionPrefs.setBoolean(context, "lowercase", true);
		SetSelectionPrefs.setBoolean(context, "numbers", true);
		FigureEntry[] lowercaseAndNumbers = FigureEntry.fetchFigures(context);
		// Lowercase has 26 figures and numbers has 101, so 127 entries come back. The loop then
		// checks each one through drawable id ranges, which relies on the generated resource ids
		// being ordered by set.
		assertEquals(26 + 101, lowercaseAndNumbers.length);
		for (FigureEntry entry : lowercaseAndNumbers) {
			int image = entry.getImageResId();
			assertTrue(image <= R.drawable.lowercase_26 || (image >= R.drawable.numbers_001 && image < R.drawable.shapes_01));
		}

		SetSelectionPrefs.setBoolean(context, "lowercase", false);
		SetSelectionPrefs.setBoolean(context, "numbers", false);
		SetSelectionPrefs.setBoolean(context, "shapes", true);
		FigureEntry[] shapes = FigureEntry.fetchFigures(context);
		assertEquals(17, shapes.length);
		assertEquals(R.drawable.shapes_01, shapes[0].getImageResId());
	}

	@Test
	public void loadsFiguresPerTypeAndAll() {
		// Types 1 to 4 are lowercase, uppercase, numbers and shapes. The string "2, 4" selects two
		// types at once, giving 26 + 17 = 43, and all four sets together give 26 + 26 + 101 + 17 =
		// 170.
		int[] counts = { 26, 26, 101, 17 };
		for (int type = 1; type <= 4; type++) {
			assertEquals(counts[type - 1], database.loadFiguresByType(String.valueOf(type)).length);
		}
		assertEquals(26 + 17, database.loadFiguresByType("2, 4").length);
		assertEquals(170, database.loadAllFigures().length);
	}

	@Test
	public void onlyStoredValueOneIsEnabled() {
		// A setting counts as enabled only when its stored value is 1, and a key with no row reads
		// as disabled rather than failing.
		assertTrue(database.isSettingEnabled("lowercase"));
		assertFalse(database.isSettingEnabled("automatic"));
		assertFalse(database.isSettingEnabled("volume"));
		assertFalse(database.isSettingEnabled("missing"));
	}

	@Test
	public void setSettingInsertsThenUpdates() {
		// The key holds an apostrophe, so it must be stored as data and not break the statement.
		// The first call inserts a row and the second updates it, and both report success.
		assertTrue(database.setSetting("night's mode", 1));
		assertTrue(database.isSettingEnabled("night's mode"));
		assertTrue(database.setSetting("night's mode", 0));
		assertFalse(database.isSettingEnabled("night's mode"));
		assertTrue(database.setSetting("shake", 0));
		assertFalse(database.isSettingEnabled("shake"));
	}

	@Test
	public void cardBackIsLetterOfOtherCaseOrElseFigureItself() {
		// Card 0 is lowercase 'a' with uppercase 'A' on its back, and card 26 is the reverse pair
		// with the same sound. Card 52, the first number, has no other case, so its back repeats
		// its front image and sound.
		FigureItem[] cards = SelectedFigures.takeFigures();
		assertEquals(170, cards.length);
		assertEquals(R.drawable.lowercase_01, cards[0].getFrontImage());
		assertEquals(R.drawable.uppercase_01, cards[0].getBackImage());
		assertEquals(R.drawable.uppercase_01, cards[26].getFrontImage());
		assertEquals(R.drawable.lowercase_01, cards[26].getBackImage());
		assertEquals(cards[0].getFrontSound(), cards[26].getBackSound());
		assertEquals(R.drawable.numbers_001, cards[52].getFrontImage());
		assertEquals(R.drawable.numbers_001, cards[52].getBackImage());
		assertEquals(cards[52].getFrontSound(), cards[52].getBackSound());

		// `takeFigures` empties the list it returns from, so a second call right after yields no
		// cards.
		ActiveFigures.figures.add(cards[0]);
		assertArrayEquals(new FigureItem[] { cards[0] }, ActiveFigures.takeFigures());
		assertEquals(0, ActiveFigures.takeFigures().length);
	}
}
