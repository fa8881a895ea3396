/*
 * Shows the result screen after a level is solved: it grades the player's move count against the
 * stage's best moves, shows one to three zooming stars, and saves an improved result to the score
 * database. onCreate reads the solve from the starting intent, loads the stored StageScore, then
 * inserts or updates its row. The buttons start the next level or replay the same one as a new
 * game activity. The database helper opened in onCreate is closed in onDestroy, which then may
 * show the interstitial ad requested in onCreate.
 */
package com.dralavia.sokoban.utility;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dralavia.sokoban.R;
import com.dralavia.sokoban.SokobanGameActivity;

import java.util.Random;

public class Finish_dialog extends Activity implements OnClickListener {
	private TextView statusText;

	private SQLiteDatabase db;
	private ScoreDatabase scoreDb;

	private String group; // name of the current level group, also used as score table
        
	boolean soundOn;

	private InterstitialAd interstitialAd;

	private int category, totalLevels, currentLevel;

	/**
	 * Starts stage num for result with request code 1; the game gets a one-based level number, so
	 * num 4 is sent as "5", plus the best move count from the stored row or, without a row, from
	 * LevelData.
	 */
	private void startLevel(int num) {
		Intent intent = new Intent(this, SokobanGameActivity.class);
		int bestSolution = ScoreDatabase.loadScore(db, num, category).bestMoves;
		intent.putExtra("com.dralavia.socoban.levelgroup", group);
		intent.putExtra("com.dralavia.socoban.category", group);
		intent.putExtra("com.dralavia.socoban.levelcathegory", category);
		intent.putExtra("com.dralavia.socoban.levelnum", "" + (num + 1));
		intent.putExtra("com.dralavia.socoban.optimal.moves", bestSolution);
		this.startActivityForResult(intent, 1);
	}

	public void showInterstitialAd() {
		if (interstitialAd.isLoaded()) {
			Log.i("Big Ad loaded", "");
			interstitialAd.show();
		} else {
			Log.i("Big Ad not loaded", "");
		}
	}

	/**
	 * Rebuilds the star row; clearing the layout first lets onCreate call this twice without
	 * doubling the stars. stars must be at most 3, the length of levelzoom, and the end of each
	 * star's zoom plays the star sound.
	 */
	public void showStars(int stars) {

		// start zooming animation
		LinearLayout starslayout = (LinearLayout) findViewById(R.id.stars_layout);
		if (starslayout != null) {
			starslayout.removeAllViews();
		}
		ImageView[] starViews = new ImageView[stars];
		for (int i = 0; i < stars; i++) {
			starViews[i] = new ImageView(getApplicationContext());
		}

		// For drawing star according to device density
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Diagonal in inches from pixels over dots per inch, e.g. 1200 by 1920 at 240 dpi gives 5
		// and 8 inches and a diagonal of about 9.43.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		Log.d("debug", "Screen inches : " + screenInches);

		float density = getResources().getDisplayMetrics().density;
		// Star side is 60 dp, so 120 px at density 2.0, and 160 dp on screens over 8.8 inches.
		int px = (int) (60 * density);
		if (screenInches > 8.8 && density < 240) { // only for large (about 10") devices
			px = (int) (160 * density);
		}
		// For drawing star according to device density END..

		for (int i = 0; i < stars; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
			starViews[i].setLayoutParams(params);
			starViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		// Views are added with these params, so their size and 10 dp margin replace the params set
		// in the loop above.
		int margin = (int) (10 * getResources().getDisplayMetrics().density);
		LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(
				px, px);
		layparams.setMargins(margin, margin, margin, margin);
		int levelzoom[] = { R.anim.zoom1, R.anim.zoom2, R.anim.zoom3 };

		SoundPlayer player = SoundPlayer.getInstance(this);

		for (int i = 0; i < stars; i++) {
			starslayout.addView(starViews[i], layparams);
			starViews[i].setImageResource(R.drawable.star);
			Animation anim = AnimationUtils.loadAnimation(
					getApplicationContext(), levelzoom[i]);
			anim.setAnimationListener(new StarAnimationListener(this, player));

			starViews[i].startAnimation(anim);

		}
		// end zoom animation
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK, null);
		finish();
	}

