/*
 * Lets file drops add jar files to a ManifestEditor. On dragEnter the drag is accepted, as move or
 * copy, only when it offers a Java file list holding at least one file with a .jar extension; any
 * other drag is rejected. On drop the list is read again, filtered down to its jar files, and each
 * jar is passed in order to ManifestEditor.addJarFile, while a drop with no file list or no jars
 * is rejected. The remaining drag callbacks do nothing.
 */
package com.ixnebex.editors;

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
import java.util.ArrayList;

import rma.util.RMAIO;

/**
 * Drop Target Listener that fires when a jar file is dropped onto the
 * manifest editor.
 */
class JarDropListener implements DropTargetListener
{
    final ManifestEditor editor;

    JarDropListener(ManifestEditor editor)
    {
        this.editor = editor;
    }

    /**
     * Rejects unless the drag offers the file-list flavor and shouldAcceptDrag finds at least one
     * jar in it.
     */
    public void dragEnter(DropTargetDragEvent dtde)
    {
        if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
        {
            /* test to see if it contains any jar files */
            Transferable drag_data = dtde.getTransferable();
            if (this.shouldAcceptDrag(drag_data))
                dtde.acceptDrag(DnDConstants.ACTION_MOVE |
                        DnDConstants.ACTION_COPY);
            else
                dtde.rejectDrag();
        }
        else
            dtde.rejectDrag();
    }

    /**
     * Returns true at the first jar found, so a list of a.txt then b.jar is accepted at its second
     * entry; an unreadable transfer, a non-list, an empty list or a list whose first element is
     * not a File gives false.
     */
    protected boolean shouldAcceptDrag(Transferable drag_data)
    {
        Object transfer_data;
        try
        {
            transfer_data = drag_data.getTransferData(
                    DataFlavor.javaFileListFlavor);
        }
        catch (UnsupportedFlavorException ufe)
        {
            return false;
        }
        catch (IOException ioe)
        {
            return false;
        }
        /* accept the drag only if there is a jar file */
        if (transfer_data instanceof java.util.List)
        {
            java.util.List file_list = (java.util.List)transfer_data;
            int num_files = file_list.size();
            if (num_files == 0)
                return false;
            Object first_object = file_list.get(0);
            if (first_object instanceof File)
            {
                for (int i = 0; i < num_files; ++i)
                {
                    File next_file = (File)file_list.get(i);
                    // A name counts as a jar only when RMAIO.getFileExtension gives a non-null
                    // string equal to .jar ignoring case, so an upper-case .JAR matches too.
                    String ext = RMAIO.getFileExtension(next_file.getName());
                    if (ext != null && ext.equalsIgnoreCase(".jar"))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty: the accept or reject decision from dragEnter is not revisited while the drag moves,
     * leaves or changes action.
     */
    public void dragExit(DropTargetEvent dte)
    {
    }

    public void dragOver(DropTargetDragEvent dtde)
    {
    }

    /**
     * The drop is accepted with the event's own drop action before the file list is read, as the
     * drag-and-drop API expects.
     */
    public void drop(DropTargetDropEvent dtde)
    {
        /* test to see if it is a file list */
        if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
        {
            /* confirm the drop */
            Transferable drop_data = dtde.getTransferable();
            int drop_action = dtde.getDropAction();

            boolean drop_success = false;

            /* accept the drop */
            dtde.acceptDrop(drop_action);

            /* drop type */
            drop_success = drop_action == DnDConstants.ACTION_MOVE;

            /* get the file list */
            Object transfer_data;
            try
            {
                transfer_data = drop_data.getTransferData(
                        DataFlavor.javaFileListFlavor);
            }
            catch (UnsupportedFlavorException ufe)
            {
                dtde.rejectDrop();
                return;
            }
            catch (IOException ioe)
            {
                dtde.rejectDrop();
                return;
            }
            // The file-list flavor delivers a List of File objects, which is what these casts rely
            // on.
            java.util.List file_list = (java.util.List)transfer_data;
            int num_files = file_list.size();

            /* get list of only jar files */
            java.util.List jar_list = new ArrayList();
            for (int i = 0; i < num_files; ++i)
            {
                File next_file = (File)file_list.get(i);
                String ext = RMAIO.getFileExtension(next_file.getName());
                if (ext != null && ext.equalsIgnoreCase(".jar"))
                    jar_list.add(next_file);
            }
            // A drop holding no jars at all is rejected and leaves the editor unchanged.
            if (jar_list.size() == 0)
            {
                dtde.rejectDrop();
                return;
            }

            /* call the ManifestEditor method to handle the jar files */
            for (int i = 0; i < jar_list.size(); ++i)
            {
                File jar_file = (File)jar_list.get(i);
                ManifestEditor.addJarFile(this.editor, jar_file);
            }
        }
        /* not a file list */
        else
            dtde.rejectDrop();
    }

    public void dropActionChanged(DropTargetDragEvent dtde)
    {
    }
}
