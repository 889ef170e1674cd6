package com.ixnebex.client;

import com.ixnebex.model.Manager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;

/**
 * Drag payload carrying one Manager between components within this application; it offers only its
 * own flavor.
 */
public class ManagerInfo implements Transferable, Serializable
{

    /**
     * The flavor's representation class is ManagerInfo itself, so getTransferData returns this
     * object rather than the manager alone.
     */
    public static final DataFlavor INFO_FLAVOR = new DataFlavor(ManagerInfo.class, "Manager Information");

    static DataFlavor flavors[] = { INFO_FLAVOR };

    private Manager _draggable;

    public ManagerInfo(Manager draggable)
    {
        super();
        _draggable = draggable;
    }
    public Manager getManager()
    {
        return _draggable;
    }
    /**
     * Returns whether or not the specified data flavor is supported for
     * this object.
     * @param flavor the requested flavor for the data
     * @return boolean indicating whether or not the data flavor is supported
     */
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // Only the exact custom flavor is accepted; string or file flavors are not offered.
        return flavor.equals(INFO_FLAVOR);
    }

    /**
     * Returns an object which represents the data to be transferred.  The class
     * of the object returned is defined by the representation class of the flavor.
     * @param flavor the requested flavor for the data
     * @see DataFlavor#getRepresentationClass
     */
    @Override
    public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException
            {
        if (flavor.equals(INFO_FLAVOR)) {
            return this;
        }
        throw new UnsupportedFlavorException(flavor);
            }

    /**
     * Returns an array of DataFlavor objects indicating the flavors the data
     * can be provided in.  The array should be ordered according to preference
     * for providing the data (from most richly descriptive to least descriptive).
     * @return array of supported flavors
     */
    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
        // The shared static array is returned directly, so a caller that changes it changes it for
        // every instance.
        return flavors;
    }

}
