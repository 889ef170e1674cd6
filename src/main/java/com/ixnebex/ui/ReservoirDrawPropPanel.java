/*
 * Edits the drawing properties of a reservoir. The controls are colour boxes for fill, outline,
 * connection fill, connection outline and dam, a connection width chosen from a list of strings,
 * spinners for dam width and reach width, checkboxes for drawing the polygon and the name, and a
 * name-font button. fillPanel accepts a ReservoirDrawPropData, keeps it in _dpData and copies its
 * fields into the controls through fillForm. saveDrawPropData writes every control back into that
 * same object and returns it, and resetPanel restores the object's defaults and refreshes the
 * controls. Both of those dereference _dpData, so fillPanel must first have received a
 * ReservoirDrawPropData.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.map.AbstractDrawPropData;
import com.ixnebex.map.ReservoirDrawPropData;
import com.ixnebex.util.I18n;

import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rma.swing.RmaJColorComboBox;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJFontButton;
import rma.util.RMAIO;

/**
 * Places controls for ReservoirDrawPropData into a panel.
 *
 */

public class ReservoirDrawPropPanel extends AbstractDrawPropPanel {


   public ReservoirDrawPropPanel() {

      super(new GridBagLayout());

      buildControls();
   }

    /**
     * Each label sits in column 0 of the same row as its input in column 1; for example, the dam
     * width label and spinner share row 9, and the font button ends the grid at row 13.
     */
    protected void buildControls() {
      
      // choices for the connection width combo box
      String[] width = new String[] {"0", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
      
      java.awt.GridBagConstraints gridBagConstraints;

      setLayout(new java.awt.GridBagLayout());

      setSize(402, 378);
      setForeground(java.awt.Color.black);
      
      // Labels are anchored east so they sit against their inputs, which are anchored northwest;
      // ipadx 50 widens the colour boxes and spinners by 50 pixels beyond their preferred width.
      javax.swing.JLabel jLabelFC = BrowserI18n.getI18n("DrawPropPanel.FillColorLabel").createJLabel();
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      add(jLabelFC, gridBagConstraints);

      _fillColorCB = new RmaJColorComboBox() ;
      _fillColorCB.setAllowsCustomColor(true);
      jLabelFC.setLabelFor(_fillColorCB);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.ipadx = 50;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      add(_fillColorCB, gridBagConstraints);

      javax.swing.JLabel jLabel5 = BrowserI18n.getI18n("DrawPropPanel.OutlineColorLabel").createJLabel();
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      add(jLabel5, gridBagConstraints);

      _outlineColorCB = new RmaJColorComboBox() ;
      _outlineColorCB.setAllowsCustomColor(true);
      jLabel5.setLabelFor(_outlineColorCB);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.ipadx = 50;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      add(_outlineColorCB, gridBagConstraints);

      javax.swing.JLabel jLabel6 = new JLabel("Connection Fill Color");
      jLabel6.setDisplayedMnemonic('C');
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);

      _conFillColorCB = new RmaJColorComboBox() ;
      _conFillColorCB.setAllowsCustomColor(true);
      jLabel6.setLabelFor(_conFillColorCB);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.ipadx = 50;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);

