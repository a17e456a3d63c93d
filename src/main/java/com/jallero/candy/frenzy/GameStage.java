/*
 * Stage whose fixed 576 by 1024 virtual area is stretched to fill the screen.
 */
package com.jallero.candy.frenzy;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GameStage extends Stage {
	public GameStage() {
		super(new StretchViewport(576.0F, 1024.0F));
	}
}
