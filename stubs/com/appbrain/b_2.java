// Stand-in for the AppBrain SDK's entry point (shipped under the shortened name b_2): the ad
// service is not rebuilt here.
package com.appbrain;

import android.content.Context;

public final class b_2 {

	private static final AdService ads = new AdService();

	public static void a(Context context) {
	}

	public static AdService a() {
		return ads;
	}
}
