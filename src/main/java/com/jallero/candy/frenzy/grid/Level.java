/*
 * Level data loads lazily: the first getter that calls load reads the shared data file once for
 * all levels, then takes this level's nine lines for its limit, star scores, goal text, layout and
 * mask. start resets the per-play state and rebuilds the goals. setScore keeps bestScore at the
 * highest score seen, and getStars grades that score. The static helpers work on an 8 by 8
 * Obstacle grid in row-major order: fillCells deals a starting board, findMove looks for one
 * acting swap, and shuffle redeals the kinds when there is none.
 */
package com.jallero.candy.frenzy.grid;

import android.content.Context;

import com.jallero.candy.frenzy.ImageCache;
import com.jallero.candy.frenzy.Point;
import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.board.GameBoard;
import com.jallero.candy.frenzy.hud.CandyActor;
import com.jallero.candy.frenzy.hud.Obstacle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * One level of the 36: its layout, limits, goals and star scores from levels/levels.txt, and the
 * player's progress on it. The static members are the board helpers and small utilities the game
 * calls.
 */
public final class Level {
	/**
	 * The data file's lines without comments and blank lines: each level is a header line followed
	 * by its 8 board rows.
	 */
	private static Array<String> data;

	/**
	 * 1-based; load finds this level's header at index (number - 1) * 9 of data.
	 */
	private final int number;
	private boolean locked;
	private int bestScore;
	private int score;
	/**
	 * Set by start and left at 0 on timed levels; getters of score, moves and seconds read 0
	 * before start, since they do not call load.
	 */
	private int movesLeft;
	/**
	 * Left at 0 on move-limited levels.
	 */
	private int secondsLeft;
	/**
	 * Null until getGoals builds it; start sets it back to null.
	 */
	private Array<GridPoint> goals;

	/**
	 * True when the header's first word is "time"; any other word means a move limit.
	 */
	private boolean timed;
	/**
	 * Counts moves or seconds, as timed says.
	 */
	private int limit;
	/**
	 * One-, two- and three-star scores in header order.
	 */
	private int[] stars;
	private String goalText;
	private String[] layout;
	/**
	 * 8 by 8, indexed [row][col], built from layout by load.
	 */
	private int[][] mask;

	public Level(int number) {
		this.number = number;
		// Only the first level is open until the one before it is completed.
		this.locked = number != 1;
	}

	/**
	 * Reads this level's block on first use. Header: "moves|time limit one-star two-star
	 * three-star goals", goals as kind:count joined by commas.
	 */
	private void load() {
		// layout is the loaded flag; it is assigned only after the header parses, so a header that
		// throws leaves the level unloaded and the next call tries again.
		if (layout != null) {
			return;
		}
		// data is static, so the file is read once and shared by every Level.
		if (data == null) {
			data = new Array<String>();
			// Splitting on \n and then trimming also removes a trailing \r from CRLF lines.
			for (String line : Gdx.files.internal("levels/levels.txt").readString("UTF-8").split("\n")) {
				line = line.trim();
				// Dropping ';' comment lines and blank lines keeps every level at exactly nine
				// entries, which the (number - 1) * 9 indexing relies on.
				if (line.length() > 0 && !line.startsWith(";")) {
					data.add(line);
				}
			}
		}
		// Example: level 3's header is data[18] and its rows are data[19] to data[26]; a header
		// with fewer than six words throws ArrayIndexOutOfBoundsException.
		String[] header = data.get((number - 1) * 9).split("\\s+");
		timed = "time".equals(header[0]);
		limit = Integer.parseInt(header[1]);
		stars = new int[] { Integer.parseInt(header[2]), Integer.parseInt(header[3]), Integer.parseInt(header[4]) };
		goalText = header[5];
		layout = new String[8];
		mask = new int[8][8];
		for (int row = 0; row < 8; row++) {
			layout[row] = data.get((number - 1) * 9 + 1 + row);
			for (int col = 0; col < 8; col++) {
				// Every character but '#' counts as on the board, 'X' stone included; a row
				// shorter than 8 characters makes charAt throw.
				mask[row][col] = layout[row].charAt(col) == '#' ? 0 : 1;
			}
		}
	}

