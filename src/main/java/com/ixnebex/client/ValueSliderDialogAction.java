/*
 * Action that keeps a single ValueSliderDialog reference and builds the dialog with the collected
 * progress listeners and the action's short description. Listeners added or removed are tracked in
 * the list and also forwarded to the dialog if one exists. Triggering the action while the dialog
 * is visible only brings it to the front. closeDialog hides the dialog and drops the reference, so
 * the next trigger builds a new one.
 */
package com.ixnebex.client;

import com.ixnebex.editors.ValueSliderDialog;
import com.ixnebex.event.ValueProgressListener;
import com.ixnebex.model.ValuesHolder;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ValueSliderDialogAction extends AbstractAction
{
  private List _listeners = new ArrayList();

  private ValueSliderDialog _chooser;

  public ValueSliderDialogAction(ValueProgressListener listener)
  {
    // Added without a null check, unlike addValueProgressListener, and it always becomes element 0
    // of the list.
    _listeners.add(listener);
  }

  public void addValueProgressListener(ValueProgressListener listener)
  {
    if (listener != null)
    {
      _listeners.add(listener);
    }
    if (_chooser != null)
    {
      _chooser.addValueProgressListener(listener);
    }
  }

  public void removeValueProgressListener(ValueProgressListener listener)
  {
    if (listener != null)
    {
      _listeners.remove(listener);
    }
    if (_chooser != null)
    {
      _chooser.removeValueProgressListener(listener);
    }
  }

  /**
   * @param e ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (_chooser != null && _chooser.isVisible())
    {
      _chooser.toFront();
      return;
    }
    // A dialog that exists but is hidden is not reused; a new one replaces it, built from the
    // current listener list.
    _chooser = new ValueSliderDialog(Browser.getBrowserFrame(), _listeners,
                                     (String) getValue(Action.SHORT_DESCRIPTION));
    if (_listeners.get(0) instanceof ValuesHolder)
    {
      ValuesHolder holder = (ValuesHolder) _listeners.get(0);
    }
    _chooser.setVisible(true);
  }

  public void closeDialog()
  {
    if (_chooser != null && _chooser.isVisible())
    {
        _chooser.setVisible(false);
    }
    _chooser = null;
  }

}
