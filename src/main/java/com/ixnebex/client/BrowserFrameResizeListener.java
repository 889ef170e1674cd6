/*
 * Component listener tied to one browser frame whose shown and resized handlers both take no
 * action, so attaching it changes nothing.
 */
package com.ixnebex.client;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Referenced classes of package com.ixnebex.client:
//            BrowserFrame

class BrowserFrameResizeListener extends ComponentAdapter
{

    BrowserFrameResizeListener(BrowserFrame browserframe)
    {
        frame = browserframe;
    }

    public void componentShown(ComponentEvent componentevent)
    {
    }

    public void componentResized(ComponentEvent e)
    {
    }

    private final BrowserFrame frame;
}
