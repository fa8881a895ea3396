package com.dralavia.sokoban;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dralavia.sokoban.utility.LevelData;
import com.dralavia.sokoban.utility.ScoreDatabase;

public class LevelTypeSelector extends Activity {

	TextView starsText;
	SQLiteDatabase database;
	ScoreDatabase dbHelper;

	/**
	 * Sums stars over every name in LevelData.categoryNames, so the figure is a total across all
	 * categories, not just one.
	 */
	private void refreshStars() {
		starsText.setText("" + ScoreDatabase.countStarsAll(database, LevelData.categoryNames));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_type_selector);
		starsText = (TextView) findViewById(R.id.starsCount);
		// Create an ad.
		AdView adView = (AdView) this.findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad.
		adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());

		// The database must be open before refreshStars(). It stays open for the life of the
		// activity.
		dbHelper = new ScoreDatabase(this, LevelData.categoryNames);
		database = dbHelper.getWritableDatabase();

		refreshStars();

		Gallery gallery = (Gallery) findViewById(R.id.levelsGallery);
		gallery.setAdapter(new CategoryImageAdapter(this));
		gallery.setOnItemClickListener(new CategoryClickListener(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		refreshStars();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return, so stars earned in a level show up as soon as
		// this screen is visible again.
		refreshStars();
	}

	@Override
	protected void onDestroy() {
		dbHelper.close();
		super.onDestroy();
	}

}
