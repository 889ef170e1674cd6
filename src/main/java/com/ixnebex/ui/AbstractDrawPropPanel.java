package com.ixnebex.ui;

import com.ixnebex.map.AbstractDrawPropData;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Abstract JPanel for drawing properties.
 * Subclasses fill the panel from and save it to AbstractDrawPropData objects.
 */
public abstract class AbstractDrawPropPanel extends JPanel
{   
	/**
	 * Constructor
	 */
    public AbstractDrawPropPanel()
    {
    }
    
    /**
	 * Constructor with layout
	 */
    public AbstractDrawPropPanel(LayoutManager layout)
    {
        // The layout goes straight to JPanel. The no-argument constructor keeps JPanel's default
        // FlowLayout.
        super(layout);
    }
    
    /**
     * Reset the panel
     */
    public abstract void resetPanel();
    
    /**
     * Fill this panel with an object's parameters.
     */
    public abstract void fillPanel(AbstractDrawPropData drawPropData);
    
    /**
     * Save this panel's properties in an AbstractDrawPropData object and return it.
     */
    public abstract AbstractDrawPropData saveDrawPropData();
    
    /**
     * Tab name
     */
    public abstract String getTabName();
}
