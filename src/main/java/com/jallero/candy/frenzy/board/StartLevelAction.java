/*
 * Replaces the current screen with a new LevelScreen for the LoadingScreen's level number,
 * building it inside the action. The action finishes at once, so it runs a single time.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.GameApp;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Opens the level and lets the player play
 */
final class StartLevelAction extends Action {
    private LoadingScreen loadingScreen;

    StartLevelAction(final LoadingScreen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }

    @Override
    public final boolean act(final float delta) {
        GameApp.instance.setScreen(new LevelScreen(loadingScreen.level));
        return true;
    }
}
