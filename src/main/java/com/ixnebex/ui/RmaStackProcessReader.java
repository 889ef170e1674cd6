/*
 * Reads a process stream line by line on its own thread and passes each line to the process output
 * as stderr or stdout, as chosen by the flag given at construction. The constructor starts the
 * thread itself, at two above normal priority, so reading begins as soon as the object is built.
 * Reading ends at end of stream, on an IOException, or after close has released the reader.
 */
package com.ixnebex.ui;

import com.ixnebex.io.ProcessOutput;

import java.io.BufferedReader;
import java.io.IOException;

class RmaStackProcessReader extends Thread {
    private BufferedReader reader;
    private ProcessOutput output;
    private long linesRead;
    private boolean stdErr;
    final RmaStack stack;

    public RmaStackProcessReader(RmaStack stack, BufferedReader reader, ProcessOutput output, String id, boolean stdErr) 
    {
        // The thread is named after the given id with " Reader" appended.
        super( id+" Reader" );
        this.stack = stack;
        this.output = output;
        this.reader = reader;
        this.stdErr = stdErr;
        this.setPriority( Thread.NORM_PRIORITY+2 );
        // Every field is assigned above, so run sees the reader, output, and flag it needs.
        this.start( );
    }

    public void close( )
    { 
        // Once the reader is null, further calls do nothing. If closing fails, the reader stays
        // set.
        if ( reader != null ) {
            try {
                reader.close( );
                reader = null;
            }
            catch (IOException e) {
                System.out.println("close: IOException "+e);
            }
        }        
    }
    
    @Override
    public void run( )  
    {
        // Without a reader there is nothing to read, so the thread ends at once.
        if ( reader == null )
            return;
        
        System.out.println("readOutput: "+getName()+" started");
        try {
            // stop once the reader has been closed or the stream ends
            while ( reader != null ) {
                String line = reader.readLine( );
                if ( line == null )
                    return;
                // Every received line is counted, whichever stream it goes to; hasReadLines and
                // getLinesRead both report this count.
                linesRead++;
                
                if ( stdErr ) {
                    output.addStdErrLine( line );
                }
                else {
                    output.addStdOutLine( line );
                }
            }
        }
        catch (IOException e)  {
            System.out.println("readOutput:IOException "+e);
        }
    }

    public boolean hasReadLines( ) {
        return linesRead > 0;
    }
    /**
     * @return Returns the linesRead.
     */
    public long getLinesRead( ) {
        return linesRead;
    }
}
