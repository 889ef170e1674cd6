package com.ixnebex.map.streamalign;

import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import hec.map.streamAlignment.StreamAlignmentDPData;
import hec.map.streamAlignment.StreamAlignmentDrwPro;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

import rma.util.RMAIO;

/**
 * A persistant StreamAlignmentDrwPro.
 */
public class PersistentStreamAlignment
    extends StreamAlignmentDrwPro
{
    /**
     * Registered once per class load, so every project open resets the shared instance.
     */
    static
    {
        Project.addStaticProjectListener( new StreamAlignmentResetListener() );
    }

    /**
     * Save current StreamAlignmentDrwPro to disk.
     *
     * @param start unused
     */
    public void saveProperties( int start )
    {
        // With no real project there is no project directory to write into, so nothing is saved.
        if( Project.getCurrentProject( ) == null ||
            Project.getCurrentProject( ).isNoProject( ) )
        {
            return;
        }

        // Save to disk.
        BufferedWriter bw = getPropertiesFile( ).getBufferedWriter( );
        try
        {
            write( bw );
        }
        catch( IOException ioe )
        {
            ioe.printStackTrace( );
        }
        finally
        {
            // Closed even when write fails so the file handle is not held; a failing close is
            // ignored.
            if( bw != null )
            {
                try
                {
                   bw.close( );
                }
                catch( IOException ioe )
                {
                    // ignore
                }
            }
        }
    }

    /**
     * Get the properties File.  This file should *not* be retained for later
     * use, since the project might be changed (from the existing project to
     * a newly created one).
     *
     * @return the properties File
     */
    private RmaFile getPropertiesFile( )
    {
        // Builds the path <project dir>/maps/StreamAlign.properties; callers must first make sure
        // a current project exists.
        String dir = RMAIO.concatPath( Project.getCurrentProject( ).
                                           getProjectDirectory( ), "maps" );
        String filename = "StreamAlign.properties";
        dir = RMAIO.concatPath( dir, filename );
        return FileManagerImpl.getFileManager( ).getFile( dir );
    }

    /**
     * Reset the StreamAlignmentDrwPro by clearing out all data from current
     * project.
     */
    public void reset( )
    {
        // Cleared before loading so entries from the previous project are dropped and not mixed
        // with the new ones.
        _dataList.clear( );
        loadProperties( );
    }

    /**
     * Load the StreamAlignmentDrwPro with properties from the current project.
     */
    private void loadProperties( )
    {
        // Without a real project the list is left empty after reset.
        if ( Project.getCurrentProject( ) == null ||
             Project.getCurrentProject( ).isNoProject( ) )
        {
            return;
        }

        RmaFile file = getPropertiesFile( );

        // A new project has no saved file, so it starts with one default entry instead of an empty
        // list.
        if ( !file.exists( ) )
        {
            // just initialize with default StreamAlignmentDPData
            StreamAlignmentDPData data = new StreamAlignmentDPData( -1 );
            _dataList.add( data );
            return;
        }

        BufferedReader br = file.getBufferedReader( );
        try
        {
            // A read failure is only printed, so the list may be left partly loaded.
            read( br );
        }
        catch ( IOException ioe )
        {
            ioe.printStackTrace( );
        }
        finally
        {
            if ( br != null )
            {
                try
                {
                    br.close( );
                }
                catch ( IOException ioe )
                {
                    // ignore
                }
            }
        }
    }
}
