/*
 * Closes the frame's current project when run, storing whether the close succeeded in the first
 * slot of a shared boolean array that the caller reads afterwards.
 */
package com.ixnebex.client;

import com.ixnebex.model.Project;

class CloseProjectTask implements Runnable {

    final BrowserFrame frame;
    final boolean[] results;
    
    CloseProjectTask(BrowserFrame mainFrame, boolean[] results)
    {
        this.frame = mainFrame;
        this.results = results;
    }

    public void run() {
        // close the current project in the frame
        Project currentProject = this.frame.getCurrentProject();
        this.results[0] = this.frame.closeProjectAction( currentProject );
    }
}
