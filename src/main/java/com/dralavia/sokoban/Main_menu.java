/*
 * Shows the main menu. In onCreate it starts AppBrain, loads a banner ad, opens the FirstPageAd
 * screen for a result with request code 1, and reads the music flag from the shared "SETTINGS"
 * preferences. It then wires the rate, play, options and more-games buttons to listener objects
 * that each receive this activity, and runs MenuInitRunnable on a separate thread. The music flag
 * is read again in onStart and onResume, so a value saved by another screen is picked up when the
 * menu comes back to the front.
 */
package com.dralavia.sokoban;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dralavia.sokoban.utility.SoundPlayer;

import java.util.Random;

public class Main_menu extends Activity {
	
	/**
	 * These names must match the ones Options uses ("SETTINGS", "MUSIC") so both read the same
	 * preferences file.
	 */
	private static String settingsName = "SETTINGS";
	private static String musicKey = "MUSIC";
	private MediaPlayer player;
	Activity activity;
	/**
	 * Defaults to true when the preferences file has no "MUSIC" entry yet, for example on first
	 * launch.
	 */
	private boolean musicOn;
	private SharedPreferences prefs;
	private int prefsMode = Context.MODE_PRIVATE;

	SoundPlayer soundPlayer;
	private Random random = new Random();

	public void initSoundPlayer(Context context) {
		soundPlayer = SoundPlayer.getInstance(context);
	}

	@Override
	public void onBackPressed() {
		// Relies on activity having been set in onCreate and on AppBrain.init having run there;
		// the interstitial is requested before finish() closes the menu.
		AppBrain.getAds().showInterstitial(activity);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		AppBrain.init(this);
		// Kept so that code outside the lifecycle methods, such as onBackPressed, can pass this
		// activity as the context.
		activity = this;
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
		startActivityForResult(new Intent(this, FirstPageAd.class), 1);
		prefs = getSharedPreferences(settingsName, prefsMode);
		musicOn = prefs.getBoolean(musicKey, true);

		// create the onclick listener
		Button button = (Button) findViewById(R.id.rate);
		button.setOnClickListener(new RateAppClickListener(this));

		button = (Button) findViewById(R.id.startButton);
		button.setOnClickListener(new PlayClickListener(this));

		// create the onclick listener
		button = (Button) findViewById(R.id.options);
		button.setOnClickListener(new OptionsClickListener(this));

		// create the onclick listener
		button = (Button) findViewById(R.id.more_games);
		button.setOnClickListener(new MoreGamesClickListener(this));

		new Thread(new MenuInitRunnable(this)).start();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Only a non-null player is released, and any exception from release is printed rather
		// than thrown, so onDestroy always returns normally.
		if (player != null)
			try {
				player.release();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		musicOn = prefs.getBoolean(musicKey, true);
	}

	@Override
	protected void onStart() {
		super.onStart();

		Log.i("Starting...", "");
		Log.i("Menu Player...", "");
		musicOn = prefs.getBoolean(musicKey, true);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
