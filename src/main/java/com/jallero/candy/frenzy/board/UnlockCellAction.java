/*
 * Scene2d action that defers unlocking one cell until the stage runs it; cells is indexed
 * [row][column], and both must be in range when act runs.
 */
package com.jallero.candy.frenzy.board;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Unlocks a single cell of the board.
 */
final class UnlockCellAction extends Action {
    private final int row;
    private final int column;
    private GameBoard screen;

    UnlockCellAction(final GameBoard screen, final int row, final int column) {
        this.screen = screen;
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean act(final float delta) {
        // Unlocks the cell once; returning true ends the action after the first act() call.
        screen.cells[row][column].unlock();
        return true;
    }
}
