/*
 * Opens the MoreGames screen from the main menu after playing the shared button sound.
 */
package com.dralavia.sokoban;

import android.content.Intent;
import android.view.View;

class MoreGamesClickListener implements View.OnClickListener {

    final Main_menu menu;

    MoreGamesClickListener(Main_menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
	    // Button sound first, then the more games screen.
	    menu.soundPlayer.playButton();
	    Intent gamesIntent = new Intent(menu, MoreGames.class);
	    menu.startActivity(gamesIntent);
    }

}
