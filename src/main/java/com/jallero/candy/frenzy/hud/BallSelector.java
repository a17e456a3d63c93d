/*
 * Page-indicator dot that draws one of two atlas images, chosen by a selected flag set from
 * outside.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class BallSelector
  extends Actor
{
  private TextureRegion selectedRegion;
  private TextureRegion unselectedRegion;
  private boolean selected = false;
  
  /**
   * Both regions are fetched here, so TextureManager.init must have run before any selector is
   * built.
   */
  public BallSelector()
  {
    TextureManager mgr = TextureManager.getInstance();
    this.selectedRegion = mgr.getRegion("ballsel");
    this.unselectedRegion = mgr.getRegion("ballunsel");
  }
  
  public final void setSelected(boolean p_selected)
  {
    this.selected = p_selected;
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    super.draw(batch, parentAlpha);
    // The pager draws before the marks and leaves its scroll-bar fade in the batch colour.
    batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
    if (this.selected) {
      // Shifted 12 pixels left and down from the actor position, which centres the image on the
      // same spot if it is 24 pixels wider and taller than the unselected one.
      batch.draw(this.selectedRegion, getX() - 12.0F, getY() - 12.0F);
    } else {
      batch.draw(this.unselectedRegion, getX(), getY());
    }
  }
}
