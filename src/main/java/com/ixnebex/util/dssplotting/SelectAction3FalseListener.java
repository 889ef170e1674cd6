package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's third selection action with false; all handling stays in the
 * dialog.
 */
class SelectAction3FalseListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    SelectAction3FalseListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.selectAction3(false);
    }
}
