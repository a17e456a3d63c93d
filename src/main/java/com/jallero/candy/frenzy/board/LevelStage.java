package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.grid.Level;

/**
 * Game board stage for a level; key presses go to the default handling.
 */
final class LevelStage extends GameBoard {

    LevelStage(final LevelScreen levelScreen, final Level level) {
        super(level);
    }

    @Override
    public final boolean keyDown(final int keycode) {
        // Keys go to GameBoard; its result is returned unchanged.
        return super.keyDown(keycode);
    }
}
