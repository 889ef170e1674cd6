/*
 * Serves as the project tree's parent node for map nodes. It collects the maps held by its MapNode
 * children and offers a popup menu for adding, removing and importing maps. It can also sort its
 * children by name. Adding a child attaches it immediately and defers the tree-model notification
 * to the AWT event queue. Each click on the alphabetical sort item flips between ascending and
 * descending order, using one comparator shared by every instance. Any sort clears the
 * default-order flag used by the ReorderableTreeNode methods.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.MapContainer;
import com.ixnebex.model.Project;
import com.ixnebex.util.I18n;

import hec.map.MapObjectInterface;
import hec.map.image.ImportImageAction;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import rma.swing.RmaImage;

public class MapContainerNode extends DefaultMutableTreeNode 
    implements MapContainer, PopupMenuTreeNode, ActionListener, ReorderableTreeNode
{    
    // sort comparators
    private static NameComparator _alphaComparator = new NameComparator();

    /**
     * Index 0 holds the A-Z icon and index 1 the Z-A icon; both are loaded once by the static
     * block below.
     */
    private static Icon ALPHA_ICONS[] = new Icon[2];
    

    /**
     * Created on the first popup and reused afterwards, so actionPerformed can recognize clicks by
     * comparing the event source to this item.
     */
    private JMenuItem _alphaSortMenuItem;

    /**
     * Flips on every alphabetical sort, so true means the last sort ran with reverse turned off.
     */
    private boolean      _alphaSort;

    
    /**
     * Set by sort to the comparator it most recently applied.
     */
    private Comparator _lastSorter;

    /**
     * True until sort reorders the children; setDefaultOrder can set it back.
     */
    private boolean _defaultOrder = true;

    static 
    {

        ImageIcon azIcon = RmaImage.getImageIcon(
            BrowserI18n.getI18n("Sort.Alpha.Icon.AZ").getText());
        ALPHA_ICONS[0] = azIcon;

        ImageIcon zaIcon = RmaImage.getImageIcon(
            BrowserI18n.getI18n("Sort.Alpha.Icon.ZA").getText());
        ALPHA_ICONS[1] = zaIcon;

    }

    /**
     *   Constructor 
     */
    public MapContainerNode()
    {
        super(BrowserI18n.getI18n("ProjectTree.MapNode").getText());
        setAllowsChildren(true);
    }

    /**
     * Returns false always
     * @return always false
     */
    @Override
    public boolean isLeaf()
    {
        // Reporting false even with no children lets the tree show this node as a container before
        // any maps are added.
        return false;
    }

    /**
     * The actions are looked up by name from the browser frame each time the menu opens. Remove
     * Maps is only offered while at least one child exists.
     */
    protected JPopupMenu createPopupMenu()
    {
        JPopupMenu menu = new JPopupMenu();
    
        // Add Map...
        Action action = (Action)Browser.getBrowserFrame().
            getAction("addMapAction");

        if(action != null)
        {
            menu.add(action);
        }
        else
        {
            // A missing add action is only logged to standard output, and the rest of the menu is
            // still built.
            System.out.println("displayPopupMenu:failed to find addMapAction");
        }
        
        // Remove Maps...
        if(getChildCount() > 0)
        {
            action = (Action)Browser.getBrowserFrame().
                getAction("removeMapsFromProjectAction");

            if(action != null)
            {
                menu.add(action);
            }
        }

        // Import Image...
        action = createImageImportAction();
        menu.add(action);

        addSortMenus(menu);

        return menu;
    }

    /**
     *  Displays the appropriate menu at the mouse event's coordinates. 
     * @param tree the JTree to display in
     * @param me the mouse event
     */
    @Override
    public void displayPopupMenu(JTree tree, MouseEvent me)
    {
        JPopupMenu menu = createPopupMenu();
        menu.show(tree, me.getX(), me.getY());
    }

    protected void addSortMenus(JPopupMenu popup)
    {
        I18n i18n;

        JMenu sortMenu = BrowserI18n.getI18n("Sort.Menu").createMenu();

        // The item and its listener are created once. Later popups put the same item into a fresh
        // Sort menu, so the listener is never registered twice.
        if(_alphaSortMenuItem == null)
        {
           i18n = BrowserI18n.getI18n("Sort.Alpha.Menu");
           _alphaSortMenuItem = i18n.createMenuItem();
           _alphaSortMenuItem.setIcon(ALPHA_ICONS[0]);
           _alphaSortMenuItem.setActionCommand("alphaSort");
           _alphaSortMenuItem.addActionListener(this);
        }
        sortMenu.add(_alphaSortMenuItem);

        popup.add(sortMenu);
    }

