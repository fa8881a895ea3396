/*
 * Closes the first-page ad screen when its countdown ends and reports RESULT_OK to the caller.
 */
package com.dralavia.sokoban;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {

    final FirstPageAd firstPageAd;

    SplashCountDownTimer(FirstPageAd firstPageAd,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.firstPageAd = firstPageAd;
    }

    @Override
    public void onFinish() {
	    Intent returnIntent = new Intent();
	    firstPageAd.setResult(Activity.RESULT_OK,returnIntent);
	    if (firstPageAd.loadTask != null) {
		    // cancel(true) may interrupt a load still running. The dialog is dismissed before
		    // finish so it does not outlive the activity. Both checks cover loading that never
		    // started.
		    firstPageAd.loadTask.cancel(true);
	    }
	    if (firstPageAd.progressDialog != null) {
		    firstPageAd.progressDialog.dismiss();
	    }
	    firstPageAd.activity.finish();

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
