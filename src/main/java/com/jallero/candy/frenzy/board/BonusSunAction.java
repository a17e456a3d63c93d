/*
 * Scene2d action that runs once on the board. It charges the bonus against whichever limit the
 * level has, shows the score popup, sets a random special on the candy actor at the cell and plays
 * a sound.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.SoundManager;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Uses up a move or some time, scores the bonus sun's 500 points on the given
 * cell and gives its candy a random special type.
 */
final class BonusSunAction extends Action {
    private final int row;
    private final int column;
    /**
     * The board whose level, candy actors and random source act reads and changes.
     */
    private GameBoard screen;

    BonusSunAction(final GameBoard screen, final int row, final int column) {
        this.screen = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean act(final float delta) {

        // The hasMoveLimit() and isTimed() checks are independent, so both adjustments can apply in one call.
        if (screen.level.hasMoveLimit()) {
            // Moves are reduced with no lower bound, so 0 becomes -1.
            screen.level.setMovesLeft(screen.level.getMovesLeft() - 1);
        }

        if (screen.level.isTimed()) {
            // Lowers getSecondsLeft() by 4 but never below 0; for example 3 becomes 0, not -1.
            if (screen.level.getSecondsLeft() - 4 >= 0) {
                screen.level.setSecondsLeft(screen.level.getSecondsLeft() - 4);
            } else {
                screen.level.setSecondsLeft(0);
            }
        }

        screen.showScorePopup(row, column, 500);

        // nextInt(3) + 1 yields a special type of 1, 2 or 3.
        screen.gemActors[row][column].setSpecial(screen.random.nextInt(3) + 1);

        SoundManager.instance.playSound(11);
        // Returning true ends the action after a single act() call.
        return true;
    }
}
