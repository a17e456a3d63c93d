/*
 * Not an actor: its owner calls draw(batch) each frame. Every value is read from the Level at draw
 * time, so nothing carries over between frames. Positions are fixed screen coordinates, with the
 * bar at height 850.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.sprites.ProgressFill;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jallero.candy.frenzy.grid.Level;

/**
 * Draws a bar whose fill tracks getScore() against getFullBarScore(), with three threshold markers
 * at getOneStarScore(), getTwoStarScore() and getThreeStarScore(), each with a lit or unlit star.
 */
public final class StarProgressBar {
	private Level progress;
	private TextureRegion marker;
	private TextureRegion barLeft;
	private TextureRegion barFill;
	/**
	 * Left edge of the bar; the fill, markers and stars are all placed relative to it.
	 */
	private float barX = 30.0F;
	private ProgressFill fill;
	private TextureRegion starOn;
	private TextureRegion starOff;

	public StarProgressBar(Level progressValue) {
		this.progress = progressValue;
		TextureManager textures = TextureManager.getInstance();
		this.barLeft = textures.getRegion("prog1");
		this.barFill = textures.getRegion("prog2");
		this.marker = textures.getRegion("prog3");
		this.starOn = textures.getRegion("star1");
		this.starOff = textures.getRegion("star2");
		this.fill = new ProgressFill(this.barFill, this.barX, 850.0F);
	}

	public final void draw(Batch batch) {
		batch.draw(this.barLeft, this.barX, 850.0F);
		// fill shows the current score as a percentage of the maximum
		this.fill.setPercent(0, this.progress.getScore() * 100 / this.progress.getFullBarScore());
		this.fill.draw(batch);
		// one marker and star per score threshold, placed proportionally along the bar
		float markerOffset = (float)this.progress.getOneStarScore() / this.progress.getFullBarScore() * this.barLeft.getRegionWidth();
		batch.draw(this.marker, this.barX + markerOffset, 848.0F);
		if(this.progress.getScore() >= this.progress.getOneStarScore()) {
			batch.draw(this.starOn, markerOffset + this.barX - 11.0F, 816.0F);
		} else {
			batch.draw(this.starOff, markerOffset + this.barX - 11.0F, 816.0F);
		}

		// markerOffset is recomputed the same way for each later threshold.
		markerOffset = (float)this.progress.getTwoStarScore() / this.progress.getFullBarScore() * this.barLeft.getRegionWidth();
		batch.draw(this.marker, this.barX + markerOffset, 848.0F);
		if(this.progress.getScore() >= this.progress.getTwoStarScore()) {
			batch.draw(this.starOn, markerOffset + this.barX - 11.0F, 816.0F);
		} else {
			batch.draw(this.starOff, markerOffset + this.barX - 11.0F, 816.0F);
		}

		markerOffset = (float)this.progress.getThreeStarScore() / this.progress.getFullBarScore() * this.barLeft.getRegionWidth();
		batch.draw(this.marker, this.barX + markerOffset, 848.0F);
		if(this.progress.getScore() >= this.progress.getThreeStarScore()) {
			batch.draw(this.starOn, markerOffset + this.barX - 11.0F, 816.0F);
		} else {
			batch.draw(this.starOff, markerOffset + this.barX - 11.0F, 816.0F);
		}

	}
}
