/*
 * Forwards the loss of keyboard focus to the splash window's focus-lost handling; the event itself
 * is not examined.
 */
package com.ixnebex.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// Referenced classes of package com.ixnebex.client:
//            SplashWindow

class SplashFocusLossListener extends FocusAdapter
{

    SplashFocusLossListener(SplashWindow splashwindow)
    {
        window = splashwindow;
    }

    public void focusLost(FocusEvent focusevent)
    {
        SplashWindow.invokeFocusLost(window);
    }

    private final SplashWindow window;
}
