/*
 * Level-failed popup with a menu button and a retry button, which slides in from the left when
 * shown. The constructor stores the dialog in the static instance, so the most recently built one
 * is the one other code reaches. A click on either button hides the dialog. It then switches to
 * the menu screen or asks the level screen to retry the level.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.GameApp;
import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.board.LevelScreen;
import com.jallero.candy.frenzy.board.MenuScreen;
import com.jallero.candy.frenzy.widgets.ButtonActor;
import com.jallero.candy.frenzy.widgets.ButtonListener;
import com.jallero.candy.frenzy.widgets.PopupGroup;
import com.jallero.candy.frenzy.widgets.Pressable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class FailDialog
  extends PopupGroup
  implements ButtonListener
{
  public static FailDialog instance;
  private TextureRegion background;
  private ButtonActor menuButton;
  private ButtonActor retryButton;
  /**
   * The x at which the background is centred on the 576-wide layout. Integer division drops the
   * half pixel: a 375-wide background gives 100, not 100.5.
   */
  private float offsetX = 0.0F;
  
  public FailDialog()
  {
    TextureManager mgr = TextureManager.getInstance();
    this.background = mgr.getRegion("failbg");
    // The group covers the whole 576x1024 layout, while the background is drawn at the group's own
    // position.
    setBounds(0.0F, 0.0F, 576.0F, 1024.0F);
    this.offsetX = ((576 - this.background.getRegionWidth()) / 2);
    this.menuButton = new ButtonActor(mgr.getRegion("menubutton"), "menubutton");
    this.menuButton.setListener(this);
    // Child positions are relative to the group, so the buttons move with the slide-in animation.
    this.menuButton.setPosition(76.0F, 74.0F);
    this.menuButton.setScale(0.8F);
    addActor(this.menuButton);
    this.retryButton = new ButtonActor(mgr.getRegion("retrybutton"), "retrybutton");
    this.retryButton.setListener(this);
    this.retryButton.setPosition(263.0F, 74.0F);
    this.retryButton.setScale(0.8F);
    addActor(this.retryButton);
    
    instance = this;
  }
  
  @Override
  public final void show()
  {
    super.show();
    
    // Starts 200 pixels past the left edge at height 350, then moves to offsetX over 0.6 seconds;
    // the height stays the same.
    setX(-200.0F);
    setY(350.0F);
    addAction(Actions.moveTo(this.offsetX, 350.0F, 0.6F));
  }
  
  @Override
  public final void onClick(Pressable btn)
  {
    // Hidden before dispatch, so the popup closes whichever path is taken.
    setVisible(false);
    if (this.menuButton == btn) {
    	GameApp.instance.setScreen(MenuScreen.instance);
    }
    if (this.retryButton == btn) {
      LevelScreen.instance.retryLevel();
    }
  }
  
  @Override
  protected final void drawContent(Batch batch, float parentAlpha)
  {
    super.drawContent(batch, parentAlpha);
    batch.draw(this.background, getX(), getY());
  }
}
