/*
 * Reacts when the level pager settles on a page by updating the page indicator and loading a
 * banner ad on that page.
 */
package com.dralavia.sokoban;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class LevelPageChangeListener implements ViewPager.OnPageChangeListener {

    final Menu menu;

    LevelPageChangeListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onPageSelected(int position) {
	    Log.i("On page selected: ", "" + position);
	    menu.updatePageIndicator(position, menu.pageCount, menu.pages.get(position));

	    View page = menu.pages.get(position);
	    // Each page must contain an AdView with this id. A fresh request is sent on every
	    // selection, including a return to a page already seen, and emulators are registered as
	    // test devices.
	    AdView adView = (AdView) page.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			    .build()
	    );
    }

    @Override
public void onPageScrollStateChanged(int state) {

}

@Override
public void onPageScrolled(int position, float offset, int offsetPixels) {

}

}
