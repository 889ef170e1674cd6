/*
 * Runnable that sets the browser frame's progress to a value fixed at construction, doing nothing
 * when no browser frame exists at run time.
 */
package com.ixnebex.client;

class ProgressUpdateTask
    implements Runnable
{

    ProgressUpdateTask(BrowserProject nodemover, int p)
    {
        this.nodemover = nodemover;
        progress = p;
    }

    public void run()
    {
        BrowserFrame browserFrame =Browser.getBrowserFrame();
        if(browserFrame != null)
            browserFrame.setProgress(progress);
    }

    final int progress;
    final BrowserProject nodemover;
}
