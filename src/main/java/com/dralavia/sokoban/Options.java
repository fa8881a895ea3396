package com.dralavia.sokoban;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

/**
 * Options activity where user settings are handled: sound, vibration and the
 * theme to be set for the game.
 */
public class Options extends Activity {
	//Setup settings Shared Preferences
	SharedPreferences prefs;
	/**
	 * The file name and keys must match Main_menu ("SETTINGS", "MUSIC") so both screens share one
	 * preferences file.
	 */
	private static String settingsName = "SETTINGS";
	private int prefsMode = Context.MODE_PRIVATE;
	static String soundKey = "SOUND";
	static String musicKey = "MUSIC";

	// Theme keys and theme number
	static String themeKey = "THEME_NUMBER";
	int themeNumber = 1;

	Activity activity;
	boolean soundOn;

	// Checkboxes and theme radio buttons
	RadioButton grassRadio, storageRadio, randomRadio;
	CheckBox soundCheck, vibrateCheck;
	private boolean vibrateOn;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = Options.this;
		setContentView(R.layout.options);
		setTitle("Settings");

		// load variables from xml
		ImageView settingsBack = (ImageView) findViewById(R.id.settings_image_back);
		ImageView settingsOk = (ImageView) findViewById(R.id.settings_image_ok);
		soundCheck = (CheckBox) findViewById(R.id.chk_sound);
		vibrateCheck = (CheckBox) findViewById(R.id.chk_vibrate);
		grassRadio = (RadioButton) findViewById(R.id.grass_radio);
		storageRadio = (RadioButton) findViewById(R.id.storage_radio);
		randomRadio = (RadioButton) findViewById(R.id.random_radio);

		// Get Shared preferences
		prefs = getSharedPreferences(settingsName, prefsMode);
		// Get theme number
		themeNumber = prefs.getInt(themeKey, 3);
		// set theme number based on the selected theme
		switch (themeNumber) {
		// 1 selects storage, 2 selects grass and 3 selects random. This numbering is not the order
		// of the radio fields.
		case 1:
			storageRadio.setChecked(true);
			grassRadio.setChecked(false);
			randomRadio.setChecked(false);
			break;
		case 2:
			grassRadio.setChecked(true);
			storageRadio.setChecked(false);
			randomRadio.setChecked(false);
			break;
		case 3:
			randomRadio.setChecked(true);
			grassRadio.setChecked(false);
			storageRadio.setChecked(false);
			break;
		}

		// set on click listeners
		settingsBack.setOnClickListener(new OptionsCancelClickListener(this));
		// Both listeners get this activity so they can read its checkboxes and radios.
		settingsOk.setOnClickListener(new OptionsSaveClickListener(this));

		// Set sound settings and vibration settings
		soundOn = prefs.getBoolean(soundKey, true);
		vibrateOn = prefs.getBoolean(musicKey, true);
		soundCheck.setChecked(soundOn);
		vibrateCheck.setChecked(vibrateOn);

		// Set theme radio buttons to appropriate theme selected ( changed ) by
		// user
		grassRadio.setOnClickListener(new SelectFirstRadioListener(this));

		storageRadio.setOnClickListener(new SelectSecondRadioListener(this));

		// set choose random radio button
		randomRadio.setOnClickListener(new SelectThirdRadioListener(this));
	}

}
