package com.ixnebex.model;

import com.ixnebex.client.Browser;
import com.ixnebex.io.FileListener;

import java.io.File;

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
	  // The frame's locked-state display is refreshed only when lockFile reports success.
	  if(this.project.lockFile()) {
	    Browser.getBrowserFrame().updateProjectLockedState(this.project);
	  }
	}
}
