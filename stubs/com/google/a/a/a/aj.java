// Stand-in for the analytics library's tracker factory (shipped under the shortened name aj): no
// analytics service is reached here.
package com.google.a.a.a;

import android.content.Context;

public class aj {

	public static aj a(Context context) {
		return new aj();
	}

	public bf a(String trackingId) {
		return new bf(trackingId);
	}
}
