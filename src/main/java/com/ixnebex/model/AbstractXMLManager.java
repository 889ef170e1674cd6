package com.ixnebex.model;

import com.ixnebex.io.RmaFile;
import com.ixnebex.util.XmlUtil;

import org.jdom.Document;

public abstract class AbstractXMLManager extends AbstractManager
{
    /**
     * constructor
     */
    public AbstractXMLManager() {
    }

    /**
     * constructor
     *
     * @param name String
     */
    public AbstractXMLManager(String name)
    {
        super( name );
    }

    /**
     * constructor
     *
     * @param type String
     * @param name String
     */
    public AbstractXMLManager(String type, String name)
    {
        super( type, name );
    }

    /**
     * read data from XML file
     *
     * @return boolean - true for success, false for failure
     */
    public boolean readData()
    {
        RmaFile file = getFile();

        if ( file == null )
        {
            System.out.println( "readData: no File for " + this.getClass().getName() );
            return ( false );
        }

        Document doc = XmlUtil.loadDocument( file );
        boolean success = false;

        if ( doc != null ) {
            // Edits made while loading are not user changes, so modified events are ignored; the
            // finally block turns them back on even if loadDocument throws.
            setIgnoreModifiedEvents( true );

            try {
            success = loadDocument( doc );
            }
            finally {
                setIgnoreModifiedEvents( false );
            }
            // a successful load leaves the manager unmodified
            if ( success && isModified() )
                setModified( false );
        }

        return( success );
    }

    /**
     * load the specified Document
     *
     * @param doc Document
     */
    protected abstract boolean loadDocument( Document doc );

    /**
     * write data to XML files
     *
     * @param doc Document
     * @param file File
     * @return boolean true for success, false for failure
     */
    protected boolean writeXMLFile( Document doc, RmaFile file )
    {
        // A null document or file fails without sending a saved message; only an attempted save
        // reports success or failure.
        if ( doc == null || file == null )
        {
            return ( false );
        }

        boolean success = XmlUtil.saveDocument( doc, file );

        if ( success )
        {
            // The manager is marked unmodified only after a successful write, so a failed save
            // keeps its changes flagged.
            managerSavedMessage( true );
            setModified( false );

            return ( true );
        }

        managerSavedMessage( false );

        return ( false );
    }
    
    protected void setDescription( org.jdom.Element parent ) 
    {
    	XmlUtil.setDescription( parent, this );
    }
    
    protected void saveDescription( org.jdom.Element parent )
	{
		XmlUtil.saveDescription( parent, this );
	}


}
