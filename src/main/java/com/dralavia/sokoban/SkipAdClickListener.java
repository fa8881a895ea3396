package com.dralavia.sokoban;

import android.view.View;

class SkipAdClickListener implements View.OnClickListener {

    final FirstAdSetupRunnable loader;

    SkipAdClickListener(FirstAdSetupRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
	    // Skipping closes the activity without setting a result.
	    loader.loader.firstPageAd.activity.finish();
    }

}
