package com.ixnebex.client;

import hec.map.MapObject;
import hec.map.MapObjectInterface;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Drag payload for a map object, offered both as itself and as a list of files.
 */
public class MapInfo implements Transferable, Serializable
{

    public static final DataFlavor INFO_FLAVOR = new DataFlavor(MapInfo.class, "Map Information");

    /**
     * The custom flavor comes first, so a receiver that knows MapInfo prefers it over the file
     * list.
     */
    static DataFlavor flavors[] = { INFO_FLAVOR, DataFlavor.javaFileListFlavor };

    private MapObjectInterface _draggable;

    public MapInfo(MapObjectInterface draggable)
    {
        super();
        _draggable = draggable;
    }

    public MapObjectInterface getMap()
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
    	return (flavor.equals(INFO_FLAVOR) || flavor.equals(DataFlavor.javaFileListFlavor));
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
        // The file list works only for a MapObject; any other MapObjectInterface falls through to
        // UnsupportedFlavorException, even though the flavor is listed.
        if (flavor.equals(DataFlavor.javaFileListFlavor) && _draggable instanceof MapObject) {
            // create File objects for the filenames
        	MapObject mo = (MapObject)_draggable;
        	List fl =  mo.getFilenames();
        	List<File> flist = new ArrayList<>(fl.size());
        	for(int i=0; i<fl.size(); i++)
        	{
        		// Each filename must be a String, or the cast fails; relative names resolve
        		// against the working directory.
        		File file = new File((String)fl.get(i));
        		flist.add(file);
        	}
        	return flist;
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
        return flavors;
    }

}
