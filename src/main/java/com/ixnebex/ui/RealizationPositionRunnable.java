/*
 * Holds a realization position fixed at construction and sets it on the progress panel when run.
 */
package com.ixnebex.ui;

class RealizationPositionRunnable implements Runnable
{

    final int position;

    final ComputeProgressPanel panel;

    RealizationPositionRunnable(final ComputeProgressPanel parent, int pos)
    {
        panel = parent;
        position = pos;
    }

    public void run()
    {
        panel.setRealizationPosition(position);
    }
}
