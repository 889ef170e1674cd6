package com.ixnebex.message;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.event.MouseEvent;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import rma.swing.RmaInsets;

/**
 * standard message tab that has an associated progress bar for display
 **/
public class ProgressMessageTab extends SimpleMessagesTab
{
   
    private JProgressBar _progressBar;

    /**
     * overrides parent method to include a JProgressBar component
     * in message tab
     **/
    protected void buildControls()
    {
        super.buildControls();

        // The tooltip text is computed from the bar's value and maximum, so 30 of 100 reads "30 of
        // 100".
        _progressBar = new JProgressBar()
        {
            public String getToolTipText(MouseEvent me)
            {
                return getValue() + " of " + getMaximum();
            }

        };
        // A non-null tooltip text registers the bar with the tooltip manager; without it
        // getToolTipText(MouseEvent) is never asked.
        _progressBar.setToolTipText(" ");
        GridBagConstraints constr = new GridBagConstraints();
        constr.gridx = 0;
        // Row 2 sits below the text pane that the parent puts at row 0.
        constr.gridy = 2;
        constr.gridwidth = GridBagConstraints.REMAINDER;
        constr.weightx = 1.0;
        constr.weighty = 0;
        constr.anchor = GridBagConstraints.NORTHWEST;
        constr.fill = GridBagConstraints.HORIZONTAL;
        constr.insets = RmaInsets.INSETS5505;

        add(_progressBar, constr);
    }

    /**
     * sets progress bar to indeterminate state 
     **/
    public void setIndeterminate(boolean indet)
    {
        // Each setter updates the bar directly on the event thread; from other threads it queues
        // the same change for later.
        if(SwingUtilities.isEventDispatchThread())
            _progressBar.setIndeterminate(indet);
        else
            EventQueue.invokeLater(new IndeterminateUpdate(this, indet));
    }

    /**
     * sets maximum value for progress bar
     **/
    public void setProgressMax(int max)
    {
        if(SwingUtilities.isEventDispatchThread())
            _progressBar.setMaximum(max);
        else
            EventQueue.invokeLater(new MaximumUpdate(this, max));
    }

    /**
     * sets current value for progress bar
     **/
    public void setProgress(int value)
    {
        if(SwingUtilities.isEventDispatchThread())
            _progressBar.setValue(value);
        else
            EventQueue.invokeLater(new ValueUpdate(this, value));
    }

    /**
     * returns maximum value for progress bar
     **/
    public int getProgressMaximum()
    {
        return _progressBar.getMaximum();
    }

    /**
     * returns current value for progress bar
     **/
    public int getProgress()
    {
        return _progressBar.getValue();
    }

    /**
     * increments current progress value by one
     **/
    public void incrementProgress()
    {	
        incrementProgress(1);
    }

    /**
     * increments current progress value by input amt
     **/
    public void incrementProgress(int amt)
    {
        // The read and the write happen in one event-thread step, so queued increments do not
        // overwrite one another.
        if(SwingUtilities.isEventDispatchThread())
        {
            int value = _progressBar.getValue();
            _progressBar.setValue(value + amt);
        }
        else
            EventQueue.invokeLater(new IncrementUpdate(this, amt));
    }

    /**
     * Package-level access so the queued update tasks can reach the bar.
     */
    static JProgressBar getProgressBar(ProgressMessageTab tab)
    {
        return tab._progressBar;
    }

}
