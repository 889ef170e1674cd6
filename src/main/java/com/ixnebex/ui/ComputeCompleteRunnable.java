/*
 * Finishes a compute run on the progress panel. It turns the dialog's cancel button into a close
 * button with action command "close", shows a success or failure status message, detaches the
 * panel from the simulation's progress listeners and closes the log file. When running unattended
 * with a parent dialog, it closes the dialog. Only after all that does it pass the outcome to each
 * registered compute-complete listener, in list order.
 */
package com.ixnebex.ui;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.model.ComputeCompleteListener;

import javax.swing.JButton;

class ComputeCompleteRunnable implements Runnable
{
   final boolean success;
   final ComputeProgressPanel panel;
   
   ComputeCompleteRunnable(ComputeProgressPanel panel, boolean success)
   {
      this.panel = panel;
      this.success = success;
   }
   
   public void run()
   {
       try{
      System.out.println("============>run:compute complete runUnattended="+ ComputeProgressPanel.isRunUnattended());
      // turn the cancel button into a close button
      if( ComputeProgressPanel.getPanelParent(panel)!= null){
         JButton button =  ComputeProgressPanel.getPanelParent(panel).getCloseCancelButton();
         if(button != null){
            button.setText(BrowserI18n.getI18n(
                   "ComputeProgressDialog.CloseButon").getText());
            button.setActionCommand("close");
         }
      }   
      if(success)
      {
         panel.setStatusMessage(
            BrowserI18n.getI18n("Compute.Successful").getText());
      }
      else
      {
         panel.setStatusMessage(
            BrowserI18n.getI18n("Compute.Failed").getText());
      }

      // The simulation may be absent, so the panel is removed as a progress listener only when one
      // is returned.
      if(null !=  ComputeProgressPanel.getSimulation(panel)){
         ComputeProgressPanel.getSimulation(panel).removeComputeProgressListener(panel);
      }

      panel.closeLogFile();
      if( ComputeProgressPanel.isRunUnattended() && ComputeProgressPanel.getPanelParent(panel) != null){
         ComputeProgressPanel.getPanelParent(panel).closeDialog(false);
      }
      
      System.out.println("============>run:compute complete listeners="+ComputeProgressPanel.getComputeCompleteListeners(panel).size());

      for(int i=0; i<ComputeProgressPanel.getComputeCompleteListeners(panel).size(); i++)
      {
         ((ComputeCompleteListener)ComputeProgressPanel.getComputeCompleteListeners(panel).get(i)).computeComplete(success);
      }  }
      catch (Throwable e){
      throw e;
      
      }
   }
}
