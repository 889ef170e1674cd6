/*
 * Renders the files tab tree, showing each FileNode whose path is in the tab's set of map file
 * paths in bold and in the displayed-in-map colour. Every other row uses the normal font. Colours
 * are resolved once, at construction, by lookupColor: the browser's own I18n entry first, then the
 * BrowserI18n entry, then the field's built-in default.
 */
package com.ixnebex.ui;

import com.ixnebex.ui.FilesTab.FileNode;
import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class FilesTreeCellRenderer extends DefaultTreeCellRenderer  
{
	final FilesTab filesTab;
    private Font _boldFont;
    private Font _normalFont;
    private Color _readOnlyColor=Color.RED;
    private Color _displayedInMapColor=Color.BLACK; 
    public FilesTreeCellRenderer(FilesTab tab)
    {
    	super();
    	filesTab=tab;
    //use the browser's color first, then the default I18n color,
    //and if neither exists keep the current default
	_displayedInMapColor=lookupColor("DisplayedInMapCellForeground",_displayedInMapColor);

	_readOnlyColor =lookupColor("ReadOnlyCellForeground",_readOnlyColor);

	}
    /**
     *  
     * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(JTree, Object, boolean, boolean, boolean, int, boolean)
     */
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus)
    {
        // The superclass sets the text, icon and selection-dependent foreground on each call, and
        // DefaultTreeCellRenderer returns itself, so one component is reused for every row.
        Component c = super.getTreeCellRendererComponent(tree, value, sel,
                                                         expanded, leaf, row,
                                                         hasFocus);
        Font f = c.getFont();
        // Both fonts are cached from the first rendered component; the bold font keeps that font's
        // name and size.
        if(_normalFont == null)
            _normalFont = f;
        if(_boldFont == null)
            _boldFont = new Font(_normalFont.getName(), Font.BOLD, _normalFont.getSize());
        if(value instanceof FileNode)
        {
            FileNode node = (FileNode)value;
            // Rows whose file path is in FilesTab.getMapFilePaths return early, with the bold font
            // and the map colour.
            if(FilesTab.getMapFilePaths(filesTab).contains(node.getFilePath()))
            {
                c.setFont(_boldFont);
                c.setForeground(_displayedInMapColor);
                return c;
            } 
        } 
        // Restoring the normal font is needed because the component is reused, otherwise a bold
        // row would carry over to the next one; the foreground needs no reset, since the
        // superclass sets it on every call.
        c.setFont(_normalFont);
        return c;
    }
    
    private Color lookupColor(String colorName, Color defaultColor)
    {
    	Color color = null;
    	// A null foreground from the browser's entry falls back to BrowserI18n, and a second null
    	// falls back to defaultColor.
    	color = Browser.getBrowser().getI18n(colorName).getForeground();
    	if(color==null)
    	{
    		color=BrowserI18n.getI18n(colorName).getForeground();
    		if(color==null)
    			return defaultColor;
    	}
   		return color;
    }
    
}
