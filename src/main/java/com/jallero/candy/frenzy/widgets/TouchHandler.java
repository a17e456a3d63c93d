/*
 * Turns left-button touches on a scene2d stage into press-then-release clicks on Pressable actors.
 * touchDown hit-tests the stage, presses the Pressable it finds and remembers it. touchUp
 * hit-tests again and releases that element only if the same one is under the pointer; otherwise
 * it clears the element's tint without a click. The remembered element is the only state shared
 * between the two calls.
 */
package com.jallero.candy.frenzy.widgets;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class TouchHandler extends InputAdapter {
	private Stage stage;
	private Vector2 tmpVector = new Vector2();
	private Pressable pressed = null;

	public TouchHandler(Stage stage) {
		this.stage = stage;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		// Button 0 is the left mouse button or a touch; other buttons fall through to
		// InputAdapter, which returns false.
		if(button == 0) {
			Vector2 stageCoords = this.stage.screenToStageCoordinates(this.tmpVector.set(x, y));
			this.tmpVector.set(stageCoords);
			Actor actor = this.stage.hit(this.tmpVector.x, this.tmpVector.y, true);
			if(actor instanceof Pressable) {
				Pressable target = (Pressable) actor;
				target.press();
				this.pressed = target;
				return true;
			}
		}

		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		if(button == 0) {
			Vector2 stageCoords = this.stage.screenToStageCoordinates(this.tmpVector.set(x, y));
			this.tmpVector.set(stageCoords);
			Actor actor = this.stage.hit(this.tmpVector.x, this.tmpVector.y, true);
			if(actor instanceof Pressable) {
				Pressable target = (Pressable) actor;
				// only a release over the same element that was pressed counts as a click
				if(target == this.pressed) {
					target.release();
					this.pressed = null;
					return true;
				}
			}
			// A release anywhere else ends the press without a click: the tint set by press() goes.
			if(this.pressed != null) {
				// The cast holds because the remembered element came from stage.hit, which returns
				// actors.
				Color color = ((Actor) this.pressed).getColor();
				color.r = 1.0F;
				color.g = 1.0F;
				color.b = 1.0F;
				this.pressed = null;
			}
		}

		return super.touchUp(x, y, pointer, button);
	}
}
