// Stand-in for the AppBrain SDK's ad service: its interstitial is a plain "Ad" toast, as no ad
// server is reached here.
package com.appbrain;

import android.content.Context;
import android.widget.Toast;

public final class AdService {

	public void showInterstitial(Context context) {
		Toast.makeText(context.getApplicationContext(), "Ad", Toast.LENGTH_SHORT).show();
	}
}
