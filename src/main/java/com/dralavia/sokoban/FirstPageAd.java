package com.dralavia.sokoban;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Full-screen ad for one of the maker's games, shown over the main menu at start. It closes by
 * itself after the ad's show time (saved as INTERVAL in the Scores preferences).
 */
public class FirstPageAd extends Activity {

	Activity activity;
	GoogleAnalytics analytics;
	Tracker tracker;

	// first_game_name, first_game_link, first_image_link and show_time (an Integer) per ad
	ArrayList<HashMap<String, Object>> adList = new ArrayList<HashMap<String, Object>>();

	ImageView adImage;
	TextView titleView;
	ImageView skipButton;
	ImageView installButton;

	FirstAdLoader loadTask;
	ProgressDialog progressDialog;

	Drawable loadDrawable(String url) {
		return GameListLoader.loadDrawable(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_page_ad);
		activity = this;
		adImage = (ImageView) findViewById(R.id.ad_image);
		titleView = (TextView) findViewById(R.id.ad_title);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.show();

		loadTask = new FirstAdLoader(this);
		loadTask.execute();

		// Shown for the time the last ad asked for, 5 seconds before any ad was loaded.
		int seconds = getSharedPreferences("Scores", Context.MODE_PRIVATE).getInt("INTERVAL", 5);
		new SplashCountDownTimer(this, seconds * 1000L, 1000).start();
	}
}
