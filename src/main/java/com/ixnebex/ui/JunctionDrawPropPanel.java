/*
 * Builds a Swing form for editing a JunctionDrawPropData's width, fill and outline colors, name
 * visibility and name font, and copies values between that data object and the controls. The
 * constructor lays out the controls once. fillPanel keeps the data object and pushes its fields
 * into the controls through updateControls. saveDrawPropData writes the controls back into that
 * same object and returns it. resetPanel and saveDrawPropData both work on the object stored by
 * fillPanel, so fillPanel must first receive a JunctionDrawPropData.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.map.AbstractDrawPropData;
import com.ixnebex.map.JunctionDrawPropData;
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

public class JunctionDrawPropPanel extends AbstractDrawPropPanel
{
    private RmaJColorComboBox _fillColorCB;
    private RmaJColorComboBox _outlineColorCB;
    private JCheckBox _drawNameCHK;
    
    private JButton _nameFont;
    private JSpinner _widthTxt;
    /**
     * Data object last accepted by fillPanel, read and updated in place by the other methods; it
     * stays null until fillPanel is given a JunctionDrawPropData.
     */
    private JunctionDrawPropData _dpData;

    /**
     * Constructor
     */
    public JunctionDrawPropPanel()
    {
        // The superclass receives a GridBagLayout, and buildControls installs a fresh one again
        // before adding components.
        super(new GridBagLayout());
        buildControls();
    }

    /**
     * Lays the form out as a grid with labels in column 0 anchored east and their controls in
     * column 1 anchored northwest: width in row 0, fill color in row 1, outline color in row 2,
     * the draw-name check box in row 3 and the font button in row 4.
     */
    protected void buildControls()
    {
        GridBagConstraints gbc;
        I18n lbl;
        
        setLayout(new GridBagLayout());        
        this.setSize(405, 305);
        
        // Width Label and text box
        
        lbl = BrowserI18n.getI18n("JunctionDrawPropPanel.WidthLabel");
        JLabel widthLabel = lbl.createJLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.insets(5, 5, 0, 5);
        add(widthLabel, gbc);

        // The spinner starts at 10 and steps by 1 between 0 and 15, and its values are Integers,
        // which saveDrawPropData relies on when it casts.
        _widthTxt = new JSpinner(new SpinnerNumberModel(10, 0, 15, 1));
        widthLabel.setLabelFor(_widthTxt);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.insets(5, 5, 0, 5);
        // The 50 pixels of internal padding widen the spinner beyond its preferred width; the two
        // color combos use the same padding.
        gbc.ipadx = 50;
        add(_widthTxt, gbc);
        
        //  Fill Color Label and combo box

        lbl = BrowserI18n.getI18n("DrawPropPanel.FillColorLabel");     
        JLabel fillLabel = lbl.createJLabel();
        gbc = new GridBagConstraints();
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.insets(5, 5, 0, 5);
        add(fillLabel, gbc);
                
        // Outline Color Label and combo box

        lbl = BrowserI18n.getI18n("DrawPropPanel.OutlineColorLabel");
        JLabel outlineLabel = lbl.createJLabel();
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.insets(5, 5, 0, 5);
        add(outlineLabel, gbc);

        _fillColorCB = new RmaJColorComboBox();
        _fillColorCB.setAllowsCustomColor(true);
        fillLabel.setLabelFor(_fillColorCB);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.ipadx = 50;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.insets(5, 5, 0, 5);
        add(_fillColorCB, gbc);
        
        _outlineColorCB = new RmaJColorComboBox();
        _outlineColorCB.setAllowsCustomColor(true);
        outlineLabel.setLabelFor(_outlineColorCB);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.ipadx = 50;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = RmaInsets.insets(5, 5, 0, 5);
        add(_outlineColorCB, gbc);
        
        
    
        // Draw Name check box /////
        
        lbl = BrowserI18n.getI18n("DrawPropPanel.DrawNameCheckbox");  
        _drawNameCHK = lbl.createJCheckBox();
        // The check box text is placed to the right of the box.
        _drawNameCHK.setHorizontalTextPosition(SwingConstants.RIGHT);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        // The left inset of 15 indents the check box relative to the controls above it.
        gbc.insets = RmaInsets.insets(0, 15, 10, 5);
        add(_drawNameCHK, gbc);

        lbl = BrowserI18n.getI18n("DrawPropPanel.NameFontButton");
        _nameFont = new RmaJFontButton(lbl.getText());
        _nameFont.setMnemonic(lbl.getMnemonic());
        _nameFont.setActionCommand("Name Font...");  // may be localize this if used

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        // This is the only component with nonzero weights, so it takes all spare width and height,
        // which keeps the other rows packed at the top left.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = RmaInsets.insets(5, 5, 5, 5);
        add(_nameFont, gbc);
    }


    /** 
     * Fill the panel from the passed inData.
     * 
     * @param inData the AbstractDrawPropData to show
     */
    @Override
    public void fillPanel(AbstractDrawPropData inData)
    {
        // Data of any other type is ignored, so the previous data object and the current control
        // values stay as they were.
        if(!(inData instanceof JunctionDrawPropData))
        {
            return;
        }
        
        _dpData = (JunctionDrawPropData)inData;
        updateControls();
    }
    
    void updateControls()
    {
        // Pushes each stored field into its matching control; this runs after fillPanel replaces
        // the data and after resetPanel restores defaults.
        _widthTxt.setValue(new Integer(_dpData.junctionWidth));
        _fillColorCB.setSelectedColor(_dpData.fillColor);
        _outlineColorCB.setSelectedColor(_dpData.outlineColor);
        _drawNameCHK.setSelected(_dpData.drawName);
        _nameFont.setFont(_dpData.nameFont);
    }
    
    /**
     *  Reset the panel to the defaults.
     */
    @Override
    public void resetPanel()
    {
        // The defaults are applied to the shared data object itself, so anyone holding that object
        // sees the reset. The controls are then refreshed. This requires fillPanel to have stored
        // a data object first.
        _dpData.setDefaults();
        updateControls();
    }
    
    /**
     *  Get the resulting DrawPropData from the panel.
     *
     *  @return AbstractDrawPropData
     */
    @Override
    public AbstractDrawPropData saveDrawPropData()
    {
        // The cast holds because the number model was built from Integer values, and
        // updateControls also sets an Integer.
        Integer width = (Integer)_widthTxt.getValue();
        _dpData.junctionWidth = width.intValue();
        _dpData.nameFont = _nameFont.getFont();
        _dpData.fillColor = _fillColorCB.getSelectedColor();
        _dpData.outlineColor = _outlineColorCB.getSelectedColor();
        _dpData.drawName = _drawNameCHK.isSelected();
        // The returned object is the same one passed to fillPanel, modified in place, and not a
        // copy.
        return _dpData;
    }
    
    /**
     * Get the name of the tab 
     */ 
    @Override
    public String getTabName()
    {
        // The tab title comes from the localized resource rather than a fixed string.
        I18n lbl = BrowserI18n.getI18n("JunctionDrawPropPanel.TabName");
        return lbl.getText();
    }
}
