package com.dralavia.sokoban;

/**
 * A click on the ad's image opens the game's link, as the install button does.
 */
class AdImageClickListener extends InstallClickListener {

	AdImageClickListener(FirstAdSetupRunnable setup) {
		super(setup);
	}
}
