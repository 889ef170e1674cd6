/*
 * When run, puts keyboard focus in the new-project panel's name field.
 */
package com.ixnebex.ui;

class NewProjectFocusRunnable implements Runnable
{

    final NewProjectPanel panel;

    NewProjectFocusRunnable(final NewProjectPanel parent)
    {
        panel = parent;
    }

    public void run()
    {
        panel._namePanel.getNameField().requestFocus();
    }
}
