package com.jallero.candy.frenzy.board;

/**
 * Sets a boolean flag on the board.
 */
final class EnableFlagRunnable implements Runnable {
    private GameBoard screen;

    EnableFlagRunnable(final GameBoard screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Only ever sets the flag to true; this class never clears it.
        screen.sunBonusPending = true;
    }
}
