/*
 * Restarts the current level and redraws the board.
 */
package com.dralavia.sokoban;

import android.view.View;

class RefreshBoardClickListener implements View.OnClickListener {

    final SokobanGameActivity activity;

    RefreshBoardClickListener(SokobanGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	    activity.game.resetLevel();
	    // postInvalidate only schedules a redraw, and refreshStats then updates the stats to match
	    // the reset level.
	    activity.gameView.postInvalidate();
	    activity.gameView.refreshStats();
    }

}
