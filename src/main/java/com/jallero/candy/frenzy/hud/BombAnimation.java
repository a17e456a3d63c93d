/*
 * Plays a one-shot explosion sprite animation over a board cell, placed through GameBoard's column
 * and row coordinates. start arms it. Each draw call advances it by the frame delta and marks it
 * finished after the last frame. isFinished tells the owner when to stop drawing it or reuse it.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.board.GameBoard;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class BombAnimation
{
  /**
   * 1 selects the small frames drawn at 90x90; 2 selects the large frames drawn at 150x150.
   */
  private int type = 1;
  private int row;
  private int column;
  /**
   * Starts true, so a new animation draws nothing until start is called.
   */
  private boolean finished = true;
  private Animation<TextureRegion> animation;
  private float stateTime = 0.0F;
  /**
   * Cut once when the class loads, so TextureManager must already be initialized. Each strip is
   * split into 50x50 cells here, or 100x100 below, and only the first row is kept.
   */
  private static TextureRegion[] bombFrames = TextureManager.getInstance().getRegion("bomb3").split(50, 50)[0];
  private static TextureRegion[] bomb2Frames = TextureManager.getInstance().getRegion("bomb2").split(100, 100)[0];
  
  public BombAnimation(int row, int column)
  {
    this.row = row;
    this.column = column;
  }
  
  public final void start(int explosionType)
  {
    // A call while the animation is still running is ignored rather than restarting it.
    if (!this.finished) {
      return;
    }
    // Explosion type 3 uses the larger bomb animation
    if (explosionType == 3)
    {
      this.type = 2;
      this.animation = new Animation(0.08F, bomb2Frames);
    }
    else
    {
      this.type = 1;
      this.animation = new Animation(0.08F, bombFrames);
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
    TextureRegion t = this.animation.getKeyFrame(this.stateTime);
    if (this.type == 1) {
      // The large sprite sits 30 pixels further left and down than the small one, half the
      // 60-pixel size difference, so both share the same centre.
      batch.draw(t, GameBoard.columnX(this.column) - 12, GameBoard.rowY(this.row) - 12, 90.0F, 90.0F);
    } else {
      batch.draw(t, GameBoard.columnX(this.column) - 42, GameBoard.rowY(this.row) - 42, 150.0F, 150.0F);
    }
    // Checked after drawing, so the last frame is still shown on the call that finishes the
    // animation.
    this.finished = this.animation.isAnimationFinished(this.stateTime);
  }
  
  public final boolean isFinished()
  {
    return finished;
  }
}
