/*
 * Closes the ad screen when skip is tapped, without setting a result, unlike the countdown timer's
 * finish.
 */
package com.dralavia.sokoban;

import android.view.View;

class SkipAdClickListener implements View.OnClickListener {

    final FirstAdSetupRunnable setup;

    SkipAdClickListener(FirstAdSetupRunnable setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
	    setup.loader.firstPageAd.activity.finish();
    }

}
