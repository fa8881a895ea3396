package com.dralavia.sokoban.utility;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

// Reports each successfully loaded sound to the SoundPlayer, which becomes
// ready once all of its sounds are loaded.
class SoundLoadListener implements OnLoadCompleteListener {
	final SoundPlayer player;

	SoundLoadListener(SoundPlayer playerReference) {
		player = playerReference;
	}

	/**
	 * Status 0 is success; failed loads are not counted, so the player then never becomes ready.
	 */
	public void onLoadComplete(SoundPool pool, int sampleId, int status) {
		if (status == 0) {
			player.onSoundLoaded();
		}
	}
}
