/*
 * Drains a completion service by taking the given number of finished results, one per loop pass,
 * and blocks on each take until a result is ready. Each result is cast to ComputeResult and not
 * used further.
 */
package com.ixnebex.editors;

import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;

class ComputeSimulationsRunnable implements Runnable {
    ComputeSimulationsRunnable(ComputeSelectorDialog computeSelectorDialog, int taskCount, ExecutorCompletionService completionService) {
        dialog = computeSelectorDialog;
        count = taskCount;
    
        service = completionService;
    }

    public void run() {
        int p = 0;
        do {
            if (p >= count) {
                break;
            }
            try {
                // wait for the next finished computation
                Future f=service.take();
                ComputeResult cr = (ComputeResult) f.get();
            } catch (Exception e) {
                System.out.println ("computeSimulationsAction:exception " + e);
            }
            p++;
        } while (true);
    
    }

    final ComputeSelectorDialog dialog;
    final int count;
    final ExecutorCompletionService service;
}
