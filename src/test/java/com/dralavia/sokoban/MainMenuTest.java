/*
 * Tests Main_menu. menu() starts it and waits until its soundPlayer is set. TestSupport.newSounds
 * gives a sound pool shadow that reports its sounds as loaded or not. The tests check the banner
 * text, the FirstPageAd started for result with request code 1, the three screen buttons, the back
 * press, the rate link, and that SoundPlayer plays nothing until its sounds have loaded.
 */
package com.dralavia.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dralavia.sokoban.utility.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private static Main_menu menu() throws Exception {
		final Main_menu menu = Robolectric.setupActivity(Main_menu.class);
		TestSupport.await(() -> menu.soundPlayer != null);
		return menu;
	}

	@Test
	public void menuShowsItsBannerStartsTheAdAndOpensEachScreenWithTheButtonSound() throws Exception {
		ShadowSoundPool sounds = TestSupport.newSounds(true);
		Main_menu menu = menu();
		assertEquals("Ad", ((TextView) menu.findViewById(R.id.adView)).getText().toString());
		ShadowActivity shadow = shadowOf(menu);
		ShadowActivity.IntentForResult ad = shadow.getNextStartedActivityForResult();
		assertEquals(FirstPageAd.class.getName(), ad.intent.getComponent().getClassName());
		assertEquals(1, ad.requestCode);
		// getInstance(null) returns the same player the menu holds, so a single SoundPlayer is
		// shared.
		assertEquals(SoundPlayer.getInstance(null), menu.soundPlayer);

		int[] buttons = { R.id.startButton, R.id.options, R.id.more_games };
		Class<?>[] screens = { LevelTypeSelector.class, Options.class, MoreGames.class };
		for (int k = 0; k < buttons.length; k++) {
			menu.findViewById(buttons[k]).performClick();
			assertEquals(screens[k].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(sounds.wasResourcePlayed(R.raw.button_sound));

		// Back shows the "Ad" toast and finishes the menu.
		menu.onBackPressed();
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void rateOpensTheMarketOrSaysItCannotConnect() throws Exception {
		TestSupport.newSounds(false);
		Main_menu menu = menu();
		menu.findViewById(R.id.rate).performClick();
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.dralavia.sokoban", market.getDataString());

		// checkActivities(true) makes starting an activity that nothing handles fail. The second
		// click therefore shows the Cannot connect toast, and the menu stays open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu.findViewById(R.id.rate).performClick();
		assertEquals("Cannot connect", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void soundsPlayOnlyOnceAllFiveHaveLoaded() {
		int[] sounds = { R.raw.button_sound, R.raw.snow_walk, R.raw.push, R.raw.magic, R.raw.bb };
		// For each loaded state, all five play calls run, and the pool reports each resource as
		// played exactly when loaded is true.
		for (boolean loaded : new boolean[] { false, true }) {
			ShadowSoundPool pool = TestSupport.newSounds(loaded);
			SoundPlayer player = SoundPlayer.getInstance(null);
			player.playButton();
			player.playWalk();
			player.playPush();
			player.playMagic();
			player.playStar();
			for (int sound : sounds) {
				assertEquals(loaded, pool.wasResourcePlayed(sound));
			}
		}
	}
}
