package com.ixnebex.util.dssplotting;

import com.ixnebex.io.DssFileManager;

import hec.io.DSSIdentifier;
import hec.io.TimeSeriesContainer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Reads the requested series from the data store on a thread of its own and hands them to the
 * dialog when all are read. done() stops a retrieval that is still running; its results are then
 * dropped.
 */
class DataRetriever implements Runnable
{
  private final DSSPlottingDialog _dialog;
  private final DssFileManager _dssManager;
  private final List<DSSIdentifier> _ids;
  private final List<String> _legends;
  /**
   * Written by done() on the event thread and read by the worker loop and the posted runnable,
   * hence volatile.
   */
  private volatile boolean _done = false;
  private Thread _thread;

  DataRetriever(DSSPlottingDialog dialog, DssFileManager dssManager, List<DSSIdentifier> ids,
                List<String> legends)
  {
    _dialog = dialog;
    _dssManager = dssManager;
    _ids = ids;
    _legends = legends;
  }

  void start()
  {
    _thread = new Thread(this, "DSS plotting data retriever");
    // A daemon thread, so a read still running does not keep the JVM from exiting.
    _thread.setDaemon(true);
    _thread.start();
  }

  @Override
  public void run()
  {
    final List<TimeSeriesContainer> found = new ArrayList<TimeSeriesContainer>();
    final List<String> legends = new ArrayList<String>();
    final List<String> missing = new ArrayList<String>();
    for (int i = 0; i < _ids.size() && !_done; i++)
    {
      TimeSeriesContainer tsc = _dssManager.readTS(_ids.get(i), false);
      // A series that cannot be read or has no values is reported by its pathname as missing.
      if (tsc == null || tsc.numberValues < 1)
      {
        missing.add(_ids.get(i).getDSSPath());
      }
      else
      {
        found.add(tsc);
        // Legends are added only with found series, so both lists stay index-aligned.
        legends.add(_legends.get(i));
      }
    }
    if (_done)
      return;
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        // Checked again on the event thread, since done() may come after the runnable is posted
        // but before it runs.
        if (!_done)
          _dialog.dataRetrieved(DataRetriever.this, found, legends, missing);
      }
    });
  }

  /**
   * Stops the retrieval; nothing more is handed to the dialog.
   */
  void done()
  {
    _done = true;
  }
}
