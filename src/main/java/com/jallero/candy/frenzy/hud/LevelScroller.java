/*
 * Horizontal scroll pane holding a one-row table of page widgets, which snaps to the nearest page
 * when the user lets go. act watches the pan, drag and fling states and records that scrolling
 * happened. On the first frame after all three stop, it sets scrollX so the chosen page is centred
 * and reports the new position to the level-select screen. setWidth forces every cell to the
 * pane's width, so each page fills the visible area.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.board.LevelSelectScreen;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public final class LevelScroller
  extends ScrollPane
{
  private Table table;
  
  private boolean wasScrolling = false;
  private LevelSelectScreen listener;
  
  public LevelScroller(LevelSelectScreen listener)
  {
    // Built with no widget and given the table afterwards, because the table field cannot be
    // assigned before the super call.
    super(null);
    this.table = new Table();
    this.table.defaults().space(50.0F);
    super.setWidget(this.table);
    
    this.listener = listener;
  }
  
  public final void updateSpacing(float gapValue)
  {
    if (this.table != null)
    {
      this.table.defaults().space(50.0F);
      for (Cell cell : this.table.getCells()) {
        cell.space(50.0F);
      }
      this.table.invalidate();
    }
  }
  
  public final void addItem(Actor widget)
  {
    // expandY and fillY stretch each page to the table's full height; widths come from setWidth.
    this.table.add(widget).expandY().fillY();
  }
  
  @Override
  public final void act(float delta)
  {
    super.act(delta);
    // Once scrolling stops, snap to the page nearest the current position
    if ((this.wasScrolling) && (!isPanning()) && (!isDragging()) && (!isFlinging()))
    {
      this.wasScrolling = false;
      
      float widgetWidth = getWidth();
      float scrollPos = getScrollX();
      float maxPos = getMaxX();
      // At either end the pane stays where it is, so reaching the very start or end neither snaps
      // nor notifies the listener.
      if ((scrollPos >= maxPos) || (scrollPos <= 0.0F)) {
        return;
      }
      Array children = this.table.getChildren();
      float childPos = 0.0F;
      float childWidth = 0.0F;
      if (children.size <= 0) {
        return;
      }
      // Picks the first child whose midpoint lies right of scrollX; if none does, the last child's
      // values remain. Example: pages 576 wide at x 0, 626 and 1252 with scrollX 400 give 400 <
      // 288 false and 400 < 914 true, so the page at 626 is chosen.
      for (Iterator localIterator = children.iterator(); localIterator.hasNext();)
      {
        Actor child = (Actor)localIterator.next();
        
        childPos = child.getX();
        childWidth = child.getWidth();
        
        if (scrollPos < childPos + childWidth * 0.5D)
        {
          break;
        }
      }
      // Centres the chosen page in the pane; when pane and page are both 576 wide, the target is
      // simply the page's x, clamped to the scroll range.
      setScrollX(MathUtils.clamp(childPos - (widgetWidth - childWidth) / 2.0F, 0.0F, maxPos));
      
      // The listener receives the position after clamping.
      this.listener.onPageScroll(getScrollX());
    }
    else if ((isPanning()) || (isDragging()) || (isFlinging()))
    {
      this.wasScrolling = true;
    }
  }
  
  @Override
  public final void setWidth(float width)
  {
    super.setWidth(width);
    if (this.table != null)
    {
      for (Cell cell : this.table.getCells()) {
        cell.width(width);
      }
      this.table.invalidate();
    }
  }
}
