/*
 * Runnable that asks the browser for a splash panel built from the given splash information and
 * creates a splash window with it; the window is not kept by this task.
 */
package com.ixnebex.client;

// Referenced classes of package com.ixnebex.client:
//            Browser, SplashWindow

class SplashRunnable
    implements Runnable
{

    SplashRunnable(Browser browser1, SplashInformation splashinfo1)
    {
        browser = browser1;
        splashinfo = splashinfo1;
    }

    public void run()
    {
        SplashPanel splashPanel = browser.getSplashPanel(splashinfo);
        new SplashWindow(splashinfo, splashPanel);
    }

    private final Browser browser;
    private final SplashInformation splashinfo;
}
