/*
 * Pre-level popup that shows the level's goals from a GoalPanel over its background and closes
 * when its play button is pressed. show bounces it in from the left, and a click slides it back
 * out and hides it without changing screens. Like the other dialogs, it stores itself in the
 * static instance when constructed.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.board.GoalPanel;
import com.jallero.candy.frenzy.widgets.ButtonActor;
import com.jallero.candy.frenzy.widgets.ButtonListener;
import com.jallero.candy.frenzy.widgets.PopupGroup;
import com.jallero.candy.frenzy.widgets.Pressable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class GoalDialog
  extends PopupGroup
  implements ButtonListener
{
  public static GoalDialog instance;
  private GoalPanel goalInfo;
  private TextureRegion background;
  private ButtonActor playButton;
  private float offsetX = 0.0F;
  
  public GoalDialog(GoalPanel goals)
  {
    TextureManager mgr = TextureManager.getInstance();
    background = mgr.getRegion("goalbg");
    setBounds(0.0F, 0.0F, 576.0F, 1024.0F);
    goalInfo = goals;
    offsetX = ((576 - background.getRegionWidth()) / 2);
    
    playButton = new ButtonActor(mgr.getRegion("playbutton"), "playbutton");
    playButton.setListener(this);
    // Once shown, the group sits at offsetX, so subtracting it keeps the button at the layout's
    // centre. For example, a 100-wide button with offsetX 100 lands at 238 - 100 = 138 inside the
    // group, which is 238 on screen.
    playButton.setPosition((576.0F - playButton.getWidth()) / 2.0F - offsetX, 58.0F);
    addActor(playButton);
    
    instance = this;
  }
  
  @Override
  public final void show()
  {
    super.show();
    
    setX(-200.0F);
    setY(350.0F);
    // Arrives over 0.3 seconds and settles with two bounces at the same height of 350.
    addAction(Actions.moveTo(offsetX, 350.0F, 0.3F, new Interpolation.BounceOut(2)));
  }
  
  @Override
  public final void onClick(Pressable btn)
  {
    // Slides out to -200 in 0.1 seconds and only then hides, so the exit is visible. There is one
    // button, so btn is not checked.
    addAction(Actions.sequence(Actions.moveTo(-200.0F, getY(), 0.1F), Actions.visible(false)));
  }
  
  @Override
  protected final void drawContent(Batch batch, float parentAlpha)
  {
    super.drawContent(batch, parentAlpha);
    batch.draw(background, getX(), getY());
    // The goals are drawn at the layout origin (group x minus offsetX), 220 pixels above the
    // dialog's bottom, so they move with the dialog during the slides.
    goalInfo.renderGoalsAt(batch, getX() - offsetX, getY() + 220.0F);
  }
}
