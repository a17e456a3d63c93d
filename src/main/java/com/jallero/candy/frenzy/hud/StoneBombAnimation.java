/*
 * One-shot breaking animation drawn at a board cell's coordinates. It uses stone frames for type
 * -10 and ice frames for type -20, at 0.12 seconds per frame. start arms it, and each draw call
 * advances it by the frame delta and marks it finished after the last frame.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.board.GameBoard;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class StoneBombAnimation
{
  private int row;
  private int column;
  private boolean finished = true;
  private Animation<TextureRegion> animation;
  private float stateTime = 0.0F;
  /**
   * Split into 66x66 cells when the class loads, keeping only the first row, so TextureManager
   * must be initialized by then.
   */
  private static TextureRegion[] stoneFrames =
    TextureManager.getInstance().getRegion("stonebomb").split(66, 66)[0];
  private static TextureRegion[] iceFrames =
    TextureManager.getInstance().getRegion("icebomb").split(66, 66)[0];
  
  public StoneBombAnimation(int row, int column, int type)
  {
    this.row = row;
    this.column = column;
    // -10 is a stone cell, -20 an ice cell
    if (type == -10)
    {
      this.animation = new Animation(0.12F, stoneFrames);
    }
    else if (type == -20)
    {
      this.animation = new Animation(0.12F, iceFrames);
    }
  }
  
  public final void start()
  {
    // Ignored while running, so a second break on the same cell does not restart the animation.
    if (!this.finished) {
      return;
    }
    this.stateTime = 0.0F;
    this.finished = false;
  }
  
  public final void draw(Batch batch)
  {
    if (this.finished) {
      return;
    }
    this.stateTime += Gdx.graphics.getDeltaTime();
    // Drawn at the cell's corner at the frame's natural size, with no centring offset.
    batch.draw(this.animation.getKeyFrame(this.stateTime), GameBoard.columnX(this.column), GameBoard.rowY(this.row));
    
    // Updated after drawing, so the last frame is shown once before the animation stops.
    this.finished = this.animation.isAnimationFinished(this.stateTime);
  }
  
  public final boolean isFinished()
  {
    return finished;
  }
}
