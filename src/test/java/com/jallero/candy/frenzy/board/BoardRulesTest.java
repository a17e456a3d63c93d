/*
 * Tests the board rules on the headless game, started once for the class. The tests cover each
 * level's data and opening board, Level.findMove, Level.shuffle, the specials GameBoard makes when
 * it resolves runs, and the star count from scores. line builds boards where only row 0 is in
 * play, hasRun looks for any three in a line, and resolved lays out a level-1 board with chosen
 * kind-1 cells and resolves one swap.
 */
package com.jallero.candy.frenzy.board;

import static org.junit.Assert.*;

import com.jallero.candy.frenzy.Headless;
import com.jallero.candy.frenzy.Point;
import com.jallero.candy.frenzy.grid.LevelManager;
import com.jallero.candy.frenzy.grid.GridPoint;
import com.jallero.candy.frenzy.hud.CandyActor;
import com.jallero.candy.frenzy.hud.Obstacle;
import com.jallero.candy.frenzy.grid.Level;
import com.badlogic.gdx.utils.Array;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the board rests on: the level data, the move finder, the re-deal, the specials that
 * runs make and the stars.
 */
public class BoardRulesTest {
	@BeforeClass
	public static void gdx() {
		// Starts the headless game once, so Gdx and the game's singletons exist before any test.
		Headless.start();
	}

