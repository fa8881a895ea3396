/*
 * Opens the link of the first ad in adList with an ACTION_VIEW intent, started from the ad screen
 * that the setup runnable's loader holds.
 */
package com.dralavia.sokoban;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the advertised game's link.
 */
class InstallClickListener implements View.OnClickListener {

	final FirstAdSetupRunnable setup;

	InstallClickListener(FirstAdSetupRunnable setup) {
		this.setup = setup;
	}

	@Override
	public void onClick(View v) {
		FirstPageAd ad = setup.loader.firstPageAd;
		String link = ad.adList.get(0).get("first_game_link").toString();
		ad.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
