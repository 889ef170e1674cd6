package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import hec.map.MapGlyph;
import hec.map.MapObjectInterface;

import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JLabel;

import rma.swing.RmaInsets;
import rma.swing.RmaJComboBox;
import rma.swing.list.RmaListModel;

/**
 * A new-object panel that also asks for an existing manager of another class, chosen from a combo
 * box in the name panel.
 */
public abstract class AbstractNewObjectNeedsObjectPanel extends GenericNewObjectPanel
{
  private RmaJComboBox _managerCombo;

  @Override
  protected void createControls()
  {
    super.createControls();
    JLabel label = createComboLabel();
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridx      = 0;
    gbc.gridy      = 10;
    gbc.gridheight = 1;
    gbc.gridwidth  = 1;
    gbc.anchor     = GridBagConstraints.NORTHWEST;
    gbc.fill       = GridBagConstraints.NONE;
    gbc.weightx    = 0;
    gbc.weighty    = 0;
    gbc.insets     = RmaInsets.INSETS5505;

    _namePanel.add(label, gbc);

    _managerCombo = new RmaJComboBox();
    label.setLabelFor(_managerCombo);
    gbc.gridx      = 1;
    gbc.weightx    = 1;
    gbc.weighty    = .001;
    gbc.fill       = GridBagConstraints.HORIZONTAL;
    gbc.insets     = RmaInsets.INSETS5500;

    _namePanel.add(_managerCombo, gbc);
    Class oc = getOtherObjectClass();
    Project project = Project.getCurrentProject();
    // The combo lists every proxy of the other class in the current project.
    List l = project.getManagerProxyListForType(oc);
    RmaListModel rlm = new RmaListModel(true, l);

    _managerCombo.setModel(rlm);

    // use selected object if present
    MapSchematic mw = Browser.getBrowserFrame().getActiveMapWindow();
    // With an active map, a map glyph of the other class preselects the entry with the same name.
    // Otherwise, when the list has exactly one entry, that entry is preselected. In every other
    // case nothing is preselected.
    if (mw != null)
    {
      MapGlyph mg = mw.getMapPanel().findGlyphOfClass(oc.getName());
      if (mg == null)
      {
        // no selected in map of this type
        // just select first one as default if present
        if (l.size() == 1)
          _managerCombo.setSelectedIndex(0);
        return;
      }
      MapObjectInterface m = mg.getMap();
      int size = rlm.getSize();
      ManagerProxy mp;
      for (int i=0; i<size; i++)
      {
        mp = (ManagerProxy) rlm.getElementAt(i);
        // The first name match wins; no match leaves the combo unselected.
        if (mp.getName().equals(m.getName()))
        {
          _managerCombo.setSelectedIndex(i);
          break;
        }
      }
    }
    else
    {
      if (l.size() == 1)
        _managerCombo.setSelectedIndex(0);
    }
  }

  public Manager getSelectedManager()
  {
    // Loads the manager for the proxy chosen in the combo.
    ManagerProxy proxy = (ManagerProxy) _managerCombo.getSelectedItem();
    return proxy.loadManager();
  }

  /**
   * Method to create a label for the combo box.
   * Needs to be provided by subclasses.
   * @return a label to be used for the combo control
   */
  protected abstract JLabel createComboLabel();

  /**
   * Method that gets the class associated with the other object.
   * @return the class of the other object
   */
  protected abstract Class getOtherObjectClass();

  protected RmaJComboBox getManagerCombo()
  {
    return _managerCombo;
  }
}
