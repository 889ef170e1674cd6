/*
 * Wraps any user object as a tree node with an optional icon and a popup menu holding one copy
 * item, which puts the node's text on the system clipboard. When the wrapped object is a
 * NamedType, the node registers itself as that object's modifiable listener on construction and
 * unregisters when it is detached from its parent. When the object reports that it has become
 * modified, the node queues a NodeChangedRunnable on the Swing event thread against the browser
 * frame's content tree.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;

import hec.event.ModifiableListener;
import hec.lang.NamedType;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

import rma.lang.Modifiable;

/**
 * Default node implementation for generic leaf node using ContentTreeNode interface.
 */
public class DefaultContentNode extends DefaultMutableTreeNode implements ContentTreeNode, IconNode, PopupMenuTreeNode, ActionListener, ModifiableListener
{
    private Icon _icon;
    private boolean _isLeaf = true;

    /**
     * The matching listener removal in this class is in setParent, and it runs only when the node
     * is detached with a null parent.
     */
    public DefaultContentNode(Object obj)
    {
        super(obj);
        if ( obj instanceof NamedType )
            ((NamedType)obj).addModifiableListener(this);
    }

    public Object getContent()
    {
        return getUserObject();
    }

    public void nodeSelected(TreeSelectionEvent e)
    {
    }

    public void setIcon(Icon icon)
    {
        _icon = icon;
    }

    public Icon getIcon()
    {
        return _icon;
    }

    /**
     * This override replaces DefaultMutableTreeNode's child-count test with a flag that starts
     * true, so a node with children still reports itself as a leaf until setIsLeaf(false) is
     * called.
     */
    public boolean isLeaf()
    {
        return _isLeaf;
    }

    public void setIsLeaf(boolean val)
    {
        _isLeaf = val;
    }

    public void displayPopupMenu(JTree tree, MouseEvent e)
    {
        // The menu is built fresh for each popup and shown at the mouse position in the tree's
        // coordinates; subclasses add items by overriding buildPopupMenu.
        buildPopupMenu(new JPopupMenu()).show(tree, e.getX(), e.getY());
    }

    protected JPopupMenu buildPopupMenu(JPopupMenu menu)
    {
        // The "copy" action command set here is what actionPerformed matches, ignoring case, and
        // this node is the item's listener.
        JMenuItem mi = BrowserI18n.getI18n("BrowserFrame.CopyMenu").createMenuItem();
        mi.setActionCommand("copy");
        mi.addActionListener(this);
        menu.add(mi);
        return menu;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Null events and sources other than a JMenuItem are ignored.
        if ( e == null )
            return;
        Object src = e.getSource();
        if ( src instanceof JMenuItem )
        {
            String cmd = ((JMenuItem)src).getActionCommand();
            if ( "copy".equalsIgnoreCase(cmd) )
                copyToClipboard();
        }
    }
    
    public void setParent(MutableTreeNode newParent)
    {
        super.setParent(newParent);
        // Only detaching, with a null parent, unhooks the constructor's listener; moving the node
        // to another non-null parent keeps it registered.
        if ( newParent == null )
        {
            Object obj = getUserObject();
            if ( obj instanceof NamedType )
                ((NamedType)obj).removeModifiableListener(this);
        }
    }

    private void copyToClipboard()
    {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Clipboard clipBoard = tk.getSystemClipboard();
        // The copied text is toString(), which DefaultMutableTreeNode takes from the user object;
        // the StringSelection serves as both the contents and the clipboard owner.
        StringSelection strSel = new StringSelection(toString());
        clipBoard.setContents(strSel, strSel);
    }

    public void modifiedStateChanged(Modifiable modifiableObject, boolean modified)
    {
        // The test compares the object to this node's user object by identity, and a change back
        // to unmodified triggers nothing.
        if ( modified && modifiableObject == getUserObject() )
        {
            ContentTree tree = Browser.getBrowserFrame().getContentTree();
            // If the browser frame has no content tree, the notification is dropped.
            if ( tree == null )
                return;
            // invokeLater runs the node-changed update on the Swing event thread, whatever thread
            // reported the change.
            SwingUtilities.invokeLater(new NodeChangedRunnable(this, tree));
        }
    }

}
