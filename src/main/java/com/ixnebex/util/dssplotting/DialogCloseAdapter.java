package com.ixnebex.util.dssplotting;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Adapter class for responding to the the close of the dialog. Calls the "done"
 * method on the data retriever of the dialog, if there is one, and then calls
 * the cleanup code for the main DSSPlottingDialog.
 */
class DialogCloseAdapter extends WindowAdapter
{
  final DSSPlottingDialog dialog;

  DialogCloseAdapter (DSSPlottingDialog dssplottingdialog)
  {
    super();
    dialog = dssplottingdialog;
  }

  @Override
  public void windowClosing(WindowEvent we)
  {
    // The retriever may be null; the dialog's own cleanup runs either way.
    if (DSSPlottingDialog.getDataRetriever(dialog) != null) 
    {
      DSSPlottingDialog.getDataRetriever(dialog).done();
    }
    // closeDialog comes after done so the retriever finishes before the dialog is torn down.
    dialog.closeDialog();
  }
}
