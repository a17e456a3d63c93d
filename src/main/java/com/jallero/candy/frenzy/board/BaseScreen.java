/*
 * Screen whose lifecycle methods do nothing, so subclasses override only what they use. A subclass
 * that overrides render calls super.render(delta) first to keep the frame cleared.
 */
package com.jallero.candy.frenzy.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/**
 * Base of the game's screens: render clears the frame before a screen draws over it.
 */
public class BaseScreen implements Screen {

    @Override
    public void show() {
    }

    @Override
    public void render(final float delta) {
        // RGBA 0, 0, 0, 1 is opaque black, and glClear then fills the color buffer with it.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void resize(final int width, final int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
