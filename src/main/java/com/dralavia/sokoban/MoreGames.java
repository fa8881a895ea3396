package com.dralavia.sokoban;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.dralavia.sokoban.utility.JsonFetcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * ListView containing the images and data for the games related to "More Games"
 * button on Main Menu
 */
public class MoreGames extends ListActivity {

	// JSONArray to hold game details
	JSONArray gamesJson = null;

	// progress dialog which will contain the game details
	ProgressDialog progressDialog = null;

	// fetches and parses the JSON game list
	JsonFetcher jsonFetcher = new JsonFetcher();

	// URL of the game list
	static String siteUrl = "http://www.games.example/android_connect/sokoban.php";

	ArrayList<Drawable> gameIcons;

	ArrayList<HashMap<String, String>> gameDetails;

	ArrayList<String> gameTitles;

	/***
	 * Checks whether WiFi or network connectivity is available
	 * 
	 * @return true if network is available; false if not available
	 */
	public boolean isNetworkAvailable() {
		// Checks Wi-Fi, then mobile, then any active network. Returns true if any of them is
		// connected. The initial value is overwritten on every path.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = true;
		if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
				&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
			connected = true;
		} else if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
				&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
			connected = true;
		} else {
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			connected = ((activeNetInfo != null) && (activeNetInfo.isConnected()));
		}
		return connected;
	}

	Activity activity;
	// Google Analytics setup
	private GoogleAnalytics trackerFactory;
	private Tracker tracker;

	/***
	 * Restarts this activity when a started activity returns result code 100.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On result code 100, this screen is recreated from its own intent, keeping the same
		// extras.
		if (resultCode == 100) {
			Intent i = getIntent();
			finish();
			startActivity(i);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_games);

		// create the list to hold all the games
		gameIcons = new ArrayList<Drawable>();

		// Populate ListView if network is available else show Toast saying
		// WiFi/Network is not connected/enabled
		if (isNetworkAvailable()) {
			// gameDetails is created only on this online path, so it stays null when offline.
			gameDetails = new ArrayList<HashMap<String, String>>();
			new GameListLoader(this).execute();
			activity=MoreGames.this;
			
			// Google Analytics event
			trackerFactory = GoogleAnalytics.getInstance(activity);
			tracker=trackerFactory.getTracker("UA-00000000-0");
			// Sends one analytics event with value 1 each time the list is opened while online.
			tracker.sendEvent("MoreGames", "MoreGames", "MoreGames", 1L);
			
			getListView().setOnItemClickListener(new MoreGameItemClickListener(this));
		} else {
			Toast.makeText(getApplicationContext(), "No network available", Toast.LENGTH_LONG).show();
		}
	}
}
