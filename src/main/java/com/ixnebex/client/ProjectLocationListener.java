/*
 * Property listener for the location chooser: on a directory change it refreshes the accessory's
 * dialog title and then calls selectShortCut; every other property is ignored.
 */
package com.ixnebex.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ProjectLocationListener implements PropertyChangeListener{
        final ProjectLocationAccessory accessory;
        ProjectLocationListener(final ProjectLocationAccessory accessory1){
            accessory = accessory1;
        }
        @Override
        public void propertyChange(final PropertyChangeEvent e){
            if (e.getPropertyName().equals("directoryChanged")) {
                ProjectLocationAccessory.refreshDialogTitle(accessory);
                accessory.selectShortCut();
            }
        }
    }
