/*
 * Plays levels end to end on a Headless game: each test calls open to go from the loading screen
 * through the goal dialog to the board, then drives swaps with drags, advances time with frames
 * and checks the Level's moves, score, goals, timer and the dialogs that follow. open sets the
 * game, board and level fields, so every test must call it first, and calling it again starts a
 * fresh game. arrange overwrites the board so the outcome of each swap is known in advance.
 */
package com.jallero.candy.frenzy.board;

import static org.junit.Assert.*;

import com.jallero.candy.frenzy.Headless;
import com.jallero.candy.frenzy.grid.LevelManager;
import com.jallero.candy.frenzy.grid.GridPoint;
import com.jallero.candy.frenzy.hud.FailDialog;
import com.jallero.candy.frenzy.hud.LevelCompleteDialog;
import com.jallero.candy.frenzy.hud.PauseDialog;
import com.jallero.candy.frenzy.grid.Level;

import org.junit.Test;

/**
 * Levels played through the screens as the game joins them: loading screen, goal dialog, board.
 */
public class LevelPlayTest {
	private Headless game;
	private GameBoard board;
	private Level level;

	/** Opens a level through the loading screen and presses play on the goal dialog. */
	private void open(int number) {
		game = Headless.start();
		game.app.setScreen(new LoadingScreen(number));
		game.frames(1.2f);
		board = (GameBoard) game.stage();
		level = board.level;
		game.tap(288, 446);
		game.frames(0.5f);
	}

	/** Lays out kinds with no run: (r + 2c) % 5 + 1, then (0, 1) becomes 1 so (0, 2) <-> (1, 2) matches. */
	private void arrange() {
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				int kind = r == 0 && c == 1 ? 1 : (r + 2 * c) % 5 + 1;
				board.cells[r][c].setLayer(kind);
				board.gemActors[r][c].setKind(kind);
			}
		}
	}

	/**
	 * x and y give the point 33 units past a column's columnX or a row's rowY, and the drags press
	 * and release there.
	 */
	private static float x(int col) {
		return GameBoard.columnX(col) + 33;
	}

	private static float y(int row) {
		return GameBoard.rowY(row) + 33;
	}

	/**
	 * Goals are GridPoints whose row holds a candy kind and whose column holds the count still to
	 * clear; -1 means the level has no goal for that kind.
	 */
	private int goalLeft(int kind) {
		for (GridPoint goal : level.getGoals()) {
			if (goal.row == kind) {
				return goal.column;
			}
		}
		return -1;
	}

	@Test
	public void swapThatMatchesClearsScoresAndCountsDownOtherwiseSwapsBack() {
		open(1);
		arrange();
		// Row 7 starts 3,5. Swapped, they make no run in row 7 or in columns 0 and 1, so the
		// candies swap back and no move or points are spent.
		game.drag(x(0), y(7), x(1), y(7));
		game.frames(1);
		assertEquals(3, board.cells[7][0].getLayer());
		assertEquals(5, board.cells[7][1].getLayer());
		assertEquals(25, level.getMovesLeft());
		assertEquals(0, level.getScore());

		// The matching swap prepared by arrange; it costs one move and scores.
		game.drag(x(2), y(0), x(2), y(1));
		game.frames(4);
		assertEquals(24, level.getMovesLeft());
		assertTrue(level.getScore() >= 60);
		assertTrue(goalLeft(1) <= 7);

		// after 5 s without a touch the hint wobbles the two candies of a move
		game.frames(6);
		// findMove's first point is read as row x, column y of gemActors; a queued action on that
		// gem shows the hint is running.
		assertTrue(board.gemActors[Level.findMove(board.cells, board.gemActors).get(0).x][Level.findMove(board.cells, board.gemActors).get(0).y]
				.getActions().size > 0);
	}

	@Test
	public void aFadedBlastLeavesTheNextFrameOpaque() {
		open(1);
		// A second after the blast the batch colour's alpha must be 1 again, so its fading does
		// not carry into later drawing.
		Level.showRowBlast(3, 0, board, 0);
		game.frames(1);
		assertEquals(1, board.getBatch().getColor().a, 0);
	}

	@Test
	public void goalsMetCompleteTheLevelAndUnlockTheNext() {
		open(1);
		arrange();
		for (GridPoint goal : level.getGoals()) {
			// Kind 1 needs 3 and every other kind 0, so the three 1s cleared by the swap meet
			// every goal. The best score is reset to 0 so the new score must become the best.
			goal.column = goal.row == 1 ? 3 : 0;
		}
		level.setMovesLeft(2);
		level.setBestScore(0);
		int adsBefore = game.adsShown;
		game.drag(x(2), y(0), x(2), y(1));
		// Polls in half-second steps for up to 20 s until the complete dialog appears.
		for (int i = 0; i < 40 && !LevelCompleteDialog.instance.isShown(); i++) {
			game.frames(0.5f);
		}
		assertTrue(LevelCompleteDialog.instance.isShown());
		assertFalse(LevelManager.getInstance().getLevel(2).isLocked());
		assertTrue(level.getScore() >= 560);
		assertEquals(level.getScore(), level.getBestScore());
		assertTrue(game.adsShown > adsBefore);

		game.frames(1);
		// A tap at (310, 490) on the dialog must lead, through the loading screen, to level 2's
		// board.
		game.tap(310, 490);
		game.frames(1.2f);
		assertEquals(2, ((GameBoard) game.stage()).level.getNumber());
	}

	@Test
	public void outOfMovesOrTimeShowsTheFailDialog() {
		open(1);
		arrange();
		// With one move left, the matching swap spends it without meeting level 1's goals, so the
		// fail dialog follows.
		level.setMovesLeft(1);
		game.drag(x(2), y(0), x(2), y(1));
		game.frames(4);
		assertTrue(FailDialog.instance.isShown());

		// open replaces game, board and level, so the rest of the test checks level 4 on a fresh
		// game.
		open(4);
		assertTrue(level.isTimed());
		// the hint shows after 5 s without a touch; the time still runs out
		level.setSecondsLeft(7);
		// 5.5 s of frames must leave 2 of the 7 seconds and no dialog; 3 s more run out the clock.
		game.frames(5.5f);
		assertFalse(FailDialog.instance.isShown());
		assertEquals(2, level.getSecondsLeft());
		game.frames(3);
		assertTrue(FailDialog.instance.isShown());
	}

	@Test
	public void pauseDialogResumesAndRetries() {
		open(3);
		// (538, 1000) opens the pause dialog, which must lock the board; (288, 688) closes it at
		// once, with no frames in between.
		game.tap(538, 1000);
		game.frames(1);
		assertTrue(PauseDialog.instance.isShown());
		assertTrue(GameBoard.isLocked());
		game.tap(288, 688);
		assertFalse(PauseDialog.instance.isShown());

		game.tap(538, 1000);
		game.frames(1);
		// (288, 519) retries: the stage must be a new GameBoard, still on level 3.
		game.tap(288, 519);
		game.frames(1.2f);
		assertNotSame(board, game.stage());
		assertEquals(3, ((GameBoard) game.stage()).level.getNumber());
	}
}
