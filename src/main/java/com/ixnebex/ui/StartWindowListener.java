/*
 * When the start window opens, it loads the saved JDK directory from preferences. It runs the
 * options action if none is stored and otherwise gets the processes.
 */
package com.ixnebex.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StartWindowListener
        extends WindowAdapter
{
    final RmaStack stack;


    StartWindowListener(RmaStack stack) {
        super();
        this.stack = stack;
    }

    @Override
    public void windowOpened(WindowEvent event)
    {
        // The null default means a missing key sends control to the options branch.
        RmaStack.setJdkDir(stack, RmaStack.getPrefs(stack).get("JdkDir", null));
        if ( RmaStack.getJdkDir(stack) == null ) {
            stack.optionsAction();
        }
        else {
            stack.getProcesses( );
        }
    }
}