      javax.swing.JLabel jLabel7 = new JLabel("Connection Outline Color");
      jLabel7.setDisplayedMnemonic('n');
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);

      _conOutlineColorCB = new RmaJColorComboBox() ;
      _conOutlineColorCB.setAllowsCustomColor(true);
      jLabel7.setLabelFor(_conOutlineColorCB);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.ipadx = 50;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);

      javax.swing.JLabel jLabel2 = new JLabel("Connection Width");
      jLabel2.setDisplayedMnemonic('W');
      jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);

      _connectionWidthCB = new RmaJComboBox(width);
      jLabel2.setLabelFor(_connectionWidthCB);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      gridBagConstraints.ipadx = 50;

        javax.swing.JLabel jLabelDammColor = BrowserI18n.getI18n("ReservoirDrawPropPanel.DamColorLabel").createJLabel();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
        gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
        add(jLabelDammColor, gridBagConstraints);

        _damColorCB = new RmaJColorComboBox() ;
        _damColorCB.setAllowsCustomColor(true);
        jLabelDammColor.setLabelFor(_damColorCB);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
        gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
        add(_damColorCB, gridBagConstraints);        
        
      javax.swing.JLabel jLabelDW = BrowserI18n.getI18n("ReservoirDrawPropPanel.DamWidthLabel").createJLabel();
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      add(jLabelDW, gridBagConstraints);

      // Both spinners start at 10 and step by 1 between 0 and 15; being built from int values,
      // they return Integer objects, which the casts in saveDrawPropData rely on.
      _damWidth = new JSpinner(new SpinnerNumberModel(10, 0, 15, 1));
      jLabelDW.setLabelFor(_damWidth);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      gridBagConstraints.ipadx = 50;
      add(_damWidth, gridBagConstraints);

      // Reuses the reach panel's width label key, so both tabs show the same wording for reach
      // width.
      javax.swing.JLabel jLabel3 = BrowserI18n.getI18n("ReachDrawPropPanel.WidthLabel").createJLabel();
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 10;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      add(jLabel3, gridBagConstraints);

      _reachWidth = new JSpinner(new SpinnerNumberModel(10, 0, 15, 1));
      jLabel3.setLabelFor(_reachWidth);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 10;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      gridBagConstraints.ipadx = 50;
      add(_reachWidth, gridBagConstraints);

      _drawRPolygonCHK = BrowserI18n.getI18n("ReservoirDrawPropPanel.DrawPolygonLabel").createJCheckBox();
      // Text sits to the right of the box; the 0 top inset on both checkboxes keeps them close to
      // each other and to the row above.
      _drawRPolygonCHK.setHorizontalTextPosition(javax.swing.JCheckBox.RIGHT);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 11;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(0,5,0,5);
      add(_drawRPolygonCHK, gridBagConstraints);
        
      _drawRNameCHK = BrowserI18n.getI18n("DrawPropPanel.DrawNameCheckbox").createJCheckBox();
      _drawRNameCHK.setHorizontalTextPosition(javax.swing.JCheckBox.RIGHT);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 12;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(0,5,0,5);
      add(_drawRNameCHK, gridBagConstraints);

      I18n i18n =  BrowserI18n.getI18n("DrawPropPanel.NameFontButton");
      nameFont = new RmaJFontButton(i18n.getText());
      nameFont.setMnemonic(i18n.getMnemonic());
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 13;
      // This is the only component with non-zero weights, so it takes all extra width and height,
      // which keeps the rows above packed at the top; fill HORIZONTAL stretches it across column
      // 1.
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5,5,0,5);
      add(nameFont, gridBagConstraints);
  }

  private RmaJColorComboBox _fillColorCB;
  private RmaJColorComboBox _conFillColorCB;
  private RmaJColorComboBox _conOutlineColorCB;
  private RmaJColorComboBox _damColorCB;
  private RmaJColorComboBox _outlineColorCB;
  private JCheckBox _drawRNameCHK;
  private JCheckBox _drawRPolygonCHK;
  private JSpinner _damWidth;
  private RmaJComboBox _connectionWidthCB;
  private JSpinner _reachWidth;
  /**
   * Package-private, unlike the other fields, so other classes in com.ixnebex.ui can reach the
   * name-font button.
   */
  JButton nameFont;

  /**
   * The object being edited, null until fillPanel receives a ReservoirDrawPropData; it is the
   * caller's own instance, so saves change the caller's object directly.
   */
  private ReservoirDrawPropData _dpData;

   @Override
   public void fillPanel(AbstractDrawPropData drawPropData) {

      // Data of any other type is ignored, leaving the previous _dpData and the controls as they
      // were.
      if(!(drawPropData instanceof ReservoirDrawPropData)){
         return;
      }

      _dpData = (ReservoirDrawPropData)drawPropData;

      fillForm();
   }

   /**
    * Pushes each field of _dpData into its control. The dam width spinner shows minDamWidth, and
    * the connection width combo is matched by string, so a conWidth of 12 selects "12".
    */
   protected void fillForm() {

      _fillColorCB.setSelectedColor(_dpData.fillColor);
      _outlineColorCB.setSelectedColor(_dpData.outlineColor);
      _conFillColorCB.setSelectedColor(_dpData.conFillColor);
      _conOutlineColorCB.setSelectedColor(_dpData.conOutlineColor);
      _damColorCB.setSelectedColor(_dpData.damColor);
      _damWidth.setValue(new Integer(_dpData.minDamWidth));
      _connectionWidthCB.setSelectedItem(String.valueOf(_dpData.conWidth));
      _drawRNameCHK.setSelected(_dpData.drawName);
      _drawRPolygonCHK.setSelected(_dpData.drawRPolygon);
      nameFont.setFont(_dpData.nameFont);
      _reachWidth.setValue(new Integer(_dpData.reachWidth));

      repaint();
   }

   @Override
   public void resetPanel() {
      // setDefaults changes the shared data object itself, so the caller's object is reset even if
      // saveDrawPropData is never called afterwards.
      _dpData.setDefaults();
      fillForm();
   }
   
   @Override
   public String getTabName() {
      return BrowserI18n.getI18n("ReservoirDrawPropPanel.TabName").getText();
   }
   
   @Override
   public AbstractDrawPropData saveDrawPropData() {

      // The cast holds because the spinner model was created with int arguments.
      Integer value = (Integer) _damWidth.getValue();
      _dpData.minDamWidth = value.intValue();
      // String.valueOf turns the Object-typed selection into text for parsing; choosing "9", for
      // example, stores a conWidth of 9.
      _dpData.conWidth = RMAIO.parseInt(String.valueOf(_connectionWidthCB.getSelectedItem()));
      _dpData.nameFont = nameFont.getFont();
      _dpData.fillColor = _fillColorCB.getSelectedColor();
      _dpData.outlineColor = _outlineColorCB.getSelectedColor();
      _dpData.conFillColor = _conFillColorCB.getSelectedColor();
      _dpData.conOutlineColor = _conOutlineColorCB.getSelectedColor();
      _dpData.damColor = _damColorCB.getSelectedColor();
      // The same variable is reused for the reach width spinner, which is read the same way as the
      // dam width.
      value = (Integer) _reachWidth.getValue();
      _dpData.reachWidth = value.intValue();
      _dpData.drawName = _drawRNameCHK.isSelected();
      _dpData.drawRPolygon = _drawRPolygonCHK.isSelected();

      // Returns the instance received by fillPanel, not a copy.
      return _dpData;
   }
}
