/*
 * Group that starts hidden and is meant to draw above its siblings. Subclasses paint behind their
 * children by overriding drawContent, and show() raises the group to the top and makes it visible.
 */
package com.jallero.candy.frenzy.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class PopupGroup extends Group {
	public PopupGroup() {
		// Integer.MAX_VALUE moves the group after all its siblings so it draws last; this only
		// works once the group has a parent, so show() repeats it.
		this.setZIndex(2147483647);
		this.setVisible(false);
	}

	public void show() {
		this.setZIndex(2147483647);
		this.setVisible(true);
	}

	protected void drawContent(Batch batch, float parentAlpha) {
	}

	public final boolean isShown() {
		return this.isVisible();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		this.drawContent(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	// while shown, the popup swallows every hit that no child takes
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor hitActor = super.hit(x, y, touchable);
		return hitActor != null || !isVisible() ? hitActor : this;
	}
}
