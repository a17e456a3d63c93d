package com.jallero.candy.frenzy.board;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Runs the board's resolve step.
 */
final class ResolveAction extends Action {
    private final boolean reverting;
    private GameBoard screen;

    ResolveAction(final GameBoard screen, final boolean reverting) {
        this.screen = screen;
        this.reverting = reverting;
    }

    @Override
    public final boolean act(final float delta) {
        // Runs once per action, with the reverting value fixed at construction.
        screen.onSwapFinished(reverting);
        return true;
    }
}
