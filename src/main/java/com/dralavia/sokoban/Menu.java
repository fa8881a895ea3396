/*
 * Shows the levels of one category as pages of 20 numbered buttons in a ViewPager and starts the
 * game for the level that is picked. onCreate opens the score database, which stays open until
 * onDestroy, and builds every page up front, choosing each button's background from the stored
 * stage state. The game is started for a result. onActivityResult compares the reported move count
 * with the stored score, writes a better result and redraws the backgrounds, and onResume redraws
 * them as well. The chosen level is held in a field between starting the game and receiving its
 * result.
 */
package com.dralavia.sokoban;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dralavia.sokoban.utility.LevelData;
import com.dralavia.sokoban.utility.ScoreDatabase;
import com.dralavia.sokoban.utility.StageScore;
import com.dralavia.sokoban.utility.StarCalculator;

import java.util.ArrayList;
import java.util.List;

public class Menu extends Activity {
	/**
	 * The j-th id is the button for level page*20+j, so the length of 20 must match the per-page
	 * count hard-coded in every loop below.
	 */
	private static final int imageIds[] = { R.id.imageView00, R.id.imageView01, R.id.imageView02, R.id.imageView03,
			R.id.imageView10, R.id.imageView11, R.id.imageView12, R.id.imageView13, R.id.imageView20, R.id.imageView21,
			R.id.imageView22, R.id.imageView23, R.id.imageView30, R.id.imageView31, R.id.imageView32, R.id.imageView33,
			R.id.imageView40, R.id.imageView41, R.id.imageView42, R.id.imageView43 };
	private int levelCount;
	private int category;

	private LayoutInflater inflater;
	private View currentPageView;

	ViewPager pager;

	DisplayMetrics metrics;
	boolean flag = false;
	int currentLevel;
	int pageCount;
	private ScoreDatabase dbHelper = null;
	private SQLiteDatabase db = null;
	private ListView listView = null;
	/**
	 * Indexed by stage state. States 0 and 1 share the plain icon, and states 2, 3 and 4 show one,
	 * two and three stars.
	 */
	private int[] levelIcons = { R.drawable.level_icon, R.drawable.level_icon, R.drawable.level_icon_stars_1,
			R.drawable.level_icon_stars_2, R.drawable.level_icon_stars_3 };
	List<View> pages;

	/**
	 * Zero-based; onActivityResult uses it to know which level's score to update.
	 */
	private int selectedLevel;

	/**
	 * The level is zero-based, but the "levelnum" extra is one-based text, so level 0 is sent as
	 * "1". The stored bestMoves goes along as the optimal move count, and request code 1 must
	 * match the check in onActivityResult.
	 */
	final void startLevel(int level) {
		// Starts the level in main activity
		// The main acvitity constructs the game board based on the level
		selectedLevel = level;
		Intent intent = new Intent(Menu.this, SokobanGameActivity.class);
		final int bestMoves = ScoreDatabase.loadScore(db, level, category).bestMoves;
		// The category name is sent under two keys, and the index under a third.
		intent.putExtra("com.dralavia.socoban.levelgroup", LevelData.categoryNames[category]);
		intent.putExtra("com.dralavia.socoban.levelcathegory", category);
		intent.putExtra("com.dralavia.socoban.category", LevelData.categoryNames[category]);

		intent.putExtra("com.dralavia.socoban.levelnum", "" + (level + 1));
		intent.putExtra("com.dralavia.socoban.optimal.moves", bestMoves);
		startActivityForResult(intent, 1);
	}

