/*
 * Runnable that refreshes the desktop held by a desktop frame listener; the listener's desktop
 * field is read when run executes, not when the task is built, so it picks up any later change.
 */
package com.ixnebex.client;

// Referenced classes of package com.ixnebex.client:
//            BrowserDesktopFrameListener, BrowserDesktop

class BrowserDesktopTask
    implements Runnable
{

    BrowserDesktopTask(BrowserDesktopFrameListener browserdesktopframelistener)
    {
        state = browserdesktopframelistener;
    }

    public void run()
    {
        BrowserDesktop.updateDesktop(state.desktop);
    }

    final BrowserDesktopFrameListener state;
}
