/*
 * Grades a solve by best moves over player moves: above 0.8 gives state 4, below 0.6 gives 2,
 * otherwise 3.
 */
package com.dralavia.sokoban.utility;

import android.util.Log;

public class StarCalculator {
	public static int calculateStars(int solution, int playerPush) {
		Log.i("CALCULATING STARS  ", solution + "  " + playerPush);
		double ratio = (double) solution / (double) playerPush;
		if (ratio > 0.8) {
			return 4;
		} else if (ratio < 0.6) {
			return 2;
		} else {
			return 3;
		}
	}
}
