/*
 * Level-select screen for one category: a 5 by 4 grid of numbered buttons covering stage indexes 0
 * to 19, each drawn with an icon for its stored state. Tapping a button starts the game for result
 * with request code 1 and keeps the stage in selectedLevel. When the game returns RESULT_OK,
 * onActivityResult grades and saves an improved move count the same way Finish_dialog does, then
 * redraws the icons. The score database is opened in onCreate and closed in onDestroy.
 */
package com.dralavia.sokoban.utility;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dralavia.sokoban.R;
import com.dralavia.sokoban.SokobanGameActivity;

public class Levels extends Activity implements OnClickListener {
	private SQLiteDatabase db;
	private ScoreDatabase scoreDb;

	/**
	 * buttons[row][column] holds stage row * columns + column, so buttonIds must stay rows by
	 * columns.
	 */
	private TextView[][] buttons;
	private int category, selectedLevel;
	private int[][] buttonIds = { { R.id.imageView00, R.id.imageView01,
			R.id.imageView02, R.id.imageView03 },
			{ R.id.imageView10, R.id.imageView11, R.id.imageView12,
					R.id.imageView13 },
			{ R.id.imageView20, R.id.imageView21, R.id.imageView22,
					R.id.imageView23 },
			{ R.id.imageView30, R.id.imageView31, R.id.imageView32,
					R.id.imageView33 },
			{ R.id.imageView40, R.id.imageView41, R.id.imageView42,
					R.id.imageView43 } };

	/**
	 * Indexed by stored state: 0 (no row) and 1 (unsolved) share the plain icon, while 2 to 4 show
	 * one to three stars.
	 */
	private int[] starIcons = { R.drawable.level_icon, R.drawable.level_icon,
			R.drawable.level_icon_stars_1, R.drawable.level_icon_stars_2,
			R.drawable.level_icon_stars_3 };
	private int rows = 5;
	private int columns = 4;

	/**
	 * Redraws every icon from the database after a score changes; a state outside 0 to 4 leaves
	 * that button's background as it was.
	 */
	private void refreshButtons() {
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				int index = row * columns + column;
				int state = ScoreDatabase.getStageState(db, index,
						LevelData.categoryNames[category]);
				switch (state) {
				case 0:
					buttons[row][column]
							.setBackgroundResource(starIcons[0]);
					break;
				case 1:
					buttons[row][column]
							.setBackgroundResource(starIcons[1]);
					break;
				case 2:
					buttons[row][column]
							.setBackgroundResource(starIcons[2]);
					break;
				case 3:
					buttons[row][column]
							.setBackgroundResource(starIcons[3]);
					break;
				case 4:
					buttons[row][column]
							.setBackgroundResource(starIcons[4]);
					break;

				}
			}
		}

	}

	/* On Activity result handler */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (requestCode == 1) {
				int stars = 0;
				// A missing extra gives Integer.MAX_VALUE, which no stored move count exceeds, so
				// nothing is saved.
				int solution = data.getIntExtra("com.dralavia.socoban.solved.game.moves",
						Integer.MAX_VALUE);
				StageScore score = ScoreDatabase.loadScore(db, selectedLevel,
						category);
				Log.i("SOLVED", "------------------------");
				Log.i("SOLUTION ", "" + solution);
				Log.i("BEST SOLUTION ", "" + score.bestMoves);
				// The default for a stage without a row has state 1 and moves Integer.MAX_VALUE,
				// so a first solve inserts a row; a beaten existing row is updated instead.
				if (score.moves > solution && score.state == 1) {
					stars = StarCalculator.calculateStars(score.bestMoves,
							solution);
					Log.i("Stars ", "" + stars);
					score.moves = solution;
					score.state = stars;
					ScoreDatabase.insertScore(db, score,
							LevelData.categoryNames[category]);
					refreshButtons();
				} else if (score.moves > solution) {
					stars = StarCalculator.calculateStars(score.bestMoves,
							solution);
					Log.i("Stars ", "" + stars);
					score.moves = solution;
					score.state = stars;
					ScoreDatabase.updateScore(db, score,
							LevelData.categoryNames[category]);
					refreshButtons();
				}
			}

		}
	}

	/* The click listener for the level buttons */

	public void onClick(View v) {

		// levelNumber runs 1 to 20 in step with the loops, so for the tapped button it equals
		// selectedLevel plus one, e.g. row 2 column 1 gives index 9 and "10".
		int levelNumber = 1;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				if (v.equals(buttons[row][column])) {
					String group = LevelData.categoryNames[category];
					Intent intent = new Intent(this, SokobanGameActivity.class);
					// Kept in a field because onActivityResult needs it to load and save the right
					// stage.
					selectedLevel = (row) * columns + column;
					int bestSolution = ScoreDatabase.loadScore(db,
							selectedLevel, category).bestMoves;
					intent.putExtra("com.dralavia.socoban.levelgroup", group);
					intent.putExtra("com.dralavia.socoban.levelcathegory", category);
					intent.putExtra("com.dralavia.socoban.category", group);
					intent.putExtra("com.dralavia.socoban.levelnum", "" + levelNumber);
					intent.putExtra("com.dralavia.socoban.optimal.moves", bestSolution);
					this.startActivityForResult(intent, 1);
				}
				levelNumber++;
			}
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.levels_port);

		Intent intent = getIntent();
		// Defaults to 0, the first category, when the extra is missing.
		category = intent.getIntExtra("com.dralavia.socoban.category", 0);

		buttons = new TextView[rows][columns];
		scoreDb = new ScoreDatabase(this, LevelData.categoryNames);
		db = scoreDb.getWritableDatabase();

		// Banner AdMOB
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Test ads are requested when running on the emulator.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		mAdView.loadAd(adRequest);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/CooperBlackStd.otf");
		// Button labels are one-based while the database index is zero-based.
		int levelNumber = 1;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {

				buttons[row][column] = (TextView) findViewById(buttonIds[row][column]);
				buttons[row][column].setTypeface(font);
				buttons[row][column].setOnClickListener(this);
				buttons[row][column].setGravity(Gravity.CENTER);
				buttons[row][column].setText("" + (levelNumber++));
				int index = row * columns + column;
				int state = ScoreDatabase.getStageState(db, index,
						LevelData.categoryNames[category]);
				switch (state) {
				case 0:
					buttons[row][column]
							.setBackgroundResource(starIcons[0]);
					break;
				case 1:
					buttons[row][column]
							.setBackgroundResource(starIcons[1]);
					break;
				case 2:
					buttons[row][column]
							.setBackgroundResource(starIcons[2]);
					break;
				case 3:
					buttons[row][column]
							.setBackgroundResource(starIcons[3]);
					break;
				case 4:
					buttons[row][column]
							.setBackgroundResource(starIcons[4]);
					break;

				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		scoreDb.close();
		super.onDestroy();
	}

}
