/*
 * Bridges a background computation and the Swing event thread. call() runs on a worker thread,
 * queues run() on the event thread and then blocks until the progress dialog reports completion.
 * run() builds the progress dialog, positions it against the selector dialog and registers this
 * object for completion, and computeComplete() stores a ComputeResult and releases the waiting
 * call(). The latch is created once with a count of one, so each instance serves a single call.
 */
package com.ixnebex.editors;

import com.ixnebex.model.Computable;
import com.ixnebex.model.ComputeCompleteListener;

import java.awt.EventQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class ComputeDialogTask implements Callable<ComputeResult>,  ComputeCompleteListener, Runnable {

  Computable computable;
  private ComputeProgressDialog progressDialog;
  private ComputeResult result;
  private  Thread thread;
  /**
   * Only computeComplete counts this down, and the await/countDown pair makes the result written
   * there visible to the thread that returns it from call().
   */
  private CountDownLatch completionLatch;
  final ComputeSelectorDialog selectorDialog;

  public ComputeDialogTask(ComputeSelectorDialog dialog, Computable computable) {
    selectorDialog = dialog;
    this.computable = computable;
    completionLatch = new CountDownLatch(1);
  }

  /**
   * Computes a result, or throws an exception if unable to do so.
   *
   * @return computed result
   * @throws Exception if unable to compute a result
   */
  @Override
  public ComputeResult call() throws Exception {
    System.out.println("call:current computing sim = " + computable + " on thread "
            + Thread.currentThread());
    // Swing components belong on the event thread, so the dialog's creation is queued rather than
    // run on this worker thread.
    EventQueue.invokeLater(this);
    // There is no timeout, so the worker stays here until computeComplete counts down the latch.
    completionLatch.await();
    return result;
  }

  @Override
  public void run() {
    System.out.println("run:current computing sim = " + computable);
    progressDialog = new ComputeProgressDialog(selectorDialog, computable);
    selectorDialog.positionWindow(progressDialog);
    // The listener is registered only after the dialog has been created and positioned.
    progressDialog.addComputeCompleteListener(this);
  }

  @Override
  public void computeComplete(boolean complete) {
    result = new ComputeResult(selectorDialog, computable, complete);
    completionLatch.countDown();
  }
}
