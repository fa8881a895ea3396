package com.dralavia.sokoban;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a fixed list of prebuilt views. Each view is its own key object.
 */
public class ViewListPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		this.views = views;
	}

	// returns the number of views to scroll between
	@Override
	public int getCount() {
		return views.size();
	}

	// instantiate the "screen" for a given position.
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// Adds the view at child index 0 and returns the view itself as the key.
		container.addView(view, 0);
		return view;
	}

	// removes a "screen" at position
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// check whether a particular view represents a particular key object (i.e., a screen)
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returned the view itself.
		return view.equals(object);
	}
}
