/*
 * Ties map repainting into an animation loop. setUpdateObject registers this object as a
 * paint-complete listener on the target panel. update asks that panel to repaint, and each
 * finished paint is reported to the animation thread so it can go on to the next frame. The target
 * may be a MapPanel itself or a MapSchematic, in which case the schematic's panel is used.
 */
package com.ixnebex.map;

import com.ixnebex.animation.AnimationThread;
import com.ixnebex.animation.FrameAdvanceVetoObject;
import com.ixnebex.animation.dates.CompositeDateProgressListener;
import com.ixnebex.client.MapSchematic;

import hec.map.MapPanel;
import hec.map.event.PaintCompleteEvent;
import hec.map.event.PaintCompleteListener;

/**
 * Update interface class to update the entire map window.
 */
public class MapPanelAnimationUpdater
    extends CompositeDateProgressListener implements PaintCompleteListener, FrameAdvanceVetoObject{

  /**
   * Stays null until setAnimationThread is called, and while it is null finished paints are not
   * reported to anyone.
   */
  AnimationThread animationThread = null;

  public void update() {
    if(_updateObject instanceof MapPanel){
      ((MapPanel)_updateObject).paintMap();
    }
    else if(_updateObject instanceof MapSchematic){
      ((MapSchematic)_updateObject).getMapPanel().paintMap();
    }
  }

  public void setAnimationThread(AnimationThread animationThread)
  {
    this.animationThread = animationThread;
  }

  public void paintComplete(PaintCompleteEvent e) {
    if(animationThread != null){
      animationThread.frameComplete(this);
    }
  }

  public void setUpdateObject(Object updateObject)
  {
    super.setUpdateObject(updateObject);
    // An update object that is neither a MapPanel nor a MapSchematic gets no listener, so its
    // paints never call frameComplete.
    if(_updateObject instanceof MapPanel){
      ((MapPanel)_updateObject).addPaintCompleteListener(this);
    }
    else if(_updateObject instanceof MapSchematic){
      ((MapSchematic)_updateObject).getMapPanel().addPaintCompleteListener(this);
    }

  }


}
