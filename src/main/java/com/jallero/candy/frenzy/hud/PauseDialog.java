/*
 * Pause popup with resume, menu and retry buttons in one column, which slides in from the left
 * when shown. Constructing it stores it in the static instance. Every click hides it first. Menu
 * then switches to the menu screen and retry restarts through the level screen. Resume has no
 * branch of its own, so hiding is all it does here.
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

public final class PauseDialog
  extends PopupGroup
  implements ButtonListener
{
  public static PauseDialog instance;
  private TextureRegion background;
  private ButtonActor menuButton;
  private ButtonActor retryButton;
  private ButtonActor resumeButton;
  private float offsetX = 0.0F;
  
  public PauseDialog()
  {
    TextureManager mgr = TextureManager.getInstance();
    this.background = mgr.getRegion("pausebg");
    setBounds(0.0F, 0.0F, 576.0F, 1024.0F);
    // Integer division drops the half pixel: a 371-wide background gives (576 - 371) / 2 = 102,
    // not 102.5.
    this.offsetX = ((576 - this.background.getRegionWidth()) / 2);
    this.resumeButton = new ButtonActor(mgr.getRegion("resumebutton"), "resumebutton");
    this.resumeButton.setListener(this);
    // The buttons share x 152 and step down about 85 pixels each: resume, then menu, then retry.
    // Their positions are relative to the group, so they move with it.
    this.resumeButton.setPosition(152.0F, 300.0F);
    addActor(this.resumeButton);
    
    this.menuButton = new ButtonActor(mgr.getRegion("menubutton"), "menubutton");
    this.menuButton.setListener(this);
    this.menuButton.setPosition(152.0F, 214.0F);
    addActor(this.menuButton);
    this.retryButton = new ButtonActor(mgr.getRegion("retrybutton"), "retrybutton");
    this.retryButton.setListener(this);
    this.retryButton.setPosition(152.0F, 131.0F);
    addActor(this.retryButton);
    
    instance = this;
  }
  
  @Override
  public final void show()
  {
    super.show();
    
    // Starts off screen at x -200 and height 350, then slides to offsetX over 0.6 seconds.
    setX(-200.0F);
    setY(350.0F);
    addAction(Actions.moveTo(this.offsetX, 350.0F, 0.6F));
  }
  
  @Override
  public final void onClick(Pressable btn)
  {
    // Hidden before dispatch, so every button, resume included, closes the popup.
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
