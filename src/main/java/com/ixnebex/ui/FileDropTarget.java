package com.ixnebex.ui;

import com.ixnebex.client.Browser;
import com.ixnebex.model.Project;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import com.ixnebex.map.MapFileSet;

/**
 * A DropTargetListener for file drops
 * 
 *
 */
public class FileDropTarget implements DropTargetListener
{

    /**
     * Arrays.binarySearch below needs this array in ascending order, so an entry added out of
     * order may silently never match. Matching is exact and case-sensitive.
     */
    public static String[] extensions = {".asc", //ascii grid files
            ".dem", //usgs digital elevation model
            ".dlg", //Digital Line Graph
            ".dxf", //autocad drawing exchange object
            ".flt", //ArcInfo floating point grid
            ".img", //raster format
            ".net", //net files
            ".shp", //ESRI Shape Files
            ".smrmp"}; //common message protocol

    //ordered list for quick binary search

    private AbstractBrowserTree tree;

    /**
     * Construct a new file drop target listener.
     * 
     * @param t
     *            the tree being listened to
     */
    public FileDropTarget(AbstractBrowserTree t)
    {
        super();
        tree = t;
    }

    /**
     * Start a drag-n-drop operation to this object Check that we support the file list flavor and the list holds at least one file with a supported extension
     * 
     */
    public void dragEnter(DropTargetDragEvent e)
    {
        // Drags are refused while no project is open.
        Project proj = Project.getCurrentProject();
        if (proj.isNoProject())
        {
            e.rejectDrag();
            return;
        }

        // if dragged flavor is supported
        if (!e.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
        {
            e.rejectDrag();
            return;
        }

        // if data is acceptable
        if (!shouldAcceptDrag(e.getTransferable()))
        {
            e.rejectDrag();
            return;
        }

        // accept it as a copy or move
        e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
    }

    /**
     * Only ListFlavor is allowed; test for non-zero lists
     * 
     */
    protected boolean shouldAcceptDrag(Transferable data)
    {
        // the tree must have a maps node
        if (!tree.hasMapsNode())
            return false;

        // get the list out of the transferable object
        Object transferData;
        try
        {
            // Any failure to read the file list counts as a refused drag.
            transferData = data.getTransferData(DataFlavor.javaFileListFlavor);
        }
        catch (UnsupportedFlavorException ex)
        {
            return false;
        }
        catch (IOException ex)
        {
            return false; // oops
        }

        // make sure it is a List that has at least one file element
        if (transferData instanceof java.util.List)
        {
            List list = (List) transferData;
            int nfiles = list.size();
            if (nfiles == 0)
                return false;

            // look closely, we must find at least one of the correct file extensions
            Object o = list.get(0);
            // Only the first element's type is checked. Every element is then cast to File, so the
            // list must hold files only.
            if (o instanceof File)
            {
                for (int i = 0; i < nfiles; i++)
                {
                    String extension = rma.util.RMAIO.getFileExtension(((File) list.get(i)).getName());
                    // One supported file is enough to accept the whole drag. Unsupported files are
                    // filtered out at drop time.
                    if (extension != null && java.util.Arrays.binarySearch(extensions, extension) > -1)
                        return true;
                }
            }
        }

        // no good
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
     * The data have been dropped on this object; add the dropped files with a supported extension as maps.
     * 
     */
    public void drop(DropTargetDropEvent e)
    {
        // get the current project
        Project currProj = Project.getCurrentProject();
        if (currProj.isNoProject())
        {
            e.rejectDrop();
            return;
        }

        // check that major data type is supported
        if (e.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
        {

            // yes, so get the transferable and the drop action
            Transferable tr = e.getTransferable();
            int action = e.getDropAction();

            // accept the drop
            e.acceptDrop(action);

            // acceptable data?
            if (!shouldAcceptDrag(tr))
            {
                // The drop was already accepted above; from here on every refusal goes through
                // rejectDrop.
                e.rejectDrop();
                return;
            }

            // check the allowed data drop action and translate
            boolean copyMaps = (action == DnDConstants.ACTION_MOVE);

            // now we can get the data
            Object transferData;
            try
            {
                transferData = tr.getTransferData(DataFlavor.javaFileListFlavor);
            }
            catch (UnsupportedFlavorException ex)
            {
                e.rejectDrop();
                return;
            }
            catch (IOException ex)
            {
                e.rejectDrop();
                return;
            }

            // got files; we have checked the list in shouldAcceptDrag
            List list = (List) transferData;
            int nfiles = list.size();

            // collect the files with a supported extension
            java.util.List acceptedFiles = new java.util.ArrayList();
            for (int i = 0; i < nfiles; i++)
            {
                java.io.File f = (java.io.File) list.get(i);
                String extension = rma.util.RMAIO.getFileExtension(f.getName());
                // This is the same extension test as in shouldAcceptDrag, so a list accepted there
                // yields at least one file here.
                if (extension != null && java.util.Arrays.binarySearch(extensions, extension) > -1)
                {
                    acceptedFiles.add(f);
                }
            }

            //qualifying files?
            if (acceptedFiles.size() == 0)
            {
                // Reached only when none of the dropped files has a listed extension.
                e.rejectDrop();
                return;
            }

            // add these files as maps
            File[] files = (File[]) acceptedFiles.toArray(new File[acceptedFiles.size()]);
            MapFileSet mfs = new MapFileSet(files, copyMaps);
            Browser.getBrowserFrame().addMaps(mfs);
            return;
        }
        // set inability to complete transfer
        e.rejectDrop();
    }

    /**
     * drop action changed
     * 
     */
    public void dropActionChanged(DropTargetDragEvent e)
    {
    }
}
