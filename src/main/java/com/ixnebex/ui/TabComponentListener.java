/*
 * When the analysis tab is shown, queues a divider adjustment on the event thread and refills the
 * tab from the current project.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

class TabComponentListener extends ComponentAdapter
{
   final DefaultAnalysisTab analysisTab;

   TabComponentListener(DefaultAnalysisTab ana)
   {
      analysisTab = ana;
   }

   public void componentShown(ComponentEvent e)
   {
      //move divider
      SwingUtilities.invokeLater(
         new SplitterDividerRunnable(this));

      // This refill runs before the queued divider runnable, which invokeLater defers until the
      // current event finishes.
      analysisTab.fillPanel(Browser.getBrowserFrame().getCurrentProject());
   }
}
