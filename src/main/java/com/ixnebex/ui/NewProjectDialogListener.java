/*
 * Receives the result of the coordinate reference system dialog and passes the new system to the
 * new-project panel only when the dialog state is 0; any other state leaves the panel unchanged.
 */
package com.ixnebex.ui;

import hec.map.crs.CoordinateReferenceSystem;
import hec.map.crs.ui.DialogListener;

class NewProjectDialogListener implements DialogListener
{

    final NewProjectPanel panel;

    NewProjectDialogListener(final NewProjectPanel parent)
    {
        panel = parent;
    }

    public void dialogActionPerformed(int dialogState, CoordinateReferenceSystem newCRS)
    {
        if (dialogState == 0)
        {
            panel.setCoordinateReferenceSystem(newCRS);
        }
    }
}
