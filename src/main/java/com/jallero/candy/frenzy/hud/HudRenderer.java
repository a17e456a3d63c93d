/*
 * Draws the current level's number centred on the given point, using the num1 digit strip cut by
 * NumberDisplay into 17 by 24 cells.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.sprites.NumberDisplay;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.jallero.candy.frenzy.grid.Level;

/**
 * Draws the level number in the top bar.
 */
public final class HudRenderer {
	private NumberDisplay digits = new NumberDisplay(TextureManager.getInstance().getRegion("num1"), 17, 24);

	public final void draw(Batch batch, Level level, float x, float y) {
		digits.drawNumber(batch, level.getNumber(), x, y, true);
	}
}
