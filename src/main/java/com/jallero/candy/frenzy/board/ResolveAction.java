package com.jallero.candy.frenzy.board;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Runs the board's resolve step.
 */
final class ResolveAction extends Action {
    private final boolean animate;
    private GameBoard screen;

    ResolveAction(final GameBoard screen, final boolean animate) {
        this.screen = screen;
        this.animate = animate;
    }

    @Override
    public final boolean act(final float delta) {
        // Runs once per action, with the animate value fixed at construction.
        screen.onSwapFinished(animate);
        return true;
    }
}
