package com.ixnebex.editors;

import com.ixnebex.animation.dialogs.AbstractDateSliderDialog;
import com.ixnebex.client.Browser;

import java.awt.Frame;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Date slider whose play delay comes from stored preferences.
 */
public class StoredDelayDateSliderDialog extends AbstractDateSliderDialog {
  /**
   * Creates new date slider dialog
   */
  public StoredDelayDateSliderDialog(Frame parent, List dates, String title) {
    super(parent, dates, title);
  }

  /**
   * Gets the stored play delay, falling back to the current play delay.
   */
  @Override
  public int getStoredPlayDelay() {

    // Shares the "DelayStepSizeDialog" preferences node and "playDelay" key written by
    // PreferencesDelayStepSizeDialog.
    Preferences node = Browser.getBrowserFrame().getPreferences().getNode("DelayStepSizeDialog");
    // With no stored value, the current play delay is returned.
    int delay = node.getInt("playDelay", getPlayDelay());
    return delay;
  }
}
