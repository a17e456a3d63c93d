/*
 * Returns to the shared menu screen, MenuScreen.instance, when the back or escape key is pressed,
 * and reports the key as handled. Every other key goes to GameStage's own keyDown, and its result
 * is returned.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.GameApp;
import com.jallero.candy.frenzy.GameStage;
import com.badlogic.gdx.Input.Keys;

/**
 * Exit to the menu screen on back KEY or ESCAPE key.
 */
final class LevelSelectStage extends GameStage {

    LevelSelectStage(final LevelSelectScreen levelSelectScreen) {
    }

    @Override
    public final boolean keyDown(final int keycode) {
        boolean result = false;

        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            GameApp.instance.setScreen(MenuScreen.instance);
            result = true;
        } else {
            result = super.keyDown(keycode);
        }
        return result;
    }

}
