// Stand-in for the analytics library's tracker: events are written to the log instead of being
// sent.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Analytics " + trackingId, category + "/" + action + "/" + label + "/" + value);
	}
}
