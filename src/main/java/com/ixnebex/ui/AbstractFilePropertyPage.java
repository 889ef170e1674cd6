/*
 * Builds a two-column form with a subclass-supplied label on the left and a file chooser field on
 * the right, laid out with GridBag constraints. Subclasses provide the label and the chooser's
 * filters.
 */
package com.ixnebex.ui;

import com.ixnebex.client.PropertiesPage;
import com.ixnebex.command.CommandManager;
import com.ixnebex.swing.RmaFileChooserField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JLabel;

import rma.swing.RmaInsets;

/**
 * 
 * An abstract class that defines the basic layout
 * for some GUI components and requires subclasses
 * to implement some abstract methods.
 */
public abstract class AbstractFilePropertyPage extends PropertiesPage
{
  /**
   * Command manager handed in by the constructor and kept for subclasses; this class never calls
   * it.
   */
  protected CommandManager    _cmdMgr;
  protected RmaFileChooserField _fileChooserFld;

    public AbstractFilePropertyPage(CommandManager cmdMgr)
    {
      super(new GridBagLayout());
      _cmdMgr = cmdMgr;
      // Runs during construction, before subclass field initializers, so getFileLabel and
      // getFileFilters must not depend on subclass instance fields.
      buildControls();
    }
    
    protected void buildControls()
    {
        JLabel fileLabel = getFileLabel();
        GridBagConstraints gbc   = new GridBagConstraints();

        gbc.gridx      = 0;
        gbc.gridy      = 0;
        gbc.weightx    = 0.0;
        gbc.weighty    = 0.0;
        gbc.anchor     = GridBagConstraints.NORTHWEST;
        gbc.fill       = GridBagConstraints.HORIZONTAL;
        gbc.insets     = RmaInsets.INSETS5505;

        add(fileLabel, gbc);
         
        _fileChooserFld = new RmaFileChooserField();
        fileLabel.setLabelFor(_fileChooserFld);
        // Filters are read only here, once, when the page is built.
        _fileChooserFld.setFilters(getFileFilters());

        gbc.gridx   = 1;
        gbc.gridy   = 0;
        // Only this column gets horizontal weight, so extra width goes to the chooser.
        gbc.weightx = 1.0;
        gbc.weighty = 0.1;
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.insets  = RmaInsets.INSETS5505;
 
        add(_fileChooserFld, gbc);
    } 

    protected abstract JLabel getFileLabel();
    protected abstract Vector getFileFilters();
}
