package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ManagerTransferHandler;

import hec.lang.Logger;
import hec.lang.NamedType;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import rma.swing.FindDialog;
import rma.util.RMAIO;

/**
 * A tree that is used to show content nodes in the Browser.
 */
public class ContentTree extends JTree  implements TreeSelectionListener, BrowserTree
{

    private DefaultMutableTreeNode _root;

    private DefaultMutableTreeNode _noContentNode;

    private JLabel _title;

    /*
     * Used to find Objects in the Tree.
     */
    private FindDialog _findDialog;
    private int _lastFound = -1;
    private int _startFindIdx;
    private String _lastFindMatch;
    private boolean _lastFindWrap;
    private boolean _lastFindWholeWord;
    private boolean _lastFindCaseSensitive;

    /**
     *  Create a ContentTree that will use the titleLabel to show the project
     *  name as it is selected.  If a null label is pass the titling will
     *  be ignored.
     */
    public ContentTree(JLabel titleLabel)
    {
        /**
         * This will pass the DefaultMutableNode as the root of the tree.
         */
        super(new DefaultMutableTreeNode());

        _title = titleLabel;
        _root = (DefaultMutableTreeNode)getModel().getRoot();
        // One placeholder node is kept and re-added whenever the tree becomes empty, so the user
        // always sees a message instead of a blank tree.
        _noContentNode = new DefaultMutableTreeNode(BrowserI18n.getI18n("ContentTree.NoContentMessage").getText());

        _root.add(_noContentNode);

        // The root node is hidden, so the top-level content nodes appear as the first rows.
        setRootVisible(false);
        addTreeSelectionListener(this);
        setToolTipText(" ");
        addMouseListener(new ContentTreeMouseListener(this));

        // do we want drag's to be on?
        TransferHandler transferHandler = createTransferHandler(this);
        if (transferHandler != null)
        {
            setDragEnabled(true);
            setTransferHandler(transferHandler);
        }

        addTreeSelectionListener(new ContentTreeFocusListener(this));

        // attach actions for the name strokes
        InputMap im = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // find with dialog
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK);
        getActionMap().put("findKey",
            new AbstractAction() {
                public void actionPerformed(ActionEvent evt)
                {
                    findKeyAction();
                }
            }
        );
        im.put(ks, "findKey");

