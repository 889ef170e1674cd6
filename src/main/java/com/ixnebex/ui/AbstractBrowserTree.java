/*
 * Base JTree with a hidden root that keeps an optional ContentTree in step with the selected node.
 * The constructor builds the model from the given root, or from createRootNode when none is given.
 * It enables dragging only when the subclass supplies a transfer handler, then installs the
 * renderer and listeners, which include registering with the browser frame for map-window
 * activation. singleClickAction refreshes or clears the content tree and notifies ClickableNode
 * nodes. Subclasses supply the creation hooks, double-click handling and content updates.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.map.MapWindowActivatedListener;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class AbstractBrowserTree extends JTree implements MapWindowActivatedListener, BrowserTree {
  
  protected ContentTree _contentTree = null;
  private int _clickCountToEdit = 2;

  public AbstractBrowserTree(ContentTree contentTree, TreeNode rootNode) {
    super();
    _contentTree = contentTree;

    if (rootNode == null) {
      rootNode = createRootNode();
    }

    // The create hooks run inside this constructor, before any subclass field initializers, so
    // their overrides must not depend on subclass fields.
    setModel(createModel(rootNode));
    setRootVisible(false);

    TransferHandler transferHandler = createTransferHandler(this);
    if (transferHandler != null) {
      setDragEnabled(true);
      setTransferHandler(transferHandler);
    }
    setCellRenderer(createCellRenderer());
    // A non-null tooltip text registers the tree with the ToolTipManager.
    setToolTipText("");
    // addListeners calls Browser.getBrowserFrame(), so the browser frame must already exist before
    // any tree is built.
    addListeners();
  }

  protected void addListeners() {
    addMouseListener(new BrowserTreeMouseListener(this));
    addTreeSelectionListener(new AbstractBrowserTreeSelectionListener(this));
    setToolTipText("");
    Browser.getBrowserFrame().addMapWindowActivatedListener(this);
  }

  protected abstract TransferHandler createTransferHandler(AbstractBrowserTree tree);
  protected abstract TreeNode createRootNode();
  protected abstract TreeModel createModel(TreeNode rootNode);
  protected abstract void doubleClickAction(MouseEvent e);

  protected void singleClickAction(MouseEvent e) {
    TreeNode node;
    // With no event the current selection is used, and it may be null. A null node is neither kind
    // of node, so the content tree is only cleared.
    if (e == null) {
      node = getSelectedNode();
    }
    else {
      TreePath path = getPathForLocation(e.getX(), e.getY());
      // Clicks on empty space change nothing: the content tree is not cleared.
      if (path == null) {
        return;
      }
      node = (TreeNode) path.getLastPathComponent();
    }

    if (node instanceof HasContentNode) {
      updateContentTree((HasContentNode) node);
    }
    else if (_contentTree != null) {
      _contentTree.clear();
    }

    if (node instanceof ClickableNode) {
      ((ClickableNode) node).singleClicked();
    }

  }

  @Override
  public MutableTreeNode getSelectedNode() {

    TreePath path = getSelectionPath();

    // If nothing was selected just return null
    if (path == null) {
      return null;
    }

    // Make sure selected object is actually a node, or return null
    Object obj = path.getLastPathComponent();
    if (obj instanceof MutableTreeNode) {
      return (MutableTreeNode) obj;
    }
    return null;
  }

  /**
   * Unlike singleClickAction, a selected node that has no content leaves the content tree as it
   * is.
   */
  public void updateContentTree() {
    TreeNode node = getSelectedNode();
    if (node == null) {
      if (_contentTree != null) _contentTree.clear();
    }
    else if (node instanceof HasContentNode) {
      updateContentTree((HasContentNode) node);
    }
  }

  protected abstract void updateContentTree(HasContentNode node);

  protected abstract TreeCellRenderer createCellRenderer();

  public int getClickCountToEdit() {
    return _clickCountToEdit;
  }

  public void setClickCountToEdit(int i) {
    _clickCountToEdit = i;
  }

  /**
   * Assumes the root and its first child are DefaultMutableTreeNode instances, otherwise the casts
   * throw. Only the first child's direct children are searched for a MapContainerNode.
   */
  public boolean hasMapsNode() {
    DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) getModel().getRoot();
    if (rootNode.getChildCount() == 0) {
      return false;
    }
    DefaultMutableTreeNode objectsNode = (DefaultMutableTreeNode) rootNode.getChildAt(0);
    int count = objectsNode.getChildCount();
    for (int i = 0; i < count; i++) {
      if (objectsNode.getChildAt(i) instanceof MapContainerNode) {
        return true;
      }
    }
    return false;
  }
}
