package com.dralavia.sokoban;

/**
 * The outcome of one move attempt.
 */
public class Move {

	private final MoveResult result;

	Move(MoveResult result) {
		this.result = result;
	}

	public MoveResult getResult() {
		return result;
	}
}
