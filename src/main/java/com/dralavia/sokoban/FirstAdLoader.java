/*
 * Fetches the start-screen ad list off the UI thread and then decides what the screen does next.
 * doInBackground fills firstPageAd.adList only when the JSON has success equal to 1. onPostExecute
 * runs on the UI thread: it dismisses the progress dialog, then finishes the activity if the list
 * stayed empty, or posts a FirstAdSetupRunnable that is given this loader.
 */
package com.dralavia.sokoban;

import android.os.AsyncTask;

import com.dralavia.sokoban.utility.JsonFetcher;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the first-page ad feed in the background, then shows the first ad, or closes the screen
 * when the feed gave none.
 */
class FirstAdLoader extends AsyncTask<String, Void, String> {

	// URL of the ad feed
	static String feedUrl = "http://www.games.example/android_connect/first_ad.php";

	final FirstPageAd firstPageAd;

	FirstAdLoader(FirstPageAd firstPageAd) {
		this.firstPageAd = firstPageAd;
	}

	@Override
	protected String doInBackground(String... args) {
		JSONObject json = null;
		try {
			// An UnknownHostException leaves json null, so no ads are added and onPostExecute
			// closes the screen.
			json = new JsonFetcher().makeHttpRequest(feedUrl, "GET", new ArrayList<NameValuePair>());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		try {
			if (json != null && json.getInt("success") == 1) {
				JSONArray ads = json.getJSONArray("ads");
				for (int i = 0; i < ads.length(); i++) {
					JSONObject c = ads.getJSONObject(i);
					HashMap<String, Object> ad = new HashMap<String, Object>();
					ad.put("first_game_name", c.getString("first_game_name"));
					ad.put("first_game_link", c.getString("first_game_link"));
					ad.put("first_image_link", c.getString("first_image_link"));
					ad.put("show_time", c.getInt("show_time"));
					firstPageAd.adList.add(ad);
				}
			}
		} catch (JSONException e) {
			// A missing key or a wrong type stops parsing here, and any ads added before it stay
			// in the list.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		firstPageAd.progressDialog.dismiss();
		if (firstPageAd.adList.isEmpty()) {
			firstPageAd.finish();
		} else {
			firstPageAd.runOnUiThread(new FirstAdSetupRunnable(this));
		}
	}
}