	public final int getNumber() {
		return number;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	public final void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public final int getBestScore() {
		return bestScore;
	}

	/**
	 * Stars earned by the best score.
	 */
	public final int getStars() {
		// Checks the highest threshold first; with star scores 1000, 2000 and 3000, a best of 2500
		// gives 2 and 999 gives 0.
		return bestScore >= getThreeStarScore() ? 3 : bestScore >= getTwoStarScore() ? 2 : bestScore >= getOneStarScore() ? 1 : 0;
	}

	/**
	 * Starts the level: no score, the full limit and fresh goals.
	 */
	public final void start() {
		load();
		score = 0;
		// A timed level gets limit seconds and 0 moves; otherwise limit moves and 0 seconds.
		movesLeft = timed ? 0 : limit;
		secondsLeft = timed ? limit : 0;
		// Nulling goals first makes getGoals rebuild the counts from goalText rather than return
		// those left from the previous play.
		goals = null;
		getGoals();
	}

	public final int getScore() {
		return score;
	}

	public final void setScore(int score) {
		this.score = score;
		// bestScore only rises here; setBestScore sets any value.
		if (score > bestScore) {
			bestScore = score;
		}
	}

	public final boolean hasMoveLimit() {
		load();
		return !timed;
	}

	public final int getMovesLeft() {
		return movesLeft;
	}

	public final void setMovesLeft(int moves) {
		movesLeft = moves;
	}

	public final boolean isTimed() {
		load();
		return timed;
	}

	public final int getSecondsLeft() {
		return secondsLeft;
	}

	public final void setSecondsLeft(int seconds) {
		secondsLeft = seconds;
	}

	public final int getOneStarScore() {
		load();
		return stars[0];
	}

	public final int getTwoStarScore() {
		load();
		return stars[1];
	}

	public final int getThreeStarScore() {
		load();
		return stars[2];
	}

	/**
	 * The bar is full a quarter above the three-star score.
	 */
	public final int getFullBarScore() {
		// Integer division: 3000 gives 3000 + 750 = 3750, and 3003 gives 3003 + 750 = 3753.
		return getThreeStarScore() + getThreeStarScore() / 4;
	}

	/**
	 * 1 where a cell is on the board, 0 where the layout has a hole.
	 */
	public final int[][] getMask() {
		load();
		// The array itself is returned, so a caller's changes alter the mask for later calls.
		return mask;
	}

	/**
	 * The goals still to meet: row is the kind (1-5 candy, 100 brick), column the count left.
	 */
	public final Array<GridPoint> getGoals() {
		load();
		if (goals == null) {
			goals = new Array<GridPoint>();
			// Example: "1:10,100:5" yields (1, 10) and (100, 5); an entry without a number on both
			// sides of ':' throws.
			for (String goal : goalText.split(",")) {
				String[] kindCount = goal.split(":");
				goals.add(new GridPoint(Integer.parseInt(kindCount[0]), Integer.parseInt(kindCount[1])));
			}
		}
		// The same Array is returned until the next start, so changes to it carry over between
		// calls.
		return goals;
	}

	/**
	 * Fills all 64 cells from the layout: . a random candy, 1-5 that candy, # off the board, X
	 * stone, S breakable stone, I ice, L lock (each over a candy), B a brick under a candy. Random
	 * candies make no match, and the board is dealt again when it has no move.
	 */
	public final void fillCells(Obstacle[][] cells) {
		load();
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				char ch = layout[row].charAt(col);
				// The Obstacle constructor gets -1 for '#' and -2 for 'X'; every other character
				// becomes a candy kind 1 to 5.
				if (ch == '#') {
					cells[row][col] = new Obstacle(-1);
				} else if (ch == 'X') {
					cells[row][col] = new Obstacle(-2);
				} else {
					// Characters other than '1' to '5' give a value outside 1 to 5, e.g. '.' - '0'
					// is -2, so the loop draws a random kind.
					int kind = ch - '0';
					// Cells fill in row-major order, so makesRun sees only cells already placed;
					// it rules out at most two kinds, leaving at least three, so the loop ends. A
					// preset digit that would make a run is also redrawn.
					while (kind < 1 || kind > 5 || makesRun(cells, row, col, kind)) {
						kind = MathUtils.random(1, 5);
					}
					cells[row][col] = new Obstacle(kind);
					// These letters pass -10, -20 and -30 to setType, or 1 to setBrick, on top of
					// the candy just placed.
					if (ch == 'S') {
						cells[row][col].setType(-10);
					} else if (ch == 'I') {
						cells[row][col].setType(-20);
					} else if (ch == 'L') {
						cells[row][col].setType(-30);
					} else if (ch == 'B') {
						cells[row][col].setBrick(1);
					}
				}
			}
		}
		// With actors null every special counts as 0, so only a swap that makes a run counts as a
		// move here.
		if (findMove(cells, null).size == 0) {
			shuffle(cells, null, true);
		}
	}

	/**
	 * True when kind would complete a run with the two cells left of or above (row, col).
	 */
	private static boolean makesRun(Obstacle[][] cells, int row, int col, int kind) {
		// && binds before ||, and the col >= 2 and row >= 2 guards keep indexes in range; e.g. at
		// row 0, col 2 with kind 3 at [0][0] and [0][1], kind 3 gives true.
		return col >= 2 && cells[row][col - 1].getLayer() == kind && cells[row][col - 2].getLayer() == kind
				|| row >= 2 && cells[row - 1][col].getLayer() == kind && cells[row - 2][col].getLayer() == kind;
	}

	/**
	 * The row blast of a striped candy: an image across the board's row, shown after delay.
	 */
	public static void showRowBlast(int row, int column, GameBoard board, float delay) {
		// 8 * 66 = 528 wide by 66 high, starting at column 0's x and the row's y; column is not
		// used.
		blast(board, "rowblast", GameBoard.columnX(0), GameBoard.rowY(row), 8 * 66, 66, delay);
	}

	/**
	 * The column blast of a striped candy.
	 */
	public static void showColumnBlast(int row, int column, GameBoard board, float delay) {
		// 66 wide by 528 high, placed at the column's x and at rowY(7).
		blast(board, "colblast", GameBoard.columnX(column), GameBoard.rowY(7), 66, 8 * 66, delay);
	}

	private static void blast(GameBoard board, String region, float x, float y, float width, float height, float delay) {
		Image image = new Image(TextureManager.getInstance().getRegion(region));
		image.setBounds(x, y, width, height);
		image.setTouchable(Touchable.disabled);
		// Hidden and untouchable during the delay, so it neither shows nor takes input early;
		// removeActor at the end of the sequence takes it off the board after the 0.3 s fade.
		image.setVisible(false);
		image.addAction(Actions.sequence(Actions.delay(delay), Actions.visible(true), Actions.fadeOut(0.3f),
				Actions.removeActor()));
		board.addActor(image);
	}

	/**
	 * One swap that the board would act on, as its two cells (x row, y column); empty when there is
	 * none. A swap acts when it makes a run of three, when a king candy takes part, or when both
	 * candies are special.
	 */
	public static Array<Point> findMove(Obstacle[][] cells, CandyActor[][] actors) {
		Array<Point> move = new Array<Point>();
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				// the right neighbour, then the one below
				for (int down = 0; down < 2; down++) {
					int row2 = row + down;
					int col2 = col + 1 - down;
					// Skips pairs past the edge, or where either cell has no layer, so holes are
					// never part of a move.
					if (row2 > 7 || col2 > 7 || !cells[row][col].hasLayer() || !cells[row2][col2].hasLayer()) {
						continue;
					}
					int special1 = special(actors, row, col);
					int special2 = special(actors, row2, col2);
					// && binds before ||: a special 4 on either side, both specials above 0, or a
					// swap that makes a run; specials 2 and 3 count even with no run.
					if (special1 == 4 || special2 == 4 || special1 > 0 && special2 > 0
							|| swapMatches(cells, row, col, row2, col2)) {
						move.add(new Point(row, col));
						move.add(new Point(row2, col2));
						// Stops at the first acting swap in row-major order, so the result holds
						// exactly two points or none.
						return move;
					}
				}
			}
		}
		return move;
	}

	private static int special(CandyActor[][] actors, int row, int col) {
		// With actors null, or no actor at the cell, the special is 0.
		return actors == null || actors[row][col] == null ? 0 : actors[row][col].getSpecial();
	}

	/**
	 * Swaps the two layers in place, tests both cells, then swaps back, so the cells are unchanged
	 * on return.
	 */
	private static boolean swapMatches(Obstacle[][] cells, int row1, int col1, int row2, int col2) {
		int layer = cells[row1][col1].getLayer();
		cells[row1][col1].setLayer(cells[row2][col2].getLayer());
		cells[row2][col2].setLayer(layer);
		boolean found = inRun(cells, row1, col1) || inRun(cells, row2, col2);
		// After the swap row1 holds row2's original layer, so this restores row2 before row1 gets
		// layer back.
		cells[row2][col2].setLayer(cells[row1][col1].getLayer());
		cells[row1][col1].setLayer(layer);
		return found;
	}

	/**
	 * True when the cell is one of three or more equal, matchable cells in a row or column.
	 */
	private static boolean inRun(Obstacle[][] cells, int row, int col) {
		// Step (0, 1) walks right and (0, -1) left; two equal neighbours across both sides make
		// three, e.g. layer 3 at columns 2, 3 and 4 gives 1 + 1 at column 3.
		return cells[row][col].isLockable() && (count(cells, row, col, 0, 1) + count(cells, row, col, 0, -1) >= 2
				|| count(cells, row, col, 1, 0) + count(cells, row, col, -1, 0) >= 2);
	}

	private static int count(Obstacle[][] cells, int row, int col, int rowStep, int colStep) {
		int n = 0;
		// Stops at the edge, at a cell that is not lockable, or at a different layer; the starting
		// cell itself is not counted.
		for (int r = row + rowStep, c = col + colStep; r >= 0 && r < 8 && c >= 0 && c < 8 && cells[r][c].isLockable()
				&& cells[r][c].getLayer() == cells[row][col].getLayer(); r += rowStep, c += colStep) {
			n++;
		}
		return n;
	}

	/**
	 * Deals the kinds of the swappable cells anew, keeping how many of each there are, so that no
	 * run stands and a swap makes one. The caller moves the actors to the new kinds. With apply
	 * false the cells keep their kinds and only the answer is given. False when no deal works.
	 */
	public static boolean shuffle(Obstacle[][] cells, CandyActor[][] actors, boolean apply) {
		Array<Point> open = new Array<Point>();
		IntArray kinds = new IntArray();
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				// Takes only cells with a layer above 0 and a type of 0 or more; all other cells
				// keep their kinds but still count when runs are checked.
				if (cells[row][col].getLayer() > 0 && cells[row][col].getType() >= 0) {
					open.add(new Point(row, col));
					kinds.add(cells[row][col].getLayer());
				}
			}
		}
		// Snapshot in the same order as open, used to undo the deal.
		int[] before = kinds.toArray();
		boolean dealt = false;
		// Up to 100 attempts, each reshuffling the order left by the previous attempt.
		for (int attempt = 0; attempt < 100 && !dealt; attempt++) {
			kinds.shuffle();
			for (int i = 0; i < open.size; i++) {
				// the first kind left that makes no run with the cells dealt left of and above this one
				int pick = i;
				// If every remaining kind makes a run, pick stops at the last index and that kind
				// is used anyway; the check after the loop then rejects such a deal.
				while (pick < open.size - 1 && makesRun(cells, open.get(i).x, open.get(i).y, kinds.get(pick))) {
					pick++;
				}
				// Kinds are only ever swapped within the array, so the number of each kind stays
				// the same.
				kinds.swap(i, pick);
				cells[open.get(i).x][open.get(i).y].setLayer(kinds.get(i));
			}
			// A deal counts only with no run anywhere and at least one swap that makes one, tested
			// without actors.
			dealt = !hasRun(cells) && findMove(cells, null).size > 0;
		}
		// On failure, or when apply is false, every dealt cell gets its snapshot kind back.
		if (!dealt || !apply) {
			for (int i = 0; i < open.size; i++) {
				cells[open.get(i).x][open.get(i).y].setLayer(before[i]);
			}
		}
		return dealt;
	}

	private static boolean hasRun(Obstacle[][] cells) {
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				if (inRun(cells, row, col)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The body of an HTTP GET.
	 */
	public static String httpGet(String url, String charset) throws IOException {
		// Any failure to connect or read surfaces as an IOException to the caller.
		InputStream in = new URL(url).openConnection().getInputStream();
		try {
			return new String(ImageCache.readStream(in), charset);
		} finally {
			// Runs even when reading or decoding throws; an unsupported charset also surfaces as
			// an IOException.
			in.close();
		}
	}

	public static void logError(String message, Exception e) {
		// Prints the exception's toString, not its stack trace.
		System.err.println(message + " " + e);
	}

	/**
	 * The platform id sent to the ad server.
	 */
	public static String getPlatformId(Context context) {
		return context.getPackageName();
	}

	public static String[] split(String text, String separator) {
		// separator is a regular expression as in String.split, and trailing empty pieces are
		// dropped, so "a,b,," with "," gives a and b.
		return text == null ? null : text.split(separator);
	}

	public static int parseInt(String text, int fallback) {
		try {
			// Surrounding whitespace is allowed; "12x" or "" gives fallback, while a null text
			// throws NullPointerException from trim, which is not caught.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
