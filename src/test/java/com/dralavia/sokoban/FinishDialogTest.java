/*
 * Tests the level-finished dialog. solved builds it from an intent carrying the level, the group
 * "ordinary", category index 0, the sound flag and the push count. The helpers read its status
 * text and its number of star views. The first test checks that a result is stored once, is
 * replaced only by fewer pushes, and that the stored stars then show in Menu and
 * LevelTypeSelector. The other tests check the next and replay buttons and the last stage.
 */
package com.dralavia.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.sokoban.utility.Finish_dialog;
import com.dralavia.sokoban.utility.LevelData;
import com.dralavia.sokoban.utility.ScoreDatabase;
import com.dralavia.sokoban.utility.StageScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinishDialogTest {

	/** The dialog as SokobanView opens it when a level of "ordinary" is solved. */
	private static Finish_dialog solved(int level, int pushes) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Finish_dialog.class)
				.putExtra("CurrentLevel", level).putExtra("CurrentGroup", "ordinary")
				.putExtra("com.dralavia.socoban.levelcathegory", 0).putExtra("IsSoundOn", true)
				.putExtra("com.dralavia.socoban.solved.game.moves", pushes);
		return Robolectric.buildActivity(Finish_dialog.class, intent).setup().get();
	}

	private static String status(Finish_dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.win_text)).getText().toString();
	}

	private static int stars(Finish_dialog dialog) {
		return ((LinearLayout) dialog.findViewById(R.id.stars_layout)).getChildCount();
	}

	@Test
	public void resultIsInsertedThenUpdatedOnlyWhenBetter() {
		Finish_dialog first = solved(1, 8); // optimal 4: ratio 0.5, one star
		assertEquals("Great!\n You have passed the level", status(first));
		assertEquals(1, stars(first));

		// 10 pushes is worse than the stored 8, so the dialog says the result is not changed.
		Finish_dialog worse = solved(1, 10);
		assertEquals("Level passed\nYour result \n is not changed", status(worse));

		Finish_dialog better = solved(1, 5); // ratio 0.8, two stars
		assertEquals("Great you have passed the level", status(better));
		assertEquals(2, stars(better));

		// loadScore(db, 0, 0) reads this level's row, which holds the better 5 pushes. The table
		// has a single row, so the update replaced the first result rather than adding a second
		// row.
		SQLiteDatabase db = new ScoreDatabase(better, LevelData.categoryNames).getReadableDatabase();
		StageScore score = ScoreDatabase.loadScore(db, 0, 0);
		assertEquals(5, score.moves);
		assertEquals(3, score.state);
		assertEquals(1, db.query("ordinary", null, null, null, null, null, null).getCount());

		// Back in the level list and the category selector, the result shows.
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		TextView icon = (TextView) menu.pages.get(0).findViewById(R.id.imageView00);
		assertEquals(R.drawable.level_icon_stars_2, shadowOf(icon.getBackground()).getCreatedFromResId());
		LevelTypeSelector selector = Robolectric.setupActivity(LevelTypeSelector.class);
		assertEquals("2", ((TextView) selector.findViewById(R.id.starsCount)).getText().toString());
	}

	@Test
	public void nextOpensTheNextStageAndReplayTheSame() {
		// 4 pushes against the optimal 4 gives a ratio of 1 and three stars.
		Finish_dialog dialog = solved(1, 4);
		assertEquals(3, stars(dialog));
		// next finishes the dialog with RESULT_OK and starts the game at level 2, passed as a
		// string extra.
		dialog.findViewById(R.id.next).performClick();
		assertTrue(dialog.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		assertEquals("2", shadowOf(dialog).getNextStartedActivity().getStringExtra("com.dralavia.socoban.levelnum"));

		dialog = solved(1, 4);
		// replay starts the same level 1.
		dialog.findViewById(R.id.replay).performClick();
		assertEquals("1", shadowOf(dialog).getNextStartedActivity().getStringExtra("com.dralavia.socoban.levelnum"));
	}

	@Test
	public void nextAfterTheLastStageSaysSoAndStays() {
		// Level 20 is the category's last stage here: next leaves the dialog open, starts nothing
		// and shows the message in win_text.
		Finish_dialog dialog = solved(20, 13);
		dialog.findViewById(R.id.next).performClick();
		assertEquals("No more levels in this category. Try other categories.", status(dialog));
		assertFalse(dialog.isFinishing());
		assertEquals(null, shadowOf(dialog).getNextStartedActivity());
	}
}
