/*
 * Gives the inherited AnimationFrameWriter a preference store: getPreferencesNode returns the
 * named node from the browser frame's preferences, so animation settings are kept with the
 * browser's other preferences.
 */
package com.ixnebex.client;

import com.ixnebex.animation.AnimationFrameWriter;
import com.ixnebex.animation.dates.DateProgressListener;

import java.awt.Component;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * used to set the RMAPreferences node for the AnimationFrameWriter.
 */
public class AnimationPreferencesPanel extends AnimationFrameWriter implements DateProgressListener {

  public AnimationPreferencesPanel(List<Component> components) {
    super(components);
  }

  protected Preferences getPreferencesNode(String preferenceName)
  {
  	  return Browser.getBrowserFrame().getPreferences().getNode(preferenceName);
  }
  
}
