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
	    // Settings store hook first, then the more games screen.
	    menu.settingsStore.playButton();
	    Intent gamesIntent = new Intent(menu, MoreGames.class);
	    menu.startActivity(gamesIntent);
    }

}
