/*
 * Closes the tab at a fixed index by removing its title from the area's tab map and then removing
 * the tab itself.
 */
package com.ixnebex.message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener for close tab menu which removes tab from
 * tabbed pane
 **/
class TabCloseListener
implements ActionListener
{
    final int tabIndex;
    final MessagesArea area;

    TabCloseListener(MessagesArea area, int tabIndex)
    {
        this.area = area;
        this.tabIndex = tabIndex;
    }

    public void actionPerformed(ActionEvent ae)
    {
        // The title is read first, because after removal this index names a different tab or none.
        String title = MessagesArea.getTabPane(area).getTitleAt(tabIndex);
        MessagesArea.getTabMap(area).remove(title);
        MessagesArea.getTabPane(area).removeTabAt(tabIndex);
    }
}
