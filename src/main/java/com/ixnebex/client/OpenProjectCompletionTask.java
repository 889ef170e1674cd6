/*
 * Runnable that opens the task's file through its factory, then expands the frame's trees and
 * hides the progress indicator.
 */
package com.ixnebex.client;

class OpenProjectCompletionTask implements Runnable {
    final OpenProjectTask task;
    OpenProjectCompletionTask(final OpenProjectTask task1) {
        task = task1;
    }
    @Override
    public void run() {
        task.factory.openProject(task.file);
        task.frame.expandTrees();
        task.frame.setProgressVisible(false);
    }
}
