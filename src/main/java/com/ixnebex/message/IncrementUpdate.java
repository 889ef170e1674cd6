/*
 * Adds a fixed amount to a progress tab's bar value when run; incrementProgress queues it with
 * invokeLater when called off the event thread.
 */
package com.ixnebex.message;

/**
 * runnable used to increment progress bar by predefined amount
 **/
class IncrementUpdate
implements Runnable
{
   final ProgressMessageTab tab;
   final int increment;

   IncrementUpdate(ProgressMessageTab tab, int increment)
   {
      this.tab = tab;
      this.increment = increment;
   }

   public void run()
   {
       int value = ProgressMessageTab.getProgressBar(tab).getValue();
       ProgressMessageTab.getProgressBar(tab).setValue(value + increment);
   }
}
