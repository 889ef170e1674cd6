package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's first selection action with false; all handling stays in the
 * dialog.
 */
class SelectActionFalseListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    SelectActionFalseListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.selectAction(false);
    }
}
