/*
 * Edits the drawing properties of a reach through a width spinner, fill and outline colour boxes,
 * a draw-name checkbox and a name-font button, set out as a two-column grid of labels and inputs.
 * fillPanel accepts a ReachDrawPropData, keeps it in _dpData and copies its fields into the
 * controls through fillForm. saveDrawPropData copies the controls back into that same object and
 * returns it. resetPanel restores the object's defaults and refreshes the controls. Both
 * resetPanel and saveDrawPropData dereference _dpData, so fillPanel must first have received a
 * ReachDrawPropData.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.map.AbstractDrawPropData;
import com.ixnebex.map.ReachDrawPropData;
import com.ixnebex.util.I18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rma.swing.RmaJColorComboBox;
import rma.swing.RmaJFontButton;

/**
 * Places controls for ReachDrawPropData into a panel.
 *
 */

public class ReachDrawPropPanel extends AbstractDrawPropPanel {

   private JLabel jLabel2;
   private JLabel jLabel5;
   private RmaJColorComboBox _fillColorCB;
   private RmaJColorComboBox _outlineColorCB;
   private JCheckBox _drawNameCHK;
   private JLabel jLabel3;
   private JButton _nameFont;
   private JLabel jLabel1;
   private JSpinner _widthTxt;
   /**
    * The object being edited, null until fillPanel receives a ReachDrawPropData; it is the
    * caller's own instance, so saving and resetting change the caller's object directly.
    */
   private ReachDrawPropData _dpData;

   public ReachDrawPropPanel() {
     super(new GridBagLayout());
      
      buildControls();
   }

   /**
    * Inputs go in column 1 anchored northwest, in rows 0 (width spinner), 1 (fill colour), 2
    * (outline colour), 3 (draw-name checkbox) and 4 (font button); the colour labels sit in column
    * 0 anchored east against their inputs.
    */
   protected void buildControls() {
      //---------------------------------------------------------------------------------------
      // instantiate variables
      //---------------------------------------------------------------------------------------
      setLayout(new java.awt.GridBagLayout());
      setSize(405, 305);
      
      java.awt.GridBagConstraints gridBagConstraints;
      
      jLabel2 = BrowserI18n.getI18n("DrawPropPanel.FillColorLabel").createJLabel();
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5, 5, 0, 5);
      add(jLabel2, gridBagConstraints);
      
      jLabel5 = BrowserI18n.getI18n("DrawPropPanel.OutlineColorLabel").createJLabel();
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5, 5, 0, 5);
      add(jLabel5, gridBagConstraints);
      
      _fillColorCB = new RmaJColorComboBox() ;
      _fillColorCB.setAllowsCustomColor(true);
      // Binding the label to the combo box means a mnemonic on the label moves focus to the box.
      jLabel2.setLabelFor(_fillColorCB);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      // ipadx 50 widens the combo box by 50 pixels beyond its preferred width; the outline box and
      // the width spinner get the same padding.
      gridBagConstraints.ipadx = 50;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5, 5, 0, 5);
      add(_fillColorCB, gridBagConstraints);
      
      _outlineColorCB = new RmaJColorComboBox() ;
      _outlineColorCB.setAllowsCustomColor(true);
      jLabel5.setLabelFor(_outlineColorCB);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.ipadx = 50;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5, 5, 0, 5);
      add(_outlineColorCB, gridBagConstraints);
      
	    _drawNameCHK = BrowserI18n.getI18n("DrawPropPanel.DrawNameCheckbox").createJCheckBox();
      _drawNameCHK.setHorizontalTextPosition(JCheckBox.RIGHT);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      // The top inset is 0 here instead of 5, so the checkbox sits closer to the outline colour
      // row above.
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(0, 5, 0, 5);
      add(_drawNameCHK, gridBagConstraints);
      
	    I18n i18n = BrowserI18n.getI18n("DrawPropPanel.NameFontButton");
      _nameFont = new RmaJFontButton(i18n.getText());
      _nameFont.setMnemonic(i18n.getMnemonic());
      // A fixed command string, separate from the localized button text, so it stays the same
      // whatever language the label is in.
      _nameFont.setActionCommand("Name Font...");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      // This is the only component with non-zero weights, so all extra width goes to column 1 and
      // all extra height to row 4, keeping the rows above packed at the top; fill HORIZONTAL
      // stretches the button across its cell.
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5, 5, 0, 5);
      add(_nameFont, gridBagConstraints);
      
	    jLabel1 = BrowserI18n.getI18n("ReachDrawPropPanel.WidthLabel").createJLabel();
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5, 5, 0, 5);
      add(jLabel1, gridBagConstraints);
      
      // Starts at 10 and steps by 1 between 0 and 15; because the model is built from int values,
      // getValue returns an Integer, which the cast in saveDrawPropData relies on.
      _widthTxt = new JSpinner(new SpinnerNumberModel(10, 0, 15, 1));
      jLabel1.setLabelFor(_widthTxt);
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = rma.swing.RmaInsets.insets(5, 5, 0, 5);
      gridBagConstraints.ipadx = 50;
      add(_widthTxt, gridBagConstraints);
   }

   @Override
   public void fillPanel(AbstractDrawPropData drawPropData) {

      // Data of any other type is ignored, leaving the previous _dpData and the controls as they
      // were.
      if(!(drawPropData instanceof ReachDrawPropData)){
         return;
      }

      _dpData = (ReachDrawPropData)drawPropData;
      
      fillForm();
   }

   /**
    * Reads every field from _dpData, so it can run only after fillPanel has stored one.
    */
   protected void fillForm() {
      
      _widthTxt.setValue(new Integer(_dpData.reachWidth));
      
      _fillColorCB.setSelectedColor(_dpData.fillColor);
      _outlineColorCB.setSelectedColor(_dpData.outlineColor);
      _drawNameCHK.setSelected(_dpData.drawReachName);
      
      repaint();
      _nameFont.setFont(_dpData.nameFont);
   }

   @Override
   public void resetPanel() {
      // setDefaults changes the shared data object itself, so the caller's object holds the
      // defaults even if saveDrawPropData is never called afterwards.
      _dpData.setDefaults();
      fillForm();
   }
   
   @Override
   public String getTabName() {
      return BrowserI18n.getI18n("ReachDrawPropPanel.TabName").getText();
   }
   
   @Override
   public AbstractDrawPropData saveDrawPropData() {

      Integer value = (Integer) _widthTxt.getValue();
      _dpData.reachWidth = value.intValue();

      // Each control is read straight into the instance received by fillPanel, and that same
      // instance is returned, not a copy.
      _dpData.nameFont = _nameFont.getFont();
      _dpData.fillColor = _fillColorCB.getSelectedColor();
      _dpData.outlineColor = _outlineColorCB.getSelectedColor();
      _dpData.drawReachName = _drawNameCHK.isSelected();

      return _dpData;
   }
}
