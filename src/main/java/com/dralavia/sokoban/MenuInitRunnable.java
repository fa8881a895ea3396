package com.dralavia.sokoban;

class MenuInitRunnable implements Runnable {

    final Main_menu menu;

    MenuInitRunnable(Main_menu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
	    // Settings store setup runs only when this is posted and run.
	    menu.initSettingsStore(menu);
    }

}
