package com.dralavia.sokoban;

import android.content.Intent;
import android.view.View;

class OptionsClickListener implements  View.OnClickListener{
    final Main_menu menu;
    OptionsClickListener(Main_menu menu) {
        this.menu=menu;
    }

    @Override
    public void onClick(View v) {
        // Same button sound as the other main menu buttons, then opens Options.
        menu.soundPlayer.playButton();
        Intent intentOptions = new Intent(menu, Options.class);
        menu.startActivity(intentOptions);
    }
}
