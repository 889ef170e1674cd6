/*
 * Mouse listener for the chooser's id table: a double click while a row is selected presses a
 * button on the chooser's button panel chosen by the chooser's mode, and any click with no row
 * selected clears the table selection.
 */
package com.ixnebex.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ObjectChooserMouseListener extends MouseAdapter{
        final ObjectChooser chooser;

        ObjectChooserMouseListener(final ObjectChooser chooser1){
            chooser = chooser1;
        }

        @Override
        public void mouseClicked(final MouseEvent e){
            int row = chooser._idTable.getSelectedRow();
            // getSelectedRow returns -1 when no row is selected, so a single click on a selected
            // row does nothing.
            if (e.getClickCount() == 2 && row > -1) {
                // Modes 0 and 4 share code 32 and modes 1 and 5 share code 16, while modes 2, 3, 6
                // and 7 each have their own; for example a double click in mode 5 calls
                // doButtonClick(16), and any other mode does nothing.
                switch (ObjectChooser.getMode(chooser)) {
                    case 0 :
                    case 4 :
                        ObjectChooser.getButtonPanel(chooser)
                            .doButtonClick(32);
                        break;
                    case 1 :
                    case 5 :
                        ObjectChooser.getButtonPanel(chooser)
                            .doButtonClick(16);
                        break;
                    case 2 :
                        ObjectChooser.getButtonPanel(chooser)
                            .doButtonClick(64);
                        break;
                    case 3 :
                        ObjectChooser.getButtonPanel(chooser)
                            .doButtonClick(8);
                        break;
                    case 6 :
                        ObjectChooser.getButtonPanel(chooser)
                            .doButtonClick(1024);
                        break;
                    case 7 :
                        ObjectChooser.getButtonPanel(chooser)
                            .doButtonClick(2048);
                        break;
                    default:
                        //intentionally blank
                }
            }
            else if (row == -1) {
                chooser._idTable.clearSelection();
            }
        }

}
