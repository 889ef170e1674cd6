package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's second selection action with true; all handling stays in the
 * dialog.
 */
class SelectAction2TrueListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    SelectAction2TrueListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.selectAction2(true);
    }
}
