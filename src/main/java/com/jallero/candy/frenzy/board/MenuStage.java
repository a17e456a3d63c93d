package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.GameStage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/**
 * Special stage that listens for the back KEY and the escape key to exit the
 * game.
 */
final class MenuStage extends GameStage {

    MenuStage(final MenuScreen menuScreen) {
    }

    @Override
    public final boolean keyDown(final int keycode) {
        boolean result = false;

        // BACK or ESCAPE exits the application; all other keys go to GameStage.
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            Gdx.app.exit();
            result = true;
        } else {
            result = super.keyDown(keycode);
        }
        return result;
    }

}
