// Stand-in for the AppBrain SDK's ad service: its interstitial is a plain "Ad" toast, as no ad
// server is reached here.
package com.appbrain;

import android.app.Activity;
import android.widget.Toast;

public final class AdService {

	public void a(Activity activity) {
		Toast.makeText(activity.getApplicationContext(), "Ad", Toast.LENGTH_SHORT).show();
	}
}
