/*
 * Lists the colors of an ItemDisplayProperties in a scrollable list, with each row drawn by
 * ColorRenderer. The list stays empty until fillPanel is called, and each call replaces the whole
 * model.
 */
package com.ixnebex.animation.ui;

import com.ixnebex.animation.map.ItemDisplayProperties;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rma.swing.RmaInsets;
import rma.swing.RmaJList;
import rma.swing.list.RmaListModel;

public class ItemDisplayPropLegendPanel extends JPanel
{
    private RmaJList _itemColorList;
    
    public ItemDisplayPropLegendPanel( )
    {
        super( new GridBagLayout() );
        buildControls();
    }
    
    protected void buildControls()
    {
        GridBagConstraints  gridBagConstraints;
        
        _itemColorList = new RmaJList();
        // The renderer is handed this panel, and the same renderer instance paints every row.
        _itemColorList.setCellRenderer( new ColorRenderer( this) );
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Weights of 1 with fill BOTH let the scroll pane, which is the only child, take all extra
        // space in the panel.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = RmaInsets.INSETS5505;
        add( new JScrollPane( _itemColorList ), gridBagConstraints );
    }
    
    /**
     * A fixed name is returned whatever setName was given, so the panel can be identified by this
     * constant.
     */
    @Override
    public String getName()
    {
        return( "itemDisplayProp" );
    }
    
    public void fillPanel( ItemDisplayProperties props )
    {
        RmaListModel        model;
        
        // A new model is built from the properties' color list on every call. A null props throws
        // NullPointerException here.
        model = new RmaListModel( true, props.getColorList() );
        _itemColorList.setModel( model );
    }
}
