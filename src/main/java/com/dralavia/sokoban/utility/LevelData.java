/*
 * Holds per-category stage data in parallel arrays: index i of optimalMoves, categoryNames and
 * stageCounts describes the same category, and each optimal table has as many entries as that
 * category's stage count.
 */
package com.dralavia.sokoban.utility;

public class LevelData {
	private static final int[] ordinaryOptimal = { 4, 4, 4, 5, 6, 7, 8, 16, 6,
			8, 8, 10, 11, 12, 14, 15, 14, 13, 8, 13 };
	private static final int[] microworldOptimal = { 4, 6, 6, 6, 7, 9, 5, 6, 7,
			9, 13, 8, 12, 12, 10, 10, 9, 18, 13, 13, 8, 9, 8, 8, 7, 11, 11, 11,
			15, 8, 14, 13, 8, 11, 8, 8, 10, 14, 12, 13 };
	private static final int[] multiblocksOptimal = { 23, 18, 24, 24, 29, 36,
			23, 29, 27, 33, 31, 27, 37, 25, 25, 25, 22, 26, 27, 20, 26, 31, 20,
			31, 16, 22, 22, 27, 25, 21, 22, 28, 31, 28, 36, 25, 27, 26, 22, 29 };
	private static final int[] hardOptimal = { 20, 31, 26, 35, 27, 34, 34, 30,
			38, 34, 42, 28, 32, 26, 38, 40, 44, 46, 47, 41, 34, 29, 40, 41, 38,
			33, 29, 31, 30, 24, 38, 28, 43, 37, 35, 32, 29, 26, 25, 38 };

	private static final int[] giganticOptimal = { 16, 17, 20, 26, 18, 16, 21,
			25, 25, 22, 22, 17, 26, 21, 18, 14, 19, 14, 24, 22, 20, 12, 19, 16,
			27, 25, 23, 26, 29, 18, 25, 21, 22, 25, 33, 22, 18, 22, 17, 19 };

	public static int[][] optimalMoves = { ordinaryOptimal, microworldOptimal,
			multiblocksOptimal, hardOptimal, giganticOptimal, };
	/**
	 * ScoreDatabase uses these names as SQLite table names, so each must stay a valid table
	 * identifier.
	 */
	public static String[] categoryNames = { "ordinary", "microworld",
			"multiblocks", "hard", "gigantic" };
	public static final int[] stageCounts = { 20, 40, 40, 40, 40 };
	public static int maxStages = 20;

}
