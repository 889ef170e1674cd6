/*
 * Mouse listener that treats a double click on the pick object panel as pressing the owning
 * dialog's OK button, clicked programmatically with no press delay.
 */
package com.ixnebex.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PickObjectPanelMouseListener extends MouseAdapter {

        final NewObjectDialog.PickObjectPanel panel;
        PickObjectPanelMouseListener(final NewObjectDialog.PickObjectPanel dialogPanel){
            panel = dialogPanel;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount()==2)
                NewObjectDialog.getOkButton(panel.owner).doClick(0);
        }

}
