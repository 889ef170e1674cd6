/*
 * When the rename dialog gains focus, raises it to the front on any OS type other than 2 and then
 * passes focus to its description text field.
 */
package com.ixnebex.editors;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import rma.util.RMAIO;

class RenameDlgFocusAdapter extends FocusAdapter {
    RenameDlgFocusAdapter(RenameDlg renameDlg) {
        dlg = renameDlg;
    }

    public void focusGained(FocusEvent focusEvent) {
        if (RMAIO.getOSType() != 2) {
            dlg.toFront();
        }
        dlg._descriptionTxt.requestFocus();
    }

    final RenameDlg dlg;
}
