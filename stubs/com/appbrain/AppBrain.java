// Stand-in for the AppBrain SDK's entry point: the ad service is not rebuilt here.
package com.appbrain;

import android.content.Context;

public final class AppBrain {

	private static final AdService ads = new AdService();

	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ads;
	}
}
