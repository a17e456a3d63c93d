/*
 * Image button for scene2d stages: it takes its size from a texture region, tints itself grey
 * while pressed and reports a click to its listener on release. It handles no input itself;
 * press() and release() come from outside through Pressable, as TouchHandler does. getName returns
 * the label given at construction.
 */
package com.jallero.candy.frenzy.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ButtonActor extends Actor implements Pressable {
	private String label;
	private TextureRegion region;
	private ButtonListener listener;

	public ButtonActor(TextureRegion region, String label) {
		this.label = label;
		this.setRegion(region);
	}

	@Override
	public final String getName() {
		return this.label;
	}

	public final void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	public final void setRegion(TextureRegion region) {
		this.region = region;
		float width = region.getRegionWidth();
		// Negative dimensions are made positive, so the actor's size is never negative.
		if(width < 0.0F) {
			width = -width;
		}

		float height = region.getRegionHeight();
		if(height < 0.0F) {
			height = -height;
		}

		this.setSize(width, height);
	}

	// darken while held down
	@Override
	public final void press() {
		Color color = this.getColor();
		color.r = 0.8F;
		color.g = 0.8F;
		color.b = 0.8F;
	}

	@Override
	public final void release() {
		Color color = this.getColor();
		color.r = 1.0F;
		color.g = 1.0F;
		color.b = 1.0F;
		// The colour is restored before the listener is notified, and a button without a listener
		// still loses its tint on release.
		if(this.listener != null) {
			this.listener.onClick(this);
		}

	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Color color = this.getColor();
		// The batch colour is saved and restored so that this button's tint and alpha do not carry
		// over to later draws.
		float previousColor = batch.getPackedColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = this.getX();
		float y = this.getY();
		float scaleX = this.getScaleX();
		float scaleY = this.getScaleY();
		if(this.region != null) {
			float rotation = this.getRotation();
			// The plain draw call is used when there is no scaling or rotation; otherwise both are
			// applied around the origin, which is 0,0 unless set.
			if(scaleX == 1.0F && scaleY == 1.0F && rotation == 0.0F) {
				batch.draw(this.region, x, y, this.getWidth(), this.getHeight());
			} else {
				batch.draw(this.region, x, y, this.getOriginX(), this.getOriginY(), this.getWidth(),
						this.getHeight(), scaleX, scaleY, rotation);
			}
		}

		batch.setPackedColor(previousColor);
	}
}
