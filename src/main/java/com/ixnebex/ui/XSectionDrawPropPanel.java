/*
 * Draw property form for cross sections, with a width spinner, fill and outline color choosers, a
 * draw-name check box and a name font button on a grid. fillPanel accepts only
 * XSectionDrawPropData and keeps it; fillForm copies its fields into the controls;
 * saveDrawPropData writes the controls back into that same object and returns it. resetPanel
 * restores the object's defaults and refills the form. fillPanel must first have been given a
 * cross-section object, because resetPanel, fillForm and saveDrawPropData all read _dpData.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.map.AbstractDrawPropData;
import com.ixnebex.map.XSectionDrawPropData;
import com.ixnebex.util.I18n;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import rma.swing.RmaInsets;
import rma.swing.RmaJColorComboBox;
import rma.swing.RmaJFontButton;

public class XSectionDrawPropPanel extends AbstractDrawPropPanel
{
   private JLabel jLabel2;
   private JLabel jLabel5;
   private RmaJColorComboBox _fillColorCB;
   private RmaJColorComboBox _outlineColorCB;
   private JCheckBox _drawNameCHK;
   private JLabel jLabel3;
   private JButton _nameFont;
   private JLabel jLabel1;

   private JSpinner _widthTxt;

   //this represents the model object used to fill in the form and save the
   //data when done.
   private XSectionDrawPropData _dpData;


   public XSectionDrawPropPanel()
   {
      // The superclass gets a GridBagLayout, and buildControls installs a fresh one before adding
      // any component.
      super(new GridBagLayout());

      buildControls();
   }

   protected void buildControls()
   {
      this.setLayout(new GridBagLayout());
      // setSize only gives a starting size of 405 by 305; a parent layout can still resize the
      // panel.
      this.setSize(405, 305);

      // Grid rows hold the width at 0, the fill color at 1, the outline color at 2, the draw-name
      // check box at 3 and the name font button at 4. Labels sit in column 0 anchored east;
      // controls sit in column 1 anchored northwest.
      jLabel2 = BrowserI18n.getI18n(
         "DrawPropPanel.FillColorLabel").createJLabel();
      GridBagConstraints gridBagConstraints;
      gridBagConstraints = new GridBagConstraints();
      // gridx stays RELATIVE, so the label goes right after the last component added to row 1;
      // none has been added yet, so it lands in column 0.
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = RmaInsets.insets(5, 5, 0, 5);
      this.add(jLabel2, gridBagConstraints);
      jLabel5 = BrowserI18n.getI18n(
         "DrawPropPanel.OutlineColorLabel").createJLabel();
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = RmaInsets.insets(5, 5, 0, 5);
      this.add(jLabel5, gridBagConstraints);
      _fillColorCB = new RmaJColorComboBox();
      _fillColorCB.setAllowsCustomColor(true);
      jLabel2.setLabelFor(_fillColorCB);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      // ipadx widens the combo by 50 pixels beyond its preferred width.
      gridBagConstraints.ipadx = 50;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = RmaInsets.insets(5, 5, 0, 5);
      this.add(_fillColorCB, gridBagConstraints);
      _outlineColorCB = new RmaJColorComboBox();
      _outlineColorCB.setAllowsCustomColor(true);
      jLabel5.setLabelFor(_outlineColorCB);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.ipadx = 50;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = RmaInsets.insets(5, 5, 0, 5);
      this.add(_outlineColorCB, gridBagConstraints);
      _drawNameCHK = BrowserI18n.getI18n(
         "DrawPropPanel.DrawNameCheckbox").createJCheckBox();
      _drawNameCHK.setHorizontalTextPosition(SwingConstants.RIGHT);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      // A zero top inset keeps the check box close to the outline color row.
      gridBagConstraints.insets = RmaInsets.insets(0, 5, 0, 5);
      this.add(_drawNameCHK, gridBagConstraints);
      I18n nameFontI18n =
         BrowserI18n.getI18n("DrawPropPanel.NameFontButton");

      _nameFont = new RmaJFontButton(nameFontI18n.getText());
      _nameFont.setMnemonic(nameFontI18n.getMnemonic());
      // The action command is a fixed string, independent of the localized button text.
      _nameFont.setActionCommand("Name Font...");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 4;
      // The font button takes all extra space in both directions, which keeps the other rows
      // packed at the top left when the panel is larger than needed.
      gridBagConstraints.weightx = 1;
      gridBagConstraints.weighty = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = RmaInsets.insets(5, 5, 0, 5);
      this.add(_nameFont, gridBagConstraints);
      jLabel1 = BrowserI18n.getI18n(
         "XSectionDrawPropPanel.WidthLabel").createJLabel();

      gridBagConstraints = new GridBagConstraints();

      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = RmaInsets.insets(5, 5, 0, 5);
      this.add(jLabel1, gridBagConstraints);

      // Width starts at 10 and is bounded from 0 to 15 in steps of 1.
      _widthTxt = new JSpinner(new SpinnerNumberModel(10, 0, 15, 1));
      jLabel1.setLabelFor(_widthTxt);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = RmaInsets.insets(5, 5, 0, 5);
      gridBagConstraints.ipadx = 50;

      this.add(_widthTxt, gridBagConstraints);
   }

   public void fillPanel(AbstractDrawPropData obj)
   {
      // Any other draw property type is ignored, leaving the previous _dpData and the form
      // unchanged.
      if(obj instanceof XSectionDrawPropData == false)
      {
         return;
      }

      _dpData = (XSectionDrawPropData)obj;

      fillForm();
   }

   protected void fillForm()
   {
      // The width is set as an Integer, matching the Integer cast in saveDrawPropData.
      _widthTxt.setValue(new Integer(_dpData.xsectionWidth));
      _fillColorCB.setSelectedColor(_dpData.fillColor);
      _outlineColorCB.setSelectedColor(_dpData.outlineColor);
      _drawNameCHK.setSelected(_dpData.drawXSectionName);
      repaint();
      _nameFont.setFont(_dpData.nameFont);
   }

   public void resetPanel()
   {
      // Defaults are written into the shared data object itself, so anyone holding it sees the
      // reset even before saving.
      _dpData.setDefaults();
      fillForm();
   }

   /**
    * The tab title is looked up from localized text on every call.
    */
   public String getTabName()
   {
      I18n i18n = BrowserI18n.getI18n("XSectionDrawPropPanel.TabName");
      return i18n.getText();
   }

   /**
    * Copies the controls into the object given to fillPanel and returns that same instance, not a
    * copy.
    */
   public AbstractDrawPropData saveDrawPropData()
   {
      // The cast holds because the spinner's number model was built from int values and fillForm
      // sets an Integer.
      Integer value =(Integer)_widthTxt.getValue();
      _dpData.xsectionWidth = value.intValue();
      _dpData.nameFont = _nameFont.getFont();
      _dpData.fillColor = _fillColorCB.getSelectedColor();
      _dpData.outlineColor = _outlineColorCB.getSelectedColor();
      _dpData.drawXSectionName = _drawNameCHK.isSelected();

      return _dpData;
   }
}
