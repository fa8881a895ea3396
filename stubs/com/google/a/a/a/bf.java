// Stand-in for the analytics library's tracker (shipped under the shortened name bf): events are
// written to the log instead of being sent.
package com.google.a.a.a;

import android.util.Log;

public class bf {

	private final String trackingId;

	bf(String trackingId) {
		this.trackingId = trackingId;
	}

	public void a(String category, String action, String label, long value) {
		Log.i("Analytics " + trackingId, category + "/" + action + "/" + label + "/" + value);
	}
}
