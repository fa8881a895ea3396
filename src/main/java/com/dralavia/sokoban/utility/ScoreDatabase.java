/*
 * Keeps per-stage results in SQLite, one table per category name, each row holding StageId, Moves,
 * BestMoves and State. The static helpers take an already open database; loadScore falls back to a
 * default when a stage has no row, and callers insert a row in that case and update it otherwise.
 */
package com.dralavia.sokoban.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ScoreDatabase extends SQLiteOpenHelper {

	private String[] categories = LevelData.categoryNames;

	public ScoreDatabase(Context context, String[] categories) {
		// Database "Scroing" at version 2; onCreate builds its tables from the categories array
		// passed here.
		super(context, "Scroing", null, 2);
		this.categories = categories;
	}

	public static int getStageState(SQLiteDatabase db, int stageId,
			String category) {

		Cursor cursor = db.query(category, new String[] { "Moves",
				"BestMoves", "State" }, "StageId = ?",
				new String[] { String.valueOf(stageId) }, null, null, null);
		try {
			// Returns 0 when the stage has no row, the state StageScore reserves for no stored
			// record.
			if (cursor.moveToNext()) {
				return cursor.getInt(2);
			} else {
				return 0;
			}
		} finally {
			cursor.close();
		}

	}

	public static int countStars(SQLiteDatabase db, String category) {
		int stars = 0;
		Cursor cursor = db.query(category, new String[] { "State" }, null, null,
				null, null, null);

		try {
			// States 2 to 4 count as 1 to 3 stars, so rows with states 1, 2 and 4 total 4.
			while (cursor.moveToNext()) {
				int state = cursor.getInt(0);
				if (state == 2) {
					stars++;
				} else if (state == 3) {
					stars += 2;
				} else if (state == 4) {
					stars += 3;
				}
			}
		} finally {

			cursor.close();

		}
		return stars;
	}

	public static int countStarsAll(SQLiteDatabase db, String[] categoryList) {

		int stars = 0;
		for (String category : categoryList) {
			stars += countStars(db, category);
		}
		return stars;
	}

	/**
	 * Moves of Integer.MAX_VALUE make any real solve an improvement; num must be a valid stage
	 * index of the category or the LevelData lookup throws.
	 */
	private static StageScore defaultScore(int num, int category) {

		Log.i("Default Score ", "" + category + " " + num);
		StageScore score = new StageScore();
		score.state = 1;
		score.bestMoves = LevelData.optimalMoves[category][num];
		score.moves = Integer.MAX_VALUE;
		score.stageId = num;

		return score;
	}

	public static StageScore loadScore(SQLiteDatabase db, int num, int category) {

		// Takes the category index and maps it to the table name, while insertScore and
		// updateScore take the table name itself; only the first matching row is read.
		Cursor cursor = db.query(LevelData.categoryNames[category],
				new String[] { "Moves", "BestMoves", "State" }, "StageId = ?",
				new String[] { String.valueOf(num) }, null, null, null);
		try {
			if (cursor.moveToNext()) {
				StageScore score = new StageScore();
				score.stageId = num;
				score.moves = cursor.getInt(0);
				score.bestMoves = cursor.getInt(1);
				score.state = cursor.getInt(2);
				return score;
			}
		} finally {
			cursor.close();
		}
		return defaultScore(num, category);
	}

	public static void insertScore(SQLiteDatabase db, StageScore score,
			String category) {

		ContentValues values = new ContentValues(4);
		values.put("StageId", score.stageId);
		values.put("Moves", score.moves);
		values.put("BestMoves", score.bestMoves);
		values.put("State", score.state);
		db.insert(category, null, values);
	}

	public static void updateScore(SQLiteDatabase db, StageScore score,
			String category) {

		ContentValues values = new ContentValues(4);
		values.put("StageId", score.stageId);
		values.put("Moves", score.moves);
		values.put("BestMoves", score.bestMoves);
		values.put("State", score.state);
		// Overwrites every row with this StageId, and changes nothing if the stage has no row yet.
		db.update(category, values, "StageId = ?",
				new String[] { String.valueOf(score.stageId) });
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.i("Creating tables ", "");
		for (int i = 0; i < categories.length; i++) {
			Log.i("Creating table ", categories[i]);
			db.execSQL("CREATE TABLE " + categories[i]
					+ "(StageId INT,Moves INT,BestMoves INT,State INT);");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
