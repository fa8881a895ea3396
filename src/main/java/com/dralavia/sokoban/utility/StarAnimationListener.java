package com.dralavia.sokoban.utility;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

// Plays the star sound when a star's zoom animation ends, so that the sound is
// in sync with the star appearing

class StarAnimationListener implements AnimationListener {
	final Finish_dialog dialog;
	final SoundPlayer soundPlayer;

	StarAnimationListener(Finish_dialog dialogbox, SoundPlayer soundPlayerref) {
		dialog = dialogbox;
		soundPlayer = soundPlayerref;
	}

	/**
	 * soundOn is read when each zoom ends; playStar stays silent until every sound has loaded.
	 */
	public void onAnimationEnd(Animation animation) {
		if (dialog.soundOn && (soundPlayer != null)) {
			soundPlayer.playStar();
		}

	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}

}
