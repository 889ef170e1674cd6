/*
 * Listens for the Enter key and, on each press, asks the shortcut accessory to rename its selected
 * shortcut and then marks its shortcuts as changed.
 */
package com.ixnebex.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AccessoryEnterKeyListener extends KeyAdapter {

    final ProjectLocationAccessory accessory;

    AccessoryEnterKeyListener(ProjectLocationAccessory accessory)
    {
        this.accessory = accessory;
    }

    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.accessory.triggerRenameSelectedShortcut();
            this.accessory.setShortcutsChanged(true);
        }
    }
}
