/*
 * Editor window that keeps its title without a marker, so an asterisk can be added or removed as
 * unsaved changes come and go. Each time it is hidden, it saves its size and location in the
 * browser preferences, keyed by that title.
 */
package com.ixnebex.editors;

import com.ixnebex.client.Browser;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

  public class PanelEditor extends hec.gui.PanelEditor
  {
    /**
     * The title without the asterisk, which is also the preferences key.
     */
    private String      _title;
  
    public PanelEditor(Frame owner, boolean isModal)
    {
      super(owner, isModal);
    }
  
    public PanelEditor(Dialog owner, boolean isModal)
    {
      super(owner, isModal);
    }
  
    public PanelEditor(Window owner, boolean isModal)
    {
      super(owner, isModal);
    }
  
    public PanelEditor()
    {}
  
    private void restoreWindowLocation()
    {
      if (_title != null)
        Browser.getBrowserFrame().getPreferences().setWindowSizeLocation(
                this, _title);
    }
  
    @Override
    public void setVisible(boolean flag)
    {
      super.setVisible(flag);
      if (!flag && _title != null)
      Browser.getBrowserFrame().getPreferences().saveWindowSizeLocation(
                this, _title);
    }
  
    @Override
    public void setTitle(String title)
    {
      _title = title;
      if (this.isModified())
        super.setTitle( _title + "*");
      else
        super.setTitle( title);
    }
  
    @Override
    public void setModified( boolean flag)
    {
      super.setModified( flag);
      // Rebuilds the title from the stored base: "Data" becomes "Data*" when flagged modified and
      // goes back to "Data" when cleared.
      if (flag)
        super.setTitle( _title + "*");
      else
        super.setTitle( _title);
    }
  }
