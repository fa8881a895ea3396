/*
 * Starts the level whose number is shown on the tapped button.
 */
package com.dralavia.sokoban;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

class LevelButtonClickListener implements View.OnClickListener {

    final Menu menu;

    LevelButtonClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
	    TextView n = (TextView) v;
	    // The button text is a 1-based number and must be plain digits, or parseInt throws
	    // NumberFormatException; text "5" starts level index 4.
	    int level = Integer.parseInt(n.getText().toString());
	    int levelNumber = level - 1;
	    Log.i("Starting Level : ", "" + levelNumber);
	    menu.startLevel(levelNumber);
    }

}