	public void onClick(View v) {
		if (v.getId() == R.id.next) {
			Log.i("currentLevel  ", "" + currentLevel);
			Log.i("totalStages  ", "" + totalLevels);
			// Next exists only inside the category, e.g. with 20 stages index 18 moves on to 19,
			// while at 19 the dialog stays open with a message.
			if ((currentLevel + 1) < totalLevels) {
				setResult(RESULT_OK, null);
				finish();
				startLevel(currentLevel + 1);
			} else {
				statusText
						.setText("No more levels in this category. Try other categories.");
			}
		}
		if (v.getId() == R.id.replay) {
			setResult(RESULT_OK, null);
			finish();

			if (currentLevel <= totalLevels) {
				startLevel(currentLevel);
			} else {
				statusText
						.setText("No more levels.You have passed all the levels");
			}
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_dialog);
		findViewById(R.id.next).setOnClickListener(this);
		findViewById(R.id.replay).setOnClickListener(this);
		statusText = (TextView) findViewById(R.id.win_text);

		// AdMOB
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		interstitialAd.loadAd(adRequest);

		Intent intent = getIntent();
		int stars = 0;

		// Integer.MAX_VALUE when the extra is missing, which no stored move count exceeds, so
		// nothing is saved.
		int solution = intent.getIntExtra("com.dralavia.socoban.solved.game.moves",
				Integer.MAX_VALUE);
		currentLevel = intent.getIntExtra("CurrentLevel", 0) - 1;
		group = intent.getStringExtra("CurrentGroup");
		category = intent.getIntExtra("com.dralavia.socoban.levelcathegory", 0);
		soundOn = intent.getBooleanExtra("IsSoundOn", true);
		totalLevels = LevelData.stageCounts[category];

		scoreDb = new ScoreDatabase(this, LevelData.categoryNames);
		db = scoreDb.getWritableDatabase();
		StageScore score = ScoreDatabase.loadScore(db, currentLevel, category);
		Log.i("SOLVED", "------------------------");
		Log.i("SOLUTION ", "" + solution);
		Log.i("BEST SOLUTION ", "" + score.bestMoves);
		// Graded from this solve as state 2 to 4, shown as state minus one stars, e.g. best 10 and
		// 12 moves give state 4 and three stars.
		stars = StarCalculator.calculateStars(score.bestMoves, solution);
		showStars(stars - 1);

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/bb.ttf");

		statusText.setTypeface(font);
		statusText.setText("Level passed\nYour result \n is not changed");

		// loadScore's default for a stage without a row has state 1 and moves Integer.MAX_VALUE,
		// so a first solve lands here and inserts a row.
		if (score.moves > solution && score.state == 1) {
			statusText.setText("Great!\n You have passed the level");
			Log.i("Stars ", "" + stars);
			Log.i("Last Played Level ", "" + currentLevel);
			score.moves = solution;
			score.state = stars;
			ScoreDatabase.insertScore(db, score, group);
			showStars(score.state - 1);

		} else if (score.moves > solution) {
			statusText.setText("Great you have passed the level");
			Log.i("Stars ", "" + stars);
			score.moves = solution;
			score.state = stars;
			ScoreDatabase.updateScore(db, score, group);
			showStars(score.state - 1);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		scoreDb.close();
		// nextInt(2) yields 0 or 1, so the interstitial is tried on about half of the closes, and
		// it only shows if it has finished loading.
		Random random = new Random();
		int value = random.nextInt(2);
		Log.i("Big Ad Rand = ", "" + value);
		if (value == 0) {
			showInterstitialAd();
		}
	}
}
