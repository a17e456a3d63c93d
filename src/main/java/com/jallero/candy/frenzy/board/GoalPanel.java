/*
 * Draws the level's goals and its moves-left or seconds-left counter, and tracks goal progress.
 * Each GridPoint goal is read with row as the goal kind (1 to 5 pick a candy image, 100 the brick)
 * and column as the count still needed. consumeGoal lowers that count, drawCandy shows a checkmark
 * once it reaches zero or below, and isComplete reports when no count is above zero. Only lists of
 * one to four goals are laid out, at fixed positions; any other size draws no goals.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.sprites.NumberDisplay;
import com.jallero.candy.frenzy.grid.GridPoint;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.jallero.candy.frenzy.grid.Level;

public final class GoalPanel {

	private NumberDisplay bigDigits = new NumberDisplay(TextureManager.getInstance().getRegion("num9"), 28, 36);

	private NumberDisplay smallDigits = new NumberDisplay(TextureManager.getInstance().getRegion("num6"), 17, 20);

	private TextureRegion checkmark = TextureManager.getInstance().getRegion("gou");
	private TextureRegion[] candyRegions = new TextureRegion[5];
	private TextureRegion brickRegion = TextureManager.getInstance().getRegion("brick1");
	Array<GridPoint> goals;
	private Level level;

	public GoalPanel(GameBoard board, Level level) {

		this.level = level;
		candyRegions[0] = TextureManager.getInstance().getRegion("candy1");
		candyRegions[1] = TextureManager.getInstance().getRegion("candy2");
		candyRegions[2] = TextureManager.getInstance().getRegion("candy3");
		candyRegions[3] = TextureManager.getInstance().getRegion("candy4");
		candyRegions[4] = TextureManager.getInstance().getRegion("candy5");

		goals = level.getGoals();

	}

	private void drawGoal(Batch batch, GridPoint goal, float centerX, float centerY, int iconSize) {
		// Any kind other than 1 to 5 or 100 draws nothing.
		switch (goal.row) {
		case 1:
			drawCandy(batch, candyRegions[0], goal, centerX, centerY, iconSize);
			break;
		case 2:
			drawCandy(batch, candyRegions[1], goal, centerX, centerY, iconSize);
			break;
		case 3:
			drawCandy(batch, candyRegions[2], goal, centerX, centerY, iconSize);
			break;
		case 4:
			drawCandy(batch, candyRegions[3], goal, centerX, centerY, iconSize);
			break;
		case 5:
			drawCandy(batch, candyRegions[4], goal, centerX, centerY, iconSize);
			break;
		case 100:
			drawCandy(batch, brickRegion, goal, centerX, centerY, iconSize);
			break;
		default:
			break;

		}
	}

	private void drawCandy(Batch batch, TextureRegion region, GridPoint goal, float centerX, float centerY,
			int iconSize) {
		// Stores a point half an icon below and to the left of where the icon is drawn, using
		// integer division. For example, iconSize 45 and centerX 370 give 370 - 22 = 348. The icon
		// itself is drawn with its lower-left corner at (centerX, centerY).
		goal.position.x = centerX - iconSize / 2;
		goal.position.y = centerY - iconSize / 2;

		batch.draw(region, centerX, centerY, iconSize, iconSize);
		if (goal.column <= 0) {
			batch.draw(checkmark, iconSize + centerX - 10, centerY);
		} else {
			smallDigits.drawNumber(batch, goal.column, centerX + iconSize, centerY, true);
		}
	}

	/**
	 * Lowers every goal of the matching kind with no floor, so counts can go negative. The
	 * checkmark test and isComplete both treat negative counts as done.
	 */
	public final void consumeGoal(int kind) {
		for (int i = 0; i < goals.size; i++) {
			if (goals.get(i).row == kind)
				goals.get(i).column--;
		}
	}

	public final void render(Batch batch) {
		// render opens and closes the batch itself, whereas renderGoalsAt expects the caller to
		// have begun it.
		batch.begin();

		// The counter shows moves left when the level has a move limit and seconds left otherwise.
		if (this.level.hasMoveLimit())
			bigDigits.drawNumber(batch, this.level.getMovesLeft(), 294, 890, true);
		else
			bigDigits.drawNumber(batch, this.level.getSecondsLeft(), 294, 890, true);
		// Icons shrink from 50 to 45 to 35 as more goals share the panel, and the x values space
		// them along one row.
		if (goals.size == 1)
			drawGoal(batch, goals.get(0), 420, 915, 50);
		else if (goals.size == 2) {
			drawGoal(batch, goals.get(0), 400, 915, 50);
			drawGoal(batch, goals.get(1), 470, 915, 50);
		} else if (goals.size == 3) {
			drawGoal(batch, goals.get(0), 370, 915, 45);
			drawGoal(batch, goals.get(1), 430, 915, 45);
			drawGoal(batch, goals.get(2), 490, 915, 45);
		} else if (goals.size == 4) {
			drawGoal(batch, goals.get(0), 360, 915, 35);
			drawGoal(batch, goals.get(1), 410, 915, 35);
			drawGoal(batch, goals.get(2), 460, 915, 35);
			drawGoal(batch, goals.get(3), 510, 915, 35);
		}
		batch.end();
	}

	public final void renderGoalsAt(Batch batch, float x, float y) {
		// Uses a fixed 66-pixel icon with x offsets from the given x. Two goals, for example, sit
		// at x + 197 and x + 288.
		if (goals.size == 1)
			drawGoal(batch, goals.get(0), x + 245, y, 66);
		else if (goals.size == 2) {
			drawGoal(batch, goals.get(0), x + 197, y, 66);
			drawGoal(batch, goals.get(1), x + 288, y, 66);
		} else if (goals.size == 3) {
			drawGoal(batch, goals.get(0), x + 159, y, 66);
			drawGoal(batch, goals.get(1), x + 240, y, 66);
			drawGoal(batch, goals.get(2), x + 321, y, 66);
		} else if (goals.size == 4) {
			drawGoal(batch, goals.get(0), x + 131, y, 66);
			drawGoal(batch, goals.get(1), x + 210, y, 66);
			drawGoal(batch, goals.get(2), x + 287, y, 66);
			drawGoal(batch, goals.get(3), x + 364, y, 66);
		}
	}

	public final boolean isComplete() {
		// An empty goal list counts as complete.
		boolean complete = true;
		for (int i = 0; i < goals.size; i++) {
			if (goals.get(i).column > 0)
				return false;
		}

		return complete;

	}

}
