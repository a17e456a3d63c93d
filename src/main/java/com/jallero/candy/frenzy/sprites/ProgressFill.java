/*
 * Draws a progress bar as the left slice of a region at a fixed spot, the slice width being a
 * clamped share of the region's width.
 */
package com.jallero.candy.frenzy.sprites;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the left part of a region, as wide as the share set by setPercent.
 */
public final class ProgressFill {
	private TextureRegion region;
	/**
	 * One scratch region is reset and reused on every draw.
	 */
	private TextureRegion part = new TextureRegion();
	private float x;
	private float y;
	private int percent;

	public ProgressFill(TextureRegion region, float x, float y) {
		this.region = region;
		this.x = x;
		this.y = y;
	}

	/**
	 * The share is clamped to min..100.
	 */
	public final void setPercent(int min, int percent) {
		this.percent = Math.max(min, Math.min(percent, 100));
	}

	public final void draw(Batch batch) {
		// Integer maths rounds down, so a 150 px region at 33 percent draws 49 px, and at 0
		// percent nothing is drawn.
		int width = region.getRegionWidth() * percent / 100;
		if (width > 0) {
			part.setRegion(region, 0, 0, width, region.getRegionHeight());
			batch.draw(part, x, y);
		}
	}
}
