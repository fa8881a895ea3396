package com.dralavia.sokoban;

import android.content.Intent;
import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final Main_menu menu;

    PlayClickListener(Main_menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
	    // Plays the button sound first, as every main menu button does.
	    menu.soundPlayer.playButton();
	    Intent intent = new Intent(menu, LevelTypeSelector.class);
	    menu.startActivity(intent);
    }

}
