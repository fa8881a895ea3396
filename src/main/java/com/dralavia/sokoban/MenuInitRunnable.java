package com.dralavia.sokoban;

class MenuInitRunnable implements Runnable {

    final Main_menu menu;

    MenuInitRunnable(Main_menu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
	    // The sound player is set up only when this is posted and run.
	    menu.initSoundPlayer(menu);
    }

}
