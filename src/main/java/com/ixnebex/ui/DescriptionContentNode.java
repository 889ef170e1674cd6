/*
 * A tree leaf that holds a plain description string and shows a document icon; selecting it does
 * nothing.
 */
package com.ixnebex.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

import rma.swing.RmaImage;

/**
 * Default node implementation for simple leaf node using ContentTreeNode interface.
 */
public class DescriptionContentNode extends DefaultMutableTreeNode implements ContentTreeNode, IconNode
{
    /**
     * The icon is static, so it is loaded on the first getIcon call and then shared by every
     * instance of this class.
     */
    private static ImageIcon _icon;

    public DescriptionContentNode(String desc)
    {
        super(desc);
    }

    public Object getContent()
    {
        return getUserObject();
    }

    public void nodeSelected(TreeSelectionEvent e)
    {
    }

    public Icon getIcon()
    {
        if ( _icon == null )
            _icon = RmaImage.getImageIcon("Images/doc.gif");
        return _icon;
    }
}
