/*
 * Robolectric tests of the Options activity, which reads its sound, vibrate and theme controls
 * from the "SETTINGS" preferences. The OK button writes the current choice and finishes the
 * activity. The back button finishes it and leaves the store as it was. Each test starts an
 * activity, clicks its views, then checks the preferences directly.
 */
package com.dralavia.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * Robolectric gives each test a fresh application, so this store starts empty unless a test
	 * seeds it.
	 */
	private final SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0);

	/**
	 * Checks all three theme radios at once, so a click that left two of them checked would fail.
	 */
	private static void assertRadios(Options options, boolean storage, boolean grass, boolean random) {
		assertEquals(storage, options.storageRadio.isChecked());
		assertEquals(grass, options.grassRadio.isChecked());
		assertEquals(random, options.randomRadio.isChecked());
	}

	@Test
	public void opensWithTheSavedValuesAndOkSavesTheChoice() {
		Options options = Robolectric.setupActivity(Options.class);
		assertTrue(options.soundCheck.isChecked());
		assertTrue(options.vibrateCheck.isChecked());
		// With an empty store, both boxes open checked and the random theme is chosen.
		assertRadios(options, false, false, true);

		// Each click checks one radio and clears the other two, so the three act as one group.
		options.grassRadio.performClick();
		assertRadios(options, false, true, false);
		options.storageRadio.performClick();
		assertRadios(options, true, false, false);
		options.randomRadio.performClick();
		assertRadios(options, false, false, true);
		options.storageRadio.performClick();
		options.soundCheck.performClick();
		options.findViewById(R.id.settings_image_ok).performClick();
		assertTrue(options.isFinishing());
		// Storage is saved as theme 1. The vibrate box, left checked, is saved as MUSIC true.
		assertEquals(1, settings.getInt("THEME_NUMBER", 0));
		assertFalse(settings.getBoolean("SOUND", true));
		assertTrue(settings.getBoolean("MUSIC", false));

		// A new activity reopens with what OK wrote: storage chosen and sound off.
		options = Robolectric.setupActivity(Options.class);
		assertFalse(options.soundCheck.isChecked());
		assertRadios(options, true, false, false);
	}

	@Test
	public void backClosesAndWritesNothing() {
		// Theme 2 opens as the grass radio, and MUSIC false opens with vibrate unchecked.
		settings.edit().putInt("THEME_NUMBER", 2).putBoolean("MUSIC", false).commit();
		Options options = Robolectric.setupActivity(Options.class);
		assertRadios(options, false, true, false);
		assertFalse(options.vibrateCheck.isChecked());
		options.randomRadio.performClick();
		options.vibrateCheck.performClick();
		options.findViewById(R.id.settings_image_back).performClick();
		assertTrue(options.isFinishing());
		// Only the two seeded keys exist, so back wrote no new entry.
		assertEquals(2, settings.getAll().size());
		assertEquals(2, settings.getInt("THEME_NUMBER", 0));
		assertFalse(settings.getBoolean("MUSIC", true));
	}
}
