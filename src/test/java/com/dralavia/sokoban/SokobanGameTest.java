/*
 * Robolectric tests of SokobanGame. Small levels are written as text rows, then checked for the
 * cell codes they produce, for blocked, walking and pushing moves, and for the solved state and
 * reset. Every bundled stage is also loaded through LevelLoader and driven to its solution.
 */
package com.dralavia.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralavia.sokoban.utility.LevelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SokobanGameTest {

	/**
	 * Turns one text row per grid row into the char grid. The column count comes from the first
	 * row, and the last argument is passed as 1.
	 */
	private static SokobanGame game(String... rows) {
		char[][] level = new char[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			level[i] = rows[i].toCharArray();
		}
		return new SokobanGame(rows.length, rows[0].length(), level, 1);
	}

	@Test
	public void levelTextGivesTheCellCodes() {
		SokobanGame game = game("#@$.", "+* #");
		// getWidth gives the row count (2) and getHeight the column count (4).
		assertEquals(2, game.getWidth());
		assertEquals(4, game.getHeight());
		// Codes read row by row through getCell(row, column): wall 4, player 1, box 2, target 8.
		// Player on target is 9 (8+1), box on target is 10 (8+2), and a space is 0.
		int[] codes = { 4, 1, 2, 8, 9, 10, 0, 4 };
		for (int k = 0; k < codes.length; k++) {
			assertEquals(codes[k], game.getCell(k / 4, k % 4));
		}
		assertTrue(game.isBox(1, 1));
		assertFalse(game.isBox(0, 3));
	}

	@Test
	public void wallsAndStuckBoxesBlockAndChangeNothing() {
		SokobanGame game = game("#####", "#@$$#", "#####");
		assertEquals(MoveResult.SOKOBAN_BLOCKED, game.move(Direction.RIGHT).getResult());
		// A blocked move still turns the player to face UP, but no cell or push count changes.
		assertEquals(MoveResult.SOKOBAN_BLOCKED, game.move(Direction.UP).getResult());
		assertEquals(Direction.UP, game.getPlayerDirection());
		assertEquals(1, game.getCell(1, 1));
		assertEquals(0, game.getMadePushes());

		game = game("####", "#@$#", "####");
		assertEquals(MoveResult.SOKOBAN_BLOCKED, game.move(Direction.RIGHT).getResult());
		assertEquals(2, game.getCell(1, 2));
	}

	@Test
	public void pushesOntoTargetsSolveAndResetPutsTheLevelBack() {
		// One box is one step from a corridor target. A second target at (2,1) is used to walk
		// onto.
		SokobanGame game = game("######", "#@$ .#", "#.   #", "######");
		assertEquals(MoveResult.SOKOBAN_PUSHED_BOX_TO_EMPTY_SPACE, game.move(Direction.RIGHT).getResult());
		assertFalse(game.isSolved());
		assertEquals(MoveResult.SOKOBAN_PUSHED_BOX_TO_TARGET, game.move(Direction.RIGHT).getResult());
		assertEquals(10, game.getCell(1, 4));
		// Solved once the only box is on a target, even with the target at (2,1) still empty.
		assertTrue(game.isSolved());
		assertEquals(2, game.getMadePushes());
		game.move(Direction.DOWN);
		assertEquals(MoveResult.SOKOBAN_MOVED_TO_EMPTY_SPACE, game.move(Direction.LEFT).getResult());
		assertEquals(MoveResult.SOKOBAN_MOVED_TO_TARGET, game.move(Direction.LEFT).getResult());
		assertEquals(9, game.getCell(2, 1));

		// Reset restores the start cells and zeroes the push count.
		game.resetLevel();
		assertEquals(0, game.getMadePushes());
		assertEquals(1, game.getCell(1, 1));
		assertEquals(2, game.getCell(1, 2));
		assertEquals(8, game.getCell(1, 4));
		assertFalse(game.isSolved());
	}

	@Test
	public void everyStageLoadsAndIsSolvedInItsOptimalPushes() {
		Application app = RuntimeEnvironment.getApplication();
		for (int category = 0; category < LevelData.categoryNames.length; category++) {
			for (int n = 1; n <= LevelData.stageCounts[category]; n++) {
				LevelLoader loader = new LevelLoader(app, "levels/" + LevelData.categoryNames[category] + "/" + n + ".sok");
				assertTrue(loader.load());
				int optimal = LevelData.optimalMoves[category][n - 1];
				SokobanGame game = new SokobanGame(loader.getRows(), loader.getColumns(), loader.getGrid(), optimal);
				// Each stage must be a run where pushing right `optimal` times moves a box onto
				// empty cells and lands it on a target with the last push.
				for (int push = 0; push < optimal; push++) {
					assertFalse(game.isSolved());
					assertEquals(push == optimal - 1 ? MoveResult.SOKOBAN_PUSHED_BOX_TO_TARGET
							: MoveResult.SOKOBAN_PUSHED_BOX_TO_EMPTY_SPACE, game.move(Direction.RIGHT).getResult());
				}
				assertTrue(game.isSolved());
				assertEquals(optimal, game.getMadePushes());
			}
		}
	}
}
