package com.jallero.candy.frenzy.board;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Action that does nothing and finishes at once.
 */
final class WaitAction extends Action {
    WaitAction(final LoadingScreen loadingScreen) {
    }

    @Override
    public final boolean act(final float delta) {
        // Finishes on its first act() call, so it adds no time between the two delays.
        return true;
    }
}