	/**
	 * Rereads each level's state and resets its background. A state outside 0 to 4 leaves the
	 * current background unchanged.
	 */
	private void refreshLevelStars() {
		for (int pageIdx = 0; pageIdx < pageCount; pageIdx++) {
			for (int j = 0; j < 20; j++) {
				// For example, page 1 and slot 3 give level 23, which is shown as 24.
				final int levelNumber = pageIdx * 20 + j;
				TextView levelButton = (TextView) pages.get(pageIdx).findViewById(imageIds[j]);
				int state = ScoreDatabase.getStageState(db, levelNumber, LevelData.categoryNames[category]);
				Log.i("Level  ", levelNumber + " " + levelButton.getText());

				switch (state) {
				case 0:
					levelButton.setBackgroundResource(levelIcons[0]);
					Log.i("Level Locked", "");
					break;
				case 1:
					levelButton.setBackgroundResource(levelIcons[1]);
					Log.i("Level OPEN", "");
					break;
				case 2:
					levelButton.setBackgroundResource(levelIcons[2]);
					Log.i("ONE STAR ", "");
					break;
				case 3:
					levelButton.setBackgroundResource(levelIcons[3]);
					Log.i("TWO STARS ", "");
					break;
				case 4:
					levelButton.setBackgroundResource(levelIcons[4]);
					Log.i("THREE STARS ", "");
					break;
				default:
					break;
				}

			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {

				if (requestCode == 1) {
					// If the extra is missing, the default Integer.MAX_VALUE is used; no stored
					// move count can exceed it, so nothing is saved.
					int movesToSolve = data.getIntExtra("com.dralavia.socoban.solved.game.moves", Integer.MAX_VALUE);
					StageScore score = ScoreDatabase.loadScore(db, selectedLevel, category);
					Log.i("SOLVED", "------------------------");
					Log.i("SOLUTION ", "" + movesToSolve);
					Log.i("BEST SOLUTION ", "" + score.bestMoves);
					// A score is written only when the new move count is strictly lower; an equal
					// count changes nothing. A level stored with state 1 goes through insertScore,
					// and any other level through updateScore.
					if ((score.moves > movesToSolve) && (score.state == 1)) {
						// The star count returned here becomes the new state, which later picks
						// the icon from levelIcons.
						int stars = StarCalculator.calculateStars(score.bestMoves, movesToSolve);
						Log.i("Stars ", "" + stars);
						Log.i("Last Played Level ", "" + selectedLevel);
						score.moves = movesToSolve;
						score.state = stars;
						ScoreDatabase.insertScore(db, score, LevelData.categoryNames[category]);
						refreshLevelStars();
					} else if (score.moves > movesToSolve) {
						int stars = StarCalculator.calculateStars(score.bestMoves, movesToSolve);
						Log.i("Stars ", "" + stars);

						score.moves = movesToSolve;
						score.state = stars;
						ScoreDatabase.updateScore(db, score, LevelData.categoryNames[category]);
						refreshLevelStars();
					}
				}

			}
		}

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Defaults to category 0 when the intent carries no category.
		category = getIntent().getIntExtra("com.dralavia.socoban.category", 0);

		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dbHelper = new ScoreDatabase(this, LevelData.categoryNames);
		db = dbHelper.getWritableDatabase();
		inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();

		levelCount = LevelData.stageCounts[category];
		// Integer division. For example, 60 levels give 3 pages, while 45 levels give 2 pages, and
		// levels 40 to 44 get no button.
		pageCount = levelCount / 20;
		Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/CooperBlackStd.otf");

		for (int i = 0; i < pageCount; i++) {
			currentPageView = inflater.inflate(R.layout.levels_port, null);

			AdView adView = (AdView) currentPageView.findViewById(R.id.adView);

			// Initiate a generic request to load it with an ad.
			adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());

			for (int j = 0; j < 20; j++) {
				// levelNumber is zero-based for database lookups; currentLevel is the one-based
				// number printed on the button.
				final int levelNumber = i * 20 + j;
				currentLevel = i * 20 + j + 1;
				TextView levelButton = (TextView) currentPageView.findViewById(imageIds[j]);
				levelButton.setTypeface(myFont);
				levelButton.setGravity(Gravity.CENTER);
				levelButton.setText("" + currentLevel);
				levelButton.setTextColor(Color.WHITE);
				levelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
				metrics = getResources().getDisplayMetrics();
				Log.i("density", "" + metrics.densityDpi);
				// Each button gets its own listener instance, built with this activity.
				levelButton.setOnClickListener(new LevelButtonClickListener(this));
				int state = ScoreDatabase.getStageState(db, levelNumber, LevelData.categoryNames[category]);
				switch (state) {
				case 0:
					levelButton.setBackgroundResource(levelIcons[0]);
					break;
				case 1:
					levelButton.setBackgroundResource(levelIcons[1]);
					break;
				case 2:
					levelButton.setBackgroundResource(levelIcons[2]);
					break;
				case 3:
					levelButton.setBackgroundResource(levelIcons[3]);
					break;
				case 4:
					levelButton.setBackgroundResource(levelIcons[4]);
					break;
				default:
					break;
				}
			}
			pages.add(currentPageView);
			// Every page is built with the first dot highlighted and the label "Page 1".
			updatePageIndicator(0, pageCount, currentPageView);
		}

		// Create the adapter holding the level pages
		ViewListPagerAdapter viewPagerAdapter = new ViewListPagerAdapter(pages);

		// Create the ViewPager
		pager = new ViewPager(this);

		// The adapter holds the same pages list that refreshLevelStars and onResume read by index,
		// so page order here sets which levels they update.
		pager.setAdapter(viewPagerAdapter);

		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new LevelPageChangeListener(this));
		setContentView(pager);

	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {

		// The database handle is closed before the helper that opened it.
		if (db != null) {
			db.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Clears the page's dot row and adds totalPage dots, marking the one at pageNumber as
	 * selected. pageNumber must lie between 0 and totalPage-1, or indexing dots throws.
	 */
	public void updatePageIndicator(int pageNumber, int totalPage, View currentPageView) {
		Log.i("Page identifier: ", "" + pageNumber + " " + totalPage);
		LinearLayout linearMain = ((LinearLayout) currentPageView.findViewById(R.id.linlaLikes));

		TextView pageInd = ((TextView) currentPageView.findViewById(R.id.text_page));
		Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/CooperBlackStd.otf");

		if (linearMain != null)
			linearMain.removeAllViews();

		ImageView[] dots = new ImageView[totalPage];

		for (int i = 0; i < totalPage; i++)
			dots[i] = new ImageView(getApplicationContext());

		// The size is 30 dp converted to pixels. At density 2.0 this gives 60 px, and the margin
		// below gives 4 px.
		int size = (int) (30 * Menu.this.getResources().getDisplayMetrics().density);

		for (int i = 0; i < totalPage; i++) {

			LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(size, size);

			dots[i].setLayoutParams(viewParams);

			dots[i].setScaleType(ScaleType.CENTER_CROP);

		}

		int margin = (int) (2 * Menu.this.getResources().getDisplayMetrics().density);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(size, size);
		buttonParams.setMargins(margin, margin, margin, margin);

		for (int i = 0; i < totalPage; i++) {
			linearMain.addView(dots[i], buttonParams);
		}

		for (int i = 0; i < totalPage; i++) {
			dots[i].setImageResource(R.drawable.cercle_main);
		}

		dots[pageNumber].setImageResource(R.drawable.cercle_selected);
		pageInd.setTypeface(myFont);
		pageInd.setText("Page " + (pageNumber + 1));

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs after onCreate as well as on every return from the game, so backgrounds always
		// reflect the current database contents. The logic is the same as refreshLevelStars.
		for (int pageIdx = 0; pageIdx < pageCount; pageIdx++) {
			for (int j = 0; j < 20; j++) {
				final int levelNumber = pageIdx * 20 + j;
				TextView levelButton = (TextView) pages.get(pageIdx).findViewById(imageIds[j]);
				int state = ScoreDatabase.getStageState(db, levelNumber, LevelData.categoryNames[category]);
				Log.i("Level  ", levelNumber + " " + levelButton.getText());

				switch (state) {
				case 0:
					levelButton.setBackgroundResource(levelIcons[0]);
					Log.i("Level Locked", "");
					break;
				case 1:
					levelButton.setBackgroundResource(levelIcons[1]);
					Log.i("Level OPEN", "");
					break;
				case 2:
					levelButton.setBackgroundResource(levelIcons[2]);
					Log.i("ONE STAR ", "");
					break;
				case 3:
					levelButton.setBackgroundResource(levelIcons[3]);
					Log.i("TWO STARS ", "");
					break;
				case 4:
					levelButton.setBackgroundResource(levelIcons[4]);
					Log.i("THREE STARS ", "");
					break;
				default:
					break;
				}

			}
		}
	}
}