// MapContainer interface methods

    /**
     * Gets a list of the maps that this container contains.
     *
     * @return a List containing MapObjectInterface objects.
     */
    public List getMaps()
    {
        // Children that are not MapNodes are skipped, so the list can be shorter than the child
        // count. The order follows the current child order, including any sort.
        int n = getChildCount();

        List list = new ArrayList(n);

        for(int i = 0; i < n; ++i)
        {
            TreeNode node = getChildAt(i);

            if(node instanceof MapNode)
            {
                MapObjectInterface m = ((MapNode)node).getMap();
                list.add(m);
            }
        }
        	
        return list;
    }
    

    
    /**
     * Returns an Action to import an image into this project.
     *
     * @return an Action
     */
    public static Action createImageImportAction()
    {
        // This requires a current project. The maps directory is the workspace path with /maps
        // appended; for example, a workspace path of /work/proj gives /work/proj/maps.
        ImportImageAction action = new ImageImportAction();
        
        // set the properties for the Action
        String rootDir =  Project.getCurrentProject().getWorkspacePath();
        action.setRootDirctory(rootDir); 
        String mapDir = rootDir + "/maps";
        action.setMapsDirectory(mapDir);
        // The dialog parent is the window that holds the browser frame.
        Window win = SwingUtilities.windowForComponent(Browser.getBrowserFrame());
        action.setParentComponent(win);
        
        return action;
    }
    
    /**
     * Adds the node and updates the tree later on the EventQueue thread.
     *
     * @param node the node to add
     */
    @Override
    public void add(MutableTreeNode node)
    {
        super.add(node);

        // The child is already attached when add returns. The runnable, queued to run later on the
        // AWT event thread, receives both this node and the new child.
        Runnable work = new MapContainerUpdateRunnable(this, node);
        EventQueue.invokeLater(work);
    }
    
    /**
     * Sends an insertion event for the single child, then a structure-changed event for the whole
     * node, and then expands the node so the child is visible.
     */
    protected void updateTree(MutableTreeNode node)
    {
        Browser.getBrowserFrame().getProjectTree().
            nodesWereInserted(this, new TreeNode[]{node});
        Browser.getBrowserFrame().getProjectTree().
            nodeStructureChanged(this);
        Browser.getBrowserFrame().getProjectTree().expandNode(this);
    }


// ActionListener interface methods 
    /**
     * Invoked when an action occurs.
     * Handles the following actions:
     * <ul>
     * <li> alphaSort
     * </ul>
     */
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        // Events from any other source are ignored.
        if(_alphaSortMenuItem == source)
        {
            alphaSort();
        }
    }


    protected void alphaSort()
    {
        // Trace: on the first click _alphaSort becomes true, reverse is false and the icon
        // switches to index 1. On the second click _alphaSort becomes false, reverse is true and
        // the icon returns to index 0.
        _alphaSort = !_alphaSort;

        boolean reverse = !_alphaSort;

        if(!reverse)
        {
            _alphaSortMenuItem.setIcon(ALPHA_ICONS[1]);
        }
        else
        {
            _alphaSortMenuItem.setIcon(ALPHA_ICONS[0]);
        }
        
        // The comparator is static and shared by every container node, so its reverse and case
        // flags are set right before each use.
        _alphaComparator.setReverseSort(reverse);
        _alphaComparator.setCaseSensitive(true);
        sort(_alphaComparator);
    }

    protected void sort(Comparator comparator)
    {
        _lastSorter = comparator;
        
        // no longer the default order
        _defaultOrder = false;
        
        // Sorts DefaultMutableTreeNode's own children vector in place without insert or remove
        // calls, so the tree is told afterwards with a structure-changed event.
        Collections.sort(children, comparator);
        
        ProjectTree projectTree = getProjectTree();
        if(projectTree != null)
        {
            projectTree.nodeStructureChanged(this);
        }
    }

    public ProjectTree getProjectTree()
    {
        // Returns null before the browser frame exists; sort then skips the tree notification.
        if(Browser.getBrowserFrame() == null) return null;
        
        return Browser.getBrowserFrame().getProjectTree();
    }


    @Override
    public boolean isDefaultOrder()
    {
        return _defaultOrder;
    }


// ReorderableTreeNode interface 
    

    @Override
    public void setDefaultOrder(boolean onOff)
    {
        // Lets callers mark the current order as the default again; every call to sort clears the
        // flag.
        _defaultOrder = onOff;
    }
}