        // repeat previeous find
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
        getActionMap().put("findAgainKey",
            new AbstractAction() {
                public void actionPerformed(ActionEvent evt)
                {
                    findAgainKeyAction();
                }
            }
        );
        im.put(ks, "findAgainKey");

    }

    protected void findAgainKeyAction()
    {
        // nothing to repeat if the dialog has never been opened
        if (_findDialog == null)
        {
            return;
        }

        _findDialog.findNext();
    }

    protected void findKeyAction()
    {
        // if the dialog has not opened then openit
        if (_findDialog == null)
        {
            // The dialog is created once and reused, so later F3 presses repeat the last search.
            _findDialog = new FindDialog(Browser.getBrowserFrame(), false, new ContentTreeFindListener(this));
            _findDialog.pack();
            _findDialog.setLocationRelativeTo(this);
        }

        // always find from the top of the list
        _lastFound = -1;
        _findDialog.setVisible(true);
    }

    protected boolean find(String matchStr, boolean wrapAround, boolean  wholeWord, boolean  matchCase)
    {
        if (matchStr == null || matchStr.length() == 0)
        {
            // An empty search string counts as found, so the dialog shows no failure for it.
            return true;
        }

        _lastFindMatch = matchStr;
        _lastFindWrap = wrapAround;
        _lastFindWholeWord = wholeWord;
        _lastFindCaseSensitive = matchCase;

        String matchString = matchStr;
        // Case-insensitive matching upper-cases both the search text and each candidate before
        // comparing.
        if (!matchCase) { matchString = matchString.toUpperCase(); }

        /*
         * Find the first occurance of the Object starting at _lastFound
         */
        DefaultMutableTreeNode node;
        boolean wrapping = false;
        // The preorder walk includes the hidden root, and _lastFound is an index into that same
        // walk; for example, after a match at index 4, the next search skips entries 0 to 4 and
        // tests index 5 first.
        Enumeration enumeration = _root.preorderEnumeration();
        _startFindIdx = _lastFound;

        // if the last found index is -1 then we need to allow starting
        // at the top of the trees and not wrap around
        if (_lastFound == -1)
        {
            // A search that starts at the top already covers the whole tree, so it must not wrap
            // again; this also stops the recursive call below from looping forever.
            wrapping = true;
        }

        if (_lastFound > -1)
        {
            for(int i = 0; i <= _lastFound && enumeration.hasMoreElements(); ++i)
            {
                // skip the first set of objects
                enumeration.nextElement();
            }
        }

        // if enumeration.hasMoreElements is false then we wrap to the front
        while (enumeration.hasMoreElements())
        {
            ++_lastFound;

            // populate the TreeObject
            node = (DefaultMutableTreeNode)enumeration.nextElement();
            String candidate = node.toString();

            if (candidate == null)
            {
                continue;
            }

            if (!matchCase)
            {
                candidate = candidate.toUpperCase();
            }

            if (wholeWord)
            {
                // Whole-word mode requires the entire node text to match, not a word inside it.
                if (matchString.equals(candidate))
                {
                    setSelectedNode(node);
                    EventQueue.invokeLater(new ContentTreeScrollListener(this));
                    return true;
                }
            }
            else
            {
                if (candidate.contains(matchString))
                {
                    setSelectedNode(node);
                    EventQueue.invokeLater(new ContentTreeScrollRunnable(this));
                    return true;
                }
            }

            // if we just did a wrap we don't want to start back around again
            if (_startFindIdx > _lastFound)
            {
                // searched the entire list
                return false;
            }
        }

        // not found, wrap around to the top if allowed
        if (wrapAround && !wrapping)
        {
            // reset outside of the while loop
            _lastFound = -1;
            return find(matchStr, wrapAround, wholeWord, matchCase);
        }

        // searched the entire list
        return false;
    }

    /**
     *  Selects the node is the tree and makes sure that path is visible.
     */
    public void setSelectedNode(TreeNode selectNode)
    {
        DefaultTreeModel model = (DefaultTreeModel)getModel();
        // Nodes that do not belong to this model are ignored.
        TreeNode[] nodes = model.getPathToRoot(selectNode);

        // don't bother to select the node if it not found
        if (nodes == null)
        {
            return;
        }

        // delay the scrolling because we must wait until the nodes are visible.
        EventQueue.invokeLater(new ContentTreeSelectRunnable(this, nodes));
    }

    protected TransferHandler createTransferHandler(ContentTree tree)
    {
        return new ManagerTransferHandler(tree);
    }

    /**
     * Single clicked action.
     */
    protected void singleClickAction(MouseEvent me)
    {
        TreePath treePath;
        // A null event means the action comes from the current selection rather than a mouse
        // position.
        if (me == null)
        {
            treePath = getSelectionPath();
            if(treePath == null)
            {
                return;
            }
        }
        else
        {
            int x = me.getX();
            int y = me.getY();
            treePath = getPathForLocation(x, y);
            if(treePath == null)
            {
                return;
            }
            setSelectionPath(treePath);
        }
        Object obj = treePath.getLastPathComponent();
        if (obj instanceof ClickableNode)
        {
            ((ClickableNode)obj).singleClicked();
        }
    }

    /**
     * Double clicked action.
     */
    protected void doubleClickAction(MouseEvent me)
    {
        int x = me.getX();
        int y = me.getY();

        TreePath treePath = getPathForLocation(x, y);
        if(treePath == null)
        {
            return;
        }

        setSelectionPath(treePath);
        Object obj = treePath.getLastPathComponent();
        if (obj instanceof ClickableNode)
        {
            ((ClickableNode)obj).doubleClicked();
        }
   }

    /**
     * Clear the tree and replace with 'No Content Message'.
     */
    public void clear()
    {
        // The placeholder is added back so the tree always has a visible row.
        _root.removeAllChildren();
        _root.add(_noContentNode);
        
        DefaultTreeModel model = (DefaultTreeModel)getModel();

        // The model must be told about changes made straight to the nodes, or the view will keep
        // showing stale rows.
        model.nodeStructureChanged(_root);

        if (_title != null)
            _title.setText(" ");
    }

    /**
     *
     * Fill the tree.  This will clear any previous nodes.
     * @param personalList The ContentTreeNodes to add.
     * @param expandNodes true to expand the rows of the tree.
     */
    public void setContentNodes(List personalList, boolean expandNodes)
    {
        _root.removeAllChildren();

        // bail out if no nodes
        if (personalList == null || personalList.size() == 0)
        {
            _root.add(_noContentNode);
        }
        else
        {
            for (int i = 0; i < personalList.size(); ++i)
            {
                Object o = personalList.get(i);
                // Items that are not ContentTreeNodes are skipped, so a list with none of them
                // leaves the tree with no rows and no placeholder.
                if (o != null && o instanceof ContentTreeNode)
                {
                    _root.add((ContentTreeNode)o);
                }
            }
        }

        DefaultTreeModel model = (DefaultTreeModel)getModel();

        model.nodeStructureChanged(_root);

        if (expandNodes)
        {
            expandAll();
        }
    }

    private void expandAll()
    {
        //  expand every row, including rows made visible by expanding
        int row = 0;
        // The row count is read again on every pass, so rows revealed by expanding are expanded
        // too, all the way down the tree.
        while (row < getRowCount())
        {
            expandRow(row);
            ++row;
        }
    }

    /**
     *  Method responsible for notifing the appropriate node of a
     *  selection change.
     */
    @Override
    public void valueChanged(TreeSelectionEvent e)
    {
        TreePath tp = e.getNewLeadSelectionPath();
        if(tp == null)
        {
            return;
        }

        TreeNode tn = (TreeNode)tp.getLastPathComponent();

        // if it is one of ours then below code will propagate this event
        if (tn instanceof ContentTreeNode)
            ((ContentTreeNode)tn).nodeSelected(e);

    } 

    /**
     * JScollPane uses these values to set it's view port size.
     */
    @Override
    public Dimension getPreferredScrollableViewportSize()
    {
        Dimension d = super.getPreferredScrollableViewportSize();
        // Only the height is fixed, at 200 pixels; the width keeps the default.
        d.height = 200;
        return d;
    }

    @Override
    public String getToolTipText(MouseEvent me)
    {
        int x = me.getX();
        int y = me.getY();

        TreePath treePath = getPathForLocation(x, y);
        if(treePath == null)
        {
            return null;
        }

        Object obj = treePath.getLastPathComponent();
        
        // Holding Alt, Ctrl and Shift together shows the node's class name instead of its normal
        // tooltip.
        if (me.isAltDown() && me.isControlDown() && me.isShiftDown())
        {
            return "Node is a" + obj.getClass().getName();
        }

        if (obj instanceof ContentTreeNode)
        {
            ContentTreeNode ctn = (ContentTreeNode)obj;
            Object content = ctn.getContent();

            // a ToolTipNode supplies its own tooltip text
            if (ctn instanceof ToolTipNode)
            {
                return ((ToolTipNode)ctn).getToolTipText(me);
            }

            if (content instanceof NamedType)
            {
                // html description used for the tooltip text
                return RMAIO.toHtmlString(((NamedType)content).getDescription());
            }
        }

        return null;
    }

    /**
     *  return the selected node, null if not selected.
     */
    @Override
    public MutableTreeNode getSelectedNode()
    {
        TreePath treePath = getSelectionPath();
        if (treePath == null)
        {
            return null;
        }

        Object obj = treePath.getLastPathComponent();
        if (obj instanceof MutableTreeNode)
        {
            return (MutableTreeNode)obj;
        }

        return null;
    }

    /**
     * Set the text of the title label for the tree.  If a null label is pass the text will
     * be ignored.
     */
    public void setTitleText(String text)
    {
        if (_title != null)
        {
            // Only one trailing asterisk is removed from the title.
            if (text != null && text.endsWith("*"))
            {
                text = text.substring(0, text.length() - 1);
            }
            _title.setText(text);
        }
    }

    public void nodeStructureChanged(MutableTreeNode node)
    {
        if (node == null)
            return;
        
        DefaultTreeModel  model = (DefaultTreeModel)getModel();
        model.nodeStructureChanged(node);
    }

    public void nodeChanged(MutableTreeNode node)
    {
        if (node == null)
            return;

        DefaultTreeModel  model = (DefaultTreeModel)getModel();
        // Model errors are swallowed here and only printed when "maps" debugging is on.
        try
        {
            model.nodeChanged(node);
        }
        catch(Exception e)
        {
            if (Logger.canDebug("maps"))
            {
                System.out.println("nodeChanged:exception on node "+node+":"+e);
            }
        }
    }
}