	/** A board whose only cells are row 0's, holding the given kinds. */
	private static Obstacle[][] line(int... kinds) {
		Obstacle[][] cells = new Obstacle[8][8];
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				// Layer -1 puts a cell out of play; for example, line(1, 1, 2, 1) puts kinds 1, 1,
				// 2, 1 in columns 0 to 3 of row 0.
				cells[r][c] = new Obstacle(r == 0 && c < kinds.length ? kinds[c] : -1);
			}
		}
		return cells;
	}

	private static boolean hasRun(Obstacle[][] cells) {
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				int kind = cells[r][c].getLayer();
				// Only kinds above 0 count. Runs are sought two cells right from columns up to 5
				// and two cells down from rows up to 5, so no index leaves the 8 by 8 board.
				if (kind > 0 && (c < 6 && cells[r][c + 1].getLayer() == kind && cells[r][c + 2].getLayer() == kind
						|| r < 6 && cells[r + 1][c].getLayer() == kind && cells[r + 2][c].getLayer() == kind)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void everyLevelLoadsAPlayableBoard() {
		for (int number = 1; number <= 36; number++) {
			Level level = LevelManager.getInstance().getLevel(number);
			level.start();
			// The thresholds must rise strictly: one star, two stars, three stars, then the full
			// bar.
			assertTrue(level.getOneStarScore() < level.getTwoStarScore() && level.getTwoStarScore() < level.getThreeStarScore() && level.getThreeStarScore() < level.getFullBarScore());
			// Each level has exactly one of a move limit or a timer, and that count starts above
			// zero.
			assertTrue(level.hasMoveLimit() != level.isTimed() && (level.hasMoveLimit() ? level.getMovesLeft() : level.getSecondsLeft()) > 0);
			assertTrue(level.getGoals().size >= 1 && level.getGoals().size <= 4);
			Obstacle[][] cells = new Obstacle[8][8];
			level.fillCells(cells);
			int bricks = 0;
			for (int r = 0; r < 8; r++) {
				for (int c = 0; c < 8; c++) {
					// A cell has layer -1 exactly where the level's mask is 0.
					assertEquals(level.getMask()[r][c] == 0, cells[r][c].getLayer() == -1);
					bricks += cells[r][c].getBrick();
				}
			}
			for (GridPoint goal : level.getGoals()) {
				// A goal with row 100 may ask for no more than the bricks laid, counted in its
				// column; any other goal's row must be a kind from 1 to 5.
				assertTrue(goal.row == 100 ? goal.column <= bricks : goal.row >= 1 && goal.row <= 5);
			}
			assertFalse("level " + number, hasRun(cells));
			// findMove returns the two cells of one swap, so size 2 means a move exists on a board
			// that has no ready-made run.
			assertEquals(2, Level.findMove(cells, null).size);
		}
	}

	@Test
	public void moveFinderFindsTheSwapThatMatchesOrAKingCandy() {
		// 1, 2, 1, 2 has no swap that makes three, while in 1, 1, 2, 1 swapping columns 2 and 3
		// gives 1, 1, 1.
		assertEquals(0, Level.findMove(line(1, 2, 1, 2), null).size);
		Array<Point> move = Level.findMove(line(1, 1, 2, 1), null);
		assertEquals(new Point(0, 2), move.get(0));
		assertEquals(new Point(0, 3), move.get(1));

		CandyActor[][] actors = new CandyActor[8][8];
		actors[0][3] = new CandyActor(0, 3, 10);
		Obstacle[][] cells = line(1, 2, 1, 10);
		// With an actor of kind 10 at (0, 3), the move found starts at its neighbour (0, 2), even
		// though 1, 2, 1, 10 holds no run of three.
		assertEquals(new Point(0, 2), Level.findMove(cells, actors).get(0));
		// a lock can match but not be moved
		cells = line(1, 1, 2, 1);
		cells[0][3].setType(-30);
		assertEquals(0, Level.findMove(cells, null).size);
	}

	@Test
	public void redealKeepsTheKindsAndLeavesAMoveWithoutARun() {
		Obstacle[][] cells = line(1, 2, 1, 2);
		// A board with no possible move cannot be re-dealt, so shuffle returns false and leaves
		// the kinds where they were.
		assertFalse(Level.shuffle(cells, null, true));
		assertEquals(2, cells[0][1].getLayer());

		Level level = LevelManager.getInstance().getLevel(1);
		level.start();
		cells = new Obstacle[8][8];
		level.fillCells(cells);
		// Per-kind counts taken before the shuffle and subtracted after must cancel to zero, so
		// the shuffle only moves kinds around.
		int[] counts = new int[6];
		for (Obstacle[] row : cells) {
			for (Obstacle cell : row) {
				counts[cell.getLayer()]++;
			}
		}
		assertTrue(Level.shuffle(cells, null, true));
		for (Obstacle[] row : cells) {
			for (Obstacle cell : row) {
				counts[cell.getLayer()]--;
			}
		}
		assertArrayEquals(new int[6], counts);
		assertFalse(hasRun(cells));
		assertEquals(2, Level.findMove(cells, null).size);
	}

	/**
	 * A fresh level-1 board laid out as (r + 2c) % 5 + 1, with the given {row, column} cells set to
	 * kind 1, resolved as after a swap of (0, 1) with (1, 1).
	 */
	private static GameBoard resolved(int[]... ones) {
		Level level = LevelManager.getInstance().getLevel(1);
		level.start();
		GameBoard board = new GameBoard(level);
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				// Neighbours differ by 2 along a row and by 1 down a column, mod 5, so the base
				// layout has no run; row 0 reads 1, 3, 5, 2, 4, 1, 3, 5.
				board.cells[r][c].setLayer((r + 2 * c) % 5 + 1);
			}
		}
		for (int[] cell : ones) {
			board.cells[cell[0]][cell[1]].setLayer(1);
		}
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				board.gemActors[r][c].setKind(board.cells[r][c].getLayer());
			}
		}
		// The tiles are set as if (0, 1) and (1, 1) had just been swapped; markMatches must find a
		// run before resolveMatches clears it.
		board.firstTile = board.gemActors[0][1];
		board.secondTile = board.gemActors[1][1];
		assertTrue(board.markMatches());
		board.resolveMatches();
		return board;
	}

	@Test
	public void runsOfFourLAndFiveMakeStripedBombAndKingCandies() {
		// Row 0 becomes 1, 1, 1, 1 in columns 0 to 3, a run of four that leaves special 2 at the
		// swapped cell and clears the other three.
		GameBoard board = resolved(new int[] { 0, 1 }, new int[] { 0, 2 }, new int[] { 0, 3 });
		assertEquals(2, board.gemActors[0][1].getSpecial());
		assertEquals(0, board.cells[0][0].getLayer() + board.cells[0][2].getLayer() + board.cells[0][3].getLayer());

		// Kind 1 fills columns 0 to 2 of row 0 and rows 0 to 2 of column 0, an L meeting at (0,
		// 0), which gets special 3.
		board = resolved(new int[] { 0, 1 }, new int[] { 0, 2 }, new int[] { 1, 0 }, new int[] { 2, 0 });
		assertEquals(3, board.gemActors[0][0].getSpecial());

		// (0, 5) is already kind 1, so columns 3 to 7 form a run of five, and its middle cell (0,
		// 5) becomes special 4 of kind 10.
		board = resolved(new int[] { 0, 3 }, new int[] { 0, 4 }, new int[] { 0, 6 }, new int[] { 0, 7 });
		assertEquals(4, board.gemActors[0][5].getSpecial());
		assertEquals(10, board.gemActors[0][5].getKind());
	}

	@Test
	public void starsFollowTheBestScoreAgainstTheThresholds() {
		Level level = LevelManager.getInstance().getLevel(5);
		// scores[s] is the lowest best score worth s stars, and one below the one-star mark is
		// worth 0.
		int[] scores = { level.getOneStarScore() - 1, level.getOneStarScore(), level.getTwoStarScore(), level.getThreeStarScore() };
		for (int stars = 0; stars < 4; stars++) {
			level.setBestScore(scores[stars]);
			assertEquals(stars, level.getStars());
		}
		level.setBestScore(0);
		// setScore also raises the best score, and a later, lower score leaves the best score
		// unchanged.
		level.setScore(level.getTwoStarScore());
		assertEquals(2, level.getStars());
		level.setScore(10);
		assertEquals(level.getTwoStarScore(), level.getBestScore());
	}
}
