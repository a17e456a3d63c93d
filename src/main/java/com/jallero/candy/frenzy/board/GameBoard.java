/*
 * Runs an 8 by 8 match-three board as a scene2d stage. It turns drags into swaps, finds and
 * resolves matches, fires special candies, refills the board and decides win or loss. The touch
 * handlers pick two adjacent candies and startSwap animates them. onSwapFinished then commits the
 * swap, handles special pairings, and either reverts or hands off to markMatches and
 * resolveMatches. Removals only mark cells and start animations; draw() runs a per-frame state
 * machine that empties marked cells, drops and slides candies, and re-checks for cascades until
 * the board is active again. cells holds each position's layer and gemActors the moving actors, so
 * every move must update both.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.GameStage;
import com.jallero.candy.frenzy.GameApp;
import com.jallero.candy.frenzy.Point;
import com.jallero.candy.frenzy.SoundManager;
import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.sprites.NumberDisplay;
import com.jallero.candy.frenzy.grid.LevelManager;
import com.jallero.candy.frenzy.hud.BombAnimation;
import com.jallero.candy.frenzy.hud.BoomCounter;
import com.jallero.candy.frenzy.hud.CandyActor;
import com.jallero.candy.frenzy.hud.FailDialog;
import com.jallero.candy.frenzy.hud.GoalDialog;
import com.jallero.candy.frenzy.hud.LevelCompleteDialog;
import com.jallero.candy.frenzy.hud.Obstacle;
import com.jallero.candy.frenzy.hud.PauseDialog;
import com.jallero.candy.frenzy.hud.StarProgressBar;
import com.jallero.candy.frenzy.hud.StoneBombAnimation;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation.BounceOut;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.jallero.candy.frenzy.grid.Level;

import java.util.HashMap;
import java.util.Random;

public class GameBoard extends GameStage 
{
	/**
	 * The candy picked by touchDown and the adjacent one picked by touchDragged. The swap code
	 * reads their current getRow()/getCol(), which swapCellWith updates, and resolveMatches uses
	 * them to place four-match specials.
	 */
	CandyActor firstTile;
	CandyActor secondTile;

	/**
	 * Set to 1 once clearCell has hit a cell as a neighbour, so each cell takes at most one hit
	 * per clearing step. draw() zeroes the whole array before each dropTiles call.
	 */
	private int[][] spreadFlags = new int[8][8];
	/**
	 * 1 marks a cell whose candy is to be removed. markMatches and removeCellAt set it, and
	 * resolveMatches unmarks the cells that become new specials. draw() empties each marked cell's
	 * layer and zeroes the mark before dropping tiles.
	 */
	private int[][] matchMarks = new int[8][8];
	/**
	 * Indexed [row][column], like cells. An entry is null where no candy was created. After
	 * removeCellAt it can still hold a removed actor, so the cell's layer, not the entry, shows
	 * whether a candy is present.
	 */
	CandyActor[][] gemActors = new CandyActor[8][8];

	/**
	 * The logical board, indexed [row][column]. A cell's layer holds the kind of the candy in it,
	 * or 0 when empty; match checks, gravity and goals all read layers rather than actors.
	 */
	Obstacle[][] cells = new Obstacle[8][8];
	/**
	 * One effect per position, created for every cell. draw() draws them all, and any unfinished
	 * one sets effectsRunning, which holds back the drop step.
	 */
	private BombAnimation[][] cellEffects = new BombAnimation[8][8];
	/**
	 * Only filled for cells of type -20 or -10; the other entries stay null, and draw() reads an
	 * entry only when its cell reports isHit().
	 */
	private StoneBombAnimation[][] stoneAnimations=new StoneBombAnimation[8][8];
	/**
	 * Chooses the kind, 1 to 5, of each candy that dropTiles spawns.
	 */
	Random random = new Random();

	private NumberDisplay scoreDisplay = new NumberDisplay(
			TextureManager.getInstance().getRegion("num1"), 17, 24);

	/**
	 * Seconds gathered toward the next one-second tick of a timed level.
	 */
	private float timerAccumulator = 0;
	/**
	 * True while the two hint candies wobble. draw() then skips its whole state machine, and the
	 * next touchDown clears it.
	 */
	private boolean hintShown = false;
	/**
	 * Recomputed in each draw(): true only when nothing animates, no effect runs and no match,
	 * gravity or shift step is pending. touchDown, touchDragged and touchUp ignore input while it
	 * is false.
	 */
	private boolean idle = false;
	/**
	 * True when any actor on the stage still has an action; set in each draw().
	 */
	private boolean animating = false;
	/**
	 * Set by resolveMatches. draw() waits until no cell effect runs, then empties the marked cells
	 * and calls dropTiles.
	 */
	private boolean matchPending = false;

	/**
	 * Set at the end of dropTiles; once animations stop, draw() turns it into shiftPending.
	 */
	private boolean gravityPending = false;
	/**
	 * While true, draw() makes one downward or diagonal slide every 0.1 s until none is possible,
	 * then looks for cascades.
	 */
	private boolean shiftPending = false;

	private boolean effectsRunning = false;
	/**
	 * False from a swap or resolveMatches until a cascade ends with no match. The end-of-level
	 * checks, the bonus phase and the hint timer run only while it is true.
	 */
	private boolean active=true;
	/**
	 * Set while a reshuffle animates; once all actors stop, draw() clears it together with
	 * swapping.
	 */
	private boolean shuffling=false;

	/**
	 * Seconds of unlocked, active play since the last reset; at 5 a hint is looked for.
	 */
	private float hintTimer = 0;
	/**
	 * Paces the slide steps to at most one per 0.1 s.
	 */
	private float cascadeTimer = 0;

	/**
	 * Bonus suns still to send after the goals are met: the moves left, or for a timed level the
	 * seconds left divided by four and rounded up. Each batch sends at most five.
	 */
	private int bonusCount = 0;
	/**
	 * Keys "row_col" of the cells already chosen in the current bonus batch, so no cell gets two
	 * suns in one batch.
	 */
	private HashMap sunTargets = new HashMap();

	/**
	 * Set once the level is won or lost; it stops the level timer and the end-of-level checks.
	 */
	private boolean finished = false;

	/**
	 * While true, with nothing animating and the board active, draw() fires any specials left on
	 * the board and then sends bonus suns. It is cleared when neither specials nor bonusCount
	 * remain.
	 */
	boolean sunBonusPending = false;

	/**
	 * Banner that slides in when the goals are met; its action sequence ends by running
	 * EnableFlagRunnable.
	 */
	private Image timeBlastImage = new Image(TextureManager.getInstance().getRegion("blasttime"));

	/**
	 * True from startSwap until a revert finishes, a settled board has a move, a shuffle ends or a
	 * hint shows. Touches are refused meanwhile.
	 */
	boolean swapping=false;
	/**
	 * Counts the two swap arrivals; startSwap resets it to 0.
	 */
	int swapSteps = 0;
	/**
	 * Number of suns sent in the current batch, also used as each sun's index to stagger its start
	 * by 0.4 s.
	 */
	int sunCounter = 0;
	/**
	 * Suns of a type-4 swap with a special partner that have landed; onSunArrived acts when it
	 * equals sunCounter.
	 */
	int arrivedCounter = 0;
	/**
	 * Set when a type-4 special clears by shaking; draw() turns it into matchPending only after
	 * every actor stops.
	 */
	boolean specialTriggered = false;

	/**
	 * Scratch list of one shape's cells for pickMatchCenter, preferred cell first; it is cleared
	 * after use.
	 */
	private Array<Point> matchList = new Array<Point>();
	Level level;

    private GoalPanel scorer;
	private StarProgressBar hud;

	/**
	 * Builds the board from the level. Cells are filled first, then every cell whose layer is
	 * above 0 gets a candy actor whose kind equals that layer.
	 */
	public GameBoard(Level level) 
	{
		this.level = level;
		// fillCells must run before the loops below, which read every cells entry.
		level.fillCells(cells);
		BorderRenderer.computeEdges(level.getMask());

		scorer = new GoalPanel(this, level);
		hud = new StarProgressBar(level);

		for (int m = 0; m < 8; m++) {
			for (int k = 0; k < 8; k++) {

				if (cells[m][k].getLayer() > 0) {
					gemActors[m][k] = new CandyActor(m, k, cells[m][k].getLayer());
					gemActors[m][k].setPosition(22 + k * 66 ,
							rowY(m));

					addActor(gemActors[m][k]);
				}

				// The cell actor is added after its candy, so scene2d draws it on top of that
				// candy.
				cells[m][k].setPosition(22  + k * 66,
						rowY(m));
				addActor(cells[m][k]);

			}

		}

		for (int m = 0; m < 8; m++) {
			for (int k = 0; k < 8; k++) {

				cellEffects[m][k] = new BombAnimation(m, k);
				
				if(cells[m][k].getType() == -20 || cells[m][k].getType()==-10) {
					 stoneAnimations[m][k] = new StoneBombAnimation(m, k,cells[m][k].getType());
				}

			}
		}
	}

	/**
	 * Row 0 is highest on screen and each row is 66 units lower: row 0 maps to boardHeight - 350
	 * and row 7 to boardHeight - 812. Negative rows land above row 0, which dropTiles uses to
	 * start new candies off the board.
	 */
	public static int rowY(int row) {
		return BorderRenderer.boardHeight - (350 + row * 66);
	}

	/**
	 * Applies gravity and refill in two passes. Arrays and layers change at once while the actors
	 * animate to their new cells over duration with interp; a null interp gives a linear move. The
	 * first pass moves candies straight down, and the second spawns candies in empty cells above
	 * each column's first non-normal cell. It ends by setting gravityPending so draw() starts the
	 * slide phase.
	 */
	private void dropTiles(float duration, BounceOut interp) 
	{
		for (int k = 0; k < 8; k++) 
		{
			// Rows are scanned bottom-up so lower candies settle first and those above can fall
			// into the space they leave.
			for (int m = 8 - 1; m >= 0; m--) 
			{

				if (cells[m][k].getLayer() > 0 && cells[m][k].isNormalType()) 
				{
					// Looks for any empty cell below row m; the walk that follows works out how
					// far the candy can actually fall.
					for (int i = 8 - 1; i >= 0; i--) 
					{
						if (cells[i][k].getLayer() == 0 && i > m) 
						{
							int targetRow = m;
							// Walks down from m, keeping the lowest empty row seen and stopping at
							// a non-normal cell, so a candy never passes a blocker. Example: rows
							// 5 to 7 empty and a candy at row 4 give targetRow 7; the candy at row
							// 3 then sees rows 4 to 6 empty and lands at 6.
							for (int v = m; v <= i; v++) 
							{
								if (cells[v][k].getLayer() == 0) 
								{
									targetRow = v;
								}

								if (!cells[v][k].isNormalType()) 
								{
									break;
								}

							}

							if (targetRow != m) 
							{
								// An actor that already has actions is taken to hold a
								// SequenceAction first, and the move is appended so it runs after
								// the pending animation, not alongside it.
								if (gemActors[m][k].getActions().size > 0) 
								{
									SequenceAction se = (SequenceAction) gemActors[m][k].getActions().get(0);
									se.addAction(Actions.moveTo(
                                            22 + k * 66,
											rowY(targetRow), duration, interp));

								} 
								else
								{
									gemActors[m][k].addAction(Actions.sequence(Actions.moveTo(
                                            22 + k * 66,
											rowY(targetRow), duration, interp)));
								}

								// The actor's cell, the layer and the array entry move together;
								// leaving any one behind would put cells and gemActors out of
								// step.
								gemActors[m][k].setCell(targetRow, k);

								cells[targetRow][k].setLayer(cells[m][k].getLayer());

								gemActors[targetRow][k] = gemActors[m][k];
								gemActors[m][k] = null;

								cells[m][k].setLayer(0);

								// One move per candy; the outer loop then continues upward.
								break;

							}
						}
					}
				}
			}
		}
		
		// Refill pass: each column is filled from its lowest empty cell above the first non-normal
		// cell up to row 0.
		for (int k = 0; k < 8; k++) 
		{
			int spaceCount = 0;
			int startRow=0;

			int i = 0;
			
			// first row from the top that is not a normal cell
			for (i = 0; i <= 8 - 1; i++) {
				
				if (cells[i][k].isNormalType()) {
					continue;
				}

				break;

			}

			boolean emptyFound = false;
			// A column with no non-normal cell starts the walk at row 8, and the first iteration
			// steps it to row 7.
			if (i == 8) {
				emptyFound = true;
			}

			int v = i;

			while (true) {

				if (emptyFound) {
					emptyFound = false;
					v--;
					continue;
				}

				if (v < 0)
					break;

				if (cells[v][k].getLayer() == 0) {

					// startRow is fixed one below the first empty cell found, so the new candies
					// start stacked above the board. With rows 0 to 2 empty, row 2 starts at
					// rowY(-1), row 1 at rowY(-2) and row 0 at rowY(-3); each falls three rows, so
					// they keep their spacing.
					if (spaceCount == 0) {
						startRow = v + 1;
					}

					// The layer is set from the new actor's kind, so cells and gemActors agree.
					gemActors[v][k] = new CandyActor(v, k, random.nextInt(5) + 1);
					gemActors[v][k].setPosition(22 + k * 66, rowY(v - startRow));

					gemActors[v][k].addAction(Actions.sequence(Actions
							.moveTo(22 + k * 66, rowY(v),
									duration, interp)));

					cells[v][k].setLayer(gemActors[v][k].getKind());
					addActor(gemActors[v][k]);
					spaceCount++;

				}
				v--;

			}

		}

		gravityPending = true;
	}

	/**
	 * Scores a cleared cell toward the goals and hits its four orthogonal neighbours. spreadFlags
	 * keeps a neighbour from being hit twice in one step: a cell between two cleared cells is hit
	 * once until draw() zeroes the flags. Neighbours off the board are skipped by the bounds
	 * checks.
	 */
	private void clearCell(int row, int col) 
    {
		// A type 0 cell with a brick passes 100 to consumeGoal before it is reset.
		if (cells[row][col].getType() == 0 && cells[row][col].getBrick() > 0) {
			scorer.consumeGoal(100);
		}
		
		// reset() runs before the layer is read, so consumeGoal gets whatever layer the cell
		// reports after the reset.
		cells[row][col].reset();
		scorer.consumeGoal(cells[row][col].getLayer());

		if (row - 1 >= 0 && spreadFlags[row - 1][col] == 0) 
        {
			spreadFlags[row - 1][col] = 1;
			cells[row - 1][col].hit();
		}

        if (row + 1 < 8 && spreadFlags[row + 1][col] == 0)
        {
			spreadFlags[row + 1][col] = 1;
			cells[row + 1][col].hit();
		}

		if (col - 1 >= 0 && spreadFlags[row][col - 1] == 0) 
        {
			spreadFlags[row][col - 1] = 1;
			cells[row][col - 1].hit();
		}

        if (col + 1 < 8 && spreadFlags[row][col + 1] == 0)
        {
			spreadFlags[row][col + 1] = 1;
			cells[row][col + 1].hit();
		}

	}

	/**
	 * Removes a cell's candy, firing it if it is special; candyType 0 gives the 20-point popup.
	 */
	void triggerCell(int row, int column, float delay) 
    {
		removeCellAt(row, column, true, delay, 0);
	}

	/**
	 * The score is added to the level at once; the counter only shows it, rising 80 units in 0.4 s
	 * before removing itself.
	 */
	void showScorePopup(int row, int column, int score) 
	{
		level.setScore(level.getScore() + score);

		BoomCounter counter = new BoomCounter(score);
		counter.setPosition(22 + column * 66, rowY(row));

		counter.addAction(Actions.sequence(Actions.moveTo(22 + column * 66, rowY(row) + 80, 0.4f),
				Actions.removeActor()));
		addActor(counter);

	}

	/**
	 * Fires four parallel blasts from the given cell: rows clickedRow to clickedRow+3 for
	 * candyType 1, otherwise columns clickedColumn to clickedColumn+3. activateCell drops any that
	 * fall off the board.
	 */
	private void activateLine(int clickedRow, int clickedColumn, int lineLength, int candyType, int candyKind) 
    {
		for (int k = 0; k < 4; k++) 
        {
			if (candyType == 1) 
            {
				activateCell(clickedRow + k, clickedColumn, candyKind, candyType, false, 0);
			} 
			else
			{
				activateCell(clickedRow, clickedColumn + k, candyKind, candyType, false, 0);
			}
		}
	}

	/**
	 * Fires a special of candyType at a cell: 1 blasts its row, 2 its column, 3 its eight
	 * neighbours and 4 every candy of candyKind. Specials on normal cells hit by a row or column
	 * blast fire in turn, 0.1 s later per link, so chains spread by recursion. Cells off the board
	 * return at once.
	 */
	final void activateCell(int row, int column, int candyKind, int candyType,
			boolean doubleBlast, float delay) 
	{
		if (row < 0 || row >= 8 || column < 0 || column >= 8)
			return;

		// With doubleBlast, the special itself is first removed without firing. Its layer is then
		// 0, so when the row or column loop reaches it, removeCellAt returns early and it does not
		// fire a second time. Type 4 skips this and clears itself in shakeAndClear.
		if (doubleBlast && candyType != 4) 
		{
			activateArea(row, column, candyType);
		}

		if (candyType == 1) 
        {
			SoundManager.instance.playSound(3);
			Level.showRowBlast(row, column, this, delay);

			for (int n = 0; n < 8; n++)
			{
				if (cells[row][n].getLayer() > 0 && gemActors[row][n] != null && gemActors[row][n].getSpecial() > 0
						&& cells[row][n].isNormal()) 
				{
					activateCell(row, n, candyKind,
							gemActors[row][n].getSpecial(), true, delay + 0.1f);
				} 
				else 
				{
					triggerCell(row, n, delay);
				}
			}

		}

		if (candyType == 2) 
		{
			
			SoundManager.instance.playSound(3);
			Level.showColumnBlast(row, column, this, delay);

			for (int n = 0; n < 8; n++) 
			{
				if (cells[n][column].getLayer() > 0
						&& gemActors[n][column] != null
						&& gemActors[n][column].getSpecial() > 0
						&& cells[n][column].isNormal()) 
				{
					activateCell(n, column, candyKind,
							gemActors[n][column].getSpecial(), true, delay + 0.1f);
				} 
				else
				{
					triggerCell(n, column, delay);
				}
			}
		}

		if (candyType == 3) 
		{
			SoundManager.instance.playSound(10);

			// Neighbours off the board are dropped by the bounds check in removeCellAt.
			triggerCell(row - 1, column - 1, delay);
			triggerCell(row - 1, column, delay);
			triggerCell(row - 1, column + 1, delay);
			
			triggerCell(row, column - 1, delay);
			triggerCell(row, column + 1, delay);

			triggerCell(row + 1, column - 1, delay);
			triggerCell(row + 1, column, delay);
			triggerCell(row + 1, column + 1, delay);


		}

		if (candyType == 4) 
		{
			// A source of kind 10, the kind resolveMatches gives to type-4 specials, takes a
			// random kind from 1 to 5, the range that dropTiles spawns.
			if(candyKind ==  10) 
            {
				candyKind =  MathUtils.random(4) + 1;
			}

			for (int i = 0; i < 8; i++) 
			{
				for (int j = 0; j < 8; j++) 
				{
					// Only lockable cells of that kind shake and clear, and each fires its own
					// special when its shake ends.
					if (cells[i][j].getLayer() == candyKind && cells[i][j].isLockable()) 
					{
						shakeAndClear(i, j, true);
					}
				}
			}

			shakeAndClear(row, column, false);
			
			// The drop is deferred: draw() turns specialTriggered into matchPending only once no
			// actor is animating, so the shakes finish and their RemoveCellActions run before cells
			// are emptied.
			matchPending = false;
            specialTriggered = true;

		}
	}

	/**
	 * Shakes ±5 units five times, 0.12 s per cycle and 0.6 s in all, then runs the RemoveCellAction.
	 * Type -30 cells skip the shake and are triggered at once.
	 */
	private void shakeAndClear(final int row, final int column, boolean fireSpecial) 
	{

		RemoveCellAction blast = new RemoveCellAction(this, fireSpecial, row, column);

		if(cells[row][column].getType() == -30) {
			triggerCell(row,column,0);
		}
		else
		{
			SequenceAction shakeSequence = Actions.sequence(Actions.repeat(5, Actions.sequence(
					Actions.moveTo(22 + column * 66 - 5, rowY(row), 0.03f),
					Actions.moveTo(22 + column * 66 + 5, rowY(row), 0.06f),
					Actions.moveTo(22 + column * 66, rowY(row), 0.03f))), blast);

			gemActors[row][column].addAction(shakeSequence);

		}

	}

	/**
	 * The core removal step. It does nothing off the board, on an empty cell or on stone. With
	 * doActivate, a special on a non-negative type fires through activateCell instead. An obstacle
	 * is unlocked, not cleared. Otherwise the cell is cleared and scored by candyType (0 gives 20,
	 * 1 to 3 give 200, 4 gives 300). Its actor then flies to a matching goal or is removed, and
	 * the cell is marked with layer 0.
	 */
	private void removeCellAt(int row, int column, boolean doActivate, float delay, int candyType) 
	{
		if (row < 0 || row >= 8 || column < 0 || column >= 8)
			return;

		if (cells[row][column].getLayer() <= 0)
			return;

		if(cells[row][column].isStone()) {
			return;
		}
		if(doActivate && gemActors[row][column].getSpecial() > 0 && (cells[row][column].getType() >= 0)) 
		{
			activateCell(row, column, gemActors[row][column].getKind(),	gemActors[row][column].getSpecial(), true, delay);

		} 
		else 
		{

			if (cells[row][column].isObstacle())
			{
				// The obstacle is unmarked so draw() does not empty its layer; it stays on the
				// board.
				matchMarks[row][column] = 0;

				// Type -30 shakes the cell actor itself for 0.6 s before UnlockCellAction runs;
				// other obstacles unlock at once.
				if(cells[row][column].getType() == -30) {
					UnlockCellAction blast = new UnlockCellAction(this, row, column);

					SequenceAction shakeSequence = Actions.sequence(Actions.repeat(5, Actions.sequence(
							Actions.moveTo(22 + column * 66 - 5, rowY(row), 0.03f),
							Actions.moveTo(22 + column * 66 + 5, rowY(row), 0.06f),
							Actions.moveTo(22 + column * 66, rowY(row), 0.03f))), blast);

					cells[row][column].addAction(shakeSequence);

				}
                else
				{
					cells[row][column].unlock();
				}
				
			
			} 
            else
			{
				clearCell(row, column);

				// The blast effect and sound play only when doActivate is true, not for
				// activateArea's removal of an already fired special.
				if (doActivate) 
				{
				     cellEffects[row][column].start(gemActors[row][column].getSpecial());
					SoundManager.instance.playSound(2);
				}

				if (candyType == 0) 
                {
					showScorePopup(row, column, 20);
				}
				if (candyType == 1 || candyType == 2 || candyType == 3)
                {
					showScorePopup(row, column, 200);
				}
				if (candyType == 4)
                {
					showScorePopup(row, column, 300);
				}

				// A goal whose row field equals the cleared layer means this kind is being
				// collected, and the candy flies to that goal's position.
				boolean isGoalKind = false;
				for (int i = 0; i < scorer.goals.size; i++)
				{
					if(scorer.goals.get(i).row == cells[row][column].getLayer()) {
						isGoalKind = true;
						break;
					}
				}


				if(isGoalKind) 
				{
					Vector2 target = null;

					for (int i = 0; i < scorer.goals.size; i++)
					{
						if(scorer.goals.get(i).row == cells[row][column].getLayer()) {
							target = scorer.goals.get(i).position;
							break;
						}
					}

					// The origin is used when the goal's position is null.
					if(target == null) 
						target = new Vector2(0, 0);

					
					// toFront keeps the flying candy above the other actors.
					gemActors[row][column].toFront();
					gemActors[row][column].addAction(Actions.sequence(Actions.moveTo(target.x, target.y, 0.4f),
							Actions.scaleTo(0.5f, 0.5f,0.2f), Actions.removeActor()));


				} 
				else 
				{
					gemActors[row][column].remove();
				}

				

				// The mark lets draw() handle this cell with the rest of the step; the layer is
				// zeroed now so later checks in the same step see the cell as empty.
				matchMarks[row][column] = 1;
				cells[row][column].setLayer(0);
			}
		}
	}

	// called by each sun once it reaches its target; the last one fires the source candy
	// and clears every candy of the given kind
	final void onSunArrived(CandyActor source, int candyKind)
	{
		arrivedCounter++;

		// Only the arrival that brings the count to sunCounter acts; later ones push the count
		// past it and do nothing. The source is removed without firing, then every cell still
		// holding candyKind is triggered, which fires any specials among them.
		if (arrivedCounter == sunCounter)
		{
			activateArea(source.getRow(), source.getCol(), source.getSpecial());

			for (int i = 0; i < 8; i++)
			{
				for (int j = 0; j < 8; j++)
				{
					if (cells[i][j].getLayer() == candyKind)
					{
						triggerCell(i, j, 0);
					}
				}
			}
		}
	}

	// called by both swap animations; acts once both tiles have arrived
	final void onSwapFinished(boolean reverting)
	{
		boolean comboFired = false;

		swapSteps++;

		// The first arrival only counts.
		if (swapSteps != 2)
			return;

		// Commits the swap: array entries and layers trade places, then swapCellWith, so the rows
		// and columns read below are the post-swap positions. A revert runs the same code, which
		// undoes the earlier commit.
		gemActors[secondTile.getRow()][secondTile.getCol()] = firstTile;
		gemActors[firstTile.getRow()][firstTile.getCol()] = secondTile;

		cells[secondTile.getRow()][secondTile.getCol()].setLayer(firstTile.getKind());
		cells[firstTile.getRow()][firstTile.getCol()].setLayer(secondTile.getKind());

		firstTile.swapCellWith(secondTile);

		// A revert ends here without spending a move.
		if (reverting)
		{
			swapping = false;
			SoundManager.instance.playSound(7);
			return;
		}

		boolean specialSwap;

		// Two type-4 specials clear every lockable cell except themselves, with specials firing,
		// then both shake out without firing.
		if (firstTile.getSpecial() == 4 && secondTile.getSpecial() == 4)
		{
			specialTriggered = true;

			for (int i = 0; i < 8; i++)
			{
				for (int j = 0; j < 8; j++)
				{
					if (cells[i][j].isLockable() && (i != firstTile.getRow() || j != firstTile.getCol())
							&& (i != secondTile.getRow() || j != secondTile.getCol()))
					{
						shakeAndClear(i, j, true);
					}
				}
			}

			shakeAndClear(firstTile.getRow(), firstTile.getCol(), false);
			shakeAndClear(secondTile.getRow(), secondTile.getCol(), false);

			specialSwap = true;
		}
		else
		{
			// A type-4 special on either side handles the whole swap; the second call runs only if
			// the first returns false.
			specialSwap = trySpecialSwap(firstTile, secondTile) || trySpecialSwap(secondTile, firstTile);
		}

		// A type-4 swap spends a move but leaves the drop to draw(), which starts it from
		// specialTriggered once every shake has ended.
		if (specialSwap)
		{
			if (level.hasMoveLimit())
			{
				level.setMovesLeft(level.getMovesLeft() - 1);
			}
			return;
		}

		// Pairs of specials 1 to 3 combine into bigger blasts, and the order of the two tiles
		// picks the branch. When neither tile is special, comboFired stays false.
		if (firstTile.getSpecial() == 1 && secondTile.getSpecial() == 1)
		{
			activateCell(firstTile.getRow(), firstTile.getCol(), firstTile.getKind(), 1, true, 0);

			// Two row blasts on one row would clear it twice, so the second fires only on a
			// different row.
			if (secondTile.getRow() != firstTile.getRow())
			{
				activateCell(secondTile.getRow(), secondTile.getCol(), firstTile.getKind(), 1, true, 0);
			}
			comboFired = true;
		}
		else if (firstTile.getSpecial() == 1 && secondTile.getSpecial() == 2)
		{
			activateCell(firstTile.getRow(), firstTile.getCol(), firstTile.getKind(), 1, true, 0);
			activateCell(secondTile.getRow(), secondTile.getCol(), firstTile.getKind(), 2, true, 0);
			comboFired = true;
		}
		else if (firstTile.getSpecial() == 1 && secondTile.getSpecial() == 3)
		{
			// Both tiles are removed without firing, then four row blasts cover a band of rows.
			// First tile at row 3 above the second at row 4 starts at 3 - 1 = 2; first at row 4
			// below the second at row 3 starts at 4 - 2 = 2. Both give rows 2 to 5.
			activateArea(firstTile.getRow(), firstTile.getCol(), firstTile.getSpecial());
			activateArea(secondTile.getRow(), secondTile.getCol(), secondTile.getSpecial());

			if (firstTile.getRow() <= secondTile.getRow())
			{
				activateLine(firstTile.getRow() - 1, firstTile.getCol(), 4, 1, firstTile.getKind());
			}
			else
			{
				activateLine(firstTile.getRow() - 2, firstTile.getCol(), 4, 1, firstTile.getKind());
			}
			comboFired = true;
		}
		else if (firstTile.getSpecial() == 2 && secondTile.getSpecial() == 1)
		{
			activateCell(firstTile.getRow(), firstTile.getCol(), firstTile.getKind(), 2, true, 0);
			activateCell(secondTile.getRow(), secondTile.getCol(), firstTile.getKind(), 1, true, 0);
			comboFired = true;
		}
		else if (firstTile.getSpecial() == 2 && secondTile.getSpecial() == 2)
		{
			activateCell(firstTile.getRow(), firstTile.getCol(), firstTile.getKind(), 2, true, 0);

			if (secondTile.getCol() != firstTile.getCol())
			{
				activateCell(secondTile.getRow(), secondTile.getCol(), firstTile.getKind(), 2, true, 0);
			}
			comboFired = true;
		}
		else if (firstTile.getSpecial() == 2 && secondTile.getSpecial() == 3)
		{
			// Column version of the band above: for a sideways swap, four column blasts start one
			// column left of the leftmost tile, whichever order the tiles are in.
			activateArea(firstTile.getRow(), firstTile.getCol(), firstTile.getSpecial());
			activateArea(secondTile.getRow(), secondTile.getCol(), secondTile.getSpecial());

			if (firstTile.getCol() <= secondTile.getCol())
			{
				activateLine(firstTile.getRow(), firstTile.getCol() - 1, 4, 2, firstTile.getKind());
			}
			else
			{
				activateLine(firstTile.getRow(), firstTile.getCol() - 2, 4, 2, firstTile.getKind());
			}
			comboFired = true;
		}
		else if (firstTile.getSpecial() == 3 && secondTile.getSpecial() == 1)
		{
			// Same as the 1 and 3 case with roles swapped, so the band is measured from the second
			// tile, which holds the row special.
			activateArea(firstTile.getRow(), firstTile.getCol(), firstTile.getSpecial());
			activateArea(secondTile.getRow(), secondTile.getCol(), secondTile.getSpecial());

			if (secondTile.getRow() <= firstTile.getRow())
			{
				activateLine(secondTile.getRow() - 1, secondTile.getCol(), 4, 1, firstTile.getKind());
			}
			else
			{
				activateLine(secondTile.getRow() - 2, secondTile.getCol(), 4, 1, firstTile.getKind());
			}
			comboFired = true;
		}
		else if (firstTile.getSpecial() == 3 && secondTile.getSpecial() == 2)
		{
			activateArea(firstTile.getRow(), firstTile.getCol(), firstTile.getSpecial());
			activateArea(secondTile.getRow(), secondTile.getCol(), secondTile.getSpecial());

			if (secondTile.getCol() <= firstTile.getCol())
			{
				activateLine(secondTile.getRow(), secondTile.getCol() - 1, 4, 2, secondTile.getKind());
			}
			else
			{
				activateLine(secondTile.getRow(), secondTile.getCol() - 2, 4, 2, secondTile.getKind());
			}
			comboFired = true;
		}
		else if (firstTile.getSpecial() == 3 && secondTile.getSpecial() == 3)
		{
			// Two area specials: activatePattern clears the ring around the pair from the upper or
			// left tile, then both tiles are removed. Adjacent tiles share either a row or a
			// column, so exactly one pattern branch runs.
			int firstRow = firstTile.getRow();
			int firstColumn = firstTile.getCol();
			int secondRow = secondTile.getRow();
			int secondColumn = secondTile.getCol();

			if (firstColumn == secondColumn)
			{
				if (firstRow < secondRow)
				{
					activatePattern(firstRow, firstColumn, true);
				}
				else
				{
					activatePattern(secondRow, secondColumn, true);
				}
			}

			if (firstRow == secondRow)
			{
				if (firstColumn < secondColumn)
				{
					activatePattern(firstRow, firstColumn, false);
				}
				else
				{
					activatePattern(secondRow, secondColumn, false);
				}
			}

			activateArea(firstRow, firstColumn, 3);
			activateArea(secondRow, secondColumn, 3);
			comboFired = true;
		}

		// With no match and no combo, the tiles animate back and the revert's arrivals return here
		// with reverting true. Otherwise a move is spent and the marks are resolved.
		if (!markMatches() && !comboFired)
		{
			startSwap(true);
		}
		else
		{
			if (level.hasMoveLimit())
			{
				level.setMovesLeft(level.getMovesLeft() - 1);
			}
			resolveMatches();
		}
	}

	/**
	 * Handles a swap in which left holds special 4 and returns whether it did. With a plain
	 * partner, left shakes out without firing and every lockable candy of the partner's kind
	 * shakes and fires. With a special partner, one sun flies from left to each candy of that kind
	 * on a non-negative cell, and onSunArrived finishes once all have landed.
	 */
	private boolean trySpecialSwap(CandyActor left, CandyActor right)
    {
		boolean swapped = false;
		
		if (left.getSpecial() != 4)
			return swapped;
			
        specialTriggered = true;
      
		swapped = true;

		if (right.getSpecial() == 0) 
        {
			shakeAndClear(left.getRow(), left.getCol(), false);
			
			for (int i = 0; i < 8; i++) 
            {
				for (int j = 0; j < 8; j++) 
				{
					if (cells[i][j].getLayer() == right.getKind() && cells[i][j].isLockable()) 
					{
						shakeAndClear(i, j, true);
					}
				}
			}
            
		} 
        else 
		{
			int targetKind = right.getKind();
			int effectType = right.getSpecial();

			// Reset before counting so onSunArrived compares against this batch only.
			sunCounter = 0;
			arrivedCounter = 0;

			for (int i = 0; i < 8; i++) 
			{
				for (int j = 0; j < 8; j++) 
				{
					if (cells[i][j].getLayer() == targetKind && cells[i][j].getType() >= 0) 
					{
						// Suns start hidden at left, offset 18 units into the tile, and fly to the
						// same offset in their target tile.
						Image sun = new Image(TextureManager.getInstance().getRegion("sun"));
						sun.setPosition(left.getX() + 18, left.getY() + 18);
						sun.setVisible(false);
						
						SunArrivalAction blast = new SunArrivalAction(this, effectType, i, j, left, targetKind, sun);

						float x1 = left.getX() + 18;
						float y1 = left.getY() + 18;
						float x2 = 22 + j * 66 + 18;
						float y2 = rowY(i) + 18;


						// Flight time keeps a speed of 900 units per second: 450 units take 0.5 s.
						// Each sun also waits 0.4 s times its index, so the third waits 0.8 s.
						float distance = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
						float time = distance / 900;

						sun.addAction(Actions.sequence(Actions.delay(0.4f * sunCounter++), Actions.visible(true), Actions.moveTo(
                                22 + j * 66 + 18, rowY(i) + 18, time), blast));

						addActor(sun);
					}
				}

			}
		}

		return swapped;
	}

	/**
	 * Same x formula used inline throughout: column 0 at 22, each next column 66 further right.
	 */
	public static int columnX(int column) {
		return 22 + column * 66;
	}

	/**
	 * This clears a ring around the two tiles without clearing the tiles themselves. When they
	 * share a column, rows anchor-2 to anchor+3 are hit, skipping (anchor, column) and (anchor+1,
	 * column), which activateArea removes afterwards.
	 */
	private void activatePattern(int clickedRow, int clickedColumn, boolean sameColumn) 
	{
		if (sameColumn) 
		{
			triggerCell(clickedRow - 2, clickedColumn, 0);

			triggerCell(clickedRow - 1, clickedColumn - 1, 0);
			triggerCell(clickedRow - 1, clickedColumn, 0);
			triggerCell(clickedRow - 1, clickedColumn + 1, 0);

			triggerCell(clickedRow, clickedColumn - 2, 0);
			triggerCell(clickedRow, clickedColumn - 1, 0);
			
			triggerCell(clickedRow, clickedColumn + 1, 0);
			triggerCell(clickedRow, clickedColumn + 2, 0);

			triggerCell(clickedRow + 1, clickedColumn - 2, 0);
			triggerCell(clickedRow + 1, clickedColumn - 1, 0);
			triggerCell(clickedRow + 1, clickedColumn + 1, 0);
			triggerCell(clickedRow + 1, clickedColumn + 2, 0);

			triggerCell(clickedRow + 2, clickedColumn - 1, 0);
			triggerCell(clickedRow + 2, clickedColumn, 0);
			triggerCell(clickedRow + 2, clickedColumn + 1, 0);
			
			triggerCell(clickedRow + 3, clickedColumn, 0);

		} 
		else 
		{
			// Sideways pair: the same ring turned, columns anchor-2 to anchor+3, skipping (row,
			// anchor) and (row, anchor+1).
			triggerCell(clickedRow, clickedColumn - 2, 0);
			triggerCell(clickedRow - 1, clickedColumn - 1, 0);
			triggerCell(clickedRow, clickedColumn - 1, 0);
			triggerCell(clickedRow + 1, clickedColumn - 1, 0);

			triggerCell(clickedRow - 2, clickedColumn, 0);
			triggerCell(clickedRow - 1, clickedColumn, 0);
			
			triggerCell(clickedRow + 1, clickedColumn, 0);
			triggerCell(clickedRow + 2, clickedColumn, 0);

			triggerCell(clickedRow - 2, clickedColumn + 1, 0);
			triggerCell(clickedRow - 1, clickedColumn + 1, 0);
			triggerCell(clickedRow + 1, clickedColumn + 1, 0);
			triggerCell(clickedRow + 2, clickedColumn + 1, 0);

			triggerCell(clickedRow - 1, clickedColumn + 2, 0);
			triggerCell(clickedRow, clickedColumn+ 2, 0);
			triggerCell(clickedRow + 1, clickedColumn + 2, 0);

			triggerCell(clickedRow, clickedColumn + 3, 0);

		}
	}
	
	/**
	 * Removes one cell without firing its special. The third argument reaches removeCellAt as its
	 * candyType, so it only picks the score popup; callers use this to take a fired special off
	 * the board.
	 */
	void activateArea(final int clickedRow, final int clickedColumn, final int candyKind) 
	{
		
		removeCellAt(clickedRow, clickedColumn, false, 0, candyKind);

	}

	/**
	 * True while any of the four dialogs is shown; input, the level timer and the hint timer all
	 * stop while it holds.
	 */
	public static boolean isLocked() 
	{
		return GoalDialog.instance.isShown() || FailDialog.instance.isShown() || LevelCompleteDialog.instance.isShown() || PauseDialog.instance.isShown();
		

	}

	/**
	 * Marks every run of three equal layers on lockable cells, horizontal and vertical, by testing
	 * each cell as the middle of a run. Longer runs are covered by overlapping triples: a row of
	 * four at columns 2 to 5 is found with middles 3 and 4. Marks are only added, never cleared,
	 * and the result tells whether any was added.
	 */
	final boolean markMatches() 
	{
		boolean markersFound = false;
		
		for(int outerRow=0; outerRow<8; outerRow++)
		{
			for(int outerColumn=0; outerColumn<8; outerColumn++)
			{
				if(outerColumn>0 && outerColumn<8-1)
				{
					if(cells[outerRow][outerColumn].getLayer()==cells[outerRow][outerColumn-1].getLayer() && cells[outerRow][outerColumn].isLockable() && cells[outerRow][outerColumn-1].isLockable() && cells[outerRow][outerColumn+1].isLockable() && cells[outerRow][outerColumn].getLayer()==cells[outerRow][outerColumn+1].getLayer())
					{
						matchMarks[outerRow][outerColumn+1]=matchMarks[outerRow][outerColumn-1]=matchMarks[outerRow][outerColumn]=1;
						markersFound=true;
					}
				}
				
				if(outerRow>0 && outerRow<8-1)
				{
					
					if(cells[outerRow][outerColumn].getLayer()==cells[outerRow-1][outerColumn].getLayer() && cells[outerRow][outerColumn].isLockable() && cells[outerRow-1][outerColumn].isLockable() && cells[outerRow+1][outerColumn].isLockable() && cells[outerRow][outerColumn].getLayer()==cells[outerRow+1][outerColumn].getLayer())
		
					{
						matchMarks[outerRow+1][outerColumn]=matchMarks[outerRow-1][outerColumn]=matchMarks[outerRow][outerColumn]=1;
						markersFound=true;
					}
				}
			}
		}

		
		return markersFound;
	}

	/**
	 * Returns the first point in matchList whose candy is not special, or the last point if all
	 * are. Callers put the preferred cell first, so an existing special is kept wherever another
	 * cell can take the new one. matchList must not be empty; every caller fills it first.
	 */
	private Point pickMatchCenter() {
		Point center = matchList.get(0);

		for (int k = 0; k < matchList.size; k++) 
		{
			center = matchList.get(k);

			if (gemActors[center.x][center.y].getSpecial() == 0) 
			{
				break;
			}

		}

		return center;

	}

	/**
	 * Turns matchMarks into removals, largest shapes first: fives become type-4 specials of kind
	 * 10, L and T shapes become area specials (3), then fours become row or column specials. Each
	 * new special is unmarked, so smaller checks no longer see a full shape through it and the
	 * final loop leaves it standing. Every cell still marked is then fired if special or removed
	 * otherwise.
	 */
	final void resolveMatches() 
    {
        active = false;
		matchPending = true;
		
		for(int outerRow=0; outerRow<8; outerRow++)
		{
			for(int outerColumn=2; outerColumn<8-2; outerColumn++) // check 5 in a line
			{
				
				// Example: a row of six at columns 0 to 5. The window centred on column 2 matches
				// and, with no specials, column 2 becomes the type-4 special and is unmarked; the
				// window centred on column 3 then fails on column 2, so only one is made.
				if(matchMarks [outerRow][outerColumn-2] == 1 && matchMarks [outerRow][outerColumn-1] == 1 && matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow][outerColumn+1] == 1 && matchMarks [outerRow][outerColumn+2] == 1)
				{
					// matchesFive also requires equal non-zero layers, since marks alone can join
					// neighbouring runs of different kinds.
					if(matchesFive(outerRow,outerColumn-2,outerRow,outerColumn-1,outerRow,outerColumn,outerRow,outerColumn+1,outerRow,outerColumn+2))  // horizontal check for 5-match
					{
						matchList.add(new Point(outerRow, outerColumn));
						matchList.add(new Point(outerRow, outerColumn - 2));
						matchList.add(new Point(outerRow, outerColumn - 1));
						matchList.add(new Point(outerRow, outerColumn + 1));
						matchList.add(new Point(outerRow, outerColumn + 2));

						Point p = pickMatchCenter();
						gemActors[p.x][p.y].setKind(10);
						gemActors[p.x][p.y].setSpecial(4);
						matchMarks[p.x][p.y] = 0;

						// The cell's layer becomes 10 to match the new kind before clearCell
						// scores it and hits its neighbours.
						cells[p.x][p.y].setLayer(10);
						clearCell(p.x, p.y);
						showScorePopup(p.x, p.y, 300);

						matchList.clear();

					}
				}

				
			}
		}
		
		for(int outerRow=2; outerRow<8-2; outerRow++)
		{
			for(int outerColumn=0; outerColumn<8; outerColumn++)  // check 5 vertical match
			{
				if(matchMarks [outerRow-2][outerColumn] == 1 && matchMarks [outerRow-1][outerColumn] == 1 && matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow+1][outerColumn] == 1 && matchMarks [outerRow+2][outerColumn] == 1)
				{
					if(matchesFive(outerRow-2,outerColumn,outerRow-1,outerColumn,outerRow,outerColumn,outerRow+1,outerColumn,outerRow+2,outerColumn))
					{
						matchList.add(new Point(outerRow, outerColumn));
						matchList.add(new Point(outerRow - 2, outerColumn));
						matchList.add(new Point(outerRow - 1, outerColumn));
						matchList.add(new Point(outerRow + 1, outerColumn));
						matchList.add(new Point(outerRow + 2, outerColumn));

						Point p = pickMatchCenter();

						gemActors[p.x][p.y].setKind(10);
						gemActors[p.x][p.y].setSpecial(4);
						matchMarks[p.x][p.y] = 0;

						cells[p.x][p.y].setLayer(10);
						clearCell(p.x, p.y);
						showScorePopup(p.x, p.y, 300);

						matchList.clear();
					}
				}

			}
		}
		
		// Each 3 by 3 window is tested for four L shapes and four T shapes. The corner or the T's
		// junction is listed first and so is preferred as the centre. When several shapes match in
		// one window, the last one sets p.
		for(int outerRow=0; outerRow<8-2; outerRow++)
		{
			for(int outerColumn=0; outerColumn<8-2; outerColumn++) // L and T shaped matches
			{
                Point p=null;
				
				if(matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow][outerColumn+1] == 1 && matchMarks [outerRow][outerColumn+2] == 1 && matchMarks [outerRow+1][outerColumn] == 1 && matchMarks [outerRow+2][outerColumn] == 1) 
				{
					if(matchesFive(outerRow, outerColumn, outerRow, outerColumn + 1, outerRow, outerColumn + 2, outerRow + 1, outerColumn, outerRow + 2, outerColumn))
					{
						 matchList.add(new Point(outerRow, outerColumn));
						 matchList.add(new Point(outerRow + 1, outerColumn));
						 matchList.add(new Point(outerRow + 2, outerColumn));
						 matchList.add(new Point(outerRow, outerColumn + 1));
						 matchList.add(new Point(outerRow, outerColumn + 2));

						 p = pickMatchCenter();

					}
				}
				
				if(matchMarks [outerRow][outerColumn+2] == 1 && matchMarks [outerRow+1][outerColumn+2] == 1 && matchMarks [outerRow+2][outerColumn+2] == 1 && matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow][outerColumn+1] == 1) 
				{
					if(matchesFive(outerRow,outerColumn+2,outerRow+1,outerColumn+2,outerRow+2,outerColumn+2,outerRow,outerColumn,outerRow,outerColumn+1))
					{
						matchList.add(new Point(outerRow, outerColumn + 2));
						matchList.add(new Point(outerRow + 1, outerColumn + 2));
						matchList.add(new Point(outerRow + 2, outerColumn + 2));
						matchList.add(new Point(outerRow, outerColumn));
						matchList.add(new Point(outerRow, outerColumn + 1));

						p = pickMatchCenter();
					}
				}
				
				if(matchMarks [outerRow+2][outerColumn] == 1 && matchMarks [outerRow+1][outerColumn] == 1 && matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow+2][outerColumn+1] == 1 && matchMarks [outerRow+2][outerColumn+2] == 1)
                {
					if(matchesFive(outerRow+2,outerColumn,outerRow+1,outerColumn,outerRow,outerColumn,outerRow+2,outerColumn+1,outerRow+2,outerColumn+2))
					{
						matchList.add(new Point(outerRow + 2, outerColumn));
						matchList.add(new Point(outerRow + 1, outerColumn));
						matchList.add(new Point(outerRow, outerColumn));
						matchList.add(new Point(outerRow + 2, outerColumn + 1));
						matchList.add(new Point(outerRow + 2, outerColumn + 2));

						p = pickMatchCenter();
					}
				}
				
				
				if(matchMarks [outerRow+2][outerColumn+2] == 1 && matchMarks [outerRow+2][outerColumn+1] == 1 && matchMarks [outerRow+2][outerColumn] == 1 && matchMarks [outerRow+1][outerColumn+2] == 1 && matchMarks [outerRow][outerColumn+2] == 1)
                {
					if(matchesFive(outerRow+2,outerColumn+2,outerRow+2,outerColumn+1,outerRow+2,outerColumn,outerRow+1,outerColumn+2,outerRow,outerColumn+2))
					{
						matchList.add(new Point(outerRow + 2, outerColumn + 2));
						matchList.add(new Point(outerRow + 2, outerColumn + 1));
						matchList.add(new Point(outerRow + 2, outerColumn));
						matchList.add(new Point(outerRow + 1, outerColumn + 2));
						matchList.add(new Point(outerRow, outerColumn + 2));

						p = pickMatchCenter();

					}
				}
				
				if(matchMarks [outerRow][outerColumn+1] == 1 && matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow][outerColumn+2] == 1 && matchMarks [outerRow+1][outerColumn+1] == 1 && matchMarks [outerRow+2][outerColumn+1] == 1)
                {
					if(matchesFive(outerRow,outerColumn+1,outerRow,outerColumn,outerRow,outerColumn+2,outerRow+1,outerColumn+1,outerRow+2,outerColumn+1))
					{
						matchList.add(new Point(outerRow, outerColumn + 1));
						matchList.add(new Point(outerRow, outerColumn));
						matchList.add(new Point(outerRow, outerColumn + 2));
						matchList.add(new Point(outerRow + 1, outerColumn + 1));
						matchList.add(new Point(outerRow + 2, outerColumn + 1));

						p = pickMatchCenter();
					}
				}
					
				
				if(matchMarks [outerRow+2][outerColumn+1] == 1 && matchMarks [outerRow+2][outerColumn] == 1 && matchMarks [outerRow+2][outerColumn+2] == 1 && matchMarks [outerRow+1][outerColumn+1] == 1 && matchMarks [outerRow][outerColumn+1] == 1)
                {
					if(matchesFive(outerRow+2,outerColumn+1,outerRow+2,outerColumn,outerRow+2,outerColumn+2,outerRow+1,outerColumn+1,outerRow,outerColumn+1))
					{
						matchList.add(new Point(outerRow + 2, outerColumn + 1));
						matchList.add(new Point(outerRow + 2, outerColumn));
						matchList.add(new Point(outerRow + 2, outerColumn + 2));
						matchList.add(new Point(outerRow + 1, outerColumn + 1));
						matchList.add(new Point(outerRow, outerColumn + 1));

						p = pickMatchCenter();

					}
				}
				
				
				if(matchMarks [outerRow+1][outerColumn] == 1 && matchMarks [outerRow+1][outerColumn+1] == 1 && matchMarks [outerRow+1][outerColumn+2] == 1 && matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow+2][outerColumn] == 1)
				{
					if(matchesFive(outerRow+1,outerColumn,outerRow+1,outerColumn+1,outerRow+1,outerColumn+2,outerRow,outerColumn,outerRow+2,outerColumn))
					{
						matchList.add(new Point(outerRow + 1, outerColumn));
						matchList.add(new Point(outerRow + 1, outerColumn + 1));
						matchList.add(new Point(outerRow + 1, outerColumn + 2));
						matchList.add(new Point(outerRow, outerColumn));
						matchList.add(new Point(outerRow + 2, outerColumn));

						p = pickMatchCenter();

					}
				}
				
				
				if(matchMarks [outerRow+1][outerColumn+2] == 1 && matchMarks [outerRow+1][outerColumn+1] == 1 && matchMarks [outerRow+1][outerColumn] == 1 && matchMarks [outerRow][outerColumn+2] == 1 && matchMarks [outerRow+2][outerColumn+2] == 1)
                {
					if(matchesFive(outerRow+1,outerColumn+2,outerRow+1,outerColumn+1,outerRow+1,outerColumn,outerRow,outerColumn+2,outerRow+2,outerColumn+2))
					{
						matchList.add(new Point(outerRow + 1, outerColumn + 2));
						matchList.add(new Point(outerRow + 1, outerColumn + 1));
						matchList.add(new Point(outerRow + 1, outerColumn));
						matchList.add(new Point(outerRow, outerColumn + 2));
						matchList.add(new Point(outerRow + 2, outerColumn + 2));

						p = pickMatchCenter();

					}
				}
				
				// At most one area special per window; it keeps its kind and its cell's layer.
				if (p != null)
				{
					gemActors[p.x][p.y].setSpecial(3);
					matchMarks[p.x][p.y] = 0;
					clearCell(p.x, p.y);
					showScorePopup(p.x, p.y, 200);

				}

				matchList.clear();
				
			}
		}

		// Fours become specials only while both swap tiles are set.
		if (firstTile != null && secondTile != null) 
		{
			// True when the two tiles share a row. The special becomes type 1, which clears its row
			// when fired. Otherwise it becomes type 2.
			boolean sameRow = (firstTile.getRow() == secondTile.getRow());

			
			for(int outerRow=0; outerRow<8-3; outerRow++)
			{
				for(int outerColumn=0; outerColumn<8; outerColumn++) // find vertical 4-match
				{
					// add potential special candy
					if(matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow+1][outerColumn] == 1 && matchMarks [outerRow+2][outerColumn] == 1 && matchMarks [outerRow+3][outerColumn] == 1) 
					{
						if(matchesFour(outerRow, outerColumn, outerRow + 1, outerColumn, outerRow + 2, outerColumn, outerRow + 3, outerColumn)) 
						{
							// The special goes on a swapped tile if one lies in this run,
							// otherwise on the top cell; that cell is added first so
							// pickMatchCenter prefers it. The horizontal check below does the same
							// with the leftmost cell as default.
							int highlightedRow = outerRow;

							for (int k = outerRow; k <= outerRow + 3; k++) 
							{
								if (k == firstTile.getRow() && outerColumn == firstTile.getCol())
								{
									highlightedRow = k;
								} 
								else if (k == secondTile.getRow() && outerColumn == secondTile.getCol())
								{
									highlightedRow = k;
								}
							}

							matchList.add(new Point(highlightedRow, outerColumn));

							for (int v = outerRow; v <= outerRow + 3; v++) 
							{
								if (!((v == highlightedRow) && (outerColumn == outerColumn)))
								{
									matchList.add(new Point(v, outerColumn));
								}
							}

							Point p = pickMatchCenter();

							if (sameRow) 
							{
								gemActors[p.x][p.y].setSpecial(1);
							} 
							else
							{
								gemActors[p.x][p.y].setSpecial(2);

							}

							matchMarks[p.x][p.y] = 0;

							clearCell(p.x, p.y);
							showScorePopup(p.x, p.y, 200);

							matchList.clear();
						}
					}
				}
			}

			for(int outerRow=0; outerRow<8; outerRow++)
			{
				for(int outerColumn=0; outerColumn<8-3; outerColumn++) // horizontal 4-match 
				{

					if(matchMarks [outerRow][outerColumn] == 1 && matchMarks [outerRow][outerColumn+1] == 1 && matchMarks [outerRow][outerColumn+2] == 1 && matchMarks [outerRow][outerColumn+3] == 1)
					{
						if(matchesFour(outerRow, outerColumn, outerRow, outerColumn+1, outerRow, outerColumn+2, outerRow, outerColumn+3)) 
						{
							int highlightedColumn = outerColumn;

							for (int k = outerColumn; k <= outerColumn + 3; k++) 
							{

								if (outerRow == firstTile.getRow() && k == firstTile.getCol()) 
								{
									highlightedColumn = k;
								} 
								else if (outerRow == secondTile.getRow() && k == secondTile.getCol()) 
								{
									highlightedColumn = k;
								}
							}

							matchList.add(new Point(outerRow, highlightedColumn));

							for (int i = outerColumn; i <= outerColumn + 3; i++) 
							{
								if (!((i == highlightedColumn) && (outerRow == outerRow)))
								{
									matchList.add(new Point(outerRow, i));
								}
							}

							Point p = pickMatchCenter();

							if (sameRow) 
							{
								gemActors[p.x][p.y].setSpecial(1);
							} 
							else
							{
								gemActors[p.x][p.y].setSpecial(2);

							}


							matchMarks[p.x][p.y] = 0;

							clearCell(p.x, p.y);
							showScorePopup(p.x, p.y, 200);

							matchList.clear();
						}
					}
				}
			}

		}


		// Final pass: each cell still marked is fired if it holds a special, otherwise removed
		// with a 20-point popup.
		for (int row = 0; row < 8; row++) 
		{
			for (int col = 0; col < 8; col++) 
			{
				if (matchMarks[row][col] == 1 && gemActors[row][col].getSpecial() > 0) 
				{
					activateCell(row, col, gemActors[row][col].getKind(), gemActors[row][col].getSpecial(), true, 0);

				} 
				else if (matchMarks[row][col] == 1)
				{
					triggerCell(row, col, 0);
				}
			}
		}

	}
	
	/**
	 * True when the four cells share one non-zero layer; matchesFive does the same for five.
	 */
	private boolean matchesFour(int a1, int a2, int b1, int b2, int c1, int c2, int d1, int d2) 
	{
		return cells[a1][a2].getLayer() == cells[b1][b2].getLayer() && cells[b1][b2].getLayer() == cells[c1][c2].getLayer() && cells[c1][c2].getLayer() == cells[d1][d2].getLayer() && cells[d1][d2].getLayer() != 0;

	}
	
	private boolean matchesFive(int a1, int a2, int b1, int b2, int c1, int c2, int d1, int d2, int e1, int e2)
	{
		return cells[a1][a2].getLayer() == cells[b1][b2].getLayer() && cells[b1][b2].getLayer() == cells[c1][c2].getLayer() && cells[c1][c2].getLayer() == cells[d1][d2].getLayer() && cells[d1][d2].getLayer() == cells[e1][e2].getLayer() && cells[e1][e2].getLayer() != 0;
	}

	public final GoalPanel getScorer() 
	{
		return scorer;
	}

	/**
	 * Renders the board, then runs one step of the settle state machine. Only the first ready
	 * branch among the drop, gravity, type-4 and shuffle steps runs each frame, so drop, slide and
	 * cascade checks happen in separate frames. The end-of-level checks, the bonus suns and the
	 * reshuffle run only when the board is active.
	 */
	@Override
	public void draw() 
	{
		Batch sb = getBatch();
		// Borders, progress bar and score draw before the actors, and the bricks in a second pass,
		// so both sit under the candies.
		sb.begin();
		BorderRenderer.drawEdges(sb);
		hud.draw(sb);
		scoreDisplay.drawNumber(sb, level.getScore(), 110, 915, false);
		sb.end();


		Batch brickBatch = this.getBatch();
		brickBatch.begin();

		for (int m = 0; m < 8; m++) {
			for (int k = 0; k < 8; k++) {

				if (cells[m][k].getBrick() > 0) {
					brickBatch.draw(cells[m][k].getBrickRegion(), 22 + k * 66, rowY(m));
				}
			}
		}

		brickBatch.end();

		// super.draw() draws every actor; stone animations and blast effects are drawn after it,
		// over the candies.
		super.draw();

		sb.begin();

		for (int m = 0; m < 8; m++) {
			for (int k = 0; k < 8; k++) {

				// A hit cell restarts its stone animation if the last one finished, draws it, and
				// clears the hit once the animation finishes.
				if (cells[m][k].isHit()) {
					
					if(stoneAnimations[m][k].isFinished()) {
						stoneAnimations[m][k].start();
					} 
					
					stoneAnimations[m][k].draw(sb);
					if(stoneAnimations[m][k].isFinished()) cells[m][k].clearHit(false);
				}

				cellEffects[m][k].draw(sb);

			}
		}
		sb.end();



		scorer.render(sb);

		// Under level.isTimed(), each full second of unlocked, unfinished play lowers
		// level.getSecondsLeft() by one through level.setSecondsLeft(). The accumulator restarts
		// at 0, so any time past one second in that frame is dropped.
		if (level.isTimed() && !finished && !isLocked()) 
        {
			timerAccumulator += Gdx.graphics.getDeltaTime();
	
			if (timerAccumulator >= 1) 
			{
				timerAccumulator = 0;
		
				int timeleft = level.getSecondsLeft() - 1;
				level.setSecondsLeft(timeleft);
				// A shown hint skips the checks below; it gives way once the time is up.
				if (timeleft <= 0) hintShown = false;
			}
		}

		// While a hint shows, the state machine is skipped entirely.
		if (!hintShown) 
		{
			
			animating=false;
			effectsRunning=false;

			
			Array<Actor> actors = this.getActors();
			
			// Any actor with a pending action counts, including hint wobbles, suns and score
			// popups.
			for(int k=0; k<actors.size; k++) {			
				if(actors.get(k).getActions().size > 0) {
					animating = true;
					break;
				}
			}
			
			// The break leaves only the inner loop; the flag is set either way.
			for (int row = 0; row < 8; row++) 
			{
                for (int col = 0; col < 8; col++)
                {
					if (!cellEffects[row][col].isFinished()) 
					{
						effectsRunning = true;
						break;
					}
				}
			}

			idle = !animating && !matchPending && !gravityPending && !shiftPending && !effectsRunning;
			
			// Drop step: spreadFlags are cleared for the next step, and every marked cell is
			// emptied and unmarked before the drop and refill. It waits for blast effects but not
			// for other animations, since dropTiles appends to actors that are still moving.
			if (matchPending && !effectsRunning) 
			{
				
				for (int m = 0; m < 8; m++) 
				{
					for (int k = 0; k < 8; k++) 
					{
						spreadFlags[m][k] = 0;
						if (matchMarks[m][k] == 1) 
						{
							matchMarks[m][k] = 0;
							cells[m][k].setLayer(0);
						}
					}
				}

				dropTiles(0.4f, new BounceOut(2));
				matchPending = false;
            }
			else if(gravityPending && !animating) 
			{	gravityPending = false;
				shiftPending = true;
            }
            else if(specialTriggered && !animating)
			{
                // Type-4 clears reach the drop only once every shake has ended and its
                // RemoveCellAction has run.
                specialTriggered = false;
                matchPending = true;
            }
	        else if(shuffling && !animating)
			{
	        	// The shuffle animation has ended, so input is accepted again.
	        	swapping=false;
		        shuffling=false;
	        }
			else 
			{
				cascadeTimer += Gdx.graphics.getDeltaTime();

				// Slide step, at most every 0.1 s. The first scan, bottom-up and right to left,
				// checks whether any candy on an active layer has an empty cell straight below,
				// below-left or below-right; the second finds the first such pair in the same
				// order.
				if (shiftPending && cascadeTimer >= 0.1f) 
				{
					cascadeTimer = 0;

					boolean shiftNeeded = false;

					for (int m = 8 - 1; m >= 0; m--) 
					{
						for (int k = 8 - 1; k >= 0; k--) 
						{
							if (cells[m][k].getLayer() > 0 && cells[m][k].isLayerActive()) 
							{
								if (m + 1 < 8 && cells[m + 1][k].getLayer() == 0) 
								{
									shiftNeeded = true;
                                    break;
                                }

								if (m + 1 < 8 && k - 1 >= 0 && cells[m + 1][k - 1].getLayer() == 0) 
								{
									shiftNeeded = true;
                                    break;
                                }

								if (m + 1 < 8 && k + 1 < 8
										&& cells[m + 1][k + 1].getLayer() == 0) 
								{
                                    shiftNeeded = true;
									break;
								}
							}
						}

						if (shiftNeeded) break;

					}

					if (shiftNeeded) 
					{
						int aRow = -1;
						int aColumn = -1;
						int bRow = -1;
						int bColumn = -1;

						for (int m = 8 - 1; m >= 0; m--) {
							for (int k = 8 - 1; k >= 0; k--) {

								if (cells[m][k].getLayer() > 0
										&& cells[m][k].isLayerActive()) {

									if (m + 1 < 8
											&& cells[m + 1][k].getLayer() == 0) 
									{
										bColumn = k;
										aColumn = k;

										aRow = m;
										bRow = m + 1;
										break;

									}

									if (m + 1 < 8
											&& k - 1 >= 0
											&& cells[m + 1][k - 1].getLayer() == 0) 
									{
										bColumn = k - 1;
										aColumn = k;

										aRow = m;
										bRow = m + 1;
										break;

									}

									if (m + 1 < 8
											&& k + 1 < 8
											&& cells[m + 1][k + 1].getLayer() == 0) 
									{
										bColumn = k + 1;
										aColumn = k;

										aRow = m;
										bRow = m + 1;

										break;

									}

								}
							}
							
							if (bRow != -1 && bColumn != -1) break;
			
						}

						if (aRow != -1 && bRow != -1) 
						{
							// One candy slides per step, over 0.2 s, appended to any running
							// sequence. dropTiles then settles and refills and sets
							// gravityPending, so the machine comes back here after the next
							// gravity pass.
							if (gemActors[aRow][aColumn].getActions().size > 0) 
							{
								SequenceAction se = (SequenceAction) gemActors[aRow][aColumn].getActions().get(0);
								se.addAction(Actions.moveTo(
                                        22 + bColumn * 66,
										rowY(bRow), 0.2f));
							} 
							else 
							{
								gemActors[aRow][aColumn].addAction(Actions.sequence(Actions.moveTo(22 + bColumn * 66,
										rowY(bRow), 0.2f)));
							}

							gemActors[bRow][bColumn] = gemActors[aRow][aColumn];

							gemActors[aRow][aColumn].setCell(bRow, bColumn);
							cells[bRow][bColumn].setLayer(cells[aRow][aColumn].getLayer());
							cells[aRow][aColumn].setLayer(0);

							gemActors[aRow][aColumn] = null;

							dropTiles(0.2f, null);

						}
					} 
					else 
					{
						// No slide is left: once all actors stop, a new match starts
						// resolveMatches again; otherwise the board becomes active, which lets the
						// checks below run.
						if (!animating) 
						{	
							shiftPending = false;

							if (markMatches()) 
							{
								resolveMatches();
							} 
							else
							{
								active = true;
							}

						}
					}

				} 
				else 
				{
					
					
					// Bonus phase after a win. Any special left on a non-negative cell is marked
					// and resolved first; suns are only sent once none remain.
					if(sunBonusPending && !animating && active) 
					{
						boolean found=false;
						
						for(int i=0; i<8; i++) {
							for(int j=0; j<8; j++) {
								if(gemActors[i][j] != null && cells[i][j].getType() >= 0 && gemActors[i][j].getSpecial() > 0) 
								{
									matchMarks[i][j] = 1;
									found=true;
								}
							}
						}
						
						if(found) 
						{
							resolveMatches();
							
						}
						else
						{
							// No specials and no suns left: the level is complete and the next
							// level is unlocked.
							if(bonusCount == 0)
							{
								sunBonusPending=false;
								LevelManager.getInstance().unlockLevel(level.getNumber() + 1);

								SoundManager.instance.playSound(9);
								GameApp.instance.showAd();
								LevelCompleteDialog.instance.show();
							}

							sunCounter = 0;
							sunTargets.clear();
							
							int k = 0;

							// Sends up to five suns per batch from (278, 915), each to a different
							// random cell that holds candy, has a non-negative type and is not
							// layer 10. Each lands through BonusSunAction and is removed 0.1 s
							// later. The rest wait until draw() next reaches this branch with
							// nothing animating and the board active.
							while(bonusCount > 0)
							{
								bonusCount--;

								int targetRow;
								int targetColumn;
								
								// Draws new coordinates until an eligible cell not yet used in
								// this batch comes up.
								while(true) 
								{
									targetRow = MathUtils.random(7);
									targetColumn = MathUtils.random(7);
									
									if(sunTargets.containsKey(targetRow + "_" + targetColumn)) continue;

									
									if(cells[targetRow][targetColumn].getType()<0 || cells[targetRow][targetColumn].getLayer() <= 0 || cells[targetRow][targetColumn].getLayer() == 10)	continue;

									break;
								}
								
								sunTargets.put(targetRow + "_" + targetColumn, 1);
							
								Image sun = new Image(TextureManager.getInstance().getRegion("sun"));
								sun.setPosition(278, 915);
								sun.setVisible(false);
								BonusSunAction landing = new BonusSunAction(this, targetRow, targetColumn);

								float x1 = 278;
								float y1 = 915;
								float x2 = 22 + targetColumn * 66 + 18;
								float y2 = rowY(targetRow) + 18;


								// Same 900 units per second and 0.4 s stagger as the suns in
								// trySpecialSwap.
								float dist = (float) Math.sqrt((x1 - x2)*(x1 - x2) + (y1 - y2)*(y1 - y2));
								float dur = dist / 900;
								sun.addAction(Actions.sequence(Actions.delay(0.4f * sunCounter++), Actions.visible(true), Actions.moveTo(
        												22 + targetColumn * 66 + 18, rowY(targetRow) + 18, dur), landing, Actions.delay(0.1f), Actions.removeActor()));
								addActor(sun);

								k++;
								if(k == 5) break;
							}
						}
					}
					
					if(!finished) 
					{

						if(active) 
						{

							sunBonusPending = false;
							
							// Goals met: the bonus count comes from what the player has left, and
							// the banner's sequence ends by running EnableFlagRunnable.
							if (scorer.isComplete()) 
							{
								
								if(level.hasMoveLimit()) {
									bonusCount = level.getMovesLeft();
								}
								
								if(level.isTimed()) {
								    // Rounded up: 10 gives ceil(2.5) = 3. When both level.hasMoveLimit()
								    // and level.isTimed() hold, this value replaces the one set
								    // above.
								    bonusCount = MathUtils.ceil(level.getSecondsLeft()/4.0f);
                                }

								finished = true;

								// The origin is centred so the shrink stays centred; the banner
								// slides from x -350 to 63 in 1 s, waits 0.5 s and shrinks to
								// nothing in 0.5 s.
								timeBlastImage.setOrigin(timeBlastImage.getWidth() / 2, timeBlastImage.getHeight() / 2);
								timeBlastImage.setPosition(-350, 500);
								timeBlastImage.addAction(Actions.sequence(Actions.moveTo(63, 500, 1), Actions.delay(0.5f), Actions.scaleTo(0, 0, 0.5f), Actions.run(new EnableFlagRunnable(this)), Actions.removeActor()));
								addActor(timeBlastImage);
								
							} 
							else if (level.hasMoveLimit() && level.getMovesLeft() <= 0)
							{
								// Out of moves, or in the branch below out of time, without the
								// goals: the level fails. The goal check runs first, so meeting
								// the goals on the last move wins.
								finished = true;
								SoundManager.instance.playSound(6);
								GameApp.instance.showAd();

								FailDialog.instance.show();
							}
							else if(level.isTimed() && level.getSecondsLeft() <= 0) 
							{
								finished = true;

								SoundManager.instance.playSound(6);
								GameApp.instance.showAd();

								FailDialog.instance.show();
							}

							if (!finished) 
							{
								// A settled board with no move is reshuffled; when Level.shuffle
								// returns false the level fails.
								Array<Point> moves = Level.findMove(cells, gemActors);

								if (moves.size == 0) 
								{
									if (!Level.shuffle(cells, gemActors, true)) 
									{
										finished = true;
										SoundManager.instance.playSound(6);
										GameApp.instance.showAd();
										FailDialog.instance.show();

									} 
                                    else
									{
										System.out.println("isShuffle");
										shuffling=true;
                                        // Level.shuffle has rewritten the layers in cells. The
                                        // actors are copied into temp, and each occupied cell of
                                        // non-negative type takes an unused actor from another
                                        // position whose kind equals its new layer, which animates
                                        // there over 0.5 s. found holds the "row_col" keys of
                                        // actors already used.
                                        CandyActor[][] temp = new CandyActor[8][8];

                                        for(int i=0; i<8;i++)
                                        {
                                        	for(int j=0; j<8;j++)
											{
												temp[i][j] = gemActors[i][j];
											}

										}

                                        HashMap found = new HashMap();

                                        for (int p=0; p<8; p++)
                                        {
											for (int q=0; q<8; q++)
											{
												if (cells[p][q].getLayer() > 0 && cells[p][q].getType() >= 0)
                                                {
                                                    boolean matched = false;

                                                    for (int shuf_i = 0; shuf_i < 8; shuf_i++)
                                                    {
                                                        for (int shuf_j = 0; shuf_j < 8; shuf_j++)
                                                        {
													    	if (shuf_i == p && shuf_j == q)
                                                                continue;
														    if (cells[shuf_i][shuf_j].getLayer() > 0 && cells[shuf_i][shuf_j].getType() >= 0 && !found.containsKey(shuf_i + "_" + shuf_j) &&  cells[p][q].getLayer() == temp[shuf_i][shuf_j].getKind())
                                                            {
                                                                temp[shuf_i][shuf_j].addAction(Actions.moveTo(22 + q * 66, rowY(p), 0.5f));
                                                                temp[shuf_i][shuf_j].setCell(p,q);
                                                                gemActors[p][q] = temp[shuf_i][shuf_j];
                                                                found.put(shuf_i + "_" + shuf_j, true);
                                                                matched = true;
                                                                break;
						    								}
												    	}

												    	if(matched) break;
											    	}

                                                }
                                            }
                                        }

                                        SoundManager.instance.playSound(4);

                                    }
                                } // if(moves.size == 0)
                                else
								{
									// A move exists, so input is accepted again.
									swapping=false;
								}
							} // if(!finished)
                        
						}
					}
				}

			}

		} // !hintShown
		else 
		{
			// A shown hint counts as idle so a touch can dismiss it.
			idle = true;
			swapping=false;
		}

		// After 5 s of unlocked, active play, if Level.findMove returns a source and a
		// destination, both candies wobble between 10 and -10 degrees until touchDown clears every
		// actor's actions.
		if (!isLocked() && active) 
		{
			hintTimer += Gdx.graphics.getDeltaTime();

			if (hintTimer >= 5 && !hintShown) 
			{
				Array<Point> moves = Level.findMove(cells, gemActors);
				
				if (moves.size == 2)
				{
					hintShown = true;

					int sourceRow = moves.get(0).x;
					int sourceColumn = moves.get(0).y;

					int destRow = moves.get(1).x;
					int destColumn = moves.get(1).y;

					gemActors[sourceRow][sourceColumn].addAction(Actions.forever(Actions.sequence(
                            Actions.rotateTo(10, 0.1f),
							Actions.rotateTo(0, 0.1f),
							Actions.rotateTo(-10, 0.1f))));
					
					gemActors[destRow][destColumn].addAction(Actions.forever(Actions.sequence(
                            Actions.rotateTo(10, 0.1f),
							Actions.rotateTo(0, 0.1f),
							Actions.rotateTo(-10, 0.1f))));

				}
			}
		} 
		else 
		{
			hintTimer = 0;
		}

	}

	/**
	 * Starts a drag by selecting a candy. Touches are swallowed while a dialog is open, a swap
	 * runs or the board is not idle. A shown hint is dismissed by clearing every actor's actions
	 * and restarting the hint timer.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{
		if (isLocked()) 
        {
			return true;
		}
		
		if(swapping) return true;
		
		if (!idle) 
        {
			return true;
		}
		
		if (hintShown) 
		{
			for(int k=0; k<getActors().size; k++) {
				getActors().get(k).clearActions();
			}
			hintShown = false;
			hintTimer = 0;
		}
		
		// Both tiles are reset, because touchDragged refuses to start a swap while secondTile is
		// still set from the last one.
		this.firstTile = null;
		this.secondTile = null;
		
		Vector2 cursor = new Vector2();
		cursor.set(screenX,screenY);
		cursor = this.screenToStageCoordinates(cursor);

		// The hit actor is cast to CandyActor; a cell without a layer selects nothing.
		CandyActor target = (CandyActor) this.hit(cursor.x, cursor.y, true);
		
		if (target == null || !cells[target.getRow()][target.getCol()].hasLayer()) return super.touchDown(screenX, screenY,pointer, button); 

		this.firstTile = target;
		target.setSelected(true);

		return super.touchDown(screenX, screenY, pointer, button);
	}

	/**
	 * Completes a swap when the drag enters a different, adjacent candy whose cell has a layer.
	 * secondTile is set once per touch, so further drags are ignored until the next touchDown.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) 
	{
		if (isLocked())
			return true;
				
		if (!idle)
			return true;
		

		if (firstTile == null || swapping)
			return true;
		
		Vector2 cursor = new Vector2();
		cursor.set(screenX,screenY);
		cursor = this.screenToStageCoordinates(cursor);
		
		CandyActor target = (CandyActor) this.hit(cursor.x, cursor.y, true);
		
		if (secondTile != null || target == null || !cells[target.getRow()][target.getCol()].hasLayer()
				|| target == firstTile || !firstTile.isAdjacent(target))
		{
				return super.touchDragged(screenX, screenY, pointer);
		}
		
		this.secondTile = target;
		this.startSwap(false);
		// Clearing active pauses the end checks and the hint timer until the swap's matches
		// settle.
		active=false;

		return super.touchDragged(screenX, screenY, pointer);
	}

	/**
	 * Deselects the first tile. It returns early while swapping, so a swap started by the drag
	 * keeps firstTile for onSwapFinished.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		if (isLocked())
			return true;
				
		if(swapping) return true;
		
		if(!idle)
			return true;
		
		if (firstTile != null) 
		{
			firstTile.setSelected(false);
			firstTile = null;
			
		}

		return super.touchUp(screenX, screenY, pointer, button);
	}


	/**
	 * Both tiles move to each other's position in 0.25 s. reverting true marks a revert.
	 */
	private void startSwap(boolean reverting) 
	{
		swapping = true;

		firstTile.setSelected(false);

		// Targets come from the actors' current positions, so on a revert each tile goes back to
		// where the other now stands.
		float x1 = secondTile.getX();
		float y1 = secondTile.getY();

		float x2 = firstTile.getX();
		float y2 = firstTile.getY();
		
		// Reset so onSwapFinished acts on the second arrival.
		swapSteps = 0;
		
		ResolveAction action = new ResolveAction(this, reverting);
		firstTile.addAction(Actions.sequence(Actions.moveTo(x1,
                y1, 0.25f), action));

		secondTile.addAction(Actions.sequence(Actions.moveTo(x2,
                y2, 0.25f), action));

	}

}
