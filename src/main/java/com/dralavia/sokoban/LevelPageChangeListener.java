package com.dralavia.sokoban;

import android.support.v4.view.bv;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

class LevelPageChangeListener implements bv {

    final Menu menu;

    LevelPageChangeListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void a(int position) {
	    Log.i("On page selected: ", "" + position);
	    // Refreshes the page indicator on every page change.
	    menu.updatePageIndicator(position, menu.pageCount, menu.pager);

	    // Every page must contain an AdView under R.id.adView, or the call below fails.
	    View loader = menu.pages.get(position);
	    AdView adView = (AdView) loader.findViewById(R.id.adView);
	    adView.a(new d_2().b(b_2.a)
			    .a()
	    );
    }

    @Override
public void b(int state) {

}

@Override
public void a(int position, float offset, int offsetPixels) {

}

}
