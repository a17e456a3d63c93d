/*
 * Scene2d action that waits until the stage runs it, then hands the cell at row and column to the
 * board, finishing after that single call. All removal work happens in GameBoard.
 */
package com.jallero.candy.frenzy.board;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Removes a cell, either plainly or according to its special type.
 */
final class RemoveCellAction extends Action {
    /**
     * Chooses the board call in act: triggerCell with 0 when true, activateArea with the actor's
     * special type when false.
     */
    private final boolean fireSpecial;
    private final int row;
    private final int column;
    private GameBoard screen;

    RemoveCellAction(final GameBoard screen, final boolean fireSpecial,
                   final int row, final int column) {
        this.screen = screen;
        this.fireSpecial = fireSpecial;
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean act(final float delta) {

        // The special type is read when the action runs, not when it is created, so changes made
        // in between take effect.
        if (fireSpecial) {
            screen.triggerCell(row, column, 0);
        } else {
            screen.activateArea(row, column, screen.gemActors[row][column].getSpecial());
        }
        return true;
    }

}
