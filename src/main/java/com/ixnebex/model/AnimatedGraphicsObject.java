package com.ixnebex.model;

import com.ixnebex.animation.AnimationThread;
import com.ixnebex.animation.FrameAdvanceVetoObject;
import com.ixnebex.animation.dates.CompositeDateProgressListener;

import hec.gfx2d.G2dDialog;
import hec.gfx2d.G2dPanel;

/**
 * An extension of CompositeDateProgressListener Class which adds a paintComplete method
 * that tells the animation thread that a frame is done.
 */
public class AnimatedGraphicsObject extends CompositeDateProgressListener implements FrameAdvanceVetoObject {
  AnimationThread animationThread = null;

  public AnimatedGraphicsObject() {
    super();
  }

  @Override
  public void update(  ) {
    // Only G2dPanel and G2dDialog targets are repainted; any other object is ignored.
    if( _updateObject instanceof G2dPanel)
        ((G2dPanel)_updateObject).paintGfx();
    else if(_updateObject instanceof G2dDialog)
        ((G2dDialog)_updateObject).getPlotpanel().paintGfx();
  }

  @Override
  public void setAnimationThread( AnimationThread animationThread ){
    this.animationThread = animationThread;
  }

  /*
   * Tells the animation thread that the current frame has been painted.
   */
  public void paintComplete( ) {
    // Without a thread nothing is signalled.
    if ( this.animationThread != null ) {
      this.animationThread.frameComplete(this);
    }
  }

  @Override
  public void setUpdateObject( Object updateObject) {
    super.setUpdateObject( updateObject );
  }

}
