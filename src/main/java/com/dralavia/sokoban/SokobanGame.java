package com.dralavia.sokoban;

/**
 * The board and its rules. Cells hold flags as SokobanView.onDraw reads them: 1 player, 2 box,
 * 4 wall, 8 target, so 0 is floor, 9 player on target and 10 box on target.
 */
public class SokobanGame {

	private static final int PLAYER = 1, BOX = 2, WALL = 4, TARGET = 8;

	private final int width, height;
	private final int[][] initialCells;
	private int[][] cells;
	private final int optimalPushes;
	private int madePushes;
	private Direction playerDirection;
	private int playerI, playerJ;

	/**
	 * width and height are the first and second extent of cells, which is copied.
	 */
	public SokobanGame(int width, int height, int[][] cells, int optimalPushes) {
		this.width = width;
		this.height = height;
		this.optimalPushes = optimalPushes;
		initialCells = new int[width][];
		for (int i = 0; i < width; i++) {
			initialCells[i] = cells[i].clone();
		}
		restart();
	}

	/**
	 * A level in text form: '#' wall, ' ' floor, '@' player, '+' player on target, '$' box, '*' box
	 * on target, '.' target.
	 */
	public SokobanGame(int width, int height, char[][] level, int optimalPushes) {
		this(width, height, toCells(level), optimalPushes);
	}

	private static int[][] toCells(char[][] level) {
		int[][] cells = new int[level.length][];
		for (int i = 0; i < level.length; i++) {
			cells[i] = new int[level[i].length];
			for (int j = 0; j < level[i].length; j++) {
				switch (level[i][j]) {
				case '#':
					cells[i][j] = WALL;
					break;
				case '@':
					cells[i][j] = PLAYER;
					break;
				case '+':
					cells[i][j] = PLAYER | TARGET;
					break;
				case '$':
					cells[i][j] = BOX;
					break;
				case '*':
					cells[i][j] = BOX | TARGET;
					break;
				case '.':
					cells[i][j] = TARGET;
					break;
				default:
					break;
				}
			}
		}
		return cells;
	}

	/**
	 * Puts the level back as it was loaded, with no pushes counted.
	 */
	public void restart() {
		cells = new int[width][];
		for (int i = 0; i < width; i++) {
			cells[i] = initialCells[i].clone();
			for (int j = 0; j < height; j++) {
				if ((cells[i][j] & PLAYER) != 0) {
					playerI = i;
					playerJ = j;
				}
			}
		}
		madePushes = 0;
		playerDirection = Direction.LEFT;
	}

	public void resetLevel() {
		restart();
	}

	/**
	 * Cells outside the board count as walls.
	 */
	public int getCell(int i, int j) {
		if (i < 0 || j < 0 || i >= width || j >= height) {
			return WALL;
		}
		return cells[i][j];
	}

	public boolean isBox(int i, int j) {
		return (getCell(i, j) & BOX) != 0;
	}

	private boolean isFree(int i, int j) {
		return (getCell(i, j) & (WALL | BOX)) == 0;
	}

	public Move move(Direction direction) {
		playerDirection = direction;
		int di = direction == Direction.UP ? -1 : direction == Direction.DOWN ? 1 : 0;
		int dj = direction == Direction.LEFT ? -1 : direction == Direction.RIGHT ? 1 : 0;
		int i = playerI + di, j = playerJ + dj;
		MoveResult result;
		if (isBox(i, j) && isFree(i + di, j + dj)) {
			cells[i][j] &= ~BOX;
			cells[i + di][j + dj] |= BOX;
			madePushes++;
			result = (cells[i + di][j + dj] & TARGET) != 0 ? MoveResult.SOKOBAN_PUSHED_BOX_TO_TARGET
					: MoveResult.SOKOBAN_PUSHED_BOX_TO_EMPTY_SPACE;
		} else if (isFree(i, j)) {
			result = (cells[i][j] & TARGET) != 0 ? MoveResult.SOKOBAN_MOVED_TO_TARGET
					: MoveResult.SOKOBAN_MOVED_TO_EMPTY_SPACE;
		} else {
			return new Move(MoveResult.SOKOBAN_BLOCKED);
		}
		cells[playerI][playerJ] &= ~PLAYER;
		cells[i][j] |= PLAYER;
		playerI = i;
		playerJ = j;
		return new Move(result);
	}

	/**
	 * True when no box stands off a target.
	 */
	public boolean isSolved() {
		for (int[] column : cells) {
			for (int cell : column) {
				if ((cell & (BOX | TARGET)) == BOX) {
					return false;
				}
			}
		}
		return true;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Direction getPlayerDirection() {
		return playerDirection;
	}

	public int getMadePushes() {
		return madePushes;
	}

	public int getOptimalPushes() {
		return optimalPushes;
	}
}
