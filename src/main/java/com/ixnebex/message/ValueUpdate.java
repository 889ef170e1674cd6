/*
 * Sets a progress tab's bar value when run; setProgress queues it when called off the event
 * thread.
 */
package com.ixnebex.message;

/**
 * runnable used to update progress value
 **/
class ValueUpdate
implements Runnable
{
   final ProgressMessageTab tab;
   final int value;

   ValueUpdate(ProgressMessageTab tab, int value)
   {
      this.tab = tab;
      this.value = value;
   }

   public void run()
   {
       ProgressMessageTab.getProgressBar(tab).setValue(value);
   }
}
