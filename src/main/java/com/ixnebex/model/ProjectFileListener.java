package com.ixnebex.model;

import com.ixnebex.client.Browser;
import com.ixnebex.io.FileListener;

import java.io.File;

import javax.swing.SwingUtilities;

public class ProjectFileListener implements FileListener {
  private Project project;

	public ProjectFileListener(Project p) {
		super();
		project = p;
	}
	/**
	 * @see com.ixnebex.io.FileListener#fileChanged(java.io.File)
	 */
	public void fileChanged(File f) {
	  if(f==null) 
	    return;
	  System.out.println("fileChanged:"+f);
	  // The lock is taken, and the frame's locked-state display refreshed only when lockFile
	  // reports success, on the event thread.
	  SwingUtilities.invokeLater(() -> {
	    if(this.project.lockFile()) {
	      Browser.getBrowserFrame().updateProjectLockedState(this.project);
	    }
	  });
	}
}
