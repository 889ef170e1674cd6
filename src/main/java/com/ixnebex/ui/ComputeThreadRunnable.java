/*
 * Computes the progress panel's simulations one by one on the calling thread, showing each one's
 * name in the dialog title and the message area first. Before each compute it queues a
 * ComputeCancelRunnable so that the close button becomes a cancel button. The loop ends early when
 * the panel is hidden, when a compute fails and stop-on-error is set, or when the stop flag for
 * later computes is set.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.Computable;

import javax.swing.SwingUtilities;

class ComputeThreadRunnable implements Runnable
{

    final ComputeProgressPanel panel;

    ComputeThreadRunnable(final ComputeProgressPanel parent)
    {
        panel = parent;
    }

    public void run()
    {

        // The list size is read again on every pass, so entries added to the list during the run
        // are still reached.
        for (int i = 0; i < ComputeProgressPanel.getSimulations(panel).size(); i++)
        {

            //check to see if we're still here
            if (!panel.isVisible())
                return;

            ComputeProgressPanel.setSimulation(panel, (Computable) ComputeProgressPanel.getSimulations(panel).get(i));
            // Null entries are skipped without any message.
            if (ComputeProgressPanel.getSimulation(panel) != null)
            {
                panel.fillForm();
            } else
            {
                continue;
            }

            //set title
            if (ComputeProgressPanel.getPanelParent(panel) != null)
                ComputeProgressPanel.getPanelParent(panel)
                        .setTitle(BrowserI18n.getI18n("ComputeProgressDialog.Title").format(ComputeProgressPanel.getSimulation(panel)));

            //message user
            panel.addMessage("\n");
            panel.addMessage("Computing " + ComputeProgressPanel.getSimulation(panel).getName());
            panel.addMessage("\n");

            //change the close button to a cancel button on the event thread
            SwingUtilities.invokeLater(new ComputeCancelRunnable(this));

            //compute in this thread
            boolean result = ComputeProgressPanel.getSimulation(panel).compute();
            // Only a failure is reported here, as computeComplete(false); a success reports
            // nothing.
            if (!result)
            {
                panel.computeComplete(false);
                if (panel._stopOnError == true)
                    return;
            }

            //check for stop flag
            if (ComputeProgressPanel.isStopSubsequentComputes(panel))
                return;

            if (ComputeProgressPanel.getPanelParent(panel) != null && !ComputeProgressPanel.getPanelParent(panel).isVisible())
                ComputeProgressPanel.getPanelParent(panel).setVisible(true);

        } //end for each simulation
    } //end run method


}
