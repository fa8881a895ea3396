/*
 * Plays through the game screens as a user would. openCategory clicks a gallery item in
 * LevelTypeSelector and builds Menu from the intent it starts. openLevel clicks a level cell and
 * builds SokobanGameActivity from the intent started for result. swipe sends a down and an up
 * touch event whose positions differ by dx and dy. The tests cover Menu paging, solving level 1 by
 * swipes, the help toast count, theme and sound settings, and the extras the Levels grid sends.
 */
package com.dralavia.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.sokoban.utility.Finish_dialog;
import com.dralavia.sokoban.utility.Levels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Opens the category's Menu from LevelTypeSelector, as the player does. */
	private static Menu openCategory(int category) {
		LevelTypeSelector selector = Robolectric.setupActivity(LevelTypeSelector.class);
		((Gallery) selector.findViewById(R.id.levelsGallery)).performItemClick(null, category, 0);
		return Robolectric.buildActivity(Menu.class, shadowOf(selector).getNextStartedActivity()).setup().get();
	}

	/** Clicks a level in the Menu and opens the game screen with the intent it sends. */
	private static SokobanGameActivity openLevel(Menu menu, int page, int cell) {
		// cell 0 picks imageView00 and cell 1 picks imageView01. On page p these are levels 20p+1
		// and 20p+2, as page 1's imageView00 reads 21.
		menu.pages.get(page).findViewById(new int[] { R.id.imageView00, R.id.imageView01 }[cell]).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
		ActivityController<SokobanGameActivity> game = Robolectric.buildActivity(SokobanGameActivity.class, intent);
		game.setup();
		// Idling the main looper runs work posted during setup before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return game.get();
	}

	private static void swipe(View view, float dx, float dy) {
		long now = SystemClock.uptimeMillis();
		// Both events share one timestamp and start at (100, 100). The up event is offset by dx
		// and dy, and a positive dy counts as down the screen.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
	}

	@Test
	public void menuShowsPagesOfTwentyAndPagingUpdatesTheDots() {
		Menu menu = openCategory(1);
		// Category 1 fills two pages of up to twenty levels. The second page starts at 21, and its
		// linlaLikes holds one child per page.
		assertEquals(2, menu.pages.size());
		View second = menu.pages.get(1);
		assertEquals("21", text(second, R.id.imageView00));
		assertEquals(2, ((LinearLayout) second.findViewById(R.id.linlaLikes)).getChildCount());
		// Selecting a page sets that page's text_page label, and the label stays when the pager
		// goes back.
		menu.pager.setCurrentItem(1);
		assertEquals("Page 2", text(second, R.id.text_page));
		menu.pager.setCurrentItem(0);
		assertEquals("Page 1", text(menu.pages.get(0), R.id.text_page));
		assertEquals("Page 2", text(second, R.id.text_page));
	}

	@Test
	public void levelIsPlayedBySwipesAndSolvingOpensTheFinishDialog() {
		ShadowSoundPool sounds = TestSupport.newSounds(true);
		SokobanGameActivity game = openLevel(openCategory(0), 0, 0);
		assertEquals("Optimal: 4", text(game, R.id.optimalPushes));
		assertEquals("Level :1", text(game, R.id.madeMoves));

		swipe(game.gameView, 0, -100); // up the screen: the wall blocks it
		assertEquals("Pushes: 0", text(game, R.id.madePushes));
		// Moving down pushes the box one cell, which counts one push and plays the push sound.
		swipe(game.gameView, 0, 100);
		assertEquals("Pushes: 1", text(game, R.id.madePushes));
		assertTrue(sounds.wasResourcePlayed(R.raw.push));

		game.findViewById(R.id.restartButton).performClick();
		assertEquals("Pushes: 0", text(game, R.id.madePushes));
		// After the restart, four pushes down reach the optimal 4 and solve the level. That plays
		// the magic sound and starts Finish_dialog with the push count.
		for (int i = 0; i < 4; i++) {
			swipe(game.gameView, 0, 100);
		}
		assertTrue(sounds.wasResourcePlayed(R.raw.magic));
		Intent finish = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(Finish_dialog.class.getName(), finish.getComponent().getClassName());
		assertEquals(4, finish.getIntExtra("com.dralavia.socoban.solved.game.moves", -1));
	}

	@Test
	public void helpToastShowsOnTheFirstThreeOpeningsOnly() {
		Menu menu = openCategory(0);
		// Opening level 2 four times shows the help toast on the first three openings only, so the
		// count stops at 3.
		for (int opening = 1; opening <= 4; opening++) {
			openLevel(menu, 0, 1);
			assertEquals(Math.min(opening, 3), ShadowToast.shownToastCount());
		}
		View toast = ShadowToast.getLatestToast().getView();
		assertTrue(((TextView) toast.findViewById(R.id.text)).getText().toString().startsWith("Swype"));
	}

	@Test
	public void themeAndSoundButtonFollowTheSettings() {
		ShadowSoundPool sounds = TestSupport.newSounds(true);
		// THEME_NUMBER 2 selects the background and sound drawables ending in _2.
		RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", 0).edit().putInt("THEME_NUMBER", 2)
				.commit();
		SokobanGameActivity game = openLevel(openCategory(0), 0, 0);
		assertEquals(R.drawable.bg2_2, shadowOf(game.findViewById(R.id.game_back).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.sound_on_2, shadowOf(game.soundButton.getBackground()).getCreatedFromResId());

		// Turning sound off saves SOUND as false, swaps the icon to sound_off_2 and silences the
		// push sound on the next move.
		game.soundButton.performClick();
		assertFalse(game.prefs.getBoolean("SOUND", true));
		assertEquals(R.drawable.sound_off_2, shadowOf(game.soundButton.getBackground()).getCreatedFromResId());
		swipe(game.gameView, 0, 100);
		assertFalse(sounds.wasResourcePlayed(R.raw.push));

		// Undo takes back the push. getCell(1, 1) then returns 1, the player flag alone, on the
		// start cell.
		game.findViewById(R.id.undoButton).performClick();
		assertEquals("Pushes: 0", text(game, R.id.madePushes));
		assertEquals(1, game.game.getCell(1, 1));
	}

	@Test
	public void levelsGridStartsTheStageOfItsOwnCategory() {
		// Levels is built with category index 1. It sends the group name microworld as both
		// levelgroup and category, the index as levelcathegory, and the stage number as a string.
		Intent category = new Intent().putExtra("com.dralavia.socoban.category", 1);
		Levels levels = Robolectric.buildActivity(Levels.class, category).setup().get();
		levels.findViewById(R.id.imageView01).performClick();
		Intent game = shadowOf(levels).getNextStartedActivityForResult().intent;
		assertEquals("microworld", game.getStringExtra("com.dralavia.socoban.levelgroup"));
		assertEquals("microworld", game.getStringExtra("com.dralavia.socoban.category"));
		assertEquals(1, game.getIntExtra("com.dralavia.socoban.levelcathegory", 0));
		assertEquals("2", game.getStringExtra("com.dralavia.socoban.levelnum"));
	}
}
