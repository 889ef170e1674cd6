/*
 * Abstract data editor that holds the file it edits and titles itself after that file's name.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.io.File;

import rma.lang.Modifiable;
import rma.util.RMAIO;

  public abstract class ProjectEditor 
    extends DataEditor implements Modifiable
  {
    private File _file;
  
    /**
     * A null file is stored but leaves the current title unchanged.
     */
    public void setFile( File f) {_file = f;
                    if (_file != null)
                      this.setTitle(
                      RMAIO.getFileFromPath(_file.getPath()));}
    public File getFile() {return _file;}
  
    @Override
    public void actionPerformed( ActionEvent event)
    {
      System.out.println( "actionPerformed: TODO Implement me");
    }
  }
