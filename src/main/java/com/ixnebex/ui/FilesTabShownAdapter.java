/*
 * Each time the files tab component is shown, refills the tab from the browser frame's current
 * project.
 */
package com.ixnebex.ui;

import com.ixnebex.client.Browser;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FilesTabShownAdapter extends ComponentAdapter
{
   final FilesTab tab;

   FilesTabShownAdapter(FilesTab tab)
   {
      this.tab = tab;
   }

   public void componentShown(ComponentEvent e)
   {
      tab.fillPanel(Browser.getBrowserFrame().getCurrentProject());
   }
}
