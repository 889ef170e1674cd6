package com.ixnebex.message;

/**
 * runnable used to update whether progress bar is indeterminate
 **/
class IndeterminateUpdate
implements Runnable
{
   final ProgressMessageTab tab;
   final boolean indeterminate;

   IndeterminateUpdate(ProgressMessageTab tab, boolean indeterminate)
   {
      this.tab = tab;
      this.indeterminate = indeterminate;
   }

   public void run()
   {
       // Runs on the event thread via invokeLater from ProgressMessageTab.
       ProgressMessageTab.getProgressBar(tab).setIndeterminate(indeterminate);
   }
}
