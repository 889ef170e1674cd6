/*
 * Stores the delay and step-size dialog's values in the browser preferences under the
 * DelayStepSizeDialog node, the same node and playDelay key that StoredDelayDateSliderDialog
 * reads. fillForm loads the stored values into the fields, and save writes the fields back.
 */
package com.ixnebex.editors;

import com.ixnebex.animation.dialogs.DelayStepSizeDialog;
import com.ixnebex.animation.dialogs.SliderDialog;
import com.ixnebex.client.Browser;

import java.util.prefs.Preferences;

public class PreferencesDelayStepSizeDialog extends DelayStepSizeDialog {
  public PreferencesDelayStepSizeDialog(SliderDialog sdialog) {
    super(sdialog);
  }

  @Override
  protected void fillForm() {

    Preferences node = Browser.getBrowserFrame().getPreferences().getNode("DelayStepSizeDialog");
    // With no stored value the parent's current setting is used, so a parent playing at 200 shows
    // 200 until something is saved.
    int playDelay = node.getInt("playDelay", _parent.getPlayDelay());
    _playDelayFld.setValue(playDelay);
    int ffStepSize = node.getInt("ffStepSize", _parent.getFastForwardStepSize());
    _ffStepSizeFld.setValue(ffStepSize);
  }

  @Override
  protected void save() {
    Preferences node = Browser.getBrowserFrame().getPreferences().getNode("DelayStepSizeDialog");
    node.putInt("playDelay", _playDelayFld.getValue());
    node.putInt("ffStepSize", _ffStepSizeFld.getValue());
  }
}
