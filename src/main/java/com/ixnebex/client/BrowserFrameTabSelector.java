/*
 * Restores the selected tab of a BrowserFrame's tabbed pane from the selectedTabIndex attribute,
 * using 0 when the attribute is absent.
 */
package com.ixnebex.client;

import com.ixnebex.util.ElementUtil;

import org.jdom.Element;

class BrowserFrameTabSelector implements Runnable {
    final Element element;
    final BrowserFrame frame;

    BrowserFrameTabSelector(BrowserFrame f, Element e) {
        frame = f;
        element = e;
    }

    public void run() {
        //select active tab index
        int index = ElementUtil.getAttributeValueAsInt(element, "selectedTabIndex", 0);
        // An out-of-range index, e.g. 5 with three tabs, is ignored, so setSelectedIndex is never
        // given an invalid value.
        if (index > -1 && index < BrowserFrame.getTabbedPane(frame).getTabCount()) {
            BrowserFrame.getTabbedPane(frame).setSelectedIndex(index);
        }
    }
}
