/*
 * Saves the options screen's checkbox and theme choices to its preferences, then closes the
 * screen.
 */
package com.dralavia.sokoban;

import android.content.SharedPreferences;
import android.view.View;

class OptionsSaveClickListener implements View.OnClickListener {

    final Options options;

    OptionsSaveClickListener(Options options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {

        options.soundOn = options.prefs.getBoolean(Options.soundKey, true);
        // Radios map to themes as storage 1, grass 2 and random 3; if none is checked, themeNumber
        // keeps its current value.
        if(options.storageRadio.isChecked()){
            options.themeNumber = 1;
        }
        else if(options.grassRadio.isChecked()){
            options.themeNumber = 2;
        }
        else if(options.randomRadio.isChecked()){
            options.themeNumber = 3;
        }
        SharedPreferences.Editor prefEditor = options.prefs.edit();
        boolean vibChecked = options.vibrateCheck.isChecked();
        boolean soundChecked = options.soundCheck.isChecked();
        prefEditor.putBoolean(Options.soundKey, soundChecked);
        prefEditor.putBoolean(Options.musicKey, vibChecked);
        prefEditor.putInt(Options.themeKey, options.themeNumber);
        // commit writes synchronously, so the values are stored before finish closes the screen.
        prefEditor.commit();
        options.activity.finish();
    }
}
