package com.ixnebex.ui.action;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserAction;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.util.I18n;

import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Implements an action for enabling or disabling the saving of animation
 * frames.
 *
 */
public class EnableAnimationStoringAction
      extends BrowserAction {

  /**
   * The two icons are swapped on every toggle. The action always starts with the not-recording
   * icon, whatever the stored preference says.
   */
  Icon mRecordingIcon = null;
  Icon mNotRecordingIcon = null;

  public EnableAnimationStoringAction() {
    super("", null, "EnableAnimationStoringAction");
    putValue(NAME, "");
    I18n i18n = BrowserI18n.getI18n("Animation.SaveFramesAction");
    mNotRecordingIcon = i18n.getIcon();
    putValue(SMALL_ICON, mNotRecordingIcon);
    putValue(SHORT_DESCRIPTION, i18n.getToolTipText());
    i18n = BrowserI18n.getI18n("Animation.SaveFramesActionSelected");
    mRecordingIcon = i18n.getIcon();
  }

  /**
   * Called when the action is performed (i.e. when the user interacts with
   * the menu item).
   *
   * <br>
   * Toggle the On state of the action, update the icon and
   * update the preferences.
   *
   * @param e
   *            the action event.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
      Preferences animationPreferences = Browser.getBrowserFrame().getPreferences().getNode("Animation");
      // The preference defaults to false, and each call stores its negation.
      boolean currentlyStoring = animationPreferences.getBoolean("SaveFrameAsJPEG", false);
      animationPreferences.putBoolean("SaveFrameAsJPEG",!currentlyStoring);
      // update the icon for this action
      if(!currentlyStoring) {
          putValue(SMALL_ICON, mRecordingIcon);
      } else {
          putValue(SMALL_ICON, mNotRecordingIcon);
      }
      // If the flush fails, the user sees the message, but the toggled value and icon stay
      // changed.
      try {
          animationPreferences.flush();
      }
    catch(Exception ex){
        JOptionPane.showMessageDialog(Browser.getBrowserFrame(), ex.getMessage(), "Message", JOptionPane.ERROR_MESSAGE);
    }
  }

}
