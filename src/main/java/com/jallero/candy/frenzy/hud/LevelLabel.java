/*
 * Pressable level tile for level selection. It draws its tile image and, unless LevelManager
 * reports the level as locked, the level number on top. press darkens the tint, and release
 * restores it and notifies the listener, so a click is reported on release only. getName returns
 * the level number as text, which lets callers identify the tile by name.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.sprites.NumberDisplay;
import com.jallero.candy.frenzy.grid.LevelManager;
import com.jallero.candy.frenzy.widgets.ButtonListener;
import com.jallero.candy.frenzy.widgets.Pressable;
import com.jallero.candy.frenzy.grid.Level;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class LevelLabel
  extends Actor
  implements Pressable
{
  private TextureRegion region;
  private int level;
  private ButtonListener listener;
  private NumberDisplay digitRenderer;
  private TextureManager manager;
  
  public LevelLabel(TextureRegion reg, int levelID)
  {
    level = levelID;
    region = reg;
    float x = reg.getRegionWidth();
    float w = x < 0.0F ? -x : x;
    x = reg.getRegionHeight();
    float h = x < 0.0F ? -x : x;
    setSize(w, h);
    manager = TextureManager.getInstance();
    // Created per label, so TextureManager.init must precede building any label.
    digitRenderer = new NumberDisplay(manager.getRegion("textlevel"), 32, 42);
  }
  
  @Override
  public final String getName()
  {
    // For example, level 7 gives the name "7".
    return "" + level;
  }
  
  public final void setListener(ButtonListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void press()
  {
    // Only the RGB channels change; alpha is left alone, so a label that is fading keeps its
    // transparency.
    Color color = getColor();
    color.r = 0.8F;
    color.g = 0.8F;
    color.b = 0.8F;
  }
  
  @Override
  public final void release()
  {
    Color color = getColor();
    color.r = 1.0F;
    color.g = 1.0F;
    color.b = 1.0F;
    // With no listener set, release only restores the tint.
    if (this.listener != null) {
      this.listener.onClick(this);
    }
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    Color color = getColor();
    // The batch colour is saved here and restored at the end, so this tint does not carry over to
    // actors drawn afterwards.
    float batchColor = batch.getPackedColor();
    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
    float x = getX();
    float y = getY();
    float scaleX = getScaleX();
    float scaleY = getScaleY();
    if (this.region != null)
    {
      float rotation = getRotation();
      // The short draw call is used when there is no scale or rotation. The number below is always
      // drawn unscaled at the unrotated position.
      if ((scaleX == 1.0F) && (scaleY == 1.0F) && (rotation == 0.0F)) {
        batch.draw(this.region, x, y, getWidth(), getHeight());
      } else {
        batch.draw(this.region, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
      }
    }
    // Looked up on every frame, so a change in lock state shows without rebuilding the label.
    Level levelRecord = LevelManager.getInstance().getLevel(this.level);
    // Two-digit numbers start further left to stay centred
    int ox = this.level >= 10 ? 18 : 33;
    // The number is not drawn when levelRecord.isLocked() returns true.
    if (!levelRecord.isLocked()) {
      // Level 12 starts its digits 18 pixels right of x and level 5 starts at 33; both sit 64
      // pixels above y.
      this.digitRenderer.drawNumber(batch, this.level, x + ox, y + 64.0F, false);
    }
    batch.setPackedColor(batchColor);
  }
}
