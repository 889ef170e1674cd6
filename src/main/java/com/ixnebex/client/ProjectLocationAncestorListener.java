package com.ixnebex.client;

import javax.swing.ToolTipManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * put this listener into the accessory to reset the tooltip delay
 * to original values when the dialog is dispose()'d
 */
class ProjectLocationAncestorListener implements AncestorListener{
        final ProjectLocationAccessory accessory;

        ProjectLocationAncestorListener(final ProjectLocationAccessory accessory1) {
            accessory = accessory1 ;
        }

        @Override
        public void ancestorAdded(final AncestorEvent event) {
        }

        @Override
        public void ancestorMoved(final AncestorEvent event) {
        }

        /**
         * on ancestor removed, this means the dialog is about to be
         * hidden and disposed of.  Set the tooltip delay back to the
         * original value
         */
        @Override
        public void ancestorRemoved(final AncestorEvent event) {
            // Restores the global tooltip delays that the accessory changed, since ToolTipManager
            // is shared by the whole application.
            ToolTipManager.sharedInstance().setDismissDelay(
                ProjectLocationAccessory.getOriginalDismissDelay(accessory));
            ToolTipManager.sharedInstance().setInitialDelay(
                ProjectLocationAccessory.getOriginalInitialDelay(accessory));
            // Shortcuts are saved only when they were changed while the dialog was open.
            if (ProjectLocationAccessory.isShortcutsChanged(accessory))
            {
                ProjectLocationAccessory.triggerSaveShortcuts(accessory);
            }
        }

    }
