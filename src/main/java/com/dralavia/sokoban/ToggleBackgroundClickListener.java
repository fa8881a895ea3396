/*
 * Flips the in-game sound setting each time the button is tapped, updating both the button icon
 * and the stored preference.
 */
package com.dralavia.sokoban;

import android.content.SharedPreferences;
import android.view.View;

class ToggleBackgroundClickListener implements View.OnClickListener {

    final SokobanGameActivity activity;

    ToggleBackgroundClickListener(SokobanGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	    // Preferences are read fresh on each click, with sound defaulting to on, so the toggle
	    // always starts from the value stored now.
	    activity.prefs = activity.getSharedPreferences(SokobanGameActivity.prefsName,
			    activity.privateMode);
	    activity.soundEnabled = activity.prefs.getBoolean(SokobanGameActivity.soundKey,true);
	    SharedPreferences.Editor prefEditor = activity.prefs.edit();
	    if(activity.soundEnabled){
		    activity.soundButton.setBackgroundResource(activity.soundOffIcon);
		    prefEditor.putBoolean(SokobanGameActivity.soundKey, false);
	    }
	    else{
		    activity.soundButton.setBackgroundResource(activity.soundOnIcon);
		    prefEditor.putBoolean(SokobanGameActivity.soundKey, true);
	    }
	    prefEditor.commit();
	    // Runs after commit, so the game view loads the new value.
	    activity.gameView.loadSoundSetting();
    }

}
