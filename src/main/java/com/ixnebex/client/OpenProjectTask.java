package com.ixnebex.client;

import com.ixnebex.factories.NewProjectFactory;
import com.ixnebex.io.RmaFile;

import javax.swing.SwingUtilities;

/*
 * Opens the given project file with the given factory.
 */
class OpenProjectTask implements Runnable {

    final NewProjectFactory factory;
    final RmaFile file;
    final BrowserFrame frame;

    OpenProjectTask(final BrowserFrame frame1,
        final NewProjectFactory factory1,
        final RmaFile file1) {
        frame = frame1;
        factory = factory1;
        file = file1;
    }

    /**
     * The progress indicator is turned on first. When the frame is visible, the open is queued so
     * the indicator can paint before the work starts.
     */
    @Override
    public void run() {

        // Update the browser frame and start a task that does the real work.
        frame.setProgressVisible(true);

        Runnable runnable = new OpenProjectCompletionTask(this);

        if (frame.isVisible()) {
            SwingUtilities.invokeLater(runnable);
        } else {
            // With the frame hidden, the project is opened synchronously on the calling thread.
            runnable.run();
        }
    }
}
