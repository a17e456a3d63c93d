/*
 * Actor that shows a fixed integer through a digit-strip renderer. The value is set once in the
 * constructor and drawn 30 pixels right of and 20 pixels above the actor's position.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.sprites.NumberDisplay;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class BoomCounter
  extends Actor
{
  private NumberDisplay digitRenderer;
  private int value = 0;
  
  public BoomCounter(int val)
  {
    this.digitRenderer = new NumberDisplay(TextureManager.getInstance()
      .getRegion("boomnum"), 22, 30);
    this.value = val;
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    super.draw(batch, parentAlpha);
    this.digitRenderer.drawNumber(batch, this.value, 30.0F + getX(), 20.0F + getY(), true);
  }
}
