/*
 * Forwards every action event to the dialog's findResourceAction, ignoring the event itself, so it
 * can be attached to any control that should start a search.
 */
package com.ixnebex.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Performs the findResourceAction()
 */
class ClassLocationFindListener implements ActionListener
{
    final ClassLocationDialog dialog;
    
    ClassLocationFindListener(ClassLocationDialog d)
    {
        dialog = d;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        dialog.findResourceAction();
    }
}
