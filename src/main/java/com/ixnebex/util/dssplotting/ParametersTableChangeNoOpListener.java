/*
 * Table model listener bound to the dialog; its handler returns at once for event types other than
 * UPDATE and has no further work for UPDATE.
 */
package com.ixnebex.util.dssplotting;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ParametersTableChangeNoOpListener
implements TableModelListener {
    final DSSPlottingDialog dialog;

    ParametersTableChangeNoOpListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void tableChanged(TableModelEvent tableModelEvent) {
        if (tableModelEvent.getType() != TableModelEvent.UPDATE) {
            return;
        }
    }
}
