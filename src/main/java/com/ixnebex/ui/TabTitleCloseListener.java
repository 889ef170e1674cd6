/*
 * Closes the tab that owns this title by removing it from the stack's tabbed pane.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabTitleCloseListener
implements ActionListener
{
    final RmaStack.TabTitle title;
    
    TabTitleCloseListener(RmaStack.TabTitle title) {
        super();
        this.title = title;
    }

    public void actionPerformed(ActionEvent e) {
        // The index is found at click time because removing other tabs shifts the positions of
        // later ones.
        int tabIndex = RmaStack.getTabbedPane(title.stack).indexOfComponent(RmaStack.TabTitle.getStackTab(title));
        RmaStack.getTabbedPane(title.stack).removeTabAt(tabIndex);
    }
}
