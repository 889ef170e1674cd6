package com.ixnebex.model;

import com.ixnebex.io.RmaFile;

import hec.io.AsciiSerializable;
import hec.io.HecAsciiDeserializer;
import hec.io.HecAsciiSerializer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

/**
 * <p><code>AsciiSerializedManager</code> is an abstract base class
 * for managers that are simple (non-group) serialized ascii managers.</p>
 */
public abstract class AsciiSerializedManager extends AbstractManager
	implements AsciiSerializable {

/**
 * Read data from the manager file
 *
 * @return boolean true for success, false for failure
 */


    public boolean readData() {
         RmaFile file=getFile();
         if (file==null)
               return false;

        boolean ok=true;
        BufferedReader br=null;


        try {
            br=file.getBufferedReader();
            HecAsciiDeserializer deserializer = new HecAsciiDeserializer(br);
            ok=deserializer.deserializeObject(this);
        }
        catch (Exception e) {
            System.out.println ( "readData:Failed to read file "+file.getPath()+" Error:"+e);
            return false;
        }
        finally {
        	try { if (br != null) br.close(); } catch ( IOException ex) { }
        }
        // After a read, even one that reports false from the deserializer, the manager is marked
        // unmodified.
        setModified(false);
        return ok;
}

/**
 * Save manager data to a specified file
 *
 * @param file RmaFile
 * @return boolean true for success, false for failure
 */
 public boolean saveData(RmaFile file) {
    if (file == null) {
        return(false);
    }

    BufferedWriter bw = null;

    try {
    	bw = file.getBufferedWriter();
        // When no writer is returned nothing is written and the save is reported as a
        // failure.
        if( bw != null ) {
               HecAsciiSerializer writer = new HecAsciiSerializer(bw);
               writer.serializeObject(this);
               bw.close();
        }
        else {
            managerSavedMessage(false);
            return(false);
        }
    }
    catch (IOException e) {
        System.out.println( "saveData:Error writing file "+file.getPath()+" Error:"+e);
        managerSavedMessage(false);
        return(false);
    }
    finally {
    	if ( bw != null )
			try {
				bw.close ( );
			} catch (IOException e) {}
    }

    setModified(false);
    managerSavedMessage(true);
    return(true);
}


}
