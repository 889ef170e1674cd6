/*
 * Declares operations on DSS files, addressed either by a file name plus pathname or by a
 * DSSIdentifier. These cover existence checks, record counts, types and info, path searches,
 * reading and writing time series, paired data and gridded records, and copying, renaming,
 * duplicating and deleting records. Only signatures appear here, so return codes, caching and
 * threading are left to implementations. Most methods carry @Scriptable. The exceptions are
 * cleanDSSFileName, the gridded-data methods, the seven-argument searchDSSPaths, the collection
 * methods, readFileData, readDataContainer and the TimeSeriesContainer overload of writeTS.
 */
package com.ixnebex.io;

import hec.heclib.dss.HecDSSRecordInfo;
import hec.heclib.grid.GridData;
import hec.heclib.grid.GridInfo;
import hec.heclib.util.HecDoubleArray;
import hec.heclib.util.HecTime;
import hec.io.DSSArrayContainer;
import hec.io.DSSIdentifier;
import hec.io.DSSPairedDataContainer;
import hec.io.DataContainer;
import hec.io.DssFileContainer;
import hec.io.PairedDataContainer;
import hec.io.StoreOption;
import hec.io.TimeSeriesContainer;
import hec.lang.annotation.Scriptable;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Vector;

public interface DssFileManager {

    /**
     * Takes raw doubles plus an int and a boolean; the other writeTS overload takes a
     * TimeSeriesContainer and a StoreOption instead.
     */
    @Scriptable
    public abstract int writeTS( DSSIdentifier dssIdentifier, double[] doubles, int i, boolean bln );

    @Scriptable
    public DSSArrayContainer read( DSSIdentifier dssIdentifier );

    @Scriptable
    public boolean doesDSSFileExist( String dssFile );

    /**
     * Takes the file and pathname as separate strings, while exists below takes both inside one
     * DSSIdentifier.
     */
    @Scriptable
    public boolean recordExists( String dssFile, String path );

    @Scriptable
    public boolean exists( DSSIdentifier dssIdentifier );

    public String cleanDSSFileName( String dssFile );

    @Scriptable
    public void close( String dssFileName );

    @Scriptable
    public int getNumberOfRecords( String dssFile );

    @Scriptable
    public int getRecordType( String dssFile, String path );

    @Scriptable
    public int getRecordType( DSSIdentifier dssIdentifier );

    @Scriptable
    public HecDSSRecordInfo getRecordInfo( String dssFileName, String path );

    /**
     * One of three searchDSSPaths overloads: this one takes only the identifier, another adds a
     * filter string and returns Vector<String>, and the third takes five fpart strings and a
     * SingleOrColl string and returns a raw Vector.
     */
    @Scriptable
    public Vector searchDSSPaths( DSSIdentifier dssId );

    /**
     * Every writePD overload takes a DSSIdentifier, x values and y values, ends with an
     * alwaysWrite flag and returns an int. They differ in how y is shaped: a 2-D array with curve
     * and point counts, a HecDoubleArray, a flat array with nPoints, a List, a flat array with
     * nCurves and labels, or a 2-D array with units, types and labels.
     */
    @Scriptable
    public int writePD( DSSIdentifier dssIdentifier, double[] xvalues, double[][] yvalues, int curveCount, int pointCount, boolean alwaysWrite );

    @Scriptable
    public int writePD( DSSIdentifier dssIdentifier, HecDoubleArray xvalues, HecDoubleArray yvalues, boolean alwaysWrite );

    @Scriptable
    public int writePD( DSSIdentifier dssIdentifier, double[] xvalues, double[] yvalues, int nPoints, boolean alwaysWrite );

    @Scriptable
    public int writePD( DSSIdentifier dssIdentifier, HecDoubleArray xvalues, List yvalues, boolean alwaysWrite );

    @Scriptable
    public int writePD( DSSIdentifier dssIdentifier, double[] xvalues, List yvalues, int nPoints, boolean alwaysWrite );

    @Scriptable
    public int writePD( DSSIdentifier dssIdentifier, double[] xvalues, double[] yvalues, int nCurves, String[] labels, boolean alwaysWrite );

    /**
     * Works on plain file names and a List of pathnames rather than identifiers, returning an int.
     */
    @Scriptable
    public int copyRecordsInto( String fromFile, String toFile, List pathnames );

    @Scriptable
    public int writePD( DSSIdentifier dssIdentifier, double[] xvalues, double[][] yvalues, int nCurves, int nPoints, String xunits, String yunits, String xtype, String ytype, List labels, boolean alwaysWrite );

    /**
     * Only this getGriddedData overload declares RemoteException; the other takes a checkCache
     * flag instead.
     */
    public Vector getGriddedData( DSSIdentifier dssIdentifier ) throws RemoteException;

    public Vector getGriddedData( DSSIdentifier dssIdentifier, boolean checkCache );

    public int storeGriddedData( DSSIdentifier dssIdentifier, GridInfo theGridInfo, GridData theGridData );

    public boolean copyGriddedRecord( DSSIdentifier first, DSSIdentifier second );

    /**
     * Takes a Vector of already-read values rather than an identifier and returns its result as a
     * double array.
     */
    public double[] getGriddedDataMinMax( Vector values );

    /**
     * Takes an old and a new path Vector for a single file, as duplicateRecords does.
     */
    @Scriptable
    public int renameRecords( String fileName, Vector<String> oldPaths, Vector<String> newPaths );

    @Scriptable
    public Vector<String> searchDSSPaths( DSSIdentifier dssIdentifier, String filter );

    public Vector searchDSSPaths( DSSIdentifier dssIdentifier, String fpart2, String fpart3, String fpart4, String fpart5, String fpart6, String SingleOrColl );

    /**
     * The three collection methods each take only a DSSIdentifier and return names, sequence names
     * or a count.
     */
    public String[] getCollectionList( DSSIdentifier dssIdentifier );

    public String[] getCollectionSequenceList( DSSIdentifier dssIdentifier );

    public int getCollectionSize( DSSIdentifier dssIdentifier );

    @Scriptable
    public int write( DataContainer dcontainer );

    /**
     * Returns a raw List, whereas readPDContainer and readPairedDataContainer return two different
     * container types.
     */
    @Scriptable
    public List readPD( DSSIdentifier dssIdentifier );

    @Scriptable
    public TimeSeriesContainer readTS( DSSIdentifier dssIdentifier, boolean getAllFlags );

    @Scriptable
    public DSSPairedDataContainer readPDContainer( DSSIdentifier dssIdentifier );

    @Scriptable
    public PairedDataContainer readPairedDataContainer( DSSIdentifier dssIdentifier );

    @Scriptable
    public List readPDLabels( DSSIdentifier dssIdentifier );

    @Scriptable
    public HecTime[] getTSTimeRange( DSSIdentifier dssIdentifier, int granularity );

    @Scriptable
    public String getUnits( DSSIdentifier dssIdentifier );

    @Scriptable
    public boolean copyFile( String src, String dest );

    /**
     * Takes a Vector of pathnames within one file, so several records can be named in a single
     * call.
     */
    @Scriptable
    public int delete( String fileName, Vector<String> path );

    @Scriptable
    public int duplicateRecords( String fileName, Vector<String> fromPaths, Vector<String> toPaths );

    public DssFileContainer readFileData( DSSIdentifier dssIdentifier );

    public DataContainer readDataContainer( DSSIdentifier dssIdentifier );

    public int writeTS( TimeSeriesContainer tsc, StoreOption storeOption );

}
