package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.client.ManagerInfo;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerContainer;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A DropTargetListener for manager drops
 * 
 *
 */
public class ManagerDropTarget implements DropTargetListener
{

    public static String[] extensions =
    { ".asc", //ascii grid files
            ".dem", //usgs digital elevation model
            ".dlg", //Digital Line Graph
            ".dxf", //autocad drawing exchange object
            ".flt", //ArcInfo floating point grid
            ".img", //raster format
            ".net", //net files
            ".shp", //ESRI Shape Files
            ".smrmp" }; //common message protocol

    //ordered list for quick binary search

    private AbstractBrowserTree tree;

    /**
     * Construct a new manager drop target listener.
     * 
     * @param t
     *            the tree being listened to
     */
    public ManagerDropTarget(AbstractBrowserTree t)
    {
        super();
        tree = t;
    }

    /**
     * Start a drag-n-drop operation to this object Check that we support the ManagerInfo flavor and the data holds a manager
     * 
     */
    public void dragEnter(DropTargetDragEvent e)
    {
        // Drags are refused outright while no project is open.
        Project proj = Project.getCurrentProject();
        if (proj.isNoProject())
        {
            e.rejectDrag();
            return;
        }

        // if dragged flavor is supported
        if (!e.isDataFlavorSupported(ManagerInfo.INFO_FLAVOR))
        {
            // Only the ManagerInfo flavor is taken; any other drag is refused here.
            e.rejectDrag();
            return;
        }

        // if data is acceptable
        if (!shouldAcceptDrag(e.getTransferable()))
        {
            e.rejectDrag();
            return;
        }

        // accept it as a move
        e.acceptDrag(DnDConstants.ACTION_MOVE);
    }

    /**
     * Only ManagerInfo flavor is allowed; test for a non-null manager
     * 
     */
    protected boolean shouldAcceptDrag(Transferable data)
    {
        // get the manager info out of the transferable object
        Object transferData;
        // Any failure to read the data counts as a refused drag, not an error.
        try
        {
            transferData = data.getTransferData(ManagerInfo.INFO_FLAVOR);
        }
        catch (UnsupportedFlavorException ex)
        {
            return false;
        }
        catch (IOException ex)
        {
            return false; // oops
        }

        // make sure it is a ManagerInfo that holds a manager
        if (transferData instanceof com.ixnebex.client.ManagerInfo)
        {
            ManagerInfo info = (ManagerInfo) transferData;
            Manager manager = info.getManager();
            // A ManagerInfo that holds no manager is refused as well.
            if (manager != null)
                return true;
        }

        return false;
    }

    /**
     * A dragOver event gets fired after dragEnter and before drop. Shouldn't have to do anything here. If we decide later that we don't support drop at the
     * current location, then we should call e.rejectDrag() here.
     * 
     */
    public void dragOver(DropTargetDragEvent e)
    {
    }

    /**
     * Drag has exited (obsolete, cancelled, etc.) from this object
     * 
     */
    public void dragExit(DropTargetEvent e)
    {
    }

    /**
     * The data have been dropped on this object; move the dropped manager to the manager container at the drop location if it can hold it.
     * 
     */
    public void drop(DropTargetDropEvent e)
    {
        // get the current project
        Project currProj = Project.getCurrentProject();
        // With no open project the drop ends as failed before any data is read.
        if (currProj.isNoProject())
        {
            e.dropComplete(false);
            return;
        }

        // check that major data type is supported
        if (e.isDataFlavorSupported(ManagerInfo.INFO_FLAVOR))
        {

            // yes, so get the transferable and the drop action
            Transferable tr = e.getTransferable();
            // The drop is accepted before the data is checked, so every later refusal is reported
            // through dropComplete(false).
            int action = e.getDropAction();

            // accept the drop
            e.acceptDrop(action);

            // acceptable data?
            if (!shouldAcceptDrag(tr))
            {
                e.dropComplete(false);
                return;
            }

            // check the allowed data drop action and translate
            boolean copyMaps = (action == DnDConstants.ACTION_MOVE);

            // now we can get the data
            Object transferData;
            try
            {
                transferData = tr.getTransferData(ManagerInfo.INFO_FLAVOR);
            }
            catch (UnsupportedFlavorException ex)
            {
                e.dropComplete(false);
                return;
            }
            catch (IOException ex)
            {
                e.dropComplete(false);
                return;
            }

            //the info we were given
            ManagerInfo info = (ManagerInfo) transferData;

            //the project
            Project project = Project.getCurrentProject();

            //our manager
            Manager manager = info.getManager();

            //where to?
            Point pt = e.getLocation();

            //tree
            ProjectTree tree = Browser.getBrowserFrame().getProjectTree();

            //get path of drop
            TreePath path = tree.getPathForLocation(pt.x, pt.y);

            //null path?
            if (path == null)
            {
                // A drop outside any tree row has no target and fails. The path comes from the
                // browser frame's project tree held in the local variable, not from the tree
                // field.
                e.dropComplete(false);
                return;
            }

            //sync manager to new project
            manager.setProject(project);

            //get our tree node
            MutableTreeNode mgrNode = tree.getNodeForManager(manager);

            // node at dropped path
            Object dropObject = path.getLastPathComponent();

            // drop onto a manager container
            if (dropObject instanceof ManagerContainer)
            {
                // The manager's project was set above, before this check, so it stays set even
                // when this container cannot hold the manager.
                ManagerContainer dropNode = (ManagerContainer) dropObject;

                //add
                ManagerProxy proxy = project.getManagerProxy(manager);
                // A container that cannot hold the proxy falls through to the failed completion at
                // the end, leaving the tree as it was.
                if (dropNode.canHoldManager(proxy))
                {
                    //remove from old location
                    MutableTreeNode parent = (MutableTreeNode) mgrNode.getParent();
                    // A node with no parent is only added. One with a parent is detached first,
                    // and the tree is told of the removal so its views stay in step.
                    if (parent != null)
                    {
                        parent.remove(mgrNode);
                        tree.nodesWereRemoved(parent, new TreeNode[]
                        { mgrNode });
                    }

                    //add to new location
                    dropNode.addManager(proxy);

                    //we're done
                    e.dropComplete(true);
                    // Success is reported only after the manager has been added to the drop
                    // container. Drops onto anything but a ManagerContainer end as failed.
                    return;
                }
            }
        }

        // set inability to complete transfer
        e.dropComplete(false);
    }

    /**
     * drop action changed
     * 
     */
    public void dropActionChanged(DropTargetDragEvent e)
    {
    }
}
