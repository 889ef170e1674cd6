package com.ixnebex.util.dssplotting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the dialog's second selection action with false; all handling stays in
 * the dialog.
 */
class SelectAction2FalseListener
implements ActionListener {
    final DSSPlottingDialog dialog;

    SelectAction2FalseListener(DSSPlottingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.dialog.selectAction2(false);
    }
}
