/*
 * Sends action events from the working-set selector's radio buttons to selectionRadioAction, which
 * switches between regex input and list input.
 */
package com.ixnebex.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WorkingSetActionListener implements ActionListener {
    WorkingSetActionListener(WorkingSetSelector workingSetSelector) {
        selector = workingSetSelector;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        selector.selectionRadioAction();
    }

    final WorkingSetSelector selector;
}
