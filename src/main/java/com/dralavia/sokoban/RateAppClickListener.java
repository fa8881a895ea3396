/*
 * Plays the button sound, then opens this app's store page through a market URI built from its
 * package name.
 */
package com.dralavia.sokoban;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements View.OnClickListener {

    final Main_menu menu;

    RateAppClickListener(Main_menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
	    menu.soundPlayer.playButton();
	    String packageName;
	    try {
		    packageName = menu.activity.getPackageName();
		    // If no app handles market URIs, startActivity throws ActivityNotFoundException, and
		    // the catch turns that into a short "Cannot connect" toast.
		    menu.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				    + packageName)));
	    } catch (Exception e) {
		    Toast.makeText(menu.activity.getApplicationContext(), "Cannot connect", Toast
				    .LENGTH_SHORT).show();
	    }
    }

}
