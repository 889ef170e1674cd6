/*
 * Sets a progress tab's bar maximum when run; setProgressMax queues it on the event queue when
 * called from another thread.
 */
package com.ixnebex.message;

/**
 * runnable used to update maximum progress value
 **/
class MaximumUpdate
implements Runnable
{
   final ProgressMessageTab tab;
   final int maximum;

   MaximumUpdate(ProgressMessageTab tab, int maximum)
   {
      this.tab = tab;
      this.maximum = maximum;
   }

   public void run()
   {
       ProgressMessageTab.getProgressBar(tab).setMaximum(maximum);
   }
}
