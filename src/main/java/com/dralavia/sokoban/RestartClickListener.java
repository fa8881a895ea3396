/*
 * Restarts the level when tapped, then asks the board view to redraw and refreshes the pushes
 * counters on the activity.
 */
package com.dralavia.sokoban;

import android.view.View;

class RestartClickListener implements View.OnClickListener {

	final SokobanGameActivity activity;

	RestartClickListener(SokobanGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reset level and invalidate()
		activity.game.restart();
		activity.gameView.postInvalidate();
		activity.gameView.refreshStats();
	}
}
