package com.dralavia.sokoban.utility;

/**
 * Filled by loadScore and written back by insertScore or updateScore.
 */
public class StageScore {
	public int stageId, moves, bestMoves, state;
	/**
	 * State: 0 -> no stored record, 1 -> new or not solved, 2 -> solved with
	 * 1 star, 3 -> solved with 2 stars, 4 -> solved with 3 stars
	 */
}
