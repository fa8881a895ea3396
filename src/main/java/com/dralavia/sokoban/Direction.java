package com.dralavia.sokoban;

/**
 * UP and DOWN step the game's first index by -1 and +1, LEFT and RIGHT its second index.
 */
public enum Direction {
	UP, DOWN, LEFT, RIGHT
}
