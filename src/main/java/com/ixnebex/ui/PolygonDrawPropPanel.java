/*
 * Edits polygon drawing properties in a Swing panel with fill and outline color pickers, a
 * draw-name check box and a font button laid out in a grid. fillPanel takes a generic
 * draw-property object, keeps it only when it is polygon data, and copies its fields into the
 * controls. saveDrawPropData writes the control values back into that same held object and returns
 * it. The held object is the only state the methods share, so saveDrawPropData relies on an
 * earlier fillPanel with polygon data, and getTabName returns an empty string until one arrives.
 */
package com.ixnebex.ui;

import com.ixnebex.map.AbstractDrawPropData;
import com.ixnebex.map.AbstractPolygonDrawPropData;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import rma.swing.RmaInsets;
import rma.swing.RmaJCheckBox;
import rma.swing.RmaJColorComboBox;
import rma.swing.RmaJFontButton;

public class PolygonDrawPropPanel extends AbstractDrawPropPanel
{
  private JLabel jLabel2;
  private JLabel jLabel5;
  private RmaJColorComboBox _fillColorCB;
  private RmaJColorComboBox _outlineColorCB;
  private RmaJCheckBox   _drawNameCHK;
  private JLabel jLabel3;
  private JButton _nameFont;

  /**
   * Reference to the object last passed to fillPanel; saveDrawPropData writes into this same
   * instance, so edits land directly in the caller's data.
   */
  private AbstractPolygonDrawPropData _dpData;

  public PolygonDrawPropPanel()
  {
    super(new GridBagLayout());
    buildControls();
  }
  
  protected void buildControls() 
  {
    // Installs a new GridBagLayout again, replacing the one the constructor passed to the
    // superclass.
    setLayout(new GridBagLayout());
    // Only an initial size; a parent layout manager can resize the panel.
    setSize(405, 305);

    GridBagConstraints gridBagConstraints;

    jLabel2 = new JLabel("Fill Color");
    jLabel2.setDisplayedMnemonic('F');
    gridBagConstraints = new java.awt.GridBagConstraints();
    // gridx is left RELATIVE, and as the first component added the label lands in column 0. Rows
    // start at 1, so row 0 stays empty and takes no space.
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = RmaInsets.insets(5,5,0,5);
    add(jLabel2, gridBagConstraints);

    jLabel5 = new JLabel("Outline Color");
    jLabel5.setDisplayedMnemonic('O');
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = RmaInsets.insets(5,5,0,5);
    add(jLabel5, gridBagConstraints);

    _fillColorCB = new RmaJColorComboBox();
    _fillColorCB.setAllowsCustomColor(true);
    // Links the label to the combo box, so the F mnemonic moves focus to the fill color picker.
    jLabel2.setLabelFor(_fillColorCB);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    // Widens the combo box by 50 pixels beyond its preferred width; the outline picker below uses
    // the same padding so both line up.
    gridBagConstraints.ipadx = 50;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = RmaInsets.insets(5,5,0,5);
    add(_fillColorCB, gridBagConstraints);

    _outlineColorCB = new RmaJColorComboBox();
    _outlineColorCB.setAllowsCustomColor(true);
    jLabel5.setLabelFor(_outlineColorCB);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.ipadx = 50;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    gridBagConstraints.insets = RmaInsets.insets(5,5,0,5);
    add(_outlineColorCB, gridBagConstraints);

    _drawNameCHK = new RmaJCheckBox("Draw Name");
    _drawNameCHK.setMnemonic('D');
    _drawNameCHK.setHorizontalTextPosition(SwingConstants.RIGHT);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
    // The zero top inset pulls the check box closer to the outline row than the other rows are
    // spaced.
    gridBagConstraints.insets = RmaInsets.insets(0,5,0,5);
    add(_drawNameCHK, gridBagConstraints);

    _nameFont = new RmaJFontButton("Name Font...");
    _nameFont.setMnemonic('t');
    _nameFont.setActionCommand("Name Font...");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    // The last row takes all spare width and height, which keeps the whole grid packed at the
    // top-left while the button stretches across its column.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = RmaInsets.insets(5,5,0,5);
    add(_nameFont, gridBagConstraints);

  }

  public void fillPanel(AbstractDrawPropData dpData)
  {
    // Any other kind of data is ignored, so the previously held object and the control values stay
    // as they were.
    if(!(dpData instanceof AbstractPolygonDrawPropData))
      return;
    _dpData = (AbstractPolygonDrawPropData)dpData;
    fillForm();

  }

  protected void fillForm()
  {
    _fillColorCB.setSelectedColor(_dpData.fillColor);
    _outlineColorCB.setSelectedColor(_dpData.outlineColor);
    _drawNameCHK.setSelected(_dpData.drawPolygonName);
    repaint();

    _nameFont.setFont(_dpData.nameFont);
  }

  public void resetPanel()
  {
    System.out.println("PolygonDrawPropPanel.resetPanel TODO implement me");
  }

  public String getTabName()
  {
    if(_dpData != null)
      return _dpData.getTabName();

    return "";
  }

  public AbstractDrawPropData saveDrawPropData()
  {
    // Copies every control back into the held object before returning it.
    _dpData.nameFont = _nameFont.getFont();
    _dpData.fillColor = _fillColorCB.getSelectedColor();
    _dpData.outlineColor = _outlineColorCB.getSelectedColor();
    _dpData.drawPolygonName = _drawNameCHK.isSelected();
    
    return _dpData;

  }
}
