/*
 * Board-cell overlay that tracks an obstacle type, remaining hits, a layer number and a brick
 * value, and draws the obstacle image while the type is negative. setType chooses the image and
 * the hit count. hit and unlock use up hits, swap to a cracked image and play a sound. Once no
 * hits remain they set the type to 0, after which the cell reads as normal. The hit flag records
 * that a hit landed until clearHit resets it.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.SoundManager;
import com.jallero.candy.frenzy.TextureManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class Obstacle
  extends Actor
{
  // Type codes: -2 stone, -10 breakable stone, -20 ice, -30 lock
  private int type = 0;
  private TextureRegion currentRegion;
  private TextureRegion brickRegion;
  /**
   * Starts at 0, so hit has no effect until setType gives a breakable type some hits.
   */
  private int hitsLeft = 0;
  /**
   * A layer of -2 turns the cell into a stone; hasLayer, isLayerActive and isLockable test for
   * positive values.
   */
  private int layer = -1;
  private int brick = 0;
  private boolean hit = false;
  
  public Obstacle(int layer)
  {
    // Going through setLayer means new Obstacle(-2) is a stone straight away.
    setLayer(layer);
  }
  
  public final void reset()
  {
    // Brick state is cleared only for a cell with no obstacle; a cell with an obstacle keeps its
    // brick.
    if (type == 0)
    {
      brick = 0;
      brickRegion = null;
    }
  }
  
  public final void setType(int type)
  {
    this.type = type;
    // Type -2 sets no hits, so hit cannot break a stone. A type with no matching branch keeps its
    // previous image and hit count.
    if (type == -2) {
      currentRegion = TextureManager.getInstance().getRegion("stone");
    }
    if (type == -10)
    {
      hitsLeft = 2;
      currentRegion = TextureManager.getInstance().getRegion("stone2");
    }
    if (type == -20)
    {
      hitsLeft = 2;
      currentRegion = TextureManager.getInstance().getRegion("ice2");
    }
    if (type == -30)
    {
      hitsLeft = 1;
      currentRegion = TextureManager.getInstance().getRegion("lock");
    }
  }
  
  public final void clearHit(boolean cross)
  {
    hit = false;
  }
  
  public final void setLayer(int layer)
  {
    this.layer = layer;
    if (layer == -2) {
      setType(-2);
    }
  }
  
  public final boolean isHit()
  {
    return hit;
  }
  
  public final int getLayer()
  {
    return layer;
  }
  
  public final void setBrick(int brick)
  {
    this.brick = brick;
    // Only brick value 1 loads an image; other values store the number and leave the earlier
    // region in place.
    if (brick == 1) {
      brickRegion = TextureManager.getInstance().getRegion("brick1");
    }
  }
  
  public final int getType()
  {
    return type;
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    // Types 0 and above draw nothing here, and brickRegion is never drawn by this actor.
    if (type < 0) {
      batch.draw(currentRegion, getX(), getY());
    }
  }
  
  public final void unlock()
  {
    // A lock is made normal first, so the following hit only spends its single hit and plays no
    // sound.
    if (type == -30) {
      type = 0;
    }
    hit();
  }
  
  public final void hit()
  {
    // With 0 hits left the call returns unchanged, so hitsLeft never drops below zero.
    if (hitsLeft - 1 < 0) {
      return;
    }
    hitsLeft -= 1;
    // Example: ice starts with 2 hits. The first hit shows ice1 and sets the flag. The second hit
    // keeps ice1 and sets the type to 0, so draw stops showing the cell.
    if (type == -20)
    {
      SoundManager.instance.playSound(5);
      hit = true;
      currentRegion = TextureManager.getInstance().getRegion("ice1");
      if (hitsLeft == 0) {
        type = 0;
      }
    }
    // Evaluated after the ice branch may have changed the type, but ice never becomes -10, so at
    // most one branch runs per call.
    if (type == -10)
    {
      SoundManager.instance.playSound(8);
      hit = true;
      currentRegion = TextureManager.getInstance().getRegion("stone1");
      if (hitsLeft == 0) {
        type = 0;
      }
    }
  }
  
  public final int getBrick()
  {
    return brick;
  }
  
  public final TextureRegion getBrickRegion()
  {
    return brickRegion;
  }
  
  public final boolean isStone()
  {
    return type == -2;
  }
  
  public final boolean isNormal()
  {
    return type >= 0;
  }
  
  public final boolean isObstacle()
  {
    return (type == -30) || (type == -20) || (type == -10);
  }
  
  public final boolean hasLayer()
  {
    return (type >= 0) && (layer > 0);
  }
  
  public final boolean isLayerActive()
  {
    return (type >= 0) && (layer > 0);
  }
  
  public final boolean isNormalType()
  {
    return type >= 0;
  }
  
  public final boolean isLockable()
  {
    // True for a lock or an empty cell, and only when its layer is positive.
    return ((type == -30) || (type == 0)) && (layer > 0);
  }
}
