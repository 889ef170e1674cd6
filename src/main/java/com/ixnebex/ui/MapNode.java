/*
 * Wraps one map as a project-tree node. It shows the map's short name, gives the map identifier's
 * path as tooltip text, and opens the map in a schematic on double-click. Its popup menu offers
 * removal, four move commands that hand the node to NodeMover, and, only for MapObject maps, an
 * action that copies each of the map's files into a directory the user picks. The menu is shown
 * only when the browser frame provides removeMapAction.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.util.I18n;

import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectInterface;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import rma.util.RMAIO;

public class MapNode extends DefaultMutableTreeNode 
    implements PopupMenuTreeNode, ClickableNode
{
    /**
     * This is the same object passed to the superclass as the node's user object.
     */
    MapObjectInterface _map;
    private Action _copyToAction;
    private boolean _moveable;
    
    /**
     * Constructor
     */
    public MapNode(MapObjectInterface map)
    {
        super(map);
        _map = map;
        // New nodes start as moveable, so the move items appear unless a caller turns them off.
        setMoveable(true);
    }
    
    /**
     *  Returns only the name of the map w/o its containing directories.
     *  
     *  @return String the name of the map
     */
    @Override
    public String toString()
    {
        return RMAIO.getFileFromPath(_map.getName());
    }

    /**
     *  Returns the map for this node.
     *  @return MapObjectInterface the map
     */
    public MapObjectInterface getMap()
    {
        return _map;
    }

    /**
     *  Displays the appropriate menu at the mouse event's coordinates. 
     *
     * @param tree the JTree to display in.
     * @param me the mouse event
     */
    @Override
    public void displayPopupMenu(JTree tree, MouseEvent me)
    {
        JPopupMenu menu = new JPopupMenu();

        Action action = (Action)Browser.getBrowserFrame().getAction("removeMapAction");
        if(action != null)
        {
            menu.add(action);
            
            // Built once on the first popup and then kept. For maps that are not MapObjects it
            // stays null, which leaves the copy entry out of the menu.
            if(_copyToAction == null && (getMap() instanceof MapObject))
            {
                _copyToAction = new AbstractAction()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        copyMapToAction();
                    }
                };

                BrowserI18n.getI18n("MapNode.CopyToAction").configureAction(_copyToAction);               
            }
            
            if(isMoveable())
            {
                // The move items need a parent node, and the node's index and the parent's child
                // count decide which ones are enabled. For example, index 0 of 3 disables Move to
                // Top and Move Up, and index 2 of 3 disables Move Down and Move to Bottom.
                TreeNode parent = getParent();
                int index = parent.getIndex(this);
                int count = parent.getChildCount();
                
                menu.addSeparator();

                // One listener serves all four items. The action commands set below are the same
                // strings that moveAction tests.
                MapNodeMoveListener l = new MapNodeMoveListener(this);

                I18n i18n = BrowserI18n.getI18n("Tree.Menu.MoveToTop");
                JMenuItem item = i18n.createMenuItem();
                item.addActionListener(l);
                item.setActionCommand("moveToTop");
                item.setEnabled(index > 0);
                menu.add(item);

                i18n = BrowserI18n.getI18n("Tree.Menu.MoveUp");
                item = i18n.createMenuItem();
                item.addActionListener(l);
                item.setActionCommand("moveUp");
                item.setEnabled(index > 0);
                menu.add(item);

                i18n = BrowserI18n.getI18n("Tree.Menu.MoveDown");
                item = i18n.createMenuItem();
                item.addActionListener(l);
                item.setActionCommand("moveDown");
                item.setEnabled(index < count-1);
                menu.add(item);
                
                i18n = BrowserI18n.getI18n("Tree.Menu.MoveToBottom");
                item = i18n.createMenuItem();
                item.addActionListener(l);
                item.setActionCommand("moveToBottom");
                item.setEnabled(index < count-1);
                menu.add(item);
            }

            // only maps backed by files get the copy action
            if(_copyToAction != null)
            {
                menu.add(_copyToAction);
            }
            menu.show(tree, me.getX(), me.getY());
        }
        else
        {
            System.out.println("displayPopupMenu:failed to find removeMapAction");
        }
    }

    /**
     * Any command other than the four move strings does nothing.
     */
    protected void moveAction(String action)
    {
        if("moveToTop".equals(action))
        {
            NodeMover.moveToTop(this);
        }
        else if("moveUp".equals(action))
        {
            NodeMover.moveNodeUp(this);
        }
        else if("moveDown".equals(action))
        {
            NodeMover.moveNodeDown(this);
        }
        else if("moveToBottom".equals(action))
        {
            NodeMover.moveToBottom(this);
        }
    }

    public boolean isMoveable()
    {
        return _moveable;
    }
    
    public void setMoveable(boolean moveable)
    {
        _moveable = moveable;
    }
    
    public void copyMapToAction()
    {
        MapObjectInterface m = getMap();
        
        if(!(m instanceof MapObject)) return;
        
        MapObject map = (MapObject)m;

        // The frame's shared chooser is switched to directory-only mode, and that mode is left in
        // place after the dialog closes.
        JFileChooser fc = Browser.getBrowserFrame().getFileChooser(null);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        
        int response = fc.showSaveDialog(Browser.getBrowserFrame());
        if(response != JFileChooser.APPROVE_OPTION) return;
        
        File target = fc.getSelectedFile();
        if(target == null) return;
        
        // ensure the target is a directory
        if(!target.isDirectory())
        {
            target = target.getParentFile();
        }
        
        List filenames = map.getFilenames();
        
        String dir = target.getAbsolutePath();
        
        // Counts only the copies that copyFile reports as successful.
        int count = 0;
        
        Browser.getBrowserFrame().setWaitCursor();
        
        try
        {
            // Each file is copied into the target directory under its own file name. A failed copy
            // is simply not counted, and the loop moves on to the next file.
            for(int i = 0; i < filenames.size(); ++i)
            {
                String path = (String)filenames.get(i);
                RmaFile newFile = FileManagerImpl.getFileManager().getFile(
                    dir + RmaFile.separator + RMAIO.getFileFromPath(path));
                RmaFile file = FileManagerImpl.getFileManager().getFile(path);
                if(FileManagerImpl.getFileManager().copyFile(file, newFile))
                {
                    count++;
                }
            }
        }
        finally
        {
            // Runs even if a copy throws. It restores the cursor and posts a summary with the
            // copied count, the total file count and the directory, for example 2 of 3 files.
            Browser.getBrowserFrame().setDefaultCursor();
            
            Object[] msgArgs = new Object[]{
                Integer.valueOf(count),
                Integer.valueOf(filenames.size()),
                target.getAbsolutePath()};
            I18n i18n = BrowserI18n.getI18n("MapNode.Msg.FilesCopied");
            String msg = i18n.format(msgArgs);
            Browser.getBrowserFrame().addMessage(msg);
        }
    }
    
    public String getToolTipText()
    {
        // Returns null when the map has no identifier.
        String text = null;
        
        MapIdentifier mid = _map.getMapIdentifier();

        if(mid != null)
        {
            text = mid.getPath();
        }
        
        return text;
    }
    
    @Override
    public void doubleClicked()
    {
        String mapName = getMap().getName();
        // The full map name is used here, not the shortened toString form. The schematic is
        // created and this node's map is added to it.
        Browser.getBrowserFrame().createMapSchematic(mapName, false).addMap(getMap());
    }
    
    @Override
    public void singleClicked()
    {
        System.out.println("singleClicked TODO implement me");
    }
}
