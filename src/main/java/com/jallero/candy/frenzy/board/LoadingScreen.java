/*
 * Shows a full-screen loading image. Once shown, it runs a timed action chain on an invisible
 * actor that ends by building the LevelScreen for the stored level number.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.GameStage;
import com.jallero.candy.frenzy.TextureManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Displays a loading screen while the LevelScreen sets up the level.
 */
public final class LoadingScreen extends BaseScreen {
    private Stage stage;
    private TextureRegion loadingRegion;
    private Actor actor;
    /**
     * Package-visible because StartLevelAction reads it.
     */
    int level = 1;

    public LoadingScreen(final int levelNumber) {
        level = levelNumber;
        stage = new GameStage();
        loadingRegion = TextureManager.getInstance().getRegion("loading");
        actor = new Actor();
        actor.setPosition(0, 0);
        stage.addActor(actor);
    }

    @Override
    public final void render(final float delta) {
        super.render(delta);
        Batch batch = stage.getBatch();

        batch.begin();
        batch.draw(loadingRegion, 0, 0, 576, 1024);
        batch.end();
        stage.draw();
        stage.act();
    }

    @Override
    public final void show() {
        super.show();
        // Actions advance only in stage.act, called from render: a 0.4 s delay, then WaitAction
        // finishing at once, another 0.4 s, then StartLevelAction. The level screen is therefore
        // built about 0.8 s after show.
        actor.addAction(Actions.sequence(Actions.delay(0.4f),
                new WaitAction(this), Actions.delay(0.4f),
                new StartLevelAction(this)));
    }
}
