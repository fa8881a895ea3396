/*
 * Fills the first-page ad screen from the first entry of the ad list: the ad image, the title and
 * the buttons. It stores that entry's display time and link in the "Scores" preferences, and marks
 * the advertised package if it is already installed. It works through the loader's firstPageAd
 * activity, so it must run on the UI thread after adList has been filled. Click listeners for
 * install, skip and the image are attached last, and each gets this runnable so it can reach the
 * same activity.
 */
package com.dralavia.sokoban;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.List;

class FirstAdSetupRunnable implements Runnable {

    final FirstAdLoader loader;

    FirstAdSetupRunnable(FirstAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {

	    // One "show" event is sent each time the screen is set up, before any ad data is read.
	    loader.firstPageAd.analytics = GoogleAnalytics.getInstance(loader.firstPageAd.activity);
	    loader.firstPageAd.tracker = loader.firstPageAd.analytics.getTracker("YOUR_GA_TRACKING_ID");
	    loader.firstPageAd.tracker.sendEvent("FirstAdsViewKidsMath", "show", "shown", 1L);

	    GoogleAnalytics.getInstance(loader.firstPageAd.activity);
	    try{

		    // loadDrawable fetches the image from its link; adList.get(0) on an empty list throws
		    // IndexOutOfBoundsException, which is caught below.
		    loader.firstPageAd.adImage.setImageDrawable(loader.firstPageAd.loadDrawable(
				    loader.firstPageAd.adList.get(0).get("first_image_link").toString()));
		    loader.firstPageAd.skipButton = (ImageView) loader.firstPageAd.findViewById(R.id.skip);
		    loader.firstPageAd.installButton = (ImageView) loader.firstPageAd.findViewById(R.id.install);
		    loader.firstPageAd.titleView.setText(loader.firstPageAd.adList.get(0).get("first_game_name")
				    .toString());
		    // show_time must be held as an Integer; any other type throws ClassCastException,
		    // which the catch does not cover.
		    int adTime = (Integer) loader.firstPageAd.adList.get(0).get("show_time");
		    SharedPreferences myPref = loader.firstPageAd.getSharedPreferences("Scores",
				    Context.MODE_PRIVATE);
		    SharedPreferences.Editor prefEditor = myPref.edit();
		    prefEditor.putInt("INTERVAL", adTime);
		    prefEditor.commit();

		    String link = loader.firstPageAd.adList.get(0).get("first_game_link").toString();
		    // Drops the first 20 characters of the link; a shorter link throws
		    // StringIndexOutOfBoundsException, a subclass of IndexOutOfBoundsException, so it ends
		    // in the same catch.
		    String packageName = link.substring(20);

		    List<ApplicationInfo> list = loader.firstPageAd.getPackageManager()
				    .getInstalledApplications(PackageManager.GET_META_DATA);
		    for (ApplicationInfo info : list) {
			    if (info.packageName.equals(packageName)) {
				    // An installed match is recorded with its package name as both key and value.
				    prefEditor.putString(info.packageName, info.packageName);
				    prefEditor.commit();
				    loader.firstPageAd.analytics = GoogleAnalytics.getInstance(loader.firstPageAd.activity);
				    loader.firstPageAd.tracker = loader.firstPageAd.analytics.getTracker("YOUR_GA_TRACKING_ID");
				    loader.firstPageAd.tracker.sendEvent("Already Installed", "installed", "installed", 1L);
			    }
		    }

		    // Stored whether or not the package was found installed.
		    prefEditor.putString("CURRENT_AD_LINK", packageName);
		    prefEditor.commit();
	    } catch (IndexOutOfBoundsException e) {
		    Log.i("Error", "No internet connection or something gone wrong");
	    }

	    OnClickListener installClickListener = new InstallClickListener(this);
	    loader.firstPageAd.installButton.setOnClickListener(installClickListener);

	    OnClickListener skipClickListener = new SkipAdClickListener(this);
	    loader.firstPageAd.skipButton.setOnClickListener(skipClickListener);

	    OnClickListener iconClickListener = new AdImageClickListener(this);
	    loader.firstPageAd.adImage.setOnClickListener(iconClickListener);
    }

}
